/*
 * Fills the two view fields of a ChooseTimetableTypeViewHolder from its item view by id when
 * ButterKnife binds the holder, and clears them on unbind.
 */
package com.renvirix.presentation.adapter.timetable;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class ChooseTimetableTypeViewHolder_ViewBinding implements Unbinder {
  private ChooseTimetableTypeViewHolder target;

  public ChooseTimetableTypeViewHolder_ViewBinding(ChooseTimetableTypeViewHolder target, View source) {
    this.target = target;

    // The layout must hold a ConstraintLayout at cl_choose_type_of_timetable; a missing or
    // differently typed view fails the bind.
    target.clChooseType = Utils.findRequiredViewAsType(source, R.id.cl_choose_type_of_timetable, "field 'clChooseType'", ConstraintLayout.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_timetable, "field 'tvTypeName'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseTimetableTypeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw instead of running twice.
    this.target = null;

    target.clChooseType = null;
    target.tvTypeName = null;
  }
}
