/*
 * Binds the attendance and absences layout, rooted in a LinearLayout, to typed fields: a day
 * picker row (its container, previous and next ImageViews and label TextView), a TabLayout and a
 * ViewPager2. Callers get an instance through inflate, which builds the tree from the layout
 * resource, or through bind on an existing tree. bind checks the six ids in a fixed order and
 * calls the private constructor only if every one resolves. A missing view stops the checks and
 * raises a NullPointerException naming that view's id, so a returned binding never holds a null
 * field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.renvirix.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentAttendanceAndAbsencesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container of the day picker; the three picker views after it are looked up from the root, not
   * from inside this container.
   */
  @NonNull
  public final LinearLayout attendanceAndAbsencesDayPicker;

  @NonNull
  public final ImageView attendanceAndAbsencesDayPickerNextButton;

  @NonNull
  public final ImageView attendanceAndAbsencesDayPickerPrevButton;

  @NonNull
  public final TextView attendanceAndAbsencesDayPickerText;

  @NonNull
  public final TabLayout tabAttendanceAbsence;

  @NonNull
  public final ViewPager2 vpAttendanceAbsence;

  private FragmentAttendanceAndAbsencesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout attendanceAndAbsencesDayPicker,
      @NonNull ImageView attendanceAndAbsencesDayPickerNextButton,
      @NonNull ImageView attendanceAndAbsencesDayPickerPrevButton,
      @NonNull TextView attendanceAndAbsencesDayPickerText, @NonNull TabLayout tabAttendanceAbsence,
      @NonNull ViewPager2 vpAttendanceAbsence) {
    this.rootView = rootView;
    this.attendanceAndAbsencesDayPicker = attendanceAndAbsencesDayPicker;
    this.attendanceAndAbsencesDayPickerNextButton = attendanceAndAbsencesDayPickerNextButton;
    this.attendanceAndAbsencesDayPickerPrevButton = attendanceAndAbsencesDayPickerPrevButton;
    this.attendanceAndAbsencesDayPickerText = attendanceAndAbsencesDayPickerText;
    this.tabAttendanceAbsence = tabAttendanceAbsence;
    this.vpAttendanceAbsence = vpAttendanceAbsence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root stored by bind; no lookup happens here.
    return rootView;
  }

  @NonNull
  public static FragmentAttendanceAndAbsencesBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is built with no parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttendanceAndAbsencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root itself; a given parent only
    // supplies layout params until addView below attaches the view.
    View root = inflater.inflate(R.layout.fragment_attendance_and_absences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttendanceAndAbsencesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    // Ids are checked in field order, so if both the previous button and the pager are absent, the
    // error names attendanceAndAbsencesDayPickerPrevButton.
    missingId: {
      id = R.id.attendanceAndAbsencesDayPicker;
      LinearLayout attendanceAndAbsencesDayPicker = ViewBindings.findChildViewById(rootView, id);
      if (attendanceAndAbsencesDayPicker == null) {
        break missingId;
      }

      id = R.id.attendanceAndAbsencesDayPickerNextButton;
      ImageView attendanceAndAbsencesDayPickerNextButton = ViewBindings.findChildViewById(rootView, id);
      if (attendanceAndAbsencesDayPickerNextButton == null) {
        break missingId;
      }

      id = R.id.attendanceAndAbsencesDayPickerPrevButton;
      ImageView attendanceAndAbsencesDayPickerPrevButton = ViewBindings.findChildViewById(rootView, id);
      if (attendanceAndAbsencesDayPickerPrevButton == null) {
        break missingId;
      }

      id = R.id.attendanceAndAbsencesDayPickerText;
      TextView attendanceAndAbsencesDayPickerText = ViewBindings.findChildViewById(rootView, id);
      if (attendanceAndAbsencesDayPickerText == null) {
        break missingId;
      }

      id = R.id.tab_attendance_absence;
      TabLayout tabAttendanceAbsence = ViewBindings.findChildViewById(rootView, id);
      if (tabAttendanceAbsence == null) {
        break missingId;
      }

      id = R.id.vp_attendance_absence;
      ViewPager2 vpAttendanceAbsence = ViewBindings.findChildViewById(rootView, id);
      if (vpAttendanceAbsence == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null; the cast requires the root to be a
      // LinearLayout.
      return new FragmentAttendanceAndAbsencesBinding((LinearLayout) rootView,
          attendanceAndAbsencesDayPicker, attendanceAndAbsencesDayPickerNextButton,
          attendanceAndAbsencesDayPickerPrevButton, attendanceAndAbsencesDayPickerText,
          tabAttendanceAbsence, vpAttendanceAbsence);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
