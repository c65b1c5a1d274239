/*
 * Holds typed references to the views of the fragment_class_fund_search_base layout so callers
 * reach them without their own lookups. Either inflate overload builds the view tree and hands its
 * root to bind, which finds each required view by id and throws if one is absent. bind can also be
 * called directly on a tree inflated elsewhere. A returned instance is therefore complete: every
 * field is non-null and fixed for its lifetime, and getRoot gives back the same root that bind
 * received.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.renvirix.R;
import com.renvirix.ui.views.CustomSearchView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentClassFundSearchBaseBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as the ConstraintLayout it was cast
   * to in bind.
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
  public final TabLayout classFundTabLayout;

  @NonNull
  public final LinearLayout classFundTabsContainer;

  @NonNull
  public final ViewPager2 classFundViewPager;

  /**
   * Bound from the id csv_search, the one id here whose name differs from its field, so renaming
   * that layout id means changing the lookup in bind rather than this field.
   */
  @NonNull
  public final CustomSearchView csvSearch;

  /**
   * Private, so every instance comes from bind after all twelve lookups succeeded; it only stores
   * the references and checks nothing itself.
   */
  private FragmentClassFundSearchBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout classFundFiltersContainer,
      @NonNull FrameLayout classFundIncomingFilterContainer,
      @NonNull FrameLayout classFundOutgoingFilterContainer,
      @NonNull CardView classFundSearchCurrentFilterContainer,
      @NonNull ImageView classFundSearchCurrentFilterDeleteImage,
      @NonNull TextView classFundSearchCurrentFilterText,
      @NonNull ConstraintLayout classFundSearchToolbar,
      @NonNull ImageButton classFundSearchToolbarBackImage, @NonNull TabLayout classFundTabLayout,
      @NonNull LinearLayout classFundTabsContainer, @NonNull ViewPager2 classFundViewPager,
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
    this.classFundTabLayout = classFundTabLayout;
    this.classFundTabsContainer = classFundTabsContainer;
    this.classFundViewPager = classFundViewPager;
    this.csvSearch = csvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassFundSearchBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build the root's layout params from, and the
    // root is left detached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassFundSearchBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root rather than parent, while
    // parent still supplies the root's layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_class_fund_search_base, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it directly
    // and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassFundSearchBaseBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, for the message below.
    int id;
    // Lookups run in field order and stop at the first miss: if classFundFiltersContainer is found
    // but classFundIncomingFilterContainer is not, id is left at
    // R.id.classFundIncomingFilterContainer and no later id is checked, so only that one is
    // reported even when others are missing too.
    missingId: {
      id = R.id.classFundFiltersContainer;
      // findChildViewById searches rootView's descendants and returns null rather than throwing
      // when nothing matches, which is what lets each step break out of the block.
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

      id = R.id.classFundTabLayout;
      TabLayout classFundTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (classFundTabLayout == null) {
        break missingId;
      }

      id = R.id.classFundTabsContainer;
      LinearLayout classFundTabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (classFundTabsContainer == null) {
        break missingId;
      }

      id = R.id.classFundViewPager;
      ViewPager2 classFundViewPager = ViewBindings.findChildViewById(rootView, id);
      if (classFundViewPager == null) {
        break missingId;
      }

      id = R.id.csv_search;
      CustomSearchView csvSearch = ViewBindings.findChildViewById(rootView, id);
      if (csvSearch == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of another type throws
      // ClassCastException here, after all lookups have passed.
      return new FragmentClassFundSearchBaseBinding((ConstraintLayout) rootView,
          classFundFiltersContainer, classFundIncomingFilterContainer,
          classFundOutgoingFilterContainer, classFundSearchCurrentFilterContainer,
          classFundSearchCurrentFilterDeleteImage, classFundSearchCurrentFilterText,
          classFundSearchToolbar, classFundSearchToolbarBackImage, classFundTabLayout,
          classFundTabsContainer, classFundViewPager, csvSearch);
    }
    // Turns the numeric id into its full resource name, such as "com.renvirix:id/csv_search",
    // so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails at bind time with this exception, so no instance ever holds a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
