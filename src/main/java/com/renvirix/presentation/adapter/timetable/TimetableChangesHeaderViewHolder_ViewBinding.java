/*
 * Fills the single week-label text of a TimetableChangesHeaderViewHolder from its item view and
 * clears it on unbind.
 */
package com.renvirix.presentation.adapter.timetable;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class TimetableChangesHeaderViewHolder_ViewBinding implements Unbinder {
  private TimetableChangesHeaderViewHolder target;

  public TimetableChangesHeaderViewHolder_ViewBinding(TimetableChangesHeaderViewHolder target, View source) {
    this.target = target;

    // The header layout must contain a TextView at tv_changes_week; otherwise the bind fails with
    // this field name in the error.
    target.tvChangesWeek = Utils.findRequiredViewAsType(source, R.id.tv_changes_week, "field 'tvChangesWeek'", TextView.class);
  }

  @Override
  public void unbind() {
    TimetableChangesHeaderViewHolder target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChangesWeek = null;
  }
}
