/*
 * Base for timetable-change row holders, restricting the bound item type to a TimetableAbsenceDate
 * subtype T.
 */
package com.renvirix.presentation.adapter.timetable

import android.view.View

import com.renvirix.data.model.timetable.TimetableAbsenceDate
import com.renvirix.presentation.base.adapter.BaseRecyclerViewHolder

abstract class BaseTimetableChangesViewHolder<T : TimetableAbsenceDate>(itemView: View) :
    BaseRecyclerViewHolder<T>(itemView)
