/*
 * Gives typed access to the root and five named views of activity_search_pupils: a LinearLayout, a
 * CustomSearchView, an ImageButton, a RecyclerView and a SwipeRefreshLayout. Both inflate
 * overloads end in bind, which resolves each id in a fixed order and only then builds the binding,
 * so every public field is non-null once an instance exists. The first id absent from the tree
 * stops the lookups and is reported by name in a NullPointerException.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.ui.views.CustomSearchView;

public final class ActivitySearchPupilsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout because bind looks up cl_toolbar with that type; changing the view's
   * class in the layout needs this type changed too.
   */
  @NonNull
  public final LinearLayout clToolbar;

  @NonNull
  public final CustomSearchView csvPupils;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final RecyclerView rvPupils;

  @NonNull
  public final SwipeRefreshLayout srlRefreshPupils;

  private ActivitySearchPupilsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clToolbar, @NonNull CustomSearchView csvPupils,
      @NonNull ImageButton ibBack, @NonNull RecyclerView rvPupils,
      @NonNull SwipeRefreshLayout srlRefreshPupils) {
    this.rootView = rootView;
    this.clToolbar = clToolbar;
    this.csvPupils = csvPupils;
    this.ibBack = ibBack;
    this.rvPupils = rvPupils;
    this.srlRefreshPupils = srlRefreshPupils;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchPupilsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchPupilsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; inflating with attach true would return parent instead
    // of the new root, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_search_pupils, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchPupilsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run from cl_toolbar to srl_refresh_pupils; if both csv_pupils and rv_pupils are
    // absent, only csv_pupils is reported because the block is left at the first null.
    missingId: {
      id = R.id.cl_toolbar;
      LinearLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.csv_pupils;
      CustomSearchView csvPupils = ViewBindings.findChildViewById(rootView, id);
      if (csvPupils == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.rv_pupils;
      RecyclerView rvPupils = ViewBindings.findChildViewById(rootView, id);
      if (rvPupils == null) {
        break missingId;
      }

      id = R.id.srl_refresh_pupils;
      SwipeRefreshLayout srlRefreshPupils = ViewBindings.findChildViewById(rootView, id);
      if (srlRefreshPupils == null) {
        break missingId;
      }

      // The root is cast only after the lookups, so a layout whose root is not a ConstraintLayout
      // fails here with ClassCastException even when all five children exist.
      return new ActivitySearchPupilsBinding((ConstraintLayout) rootView, clToolbar, csvPupils,
          ibBack, rvPupils, srlRefreshPupils);
    }
    // Maps the int id back to its resource name so the error names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
