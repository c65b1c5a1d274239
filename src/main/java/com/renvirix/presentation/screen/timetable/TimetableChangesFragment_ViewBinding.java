/*
 * Binds the timetable changes fragment's close icon, progress frame and change list from its
 * layout, and clears them once on unbind.
 */
package com.renvirix.presentation.screen.timetable;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class TimetableChangesFragment_ViewBinding implements Unbinder {
  private TimetableChangesFragment target;

  /**
   * Each lookup throws if its id is absent under source or belongs to a view of another type.
   */
  public TimetableChangesFragment_ViewBinding(TimetableChangesFragment target, View source) {
    this.target = target;

    target.ivActionClose = Utils.findRequiredViewAsType(source, R.id.iv_action_close, "field 'ivActionClose'", ImageView.class);
    target.flProgressBar = Utils.findRequiredViewAsType(source, R.id.fl_progress_bar, "field 'flProgressBar'", FrameLayout.class);
    target.rvTimetableChanges = Utils.findRequiredViewAsType(source, R.id.rv_timetable_changes, "field 'rvTimetableChanges'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TimetableChangesFragment target = this.target;
    // A repeated unbind is rejected with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivActionClose = null;
    target.flProgressBar = null;
    target.rvTimetableChanges = null;
  }
}
