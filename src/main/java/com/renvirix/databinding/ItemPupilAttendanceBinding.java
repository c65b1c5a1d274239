/*
 * Binds an attendance row rooted in a ConstraintLayout to typed references for four ImageViews, a
 * LinearLayout container and two TextViews. Either inflate overload inflates the layout and hands
 * the root to bind. bind resolves all seven children by ID in a fixed sequence and constructs the
 * holder only if every lookup succeeds. The first absent child stops binding with a
 * NullPointerException carrying that child's resource name.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemPupilAttendanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddAttendance;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivHistoryInfo;

  @NonNull
  public final ImageView ivStartAttendance;

  @NonNull
  public final LinearLayout llAttendanceTime;

  @NonNull
  public final TextView tvAbsenceTime;

  @NonNull
  public final TextView tvPupilName;

  private ItemPupilAttendanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAddAttendance, @NonNull ImageView ivCheck,
      @NonNull ImageView ivHistoryInfo, @NonNull ImageView ivStartAttendance,
      @NonNull LinearLayout llAttendanceTime, @NonNull TextView tvAbsenceTime,
      @NonNull TextView tvPupilName) {
    this.rootView = rootView;
    this.ivAddAttendance = ivAddAttendance;
    this.ivCheck = ivCheck;
    this.ivHistoryInfo = ivHistoryInfo;
    this.ivStartAttendance = ivStartAttendance;
    this.llAttendanceTime = llAttendanceTime;
    this.tvAbsenceTime = tvAbsenceTime;
    this.tvPupilName = tvPupilName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPupilAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPupilAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is done detached so the parent only supplies layout params. The addView below
    // attaches the row and throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.item_pupil_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPupilAttendanceBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each of the seven searches, so at a break it holds the ID that
    // failed. For example, with all four images found but ll_attendance_time missing, the error
    // names ll_attendance_time.
    missingId: {
      id = R.id.iv_add_attendance;
      ImageView ivAddAttendance = ViewBindings.findChildViewById(rootView, id);
      if (ivAddAttendance == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_history_info;
      ImageView ivHistoryInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryInfo == null) {
        break missingId;
      }

      id = R.id.iv_start_attendance;
      ImageView ivStartAttendance = ViewBindings.findChildViewById(rootView, id);
      if (ivStartAttendance == null) {
        break missingId;
      }

      id = R.id.ll_attendance_time;
      // findChildViewById is generic, so the cast happens at this assignment. A view of another
      // type under this ID fails with ClassCastException rather than taking the missing-ID path.
      LinearLayout llAttendanceTime = ViewBindings.findChildViewById(rootView, id);
      if (llAttendanceTime == null) {
        break missingId;
      }

      id = R.id.tv_absence_time;
      TextView tvAbsenceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAbsenceTime == null) {
        break missingId;
      }

      id = R.id.tv_pupil_name;
      TextView tvPupilName = ViewBindings.findChildViewById(rootView, id);
      if (tvPupilName == null) {
        break missingId;
      }

      // Reaching this line means none of the seven lookups returned null, which matches the
      // NonNull annotations on the final fields.
      return new ItemPupilAttendanceBinding((ConstraintLayout) rootView, ivAddAttendance, ivCheck,
          ivHistoryInfo, ivStartAttendance, llAttendanceTime, tvAbsenceTime, tvPupilName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
