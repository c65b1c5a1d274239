/*
 * Binds the detailed timetable entry layout, a FrameLayout root holding nine required views: a
 * ConstraintLayout, a Guideline, an absence ImageView, five text views and a
 * TimetableChangesIconView. inflate builds the tree from R.layout.item_timetable_details and
 * passes it to bind. bind looks the views up one at a time in the listed order and either returns
 * a binding with every field set or throws, naming the first absent ID. The child fields are
 * public and final, so callers reach the views directly, and the binding keeps no other state.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.ui.views.TimetableChangesIconView;

public final class ItemTimetableDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clTimetable;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivAbsence;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvLesson;

  @NonNull
  public final TextView tvLessonName;

  @NonNull
  public final TimetableChangesIconView tvReplacedIcon;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTeacherRoom;

  private ItemTimetableDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clTimetable, @NonNull Guideline guideline,
      @NonNull ImageView ivAbsence, @NonNull TextView tvEndTime, @NonNull TextView tvLesson,
      @NonNull TextView tvLessonName, @NonNull TimetableChangesIconView tvReplacedIcon,
      @NonNull TextView tvStartTime, @NonNull TextView tvTeacherRoom) {
    this.rootView = rootView;
    this.clTimetable = clTimetable;
    this.guideline = guideline;
    this.ivAbsence = ivAbsence;
    this.tvEndTime = tvEndTime;
    this.tvLesson = tvLesson;
    this.tvLessonName = tvLessonName;
    this.tvReplacedIcon = tvReplacedIcon;
    this.tvStartTime = tvStartTime;
    this.tvTeacherRoom = tvTeacherRoom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimetableDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimetableDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the inflater applies the parent's layout params to the root.
    // Attaching is done separately so that inflate returns the item root, which bind expects.
    View root = inflater.inflate(R.layout.item_timetable_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimetableDetailsBinding bind(@NonNull View rootView) {
    // Look up each required child in order; break out with the ID of the first missing one.
    int id;
    missingId: {
      id = R.id.cl_timetable;
      // This and every later lookup start from the root, not from clTimetable, so views are found
      // wherever they sit under the root.
      ConstraintLayout clTimetable = ViewBindings.findChildViewById(rootView, id);
      if (clTimetable == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The Guideline is required like the other views; a layout without a view of this ID fails
      // binding here.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_absence;
      ImageView ivAbsence = ViewBindings.findChildViewById(rootView, id);
      if (ivAbsence == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_lesson;
      TextView tvLesson = ViewBindings.findChildViewById(rootView, id);
      if (tvLesson == null) {
        break missingId;
      }

      id = R.id.tv_lesson_name;
      TextView tvLessonName = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonName == null) {
        break missingId;
      }

      id = R.id.tv_replaced_icon;
      // The result is cast to the declared type, so a view with this ID that is not a
      // TimetableChangesIconView throws ClassCastException instead of producing null.
      TimetableChangesIconView tvReplacedIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvReplacedIcon == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_teacher_room;
      TextView tvTeacherRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherRoom == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Because the types repeat, swapping
      // two TextView arguments would still compile but bind the wrong views. The root must also be
      // a FrameLayout, or this cast throws.
      return new ItemTimetableDetailsBinding((FrameLayout) rootView, clTimetable, guideline,
          ivAbsence, tvEndTime, tvLesson, tvLessonName, tvReplacedIcon, tvStartTime, tvTeacherRoom);
    }
    // For example, if tv_lesson is absent, the first four lookups succeed and id holds tv_lesson
    // here. The views after it are never searched, so only the first missing ID is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
