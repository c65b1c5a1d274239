/*
 * Fills the day-time, lesson-name and teacher-name texts of a TimetableChangesInfoViewHolder from
 * its item view by id, and clears them on unbind.
 */
package com.renvirix.presentation.adapter.timetable;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class TimetableChangesInfoViewHolder_ViewBinding implements Unbinder {
  private TimetableChangesInfoViewHolder target;

  public TimetableChangesInfoViewHolder_ViewBinding(TimetableChangesInfoViewHolder target, View source) {
    this.target = target;

    // Each of these ids has to exist in the info row layout as a TextView; a missing one fails the
    // bind with the quoted field name.
    target.tvDayTime = Utils.findRequiredViewAsType(source, R.id.tv_day_time, "field 'tvDayTime'", TextView.class);
    target.tvLessonName = Utils.findRequiredViewAsType(source, R.id.tv_lesson_name, "field 'tvLessonName'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
  }

  @Override
  public void unbind() {
    TimetableChangesInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws rather than running again.
    this.target = null;

    target.tvDayTime = null;
    target.tvLessonName = null;
    target.tvTeacherName = null;
  }
}
