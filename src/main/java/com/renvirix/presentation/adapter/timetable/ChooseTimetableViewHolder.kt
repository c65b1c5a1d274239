/*
 * Binds one selectable timetable row: it shows the timetable's name and a mark when the row is
 * selected, and it reports row clicks to the shared callback.
 */
package com.renvirix.presentation.adapter.timetable

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindView

import com.renvirix.R
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.model.timetable.CurrentTimetable
import com.renvirix.presentation.model.timetable.ChooseTimetablesItem

class ChooseTimetableViewHolder(
    val itemView: View,
    val listener: (item: ChooseTimetablesItem) -> Unit
) : BaseChooseTimetableViewHolder<ChooseTimetablesItem.Item>(itemView) {

    @BindView(R.id.cl_choose_timetable)
    lateinit var clChooseTimetable: ConstraintLayout

    @BindView(R.id.iv_selected)
    lateinit var ivSelectedClass: ImageView

    @BindView(R.id.tv_class_name_timetable)
    lateinit var tvClassName: TextView

    override fun onBindViewHolder(item: ChooseTimetablesItem.Item) {
        // A MY timetable with an empty name falls back to the localized my-timetable label. Every
        // other case shows item.name as is, so an empty name on a CLASSES entry stays blank.
        if (item.timetableType == CurrentTimetable.Type.MY) {
            if (item.name.isEmpty()) {
                tvClassName.text = context.getString(R.string.timetable_type_my_timetable)
            } else {
                tvClassName.text = item.name
            }
        } else {
            tvClassName.text = item.name
        }

        // The mark is set from isSelected on every bind, so a recycled row reflects the current
        // item's selection.
        ivSelectedClass.visibleOrGone(item.isSelected)
        clChooseTimetable.setOnClickListener {
            listener(item)
        }
    }
}
