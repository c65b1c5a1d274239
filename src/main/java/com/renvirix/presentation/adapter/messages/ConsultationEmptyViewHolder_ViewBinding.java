/*
 * Binds the meeting card and its plan button of an empty consultation item into a
 * ConsultationEmptyViewHolder, and clears both on unbind. The constructor must run first, and
 * unbind can be called only once.
 */
package com.renvirix.presentation.adapter.messages;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ConsultationEmptyViewHolder_ViewBinding implements Unbinder {
  private ConsultationEmptyViewHolder target;

  public ConsultationEmptyViewHolder_ViewBinding(ConsultationEmptyViewHolder target,
      View source) {
    this.target = target;

    target.cvParentTeacherMeeting = Utils.findRequiredViewAsType(source, R.id.cv_parent_teacher_meeting, "field 'cvParentTeacherMeeting'", MaterialCardView.class);
    // The ids cv_parent_teacher_meeting and btn_plan_meetings are also used by the consultation
    // and event message rows.
    target.btnPlanMeetings = Utils.findRequiredViewAsType(source, R.id.btn_plan_meetings, "field 'btnPlanMeetings'", MaterialButton.class);
  }

  @Override
  public void unbind() {
    ConsultationEmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvParentTeacherMeeting = null;
    target.btnPlanMeetings = null;
  }
}
