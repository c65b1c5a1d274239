/*
 * Turns the school-search screen layout into an object holding typed, final references to its
 * toolbar container, search view, back button, result list and state text. Callers get an instance
 * only through the static inflate or bind methods. inflate loads the layout resource and hands the
 * new root to bind, which finds each required child by id and either builds the object or throws
 * when a child is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.ui.views.CustomSearchView;

public final class FragmentSsoSearchSchoolBinding implements ViewBinding {

  /**
   * Root of the bound hierarchy, returned by getRoot. bind casts the view it receives to
   * ConstraintLayout, so binding a hierarchy with another root type throws ClassCastException.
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
  public final TextView tvSearchState;

  private FragmentSsoSearchSchoolBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clToolbar, @NonNull CustomSearchView csvSearch,
      @NonNull ImageButton ibBack, @NonNull RecyclerView rvSearchResult,
      @NonNull TextView tvSearchState) {
    this.rootView = rootView;
    this.clToolbar = clToolbar;
    this.csvSearch = csvSearch;
    this.ibBack = ibBack;
    this.rvSearchResult = rvSearchResult;
    this.tvSearchState = tvSearchState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSsoSearchSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root's layout_ attributes have no
    // container to resolve against and the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSsoSearchSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, so parent only supplies layout params for
    // the root. Attaching happens below, and a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_sso_search_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSsoSearchSchoolBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so when a check breaks out of the block it still
    // names the missing view for the error message.
    int id;
    missingId: {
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

      id = R.id.tv_search_state;
      TextView tvSearchState = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchState == null) {
        break missingId;
      }

      return new FragmentSsoSearchSchoolBinding((ConstraintLayout) rootView, clToolbar, csvSearch,
          ibBack, rvSearchResult, tvSearchState);
    }
    // Reached only through a break. getResourceName turns the unresolved id into a package:id/name
    // string, so a missing ib_back gives a message ending in id/ib_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
