/*
 * Binds the fragment_absences_list layout, a ConstraintLayout root with a RecyclerView, a
 * SwipeRefreshLayout and a LinearLayout as required children. inflate produces the view tree, and
 * bind resolves the three children by id, in that order, before the private constructor stores
 * them. A missing child aborts the binding with a NullPointerException naming its id. Nothing here
 * decides whether the list or the empty-view group is shown.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class FragmentAbsencesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvAbsences;

  @NonNull
  public final SwipeRefreshLayout srlRefreshAbsences;

  /**
   * Looked up on its own, not through the refresh layout, so it may sit inside or outside it; each
   * lookup searches the whole subtree of every child of the root.
   */
  @NonNull
  public final LinearLayout vgEmptyView;

  private FragmentAbsencesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvAbsences, @NonNull SwipeRefreshLayout srlRefreshAbsences,
      @NonNull LinearLayout vgEmptyView) {
    this.rootView = rootView;
    this.rvAbsences = rvAbsences;
    this.srlRefreshAbsences = srlRefreshAbsences;
    this.vgEmptyView = vgEmptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAbsencesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAbsencesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than parent, because attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_absences_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAbsencesListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rv_absences;
      RecyclerView rvAbsences = ViewBindings.findChildViewById(rootView, id);
      if (rvAbsences == null) {
        break missingId;
      }

      id = R.id.srl_refresh_absences;
      SwipeRefreshLayout srlRefreshAbsences = ViewBindings.findChildViewById(rootView, id);
      if (srlRefreshAbsences == null) {
        break missingId;
      }

      id = R.id.vg_empty_view;
      LinearLayout vgEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (vgEmptyView == null) {
        break missingId;
      }

      return new FragmentAbsencesListBinding((ConstraintLayout) rootView, rvAbsences,
          srlRefreshAbsences, vgEmptyView);
    }
    // For example, if only vg_empty_view is absent, the first two lookups pass and the message
    // names id/vg_empty_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
