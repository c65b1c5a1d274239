/*
 * Wires eleven views of a school inventory row into a SchoolInventoryItemViewHolder, including its
 * container, four buttons, texts and two guidelines. The constructor must succeed for every id
 * before the holder's fields are usable, and unbind nulls all eleven so the holder keeps no view
 * references afterwards.
 */
package com.renvirix.presentation.adapter.inventories;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;

public final class SchoolInventoryItemViewHolder_ViewBinding implements Unbinder {
  private SchoolInventoryItemViewHolder target;

  public SchoolInventoryItemViewHolder_ViewBinding(SchoolInventoryItemViewHolder target,
      View source) {
    this.target = target;

    // The container is cast to ConstraintLayout, so the layout's root under
    // cl_inv_school_container must be that class or binding throws.
    target.clInvSchoolContainer = Utils.findRequiredViewAsType(source, R.id.cl_inv_school_container, "field 'clInvSchoolContainer'", ConstraintLayout.class);
    target.btnAdmin = Utils.findRequiredViewAsType(source, R.id.btn_admin, "field 'btnAdmin'", MaterialButton.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.btnNews = Utils.findRequiredViewAsType(source, R.id.btn_news, "field 'btnNews'", MaterialButton.class);
    target.btnTimetable = Utils.findRequiredViewAsType(source, R.id.btn_timetable, "field 'btnTimetable'", MaterialButton.class);
    target.btnConsultationDay = Utils.findRequiredViewAsType(source, R.id.btn_consultation_day, "field 'btnConsultationDay'", MaterialButton.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    target.vColorBar = Utils.findRequiredView(source, R.id.view_color_bar, "field 'vColorBar'");
    target.tvPlan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'tvPlan'", TextView.class);
    // The guidelines are bound as Guideline objects, so the holder can reach them directly instead
    // of only through their layout attributes.
    target.guidelineStart = Utils.findRequiredViewAsType(source, R.id.guideline_start, "field 'guidelineStart'", Guideline.class);
    target.guidelineEnd = Utils.findRequiredViewAsType(source, R.id.guideline_end, "field 'guidelineEnd'", Guideline.class);
  }

  @Override
  public void unbind() {
    SchoolInventoryItemViewHolder target = this.target;
    // The null check makes unbind one-shot: the first call clears target, and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clInvSchoolContainer = null;
    target.btnAdmin = null;
    target.ivAdd = null;
    target.btnNews = null;
    target.btnTimetable = null;
    target.btnConsultationDay = null;
    target.tvSchoolName = null;
    target.vColorBar = null;
    target.tvPlan = null;
    target.guidelineStart = null;
    target.guidelineEnd = null;
  }
}
