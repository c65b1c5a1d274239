/*
 * Fills the count, quiet-hours, checkbox and payment-amount fields of a
 * ChooseParticipantsAdapter.ViewHolder from its item view by id, and nulls them again on unbind.
 */
package com.renvirix.presentation.adapter.participants;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class ChooseParticipantsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseParticipantsAdapter.ViewHolder target;

  public ChooseParticipantsAdapter$ViewHolder_ViewBinding(ChooseParticipantsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing from the row layout or names a view of a different
    // class; the quoted field name goes into that error.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvQuietHours = Utils.findRequiredViewAsType(source, R.id.tv_quiet_hours, "field 'tvQuietHours'", TextView.class);
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cb_choose, "field 'cbChoose'", CheckBox.class);
    target.tvPaymentAmountValue = Utils.findRequiredViewAsType(source, R.id.tv_payment_amount_value, "field 'tvPaymentAmountValue'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseParticipantsAdapter.ViewHolder target = this.target;
    // target is cleared first, so a second unbind throws. After unbind the holder's view fields
    // are null and must not be read.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;
    target.tvQuietHours = null;
    target.cbChoose = null;
    target.tvPaymentAmountValue = null;
  }
}
