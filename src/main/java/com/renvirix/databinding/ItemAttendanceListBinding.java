/*
 * Gives typed access to the two text views of the item_attendance_list layout, whose root is a
 * LinearLayout. inflate builds the layout and passes its root to bind. bind finds both children or
 * throws, so the binding never holds a null view.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemAttendanceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attendanceInfo;

  @NonNull
  public final TextView userName;

  /**
   * Private, so every instance comes from bind with both text views already checked for null.
   */
  private ItemAttendanceListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attendanceInfo, @NonNull TextView userName) {
    this.rootView = rootView;
    this.attendanceInfo = attendanceInfo;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttendanceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttendanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent serves only to supply layout params, and
    // attaching happens below when asked.
    View root = inflater.inflate(R.layout.item_attendance_list, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttendanceListBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block and reports the missing view's id.
    int id;
    missingId: {
      // attendance_info is checked before user_name. If both are missing, the message names
      // attendance_info only.
      id = R.id.attendance_info;
      TextView attendanceInfo = ViewBindings.findChildViewById(rootView, id);
      if (attendanceInfo == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed, so a different root type
      // throws ClassCastException at this point.
      return new ItemAttendanceListBinding((LinearLayout) rootView, attendanceInfo, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
