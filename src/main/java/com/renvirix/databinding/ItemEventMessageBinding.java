/*
 * Binds the item_event_message layout: a LinearLayout root containing a SwipeLayout, calendar and
 * message-type icons, left and right swipe indicators, three text views and an embedded
 * parent-teacher meeting section. bind checks ten ids in a fixed order. For the embedded section
 * it passes the found view to ItemParentTeacherMeetingBinding.bind and keeps that nested binding
 * instead of the raw view, so callers reach the inner views through cvParentTeacherMeeting. The
 * finished binding only holds final references and adds no behaviour of its own.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.renvirix.R;

public final class ItemEventMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view: its inner views are reached through its own fields, and
   * it was built by passing the view found under cv_parent_teacher_meeting to its bind.
   */
  @NonNull
  public final ItemParentTeacherMeetingBinding cvParentTeacherMeeting;

  @NonNull
  public final ImageView ivCalendarImageView;

  @NonNull
  public final ImageView ivMessageTypeIcon;

  @NonNull
  public final ImageView ivSwipeIndicatorLeft;

  @NonNull
  public final ImageView ivSwipeIndicatorRight;

  @NonNull
  public final ConstraintLayout rlMessageItem;

  @NonNull
  public final SwipeLayout slSwipe;

  @NonNull
  public final AppCompatTextView tvAppointmentDate;

  @NonNull
  public final AppCompatTextView tvAttendance;

  @NonNull
  public final AppCompatTextView tvMessageTopic;

  private ItemEventMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ItemParentTeacherMeetingBinding cvParentTeacherMeeting,
      @NonNull ImageView ivCalendarImageView, @NonNull ImageView ivMessageTypeIcon,
      @NonNull ImageView ivSwipeIndicatorLeft, @NonNull ImageView ivSwipeIndicatorRight,
      @NonNull ConstraintLayout rlMessageItem, @NonNull SwipeLayout slSwipe,
      @NonNull AppCompatTextView tvAppointmentDate, @NonNull AppCompatTextView tvAttendance,
      @NonNull AppCompatTextView tvMessageTopic) {
    this.rootView = rootView;
    this.cvParentTeacherMeeting = cvParentTeacherMeeting;
    this.ivCalendarImageView = ivCalendarImageView;
    this.ivMessageTypeIcon = ivMessageTypeIcon;
    this.ivSwipeIndicatorLeft = ivSwipeIndicatorLeft;
    this.ivSwipeIndicatorRight = ivSwipeIndicatorRight;
    this.rlMessageItem = rlMessageItem;
    this.slSwipe = slSwipe;
    this.tvAppointmentDate = tvAppointmentDate;
    this.tvAttendance = tvAttendance;
    this.tvMessageTopic = tvMessageTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the flag check below,
    // which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_event_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out with id left at the failing resource; for example, a missing
    // sl_swipe stops the scan after rl_message_item and is the id reported.
    missingId: {
      id = R.id.cv_parent_teacher_meeting;
      // Looked up as a plain View because its own binding class does the typing and child lookups
      // in the next step.
      View cvParentTeacherMeeting = ViewBindings.findChildViewById(rootView, id);
      if (cvParentTeacherMeeting == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception from the nested bind surfaces even if a
      // later id here is also missing; such an exception escapes directly and does not go through
      // this method's missing-id message.
      ItemParentTeacherMeetingBinding binding_cvParentTeacherMeeting = ItemParentTeacherMeetingBinding.bind(cvParentTeacherMeeting);

      id = R.id.iv_calendar_image_view;
      ImageView ivCalendarImageView = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendarImageView == null) {
        break missingId;
      }

      id = R.id.iv_message_type_icon;
      ImageView ivMessageTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageTypeIcon == null) {
        break missingId;
      }

      id = R.id.iv_swipe_indicator_left;
      ImageView ivSwipeIndicatorLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivSwipeIndicatorLeft == null) {
        break missingId;
      }

      id = R.id.iv_swipe_indicator_right;
      ImageView ivSwipeIndicatorRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSwipeIndicatorRight == null) {
        break missingId;
      }

      id = R.id.rl_message_item;
      ConstraintLayout rlMessageItem = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageItem == null) {
        break missingId;
      }

      id = R.id.sl_swipe;
      SwipeLayout slSwipe = ViewBindings.findChildViewById(rootView, id);
      if (slSwipe == null) {
        break missingId;
      }

      id = R.id.tv_appointment_date;
      AppCompatTextView tvAppointmentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentDate == null) {
        break missingId;
      }

      id = R.id.tv_attendance;
      AppCompatTextView tvAttendance = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendance == null) {
        break missingId;
      }

      id = R.id.tv_message_topic;
      AppCompatTextView tvMessageTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTopic == null) {
        break missingId;
      }

      // All ten lookups and the nested bind have succeeded by this point; the root must be a
      // LinearLayout or the cast throws.
      return new ItemEventMessageBinding((LinearLayout) rootView, binding_cvParentTeacherMeeting,
          ivCalendarImageView, ivMessageTypeIcon, ivSwipeIndicatorLeft, ivSwipeIndicatorRight,
          rlMessageItem, slSwipe, tvAppointmentDate, tvAttendance, tvMessageTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
