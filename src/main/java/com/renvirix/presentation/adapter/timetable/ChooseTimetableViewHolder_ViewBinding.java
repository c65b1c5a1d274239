/*
 * Looks up the container, selection image and class-name text of a ChooseTimetableViewHolder by id
 * and stores them in the holder's fields; unbind releases them.
 */
package com.renvirix.presentation.adapter.timetable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class ChooseTimetableViewHolder_ViewBinding implements Unbinder {
  private ChooseTimetableViewHolder target;

  public ChooseTimetableViewHolder_ViewBinding(ChooseTimetableViewHolder target, View source) {
    this.target = target;

    target.clChooseTimetable = Utils.findRequiredViewAsType(source, R.id.cl_choose_timetable, "field 'clChooseTimetable'", ConstraintLayout.class);
    // The id iv_selected is stored in the field ivSelectedClass, so the view id and the field name
    // differ.
    target.ivSelectedClass = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelectedClass'", ImageView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name_timetable, "field 'tvClassName'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseTimetableViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields so a second unbind throws; afterwards the holder's view
    // fields are null.
    this.target = null;

    target.clChooseTimetable = null;
    target.ivSelectedClass = null;
    target.tvClassName = null;
  }
}
