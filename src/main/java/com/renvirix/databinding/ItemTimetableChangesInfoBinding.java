/*
 * Binds the timetable-changes info row: a LinearLayout root with day-time, lesson-name and
 * teacher-name text views. The inflate overloads create the tree from
 * R.layout.item_timetable_changes_info and pass it to bind. bind looks the three children up in
 * that order and returns a binding only when all are found. Otherwise it throws, naming the first
 * absent ID.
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

public final class ItemTimetableChangesInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDayTime;

  @NonNull
  public final TextView tvLessonName;

  @NonNull
  public final TextView tvTeacherName;

  private ItemTimetableChangesInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDayTime, @NonNull TextView tvLessonName,
      @NonNull TextView tvTeacherName) {
    this.rootView = rootView;
    this.tvDayTime = tvDayTime;
    this.tvLessonName = tvLessonName;
    this.tvTeacherName = tvTeacherName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimetableChangesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimetableChangesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params are applied to the row, but attaching is left to
    // addView so that the row root is returned and bound.
    View root = inflater.inflate(R.layout.item_timetable_changes_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimetableChangesInfoBinding bind(@NonNull View rootView) {
    // Look up each required child in order; break out with the ID of the first missing one.
    int id;
    missingId: {
      id = R.id.tv_day_time;
      TextView tvDayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTime == null) {
        break missingId;
      }

      id = R.id.tv_lesson_name;
      TextView tvLessonName = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonName == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; a different root type throws ClassCastException even
      // when all three children exist.
      return new ItemTimetableChangesInfoBinding((LinearLayout) rootView, tvDayTime, tvLessonName,
          tvTeacherName);
    }
    // For example, if tv_day_time and tv_lesson_name are found but tv_teacher_name is not, id
    // holds tv_teacher_name here. The message names that ID, and the binding is never built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
