/*
 * Binds the timetable type chooser fragment's back icon, list, swipe-refresh container, prompt
 * text, card and root layout, and releases them again on unbind. Construction stops at the first
 * missing or mistyped view with an IllegalStateException naming the field.
 */
package com.renvirix.presentation.screen.timetable;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class ChooseTimetableTypeFragment_ViewBinding implements Unbinder {
  private ChooseTimetableTypeFragment target;

  /**
   * Only a root-view constructor exists, so the caller must pass the inflated fragment layout.
   */
  public ChooseTimetableTypeFragment_ViewBinding(ChooseTimetableTypeFragment target, View source) {
    this.target = target;

    target.ivActionBack = Utils.findRequiredViewAsType(source, R.id.iv_action_back, "field 'ivActionBack'", ImageView.class);
    target.rvChooseTimetableType = Utils.findRequiredViewAsType(source, R.id.rv_choose_timetable_type, "field 'rvChooseTimetableType'", RecyclerView.class);
    // Uses the same id, srl_refresh_classes, as the timetable chooser; the lookup resolves within
    // whichever layout is passed as source.
    target.srlRefreshClasses = Utils.findRequiredViewAsType(source, R.id.srl_refresh_classes, "field 'srlRefreshClasses'", SwipeRefreshLayout.class);
    target.tvChooseBetweenTimetables = Utils.findRequiredViewAsType(source, R.id.tv_choose_between_timetables, "field 'tvChooseBetweenTimetables'", TextView.class);
    target.cvTimetableType = Utils.findRequiredViewAsType(source, R.id.cv_timetable_type, "field 'cvTimetableType'", CardView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChooseTimetableTypeFragment target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivActionBack = null;
    target.rvChooseTimetableType = null;
    target.srlRefreshClasses = null;
    target.tvChooseBetweenTimetables = null;
    target.cvTimetableType = null;
    target.llRoot = null;
  }
}
