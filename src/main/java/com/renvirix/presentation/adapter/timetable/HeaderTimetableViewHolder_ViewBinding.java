/*
 * Fills the day-of-week text of a HeaderTimetableViewHolder from its item view and clears it on
 * unbind.
 */
package com.renvirix.presentation.adapter.timetable;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class HeaderTimetableViewHolder_ViewBinding implements Unbinder {
  private HeaderTimetableViewHolder target;

  public HeaderTimetableViewHolder_ViewBinding(HeaderTimetableViewHolder target, View source) {
    this.target = target;

    // Fails if the header layout lacks tv_day_of_week or holds a view there that is not a
    // TextView.
    target.tvDayOfWeek = Utils.findRequiredViewAsType(source, R.id.tv_day_of_week, "field 'tvDayOfWeek'", TextView.class);
  }

  @Override
  public void unbind() {
    HeaderTimetableViewHolder target = this.target;
    // A repeated unbind throws, since target is nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDayOfWeek = null;
  }
}
