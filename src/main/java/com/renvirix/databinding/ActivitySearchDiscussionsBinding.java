/*
 * View binding for the discussion search layout: inflate loads the layout, and bind finds the
 * toolbar container, search view, back button, result list and refresh layout by id and holds them
 * with the ConstraintLayout root. bind throws on the first absent view, so none of the five fields
 * is ever null.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.renvirix.ui.views.CustomSearchView;

public final class ActivitySearchDiscussionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final CustomSearchView csvSearch;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final SwipeRefreshLayout srlRefreshSearchResult;

  private ActivitySearchDiscussionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clToolbar, @NonNull CustomSearchView csvSearch,
      @NonNull ImageButton ibBack, @NonNull RecyclerView rvSearchResult,
      @NonNull SwipeRefreshLayout srlRefreshSearchResult) {
    this.rootView = rootView;
    this.clToolbar = clToolbar;
    this.csvSearch = csvSearch;
    this.ibBack = ibBack;
    this.rvSearchResult = rvSearchResult;
    this.srlRefreshSearchResult = srlRefreshSearchResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchDiscussionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchDiscussionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the view is added afterwards only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_discussions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchDiscussionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and each one records its id first; if the search view is missing,
    // for example, id stays at csv_search and the exception names it.
    missingId: {
      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = rootView.findViewById(id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.csv_search;
      CustomSearchView csvSearch = rootView.findViewById(id);
      if (csvSearch == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = rootView.findViewById(id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.rv_search_result;
      RecyclerView rvSearchResult = rootView.findViewById(id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.srl_refresh_search_result;
      SwipeRefreshLayout srlRefreshSearchResult = rootView.findViewById(id);
      if (srlRefreshSearchResult == null) {
        break missingId;
      }

      // The root passed in must be a ConstraintLayout for this cast.
      return new ActivitySearchDiscussionsBinding((ConstraintLayout) rootView, clToolbar, csvSearch,
          ibBack, rvSearchResult, srlRefreshSearchResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
