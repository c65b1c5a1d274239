/*
 * Binds eight views of a consultation message row into a ConsultationMessageViewHolder. The
 * constructor finds the icon, topic, duration, pupil name, item container, meeting card, plan
 * button and calendar image by id and casts each one. unbind nulls the same eight fields in one
 * pass and then rejects any further call.
 */
package com.renvirix.presentation.adapter.messages;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ConsultationMessageViewHolder_ViewBinding implements Unbinder {
  private ConsultationMessageViewHolder target;

  public ConsultationMessageViewHolder_ViewBinding(ConsultationMessageViewHolder target,
      View source) {
    this.target = target;

    // Every lookup here checks the type, so swapping a layout element to another widget class
    // fails when the row is bound, not later when it is used.
    target.ivMessageTypeIcon = Utils.findRequiredViewAsType(source, R.id.iv_message_type_icon, "field 'ivMessageTypeIcon'", ImageView.class);
    target.tvAppointmentTopic = Utils.findRequiredViewAsType(source, R.id.tv_appointment_topic, "field 'tvAppointmentTopic'", TextView.class);
    target.tvAppointmentDuration = Utils.findRequiredViewAsType(source, R.id.tv_appointment_duration, "field 'tvAppointmentDuration'", TextView.class);
    target.tvPupilName = Utils.findRequiredViewAsType(source, R.id.tv_pupil_name, "field 'tvPupilName'", TextView.class);
    target.clMessageItem = Utils.findRequiredViewAsType(source, R.id.cl_message_item, "field 'clMessageItem'", ConstraintLayout.class);
    // The meeting card and plan button share their ids with ConsultationEmptyViewHolder, so both
    // row layouts must define them under the same names.
    target.cvParentTeacherMeeting = Utils.findRequiredViewAsType(source, R.id.cv_parent_teacher_meeting, "field 'cvParentTeacherMeeting'", MaterialCardView.class);
    target.btnPlanMeetings = Utils.findRequiredViewAsType(source, R.id.btn_plan_meetings, "field 'btnPlanMeetings'", MaterialButton.class);
    target.ivCalendar = Utils.findRequiredViewAsType(source, R.id.iv_calendar, "field 'ivCalendar'", ImageView.class);
  }

  @Override
  public void unbind() {
    ConsultationMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a second call throws at the check above without
    // touching the holder again.
    this.target = null;

    target.ivMessageTypeIcon = null;
    target.tvAppointmentTopic = null;
    target.tvAppointmentDuration = null;
    target.tvPupilName = null;
    target.clMessageItem = null;
    target.cvParentTeacherMeeting = null;
    target.btnPlanMeetings = null;
    target.ivCalendar = null;
  }
}
