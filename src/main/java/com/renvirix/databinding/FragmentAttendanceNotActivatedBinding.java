/*
 * Binds the fragment_attendance_not_activated layout, whose top view is a SwipeRefreshLayout,
 * without looking up any child views. inflate builds the tree and bind wraps its root, storing the
 * same view object as both rootView and srlAttendanceReload.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class FragmentAttendanceNotActivatedBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout srlAttendanceReload;

  private FragmentAttendanceNotActivatedBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout srlAttendanceReload) {
    this.rootView = rootView;
    this.srlAttendanceReload = srlAttendanceReload;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttendanceNotActivatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttendanceNotActivatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters; the addView call below attaches the
    // view when asked, and then the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_attendance_not_activated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttendanceNotActivatedBinding bind(@NonNull View rootView) {
    // Checks for null explicitly so the failure is a NullPointerException named rootView, before
    // the cast below. That cast throws ClassCastException if the root is not a SwipeRefreshLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SwipeRefreshLayout srlAttendanceReload = (SwipeRefreshLayout) rootView;

    return new FragmentAttendanceNotActivatedBinding((SwipeRefreshLayout) rootView,
        srlAttendanceReload);
  }
}
