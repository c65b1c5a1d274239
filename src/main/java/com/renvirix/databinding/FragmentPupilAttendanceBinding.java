/*
 * Binds the pupil attendance layout, whose SwipeRefreshLayout root doubles as srlAttendanceReload,
 * to an empty-state LinearLayout, a RecyclerView and a TextView. bind finds those three by id and
 * takes the refresh layout from the root by cast, throwing with the id's name when a lookup fails.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class FragmentPupilAttendanceBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout llEmptyState;

  @NonNull
  public final RecyclerView rvPupilAttendance;

  /**
   * This refers to the same object as the root, so setting refresh state here or through getRoot()
   * acts on one view.
   */
  @NonNull
  public final SwipeRefreshLayout srlAttendanceReload;

  @NonNull
  public final TextView tvEmptyText1;

  private FragmentPupilAttendanceBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout llEmptyState, @NonNull RecyclerView rvPupilAttendance,
      @NonNull SwipeRefreshLayout srlAttendanceReload, @NonNull TextView tvEmptyText1) {
    this.rootView = rootView;
    this.llEmptyState = llEmptyState;
    this.rvPupilAttendance = rvPupilAttendance;
    this.srlAttendanceReload = srlAttendanceReload;
    this.tvEmptyText1 = tvEmptyText1;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPupilAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPupilAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflate call; addView below attaches when asked to and needs a
    // non-null parent then.
    View root = inflater.inflate(R.layout.fragment_pupil_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPupilAttendanceBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ll_empty_state;
      LinearLayout llEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyState == null) {
        break missingId;
      }

      id = R.id.rv_pupil_attendance;
      RecyclerView rvPupilAttendance = ViewBindings.findChildViewById(rootView, id);
      if (rvPupilAttendance == null) {
        break missingId;
      }

      // Taken from the root by cast instead of a lookup, so it sits between two lookups without
      // changing id. A root that is not a SwipeRefreshLayout throws ClassCastException here, after
      // the first two views are found.
      SwipeRefreshLayout srlAttendanceReload = (SwipeRefreshLayout) rootView;

      id = R.id.tv_empty_text1;
      TextView tvEmptyText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText1 == null) {
        break missingId;
      }

      return new FragmentPupilAttendanceBinding((SwipeRefreshLayout) rootView, llEmptyState,
          rvPupilAttendance, srlAttendanceReload, tvEmptyText1);
    }
    // Only ll_empty_state, rv_pupil_attendance or tv_empty_text1 can be named here, since the
    // refresh layout has no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
