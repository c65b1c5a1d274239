/*
 * Binds a timetable-type row, labelling it with the localized name of its type and reporting row
 * clicks to the shared callback.
 */
package com.renvirix.presentation.adapter.timetable

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindView

import com.renvirix.R
import com.renvirix.data.model.timetable.CurrentTimetable
import com.renvirix.presentation.model.timetable.ChooseTimetablesItem

class ChooseTimetableTypeViewHolder(
    val itemView: View, val listener: (item: ChooseTimetablesItem) -> Unit
) : BaseChooseTimetableViewHolder<ChooseTimetablesItem.Type>(itemView) {
    @BindView(R.id.cl_choose_type_of_timetable)
    lateinit var clChooseType: ConstraintLayout

    @BindView(R.id.tv_type_timetable)
    lateinit var tvTypeName: TextView

    override fun onBindViewHolder(item: ChooseTimetablesItem.Type) {
        // Only CLASSES and TEACHERS get a label; for any other type, tvTypeName keeps whatever
        // text it already held.
        when (item.type) {
            CurrentTimetable.Type.CLASSES -> {
                tvTypeName.text = context.getString(R.string.timetable_type_classes)
            }

            CurrentTimetable.Type.TEACHERS -> {
                tvTypeName.text = context.getString(R.string.timetable_type_teachers)
            }
            else -> {}
        }
        // The callback receives the Type item itself, so it can tell this choice apart from a
        // timetable Item.
        clChooseType.setOnClickListener {
            listener(item)
        }
    }
}
