/*
 * Binds the activity_search_conversations layout, exposing a ConstraintLayout, a CustomSearchView,
 * an ImageButton, a RecyclerView, a SwipeRefreshLayout and a TextView beneath its ConstraintLayout
 * root. inflate creates the tree and delegates to bind, which checks the six children in a fixed
 * order and builds the holder only when every one is found. Unlike
 * ActivitySearchAttendancesBinding, it has no progress container, and its list id is
 * rv_search_result.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.ui.views.CustomSearchView;

public final class ActivitySearchConversationsBinding implements ViewBinding {
  /**
   * Root of the tree given to bind: cast from the argument rather than looked up, and the value
   * getRoot returns.
   */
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

  @NonNull
  public final TextView tvEmptySearch;

  private ActivitySearchConversationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clToolbar, @NonNull CustomSearchView csvSearch,
      @NonNull ImageButton ibBack, @NonNull RecyclerView rvSearchResult,
      @NonNull SwipeRefreshLayout srlRefreshSearchResult, @NonNull TextView tvEmptySearch) {
    this.rootView = rootView;
    this.clToolbar = clToolbar;
    this.csvSearch = csvSearch;
    this.ibBack = ibBack;
    this.rvSearchResult = rvSearchResult;
    this.srlRefreshSearchResult = srlRefreshSearchResult;
    this.tvEmptySearch = tvEmptySearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchConversationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchConversationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and calling addView afterwards keeps the returned root equal to the
    // layout's own root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_conversations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchConversationsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id naming exactly the view that was
      // not found.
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

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.rv_search_result;
      RecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.srl_refresh_search_result;
      SwipeRefreshLayout srlRefreshSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (srlRefreshSearchResult == null) {
        break missingId;
      }

      id = R.id.tv_empty_search;
      TextView tvEmptySearch = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptySearch == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root cast is done last, so a root of the
      // wrong type surfaces only after every child is found.
      return new ActivitySearchConversationsBinding((ConstraintLayout) rootView, clToolbar,
          csvSearch, ibBack, rvSearchResult, srlRefreshSearchResult, tvEmptySearch);
    }
    // getResourceName converts the failing id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
