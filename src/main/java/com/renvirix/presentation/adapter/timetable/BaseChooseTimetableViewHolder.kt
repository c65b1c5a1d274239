/*
 * Base for rows of the timetable chooser list, restricting each holder's bound item to a
 * ChooseTimetablesItem subtype.
 */
package com.renvirix.presentation.adapter.timetable

import android.view.View

import com.renvirix.presentation.base.adapter.BaseRecyclerViewHolder
import com.renvirix.presentation.model.timetable.ChooseTimetablesItem

abstract class BaseChooseTimetableViewHolder<T : ChooseTimetablesItem>(itemView: View) :
    BaseRecyclerViewHolder<T>(itemView)
