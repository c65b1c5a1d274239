/*
 * Binds nine views of the timetable chooser fragment from its inflated layout: back icon, list,
 * swipe-refresh container, search view, toolbar layout, header text, root layout, card and search
 * icon. unbind clears them again. No listeners are set, so unbind only has fields to reset.
 */
package com.renvirix.presentation.screen.timetable;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.renvirix.ui.views.CustomSearchView;

public final class ChooseTimetableFragment_ViewBinding implements Unbinder {
  private ChooseTimetableFragment target;

  /**
   * The source is the fragment's root view, and lookups search only beneath it.
   */
  public ChooseTimetableFragment_ViewBinding(ChooseTimetableFragment target, View source) {
    this.target = target;

    target.ivActionBack = Utils.findRequiredViewAsType(source, R.id.iv_action_back, "field 'ivActionBack'", ImageView.class);
    target.rvChooseTimetable = Utils.findRequiredViewAsType(source, R.id.rv_choose_timetable, "field 'rvChooseTimetable'", RecyclerView.class);
    target.srlRefreshClasses = Utils.findRequiredViewAsType(source, R.id.srl_refresh_classes, "field 'srlRefreshClasses'", SwipeRefreshLayout.class);
    target.csvSearch = Utils.findRequiredViewAsType(source, R.id.csv_search, "field 'csvSearch'", CustomSearchView.class);
    target.clToolbar = Utils.findRequiredViewAsType(source, R.id.cl_toolbar, "field 'clToolbar'", ConstraintLayout.class);
    // The field name and the layout id differ here, so renaming either means changing this line
    // and its counterpart in unbind.
    target.tvClassesOrTeachers = Utils.findRequiredViewAsType(source, R.id.tv_classes, "field 'tvClassesOrTeachers'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.cvTimetable = Utils.findRequiredViewAsType(source, R.id.cv_timetable, "field 'cvTimetable'", CardView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChooseTimetableFragment target = this.target;
    // A null target means unbind already ran, and calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released while the fragment object itself lives on.
    target.ivActionBack = null;
    target.rvChooseTimetable = null;
    target.srlRefreshClasses = null;
    target.csvSearch = null;
    target.clToolbar = null;
    target.tvClassesOrTeachers = null;
    target.llRoot = null;
    target.cvTimetable = null;
    target.ivSearch = null;
  }
}
