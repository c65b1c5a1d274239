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

public final class EventMessageViewHolder_ViewBinding implements Unbinder {
  private EventMessageViewHolder target;

  public EventMessageViewHolder_ViewBinding(EventMessageViewHolder target, View source) {
    this.target = target;

    // The swipe container is cast to SwipeLayout from the imported swipe library, so the layout
    // under sl_swipe must use that widget.
    target.slSwipeLayout = Utils.findRequiredViewAsType(source, R.id.sl_swipe, "field 'slSwipeLayout'", SwipeLayout.class);
    target.ivSwipeIndicatorLeft = Utils.findRequiredViewAsType(source, R.id.iv_swipe_indicator_left, "field 'ivSwipeIndicatorLeft'", ImageView.class);
    target.ivSwipeIndicatorRight = Utils.findRequiredViewAsType(source, R.id.iv_swipe_indicator_right, "field 'ivSwipeIndicatorRight'", ImageView.class);
    target.flLeftSwipe = Utils.findRequiredViewAsType(source, R.id.fl_left, "field 'flLeftSwipe'", FrameLayout.class);
    target.flRightSwipe = Utils.findRequiredViewAsType(source, R.id.fl_right, "field 'flRightSwipe'", FrameLayout.class);
    // The calendar image uses iv_calendar_image_view here, not the iv_calendar id that the
    // consultation row binds.
    target.ivCalendar = Utils.findRequiredViewAsType(source, R.id.iv_calendar_image_view, "field 'ivCalendar'", ImageView.class);
    // The rlMessageItem field is cast to ConstraintLayout, so the view under rl_message_item must
    // be of that type or binding throws.
    target.rlMessageItem = Utils.findRequiredViewAsType(source, R.id.rl_message_item, "field 'rlMessageItem'", ConstraintLayout.class);
    target.tvMessageTopic = Utils.findRequiredViewAsType(source, R.id.tv_message_topic, "field 'tvMessageTopic'", AppCompatTextView.class);
    target.tvAppointmentDate = Utils.findRequiredViewAsType(source, R.id.tv_appointment_date, "field 'tvAppointmentDate'", AppCompatTextView.class);
    target.tvAttendance = Utils.findRequiredViewAsType(source, R.id.tv_attendance, "field 'tvAttendance'", AppCompatTextView.class);
    target.rlDoneMessage = Utils.findRequiredViewAsType(source, R.id.rl_done_message, "field 'rlDoneMessage'", RelativeLayout.class);
    target.rlTodoMessage = Utils.findRequiredViewAsType(source, R.id.rl_todo_message, "field 'rlTodoMessage'", RelativeLayout.class);
    target.llActions = Utils.findRequiredViewAsType(source, R.id.ll_actions, "field 'llActions'", LinearLayout.class);
    target.rlAttendancesList = Utils.findRequiredViewAsType(source, R.id.rl_attendances_list, "field 'rlAttendancesList'", RelativeLayout.class);
    target.rlSignaturesList = Utils.findRequiredViewAsType(source, R.id.rl_signatures_list, "field 'rlSignaturesList'", RelativeLayout.class);
    target.ivMessageTypeIcon = Utils.findRequiredViewAsType(source, R.id.iv_message_type_icon, "field 'ivMessageTypeIcon'", ImageView.class);
    // The meeting card uses the same id as in the consultation rows, so the event layout must
    // define it under that name.
    target.cvParentTeacherMeeting = Utils.findRequiredViewAsType(source, R.id.cv_parent_teacher_meeting, "field 'cvParentTeacherMeeting'", MaterialCardView.class);
    target.btnPlanMeetings = Utils.findRequiredViewAsType(source, R.id.btn_plan_meetings, "field 'btnPlanMeetings'", MaterialButton.class);
  }

  @Override
  public void unbind() {
    EventMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // If bindings were already cleared, this throws and leaves the holder's fields as they are.
    this.target = null;

    // All eighteen fields are reset so the released row keeps no references to its views.
    target.slSwipeLayout = null;
    target.ivSwipeIndicatorLeft = null;
    target.ivSwipeIndicatorRight = null;
    target.flLeftSwipe = null;
    target.flRightSwipe = null;
    target.ivCalendar = null;
    target.rlMessageItem = null;
    target.tvMessageTopic = null;
    target.tvAppointmentDate = null;
    target.tvAttendance = null;
    target.rlDoneMessage = null;
    target.rlTodoMessage = null;
    target.llActions = null;
    target.rlAttendancesList = null;
    target.rlSignaturesList = null;
    target.ivMessageTypeIcon = null;
    target.cvParentTeacherMeeting = null;
    target.btnPlanMeetings = null;
  }
}
