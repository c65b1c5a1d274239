/*
 * Fills the fields of a HolderInventoryItemViewHolder with views found under the source view, and
 * clears them on unbind. The ids carry a _holder suffix, so the inflated layout must contain those
 * exact ids even where field names match other rows.
 */
package com.renvirix.presentation.adapter.inventories;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;

public final class HolderInventoryItemViewHolder_ViewBinding implements Unbinder {
  private HolderInventoryItemViewHolder target;

  public HolderInventoryItemViewHolder_ViewBinding(HolderInventoryItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws at bind time if its id is absent, so a layout lacking any of these four
    // views fails here.
    target.btnNews = Utils.findRequiredViewAsType(source, R.id.btn_news_holder, "field 'btnNews'", MaterialButton.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name_holder, "field 'tvSchoolName'", TextView.class);
    target.vColorBar = Utils.findRequiredView(source, R.id.view_color_bar_holder, "field 'vColorBar'");
    target.tvPlan = Utils.findRequiredViewAsType(source, R.id.tv_plan_holder, "field 'tvPlan'", TextView.class);
  }

  @Override
  public void unbind() {
    HolderInventoryItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNews = null;
    target.tvSchoolName = null;
    target.vColorBar = null;
    target.tvPlan = null;
  }
}
