/*
 * Connects the activity_search_messages layout to typed references for its eleven named child
 * views plus the root. Callers either inflate the layout through one of the two inflate overloads
 * or pass an already inflated tree to bind, and both paths end in bind, which looks up every view
 * by id before the constructor runs. A binding is only built once all lookups succeed, so every
 * public field is non-null from construction on and is never reassigned. A layout that lacks any
 * of the ids makes bind throw rather than return a partial binding.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.ui.views.CustomSearchView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ActivitySearchMessagesBinding implements ViewBinding {
  /**
   * The top of the inflated tree, kept private and reached only through getRoot; bind casts it to
   * ConstraintLayout, so a layout whose root is another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout aplSearch;

  @NonNull
  public final ConstraintLayout clFilter;

  @NonNull
  public final CoordinatorLayout clSearchRoot;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final CustomSearchView csvSearch;

  @NonNull
  public final CardView cvFilter;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final RecyclerView rvFilter;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final TabLayout tlSearchResultTabs;

  @NonNull
  public final TextView tvFilter;

  private ActivitySearchMessagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout aplSearch, @NonNull ConstraintLayout clFilter,
      @NonNull CoordinatorLayout clSearchRoot, @NonNull ConstraintLayout clToolbar,
      @NonNull CustomSearchView csvSearch, @NonNull CardView cvFilter, @NonNull ImageButton ibBack,
      @NonNull RecyclerView rvFilter, @NonNull RecyclerView rvSearchResult,
      @NonNull TabLayout tlSearchResultTabs, @NonNull TextView tvFilter) {
    this.rootView = rootView;
    this.aplSearch = aplSearch;
    this.clFilter = clFilter;
    this.clSearchRoot = clSearchRoot;
    this.clToolbar = clToolbar;
    this.csvSearch = csvSearch;
    this.cvFilter = cvFilter;
    this.ibBack = ibBack;
    this.rvFilter = rvFilter;
    this.rvSearchResult = rvSearchResult;
    this.tlSearchResultTabs = tlSearchResultTabs;
    this.tvFilter = tvFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere; the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true, because with true
    // LayoutInflater returns the parent instead of the layout's own root, and bind needs that
    // root; parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_search_messages, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that flag must come with a non-null parent,
      // otherwise this line throws NullPointerException.
      parent.addView(root);
    }
    // Binding runs after attaching, so if an id is missing the exception is thrown while the
    // inflated view already sits in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySearchMessagesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id in id before searching, so on leaving the block id names exactly
    // the view that was null; for example if apl_search is found but cl_filter is not, id holds
    // R.id.cl_filter and the remaining nine lookups never run.
    missingId: {
      id = R.id.apl_search;
      // findChildViewById searches below rootView, and its generic result is cast to the local
      // variable's type, so an id that belongs to a view of another class fails with a
      // ClassCastException rather than returning null.
      AppBarLayout aplSearch = ViewBindings.findChildViewById(rootView, id);
      if (aplSearch == null) {
        break missingId;
      }

      id = R.id.cl_filter;
      ConstraintLayout clFilter = ViewBindings.findChildViewById(rootView, id);
      if (clFilter == null) {
        break missingId;
      }

      id = R.id.cl_search_root;
      CoordinatorLayout clSearchRoot = ViewBindings.findChildViewById(rootView, id);
      if (clSearchRoot == null) {
        break missingId;
      }

      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.csv_search;
      CustomSearchView csvSearch = ViewBindings.findChildViewById(rootView, id);
      if (csvSearch == null) {
        break missingId;
      }

      id = R.id.cv_filter;
      CardView cvFilter = ViewBindings.findChildViewById(rootView, id);
      if (cvFilter == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.rv_filter;
      RecyclerView rvFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvFilter == null) {
        break missingId;
      }

      id = R.id.rv_search_result;
      RecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.tl_search_result_tabs;
      TabLayout tlSearchResultTabs = ViewBindings.findChildViewById(rootView, id);
      if (tlSearchResultTabs == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      // Only reached when all eleven lookups succeeded, which is what lets every field be marked
      // @NonNull.
      return new ActivitySearchMessagesBinding((ConstraintLayout) rootView, aplSearch, clFilter,
          clSearchRoot, clToolbar, csvSearch, cvFilter, ibBack, rvFilter, rvSearchResult,
          tlSearchResultTabs, tvFilter);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message reads
    // like "Missing required view with ID: <package>:id/cl_filter" instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no try block and a layout without one of
    // these ids surfaces as a crash at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
