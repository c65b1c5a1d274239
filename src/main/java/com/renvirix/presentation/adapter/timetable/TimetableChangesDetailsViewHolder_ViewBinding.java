/*
 * Fills the date text and the change-type icon view of a TimetableChangesDetailsViewHolder from
 * its item view by id, and clears both on unbind.
 */
package com.renvirix.presentation.adapter.timetable;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.renvirix.ui.views.TimetableChangesIconView;

public final class TimetableChangesDetailsViewHolder_ViewBinding implements Unbinder {
  private TimetableChangesDetailsViewHolder target;

  public TimetableChangesDetailsViewHolder_ViewBinding(TimetableChangesDetailsViewHolder target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date_upcoming_week, "field 'tvDate'", TextView.class);
    // The view at tv_replaced_type_upcoming_week must be a TimetableChangesIconView, not a plain
    // TextView, or the lookup fails.
    target.tvReplacedType = Utils.findRequiredViewAsType(source, R.id.tv_replaced_type_upcoming_week, "field 'tvReplacedType'", TimetableChangesIconView.class);
  }

  @Override
  public void unbind() {
    TimetableChangesDetailsViewHolder target = this.target;
    // Since target is cleared first, a second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvReplacedType = null;
  }
}
