/*
 * Fills the eight view fields of a DetailsTimetableViewHolder, which make up one lesson row of the
 * timetable, from its item view by id, and clears them on unbind. Each lookup both requires the
 * view and checks its class, so the row layout has to provide every id listed here with a matching
 * view type.
 */
package com.renvirix.presentation.adapter.timetable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.renvirix.ui.views.TimetableChangesIconView;

public final class DetailsTimetableViewHolder_ViewBinding implements Unbinder {
  private DetailsTimetableViewHolder target;

  public DetailsTimetableViewHolder_ViewBinding(DetailsTimetableViewHolder target, View source) {
    this.target = target;

    target.clTimetable = Utils.findRequiredViewAsType(source, R.id.cl_timetable, "field 'clTimetable'", ConstraintLayout.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvLesson = Utils.findRequiredViewAsType(source, R.id.tv_lesson, "field 'tvLesson'", TextView.class);
    target.tvLessonName = Utils.findRequiredViewAsType(source, R.id.tv_lesson_name, "field 'tvLessonName'", TextView.class);
    target.tvTeacherRoom = Utils.findRequiredViewAsType(source, R.id.tv_teacher_room, "field 'tvTeacherRoom'", TextView.class);
    target.ivAbsence = Utils.findRequiredViewAsType(source, R.id.iv_absence, "field 'ivAbsence'", ImageView.class);
    // Despite its tv prefix, this field is a TimetableChangesIconView, and the view at
    // tv_replaced_icon must be that custom class, or the lookup fails.
    target.tvReplacedIcon = Utils.findRequiredViewAsType(source, R.id.tv_replaced_icon, "field 'tvReplacedIcon'", TimetableChangesIconView.class);
  }

  @Override
  public void unbind() {
    DetailsTimetableViewHolder target = this.target;
    // A second unbind throws here, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to its row views; code using them after
    // unbind would meet null.
    target.clTimetable = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvLesson = null;
    target.tvLessonName = null;
    target.tvTeacherRoom = null;
    target.ivAbsence = null;
    target.tvReplacedIcon = null;
  }
}
