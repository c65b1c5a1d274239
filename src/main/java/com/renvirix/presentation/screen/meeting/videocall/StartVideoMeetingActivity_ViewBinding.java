/*
 * Binds the video-lesson button, toolbar and remaining-units text of a StartVideoMeetingActivity
 * into its fields, and nulls them on unbind.
 */
package com.renvirix.presentation.screen.meeting.videocall;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class StartVideoMeetingActivity_ViewBinding implements Unbinder {
  private StartVideoMeetingActivity target;

  public StartVideoMeetingActivity_ViewBinding(StartVideoMeetingActivity target) {
    // Uses the decor view, so call this after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public StartVideoMeetingActivity_ViewBinding(StartVideoMeetingActivity target, View source) {
    this.target = target;

    // Typed as a plain Button, so any Button subclass in the layout fits.
    target.btnGoToVideoLesson = Utils.findRequiredViewAsType(source, R.id.btn_go_to_video_lesson, "field 'btnGoToVideoLesson'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MaterialToolbar.class);
    target.tvRemainingUnits = Utils.findRequiredViewAsType(source, R.id.tv_remaining_units, "field 'tvRemainingUnits'", TextView.class);
  }

  @Override
  public void unbind() {
    StartVideoMeetingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.btnGoToVideoLesson = null;
    target.toolbar = null;
    target.tvRemainingUnits = null;
  }
}
