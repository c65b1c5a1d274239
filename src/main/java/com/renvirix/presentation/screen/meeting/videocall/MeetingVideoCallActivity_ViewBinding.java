/*
 * Binds the toolbar, two meeting text views, the enter-room button and a swipe-to-refresh layout
 * of a MeetingVideoCallActivity into its fields. The binder keeps only the target reference, and
 * unbind nulls both it and those five fields.
 */
package com.renvirix.presentation.screen.meeting.videocall;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;

public final class MeetingVideoCallActivity_ViewBinding implements Unbinder {
  private MeetingVideoCallActivity target;

  public MeetingVideoCallActivity_ViewBinding(MeetingVideoCallActivity target) {
    // Looks views up from the window decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MeetingVideoCallActivity_ViewBinding(MeetingVideoCallActivity target, View source) {
    this.target = target;

    // The id is tb_toolbar and the type is the androidx Toolbar, not the material one used by
    // other screens.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'toolbar'", Toolbar.class);
    target.tvMeetingDetails = Utils.findRequiredViewAsType(source, R.id.tv_meeting_details, "field 'tvMeetingDetails'", TextView.class);
    target.tvVideoRoomDescription = Utils.findRequiredViewAsType(source, R.id.tv_video_room_description, "field 'tvVideoRoomDescription'", TextView.class);
    target.btnEnterVideoRoom = Utils.findRequiredViewAsType(source, R.id.btn_enter_video_room, "field 'btnEnterVideoRoom'", MaterialButton.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MeetingVideoCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared first, a repeated unbind throws.
    this.target = null;

    target.toolbar = null;
    target.tvMeetingDetails = null;
    target.tvVideoRoomDescription = null;
    target.btnEnterVideoRoom = null;
    target.srlRefresh = null;
  }
}
