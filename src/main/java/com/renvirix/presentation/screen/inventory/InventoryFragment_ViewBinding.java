/*
 * Binds the views of an InventoryFragment into its fields: the empty-state holder, list,
 * swipe-to-refresh layout, toolbar image buttons, add-code button, notification bell with its red
 * dot, and two text views. The constructor only looks views up; no listeners are attached, so
 * unbind just nulls the same eleven fields.
 */
package com.renvirix.presentation.screen.inventory;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;

public final class InventoryFragment_ViewBinding implements Unbinder {
  private InventoryFragment target;

  /**
   * source must contain every id below with a compatible view type, otherwise the lookup throws
   * and the fragment is left partly bound.
   */
  public InventoryFragment_ViewBinding(InventoryFragment target, View source) {
    this.target = target;

    // A plain ViewGroup type is enough here, so any container layout can serve as the empty
    // holder.
    target.emptyHolder = Utils.findRequiredViewAsType(source, R.id.empty_holder, "field 'emptyHolder'", ViewGroup.class);
    target.rvInventoryList = Utils.findRequiredViewAsType(source, R.id.rv_inventory_list, "field 'rvInventoryList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.btnProfile = Utils.findRequiredViewAsType(source, R.id.btn_profile, "field 'btnProfile'", ImageView.class);
    target.btnHelp = Utils.findRequiredViewAsType(source, R.id.btn_help, "field 'btnHelp'", ImageView.class);
    // Field and id names differ: btnRating is read from btn_feedback, so renaming either one
    // requires checking the other.
    target.btnRating = Utils.findRequiredViewAsType(source, R.id.btn_feedback, "field 'btnRating'", ImageView.class);
    target.btnAddCode = Utils.findRequiredViewAsType(source, R.id.btn_add_code, "field 'btnAddCode'", MaterialButton.class);
    target.ivRedDot = Utils.findRequiredViewAsType(source, R.id.iv_red_dot, "field 'ivRedDot'", ImageView.class);
    target.ivBell = Utils.findRequiredViewAsType(source, R.id.iv_bell, "field 'ivBell'", ImageView.class);
    target.mySchools = Utils.findRequiredViewAsType(source, R.id.my_schools, "field 'mySchools'", TextView.class);
    // tvCreateClass is read from tv_empty_text2; the field name does not match the id.
    target.tvCreateClass = Utils.findRequiredViewAsType(source, R.id.tv_empty_text2, "field 'tvCreateClass'", TextView.class);
  }

  @Override
  public void unbind() {
    InventoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail at the check above.
    this.target = null;

    target.emptyHolder = null;
    target.rvInventoryList = null;
    target.swipeRefreshLayout = null;
    target.btnProfile = null;
    target.btnHelp = null;
    target.btnRating = null;
    target.btnAddCode = null;
    target.ivRedDot = null;
    target.ivBell = null;
    target.mySchools = null;
    target.tvCreateClass = null;
  }
}
