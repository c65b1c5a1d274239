/*
 * Binds the views of the fragment_class_fund_search_transaction_for_parent layout: a toolbar with
 * back button, a search view, a row of incoming and outgoing filter containers, a card showing the
 * current filter with a delete image, and a transaction list with its empty-state text. It looks
 * up the same R.id constants for the toolbar, filters and search view as
 * FragmentClassFundSearchBaseBinding, but binds a RecyclerView and empty-state text where that
 * binding has tabs and a ViewPager2. The inflate overloads feed their root into bind, which fills
 * every field or throws, so an instance never holds a null view.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.ui.views.CustomSearchView;

public final class FragmentClassFundSearchTransactionForParentBinding implements ViewBinding {
  /**
   * Private and returned through getRoot as the same ConstraintLayout that bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout classFundFiltersContainer;

  @NonNull
  public final FrameLayout classFundIncomingFilterContainer;

  @NonNull
  public final FrameLayout classFundOutgoingFilterContainer;

  @NonNull
  public final CardView classFundSearchCurrentFilterContainer;

  @NonNull
  public final ImageView classFundSearchCurrentFilterDeleteImage;

  @NonNull
  public final TextView classFundSearchCurrentFilterText;

  @NonNull
  public final ConstraintLayout classFundSearchToolbar;

  @NonNull
  public final ImageButton classFundSearchToolbarBackImage;

  @NonNull
  public final TextView classFundSearchTransactionsEmptyStateText;

  @NonNull
  public final RecyclerView classFundSearchTransactionsRecycler;

  /**
   * Looked up under the id csv_search, whose name does not match the field, so the layout id and
   * the lookup in bind must change together.
   */
  @NonNull
  public final CustomSearchView csvSearch;

  /**
   * Reachable only from bind, so it always receives eleven views that were all found; it does no
   * checks of its own.
   */
  private FragmentClassFundSearchTransactionForParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout classFundFiltersContainer,
      @NonNull FrameLayout classFundIncomingFilterContainer,
      @NonNull FrameLayout classFundOutgoingFilterContainer,
      @NonNull CardView classFundSearchCurrentFilterContainer,
      @NonNull ImageView classFundSearchCurrentFilterDeleteImage,
      @NonNull TextView classFundSearchCurrentFilterText,
      @NonNull ConstraintLayout classFundSearchToolbar,
      @NonNull ImageButton classFundSearchToolbarBackImage,
      @NonNull TextView classFundSearchTransactionsEmptyStateText,
      @NonNull RecyclerView classFundSearchTransactionsRecycler,
      @NonNull CustomSearchView csvSearch) {
    this.rootView = rootView;
    this.classFundFiltersContainer = classFundFiltersContainer;
    this.classFundIncomingFilterContainer = classFundIncomingFilterContainer;
    this.classFundOutgoingFilterContainer = classFundOutgoingFilterContainer;
    this.classFundSearchCurrentFilterContainer = classFundSearchCurrentFilterContainer;
    this.classFundSearchCurrentFilterDeleteImage = classFundSearchCurrentFilterDeleteImage;
    this.classFundSearchCurrentFilterText = classFundSearchCurrentFilterText;
    this.classFundSearchToolbar = classFundSearchToolbar;
    this.classFundSearchToolbarBackImage = classFundSearchToolbarBackImage;
    this.classFundSearchTransactionsEmptyStateText = classFundSearchTransactionsEmptyStateText;
    this.classFundSearchTransactionsRecycler = classFundSearchTransactionsRecycler;
    this.csvSearch = csvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassFundSearchTransactionForParentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a container; the caller attaches
    // getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassFundSearchTransactionForParentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's own root instead of parent, while
    // parent, when given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_class_fund_search_transaction_for_parent, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, so callers that
    // attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassFundSearchTransactionForParentBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it names the lookup that failed.
    int id;
    // Checks run top to bottom and stop at the first miss: if the eight filter and toolbar views
    // are found but classFundSearchTransactionsEmptyStateText is not, id stays at that id, the
    // recycler and csv_search are never checked, and only that name reaches the message.
    missingId: {
      id = R.id.classFundFiltersContainer;
      // findChildViewById returns null instead of throwing when no descendant has the id, which is
      // what drives each break below.
      LinearLayout classFundFiltersContainer = ViewBindings.findChildViewById(rootView, id);
      if (classFundFiltersContainer == null) {
        break missingId;
      }

      id = R.id.classFundIncomingFilterContainer;
      FrameLayout classFundIncomingFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (classFundIncomingFilterContainer == null) {
        break missingId;
      }

      id = R.id.classFundOutgoingFilterContainer;
      FrameLayout classFundOutgoingFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (classFundOutgoingFilterContainer == null) {
        break missingId;
      }

      id = R.id.classFundSearchCurrentFilterContainer;
      CardView classFundSearchCurrentFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (classFundSearchCurrentFilterContainer == null) {
        break missingId;
      }

      id = R.id.classFundSearchCurrentFilterDeleteImage;
      ImageView classFundSearchCurrentFilterDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (classFundSearchCurrentFilterDeleteImage == null) {
        break missingId;
      }

      id = R.id.classFundSearchCurrentFilterText;
      TextView classFundSearchCurrentFilterText = ViewBindings.findChildViewById(rootView, id);
      if (classFundSearchCurrentFilterText == null) {
        break missingId;
      }

      id = R.id.classFundSearchToolbar;
      ConstraintLayout classFundSearchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (classFundSearchToolbar == null) {
        break missingId;
      }

      id = R.id.classFundSearchToolbarBackImage;
      ImageButton classFundSearchToolbarBackImage = ViewBindings.findChildViewById(rootView, id);
      if (classFundSearchToolbarBackImage == null) {
        break missingId;
      }

      id = R.id.classFundSearchTransactionsEmptyStateText;
      TextView classFundSearchTransactionsEmptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (classFundSearchTransactionsEmptyStateText == null) {
        break missingId;
      }

      id = R.id.classFundSearchTransactionsRecycler;
      RecyclerView classFundSearchTransactionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (classFundSearchTransactionsRecycler == null) {
        break missingId;
      }

      id = R.id.csv_search;
      CustomSearchView csvSearch = ViewBindings.findChildViewById(rootView, id);
      if (csvSearch == null) {
        break missingId;
      }

      // Assumes the layout's root is a ConstraintLayout; otherwise the cast throws
      // ClassCastException after every lookup has passed.
      return new FragmentClassFundSearchTransactionForParentBinding((ConstraintLayout) rootView,
          classFundFiltersContainer, classFundIncomingFilterContainer,
          classFundOutgoingFilterContainer, classFundSearchCurrentFilterContainer,
          classFundSearchCurrentFilterDeleteImage, classFundSearchCurrentFilterText,
          classFundSearchToolbar, classFundSearchToolbarBackImage,
          classFundSearchTransactionsEmptyStateText, classFundSearchTransactionsRecycler,
          csvSearch);
    }
    // Resolves id to a name like "com.renvirix:id/classFundSearchTransactionsRecycler", so the
    // message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here at bind time means a layout that lacks any required id is caught as soon as it
    // is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
