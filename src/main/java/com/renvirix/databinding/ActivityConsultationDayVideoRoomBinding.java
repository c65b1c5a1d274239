/*
 * Binds the activity_consultation_day_video_room layout, exposing its enter-room button, refresh
 * container, toolbar, two text views and an icon. inflate creates the tree and passes it to bind,
 * either detached or added to a parent. bind resolves the six children by id in a fixed order and
 * builds the binding only if every one is found. The first missing child stops the search and is
 * named in the thrown NullPointerException, so later children are not checked.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class ActivityConsultationDayVideoRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnEnterVideoRoom;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final MaterialToolbar tbToolbar;

  @NonNull
  public final TextView tvMeetingDetails;

  @NonNull
  public final TextView tvVideoRoomDescription;

  @NonNull
  public final ImageView videoRoomIcon;

  /**
   * Called only from bind; all references are final and set here once.
   */
  private ActivityConsultationDayVideoRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnEnterVideoRoom, @NonNull SwipeRefreshLayout srlRefresh,
      @NonNull MaterialToolbar tbToolbar, @NonNull TextView tvMeetingDetails,
      @NonNull TextView tvVideoRoomDescription, @NonNull ImageView videoRoomIcon) {
    this.rootView = rootView;
    this.btnEnterVideoRoom = btnEnterVideoRoom;
    this.srlRefresh = srlRefresh;
    this.tbToolbar = tbToolbar;
    this.tvMeetingDetails = tvMeetingDetails;
    this.tvVideoRoomDescription = tvVideoRoomDescription;
    this.videoRoomIcon = videoRoomIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsultationDayVideoRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsultationDayVideoRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach so the view is never added twice; addView below does the attaching
    // when it is requested.
    View root = inflater.inflate(R.layout.activity_consultation_day_video_room, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsultationDayVideoRoomBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    // Each lookup overwrites id before it runs, so the value left after a break identifies the
    // failing child.
    missingId: {
      id = R.id.btn_enter_video_room;
      MaterialButton btnEnterVideoRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterVideoRoom == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      // The toolbar id here is tb_toolbar, not toolbar, so the layout must use this exact name.
      id = R.id.tb_toolbar;
      MaterialToolbar tbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbToolbar == null) {
        break missingId;
      }

      id = R.id.tv_meeting_details;
      TextView tvMeetingDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingDetails == null) {
        break missingId;
      }

      id = R.id.tv_video_room_description;
      TextView tvVideoRoomDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoRoomDescription == null) {
        break missingId;
      }

      id = R.id.video_room_icon;
      ImageView videoRoomIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoRoomIcon == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new ActivityConsultationDayVideoRoomBinding((ConstraintLayout) rootView,
          btnEnterVideoRoom, srlRefresh, tbToolbar, tvMeetingDetails, tvVideoRoomDescription,
          videoRoomIcon);
    }
    // Builds the message from the full resource name of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
