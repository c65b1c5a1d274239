/*
 * Binds one dated absence entry, showing its replacement type as an icon and its date as text.
 */
package com.renvirix.presentation.adapter.timetable

import android.view.View
import android.widget.TextView

import butterknife.BindView

import com.renvirix.R
import com.renvirix.common.extension.toDDMMYYYY
import com.renvirix.data.model.timetable.TimetableAbsenceDate
import com.renvirix.ui.views.TimetableChangesIconView

class TimetableChangesDetailsViewHolder(itemView: View) :
    BaseTimetableChangesViewHolder<TimetableAbsenceDate.Details>(itemView) {

    @BindView(R.id.tv_date_upcoming_week)
    lateinit var tvDate: TextView

    @BindView(R.id.tv_replaced_type_upcoming_week)
    lateinit var tvReplacedType: TimetableChangesIconView

    override fun onBindViewHolder(item: TimetableAbsenceDate.Details) {
        tvReplacedType.setType(item.replacementType)
        // The date's time value is formatted with the project's toDDMMYYYY extension before it is
        // shown.
        tvDate.text = item.date.time.toDDMMYYYY()
    }
}
