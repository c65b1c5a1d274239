/*
 * Assigns the thirteen views of the participation fragment from its inflated view to the
 * fragment's fields, checking each type, and sets them back to null on unbind. No listeners are
 * attached here; the fragment wires its own in initViews.
 */
package com.renvirix.presentation.screen.message.event.step;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class EditEventMessageParticipationFragment_ViewBinding implements Unbinder {
  private EditEventMessageParticipationFragment target;

  /**
   * Only the two-argument form exists, so the caller supplies the fragment's root view as source.
   */
  public EditEventMessageParticipationFragment_ViewBinding(EditEventMessageParticipationFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class, naming the field from the description string. Binding stops at the first failure,
    // leaving the later fields unset.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MaterialToolbar.class);
    target.cbInvitePupils = Utils.findRequiredViewAsType(source, R.id.cb_invite_pupils, "field 'cbInvitePupils'", CheckBox.class);
    target.tvPupilsNumber = Utils.findRequiredViewAsType(source, R.id.tv_pupils_number, "field 'tvPupilsNumber'", TextView.class);
    target.ivClearPupilsNumber = Utils.findRequiredViewAsType(source, R.id.iv_clear_pupils_number, "field 'ivClearPupilsNumber'", ImageView.class);
    target.tvPupilsRegistrationUntil = Utils.findRequiredViewAsType(source, R.id.tv_pupils_registration_until, "field 'tvPupilsRegistrationUntil'", TextView.class);
    target.ivClearPupilsRegistrationUntil = Utils.findRequiredViewAsType(source, R.id.iv_clear_pupils_registration_until, "field 'ivClearPupilsRegistrationUntil'", ImageView.class);
    target.cbInviteParents = Utils.findRequiredViewAsType(source, R.id.cb_invite_parents, "field 'cbInviteParents'", CheckBox.class);
    target.tvParentsNumber = Utils.findRequiredViewAsType(source, R.id.tv_parents_number, "field 'tvParentsNumber'", TextView.class);
    target.ivClearParentsNumber = Utils.findRequiredViewAsType(source, R.id.iv_clear_parents_number, "field 'ivClearParentsNumber'", ImageView.class);
    target.tvParentsRegistrationUntil = Utils.findRequiredViewAsType(source, R.id.tv_parents_registration_until, "field 'tvParentsRegistrationUntil'", TextView.class);
    target.ivClearParentsRegistrationUntil = Utils.findRequiredViewAsType(source, R.id.iv_clear_parents_registration_until, "field 'ivClearParentsRegistrationUntil'", ImageView.class);
    // The layout's view must be a SwitchMaterial, matching the fragment's field type.
    target.swVideoLesson = Utils.findRequiredViewAsType(source, R.id.sw_video_lesson, "field 'swVideoLesson'", SwitchMaterial.class);
    target.tvRemainingUnits = Utils.findRequiredViewAsType(source, R.id.tv_remaining_units, "field 'tvRemainingUnits'", TextView.class);
  }

  @Override
  public void unbind() {
    EditEventMessageParticipationFragment target = this.target;
    // A second call throws. The target reference is dropped first, so this binding no longer holds
    // the fragment once unbind returns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Reading any of these lateinit properties after this throws
    // UninitializedPropertyAccessException until the next bind.
    target.toolbar = null;
    target.cbInvitePupils = null;
    target.tvPupilsNumber = null;
    target.ivClearPupilsNumber = null;
    target.tvPupilsRegistrationUntil = null;
    target.ivClearPupilsRegistrationUntil = null;
    target.cbInviteParents = null;
    target.tvParentsNumber = null;
    target.ivClearParentsNumber = null;
    target.tvParentsRegistrationUntil = null;
    target.ivClearParentsRegistrationUntil = null;
    target.swVideoLesson = null;
    target.tvRemainingUnits = null;
  }
}
