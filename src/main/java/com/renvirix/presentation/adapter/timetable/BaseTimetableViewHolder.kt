/*
 * Base for timetable row holders, restricting the bound item type to a TimetableItem subtype T.
 */
package com.renvirix.presentation.adapter.timetable

import android.view.View

import com.renvirix.presentation.base.adapter.BaseRecyclerViewHolder
import com.renvirix.presentation.model.timetable.TimetableItem

abstract class BaseTimetableViewHolder<T : TimetableItem>(itemView: View) :
    BaseRecyclerViewHolder<T>(itemView)
