package com.renvirix.presentation.adapter.participants

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.renvirix.R

/**
 * Fills the holder's four view fields from the row layout. Each lookup throws if the id is missing
 * or the view has another type.
 */
class `ChooseParticipantsAdapter$ViewHolder_ViewBinding`(
    target: ChooseParticipantsAdapter.ViewHolder,
    source: View
) : Unbinder {

    private var target: ChooseParticipantsAdapter.ViewHolder? = target

    init {
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView::class.java)
        target.tvQuietHours = Utils.findRequiredViewAsType(source, R.id.tv_quiet_hours, "field 'tvQuietHours'", TextView::class.java)
        target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cb_choose, "field 'cbChoose'", CheckBox::class.java)
        target.tvPaymentAmountValue = Utils.findRequiredViewAsType(source, R.id.tv_payment_amount_value, "field 'tvPaymentAmountValue'", TextView::class.java)
    }

    /**
     * Only drops the holder reference; the view fields stay set. A second call throws
     * IllegalStateException.
     */
    override fun unbind() {
        val target = target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

    }
}
