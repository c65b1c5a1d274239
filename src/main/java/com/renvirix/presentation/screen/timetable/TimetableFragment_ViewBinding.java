/*
 * Binds fifteen views of the timetable fragment from its inflated layout, including the root
 * frame, list, toolbar icons, title and subtitle texts, empty-state views and the swipe-refresh
 * container. unbind clears them again. Lookups run in order and stop at the first failure, leaving
 * earlier fields set. No click listeners are installed, so unbind only resets fields.
 */
package com.renvirix.presentation.screen.timetable;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class TimetableFragment_ViewBinding implements Unbinder {
  private TimetableFragment target;

  public TimetableFragment_ViewBinding(TimetableFragment target, View source) {
    this.target = target;

    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
    target.rvTimetable = Utils.findRequiredViewAsType(source, R.id.rv_timetable, "field 'rvTimetable'", RecyclerView.class);
    // Bound to iv_action_close_timetable, not the iv_action_close id the changes fragment uses, so
    // the field name alone does not tell which layout id is read.
    target.ivActionClose = Utils.findRequiredViewAsType(source, R.id.iv_action_close_timetable, "field 'ivActionClose'", ImageView.class);
    target.llSubTitleTimetable = Utils.findRequiredViewAsType(source, R.id.ll_subtitle_timetable, "field 'llSubTitleTimetable'", LinearLayout.class);
    // The id tv_class_name feeds tvClassTimetable, so renaming that id requires changing this
    // line.
    target.tvClassTimetable = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassTimetable'", TextView.class);
    target.tvEmptyStateTimetable = Utils.findRequiredViewAsType(source, R.id.tv_empty_state_timetable, "field 'tvEmptyStateTimetable'", TextView.class);
    target.ivEmptyStateTimetable = Utils.findRequiredViewAsType(source, R.id.iv_empty_state_timetable, "field 'ivEmptyStateTimetable'", ImageView.class);
    target.srlRefreshTimetable = Utils.findRequiredViewAsType(source, R.id.srl_refresh_timetable, "field 'srlRefreshTimetable'", SwipeRefreshLayout.class);
    target.clEmptyStateTimetable = Utils.findRequiredViewAsType(source, R.id.cl_empty_state_timetable, "field 'clEmptyStateTimetable'", ConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flEmptyState = Utils.findRequiredViewAsType(source, R.id.fl_empty_state, "field 'flEmptyState'", FrameLayout.class);
    // Looked up without a type, so any view class at this id is accepted and the field stays a
    // plain View.
    target.vChooseTimetable = Utils.findRequiredView(source, R.id.v_choose_timetable, "field 'vChooseTimetable'");
    target.ivChooseTimetable = Utils.findRequiredViewAsType(source, R.id.iv_choose_timetable, "field 'ivChooseTimetable'", ImageView.class);
    target.ivSettings = Utils.findRequiredViewAsType(source, R.id.iv_settings, "field 'ivSettings'", ImageView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
  }

  @Override
  public void unbind() {
    TimetableFragment target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here. A field added above needs a matching line
    // here, or its view stays referenced after unbind.
    target.flRoot = null;
    target.rvTimetable = null;
    target.ivActionClose = null;
    target.llSubTitleTimetable = null;
    target.tvClassTimetable = null;
    target.tvEmptyStateTimetable = null;
    target.ivEmptyStateTimetable = null;
    target.srlRefreshTimetable = null;
    target.clEmptyStateTimetable = null;
    target.tvTitle = null;
    target.flEmptyState = null;
    target.vChooseTimetable = null;
    target.ivChooseTimetable = null;
    target.ivSettings = null;
    target.ivRefresh = null;
  }
}
