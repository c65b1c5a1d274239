/*
 * Holds a timetable list slot that shows nothing from its item, so binding does no work.
 */
package com.renvirix.presentation.adapter.timetable

import android.view.View

import com.renvirix.presentation.model.timetable.TimetableItem

class PlaceholderTimetableViewHolder(itemView: View) :
    BaseTimetableViewHolder<TimetableItem.Placeholder>(itemView) {

    override fun onBindViewHolder(item: TimetableItem.Placeholder) {
        // NO-OP
    }
}
