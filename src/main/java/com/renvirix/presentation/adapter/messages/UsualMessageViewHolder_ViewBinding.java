package com.renvirix.presentation.adapter.messages;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.renvirix.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class UsualMessageViewHolder_ViewBinding implements Unbinder {
  private UsualMessageViewHolder target;

  public UsualMessageViewHolder_ViewBinding(UsualMessageViewHolder target, View source) {
    this.target = target;

    // The swipe parts use the same ids as the event row, so both layouts must define sl_swipe,
    // fl_left and fl_right.
    target.slSwipeLayout = Utils.findRequiredViewAsType(source, R.id.sl_swipe, "field 'slSwipeLayout'", SwipeLayout.class);
    target.ivSwipeIndicatorLeft = Utils.findRequiredViewAsType(source, R.id.iv_swipe_indicator_left, "field 'ivSwipeIndicatorLeft'", ImageView.class);
    target.ivSwipeIndicatorRight = Utils.findRequiredViewAsType(source, R.id.iv_swipe_indicator_right, "field 'ivSwipeIndicatorRight'", ImageView.class);
    target.tvUsersInfo = Utils.findRequiredViewAsType(source, R.id.tv_users_info, "field 'tvUsersInfo'", AppCompatTextView.class);
    target.tvMessageTopic = Utils.findRequiredViewAsType(source, R.id.tv_message_topic, "field 'tvMessageTopic'", AppCompatTextView.class);
    target.tvSignatures = Utils.findRequiredViewAsType(source, R.id.tv_signatures, "field 'tvSignatures'", AppCompatTextView.class);
    target.tvAnswers = Utils.findRequiredViewAsType(source, R.id.tv_answers, "field 'tvAnswers'", AppCompatTextView.class);
    target.tvAttendances = Utils.findRequiredViewAsType(source, R.id.tv_attendances, "field 'tvAttendances'", AppCompatTextView.class);
    target.tvTimestamp = Utils.findRequiredViewAsType(source, R.id.tv_timestamp, "field 'tvTimestamp'", AppCompatTextView.class);
    target.flLeftSwipe = Utils.findRequiredViewAsType(source, R.id.fl_left, "field 'flLeftSwipe'", FrameLayout.class);
    target.flRightSwipe = Utils.findRequiredViewAsType(source, R.id.fl_right, "field 'flRightSwipe'", FrameLayout.class);
    target.rlDoneMessage = Utils.findRequiredViewAsType(source, R.id.rl_done_message, "field 'rlDoneMessage'", RelativeLayout.class);
    target.rlTodoMessage = Utils.findRequiredViewAsType(source, R.id.rl_todo_message, "field 'rlTodoMessage'", RelativeLayout.class);
    target.llActions = Utils.findRequiredViewAsType(source, R.id.ll_actions, "field 'llActions'", LinearLayout.class);
    target.rlAttendancesList = Utils.findRequiredViewAsType(source, R.id.rl_attendances_list, "field 'rlAttendancesList'", RelativeLayout.class);
    target.rlSignaturesList = Utils.findRequiredViewAsType(source, R.id.rl_signatures_list, "field 'rlSignaturesList'", RelativeLayout.class);
    // Unlike the event row, the item container here is named clMessageItem and read from
    // cl_message_item.
    target.clMessageItem = Utils.findRequiredViewAsType(source, R.id.cl_message_item, "field 'clMessageItem'", ConstraintLayout.class);
    target.tvUserInfoTag = Utils.findRequiredViewAsType(source, R.id.tv_user_info_tag, "field 'tvUserInfoTag'", AppCompatTextView.class);
    target.tvMessageText = Utils.findRequiredViewAsType(source, R.id.tv_message_text, "field 'tvMessageText'", AppCompatTextView.class);
    target.ivMessageTypeIcon = Utils.findRequiredViewAsType(source, R.id.iv_message_type_icon, "field 'ivMessageTypeIcon'", ImageView.class);
    // The unread-marker image is bound like the other views and must exist in the layout even when
    // a message is already read.
    target.ivNotReadMessage = Utils.findRequiredViewAsType(source, R.id.iv_not_read_message, "field 'ivNotReadMessage'", ImageView.class);
    target.ivSignatures = Utils.findRequiredViewAsType(source, R.id.iv_signatures, "field 'ivSignatures'", ImageView.class);
    target.ivAnswers = Utils.findRequiredViewAsType(source, R.id.iv_answers, "field 'ivAnswers'", ImageView.class);
    target.ivAttendances = Utils.findRequiredViewAsType(source, R.id.iv_attendances, "field 'ivAttendances'", ImageView.class);
    // The meeting card id has a _usual_message suffix, so this layout must use that id instead of
    // the shared cv_parent_teacher_meeting.
    target.cvParentTeacherMeeting = Utils.findRequiredViewAsType(source, R.id.cv_parent_teacher_meeting_usual_message, "field 'cvParentTeacherMeeting'", MaterialCardView.class);
    target.btnPlanMeetings = Utils.findRequiredViewAsType(source, R.id.btn_plan_meetings, "field 'btnPlanMeetings'", MaterialButton.class);
  }

  @Override
  public void unbind() {
    UsualMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns any repeated unbind into an IllegalStateException instead of a
    // second pass over the fields.
    this.target = null;

    // Every field set in the constructor is nulled here; a new view field must be added in both
    // places to be released.
    target.slSwipeLayout = null;
    target.ivSwipeIndicatorLeft = null;
    target.ivSwipeIndicatorRight = null;
    target.tvUsersInfo = null;
    target.tvMessageTopic = null;
    target.tvSignatures = null;
    target.tvAnswers = null;
    target.tvAttendances = null;
    target.tvTimestamp = null;
    target.flLeftSwipe = null;
    target.flRightSwipe = null;
    target.rlDoneMessage = null;
    target.rlTodoMessage = null;
    target.llActions = null;
    target.rlAttendancesList = null;
    target.rlSignaturesList = null;
    target.clMessageItem = null;
    target.tvUserInfoTag = null;
    target.tvMessageText = null;
    target.ivMessageTypeIcon = null;
    target.ivNotReadMessage = null;
    target.ivSignatures = null;
    target.ivAnswers = null;
    target.ivAttendances = null;
    target.cvParentTeacherMeeting = null;
    target.btnPlanMeetings = null;
  }
}
