/*
 * Shows one row per week block and reports each tap by the week's text. setItems replaces the
 * whole list. Each row's highlight comes from its block's isSelected, so the highlight changes
 * only when new blocks are set.
 */
package com.renvirix.ui.views.week_picker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.databinding.ItemWeekPickerBinding

/**
 * Rows of weeks; a tap hands the week to the picker, which marks it selected.
 */
class WeekPickerAdapter(
    private val listener: WeekPickerInternalClickListener
) : RecyclerView.Adapter<WeekPickerAdapter.WeekViewHolder>() {

    val items: MutableList<WeekPickerUIBlock> = arrayListOf()

    fun setItems(weekList: List<WeekPickerUIBlock>) {
        items.clear()
        items.addAll(weekList)
        // Every row is rebound, since no finer change notice is sent.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeekViewHolder =
        WeekViewHolder(ItemWeekPickerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: WeekViewHolder, position: Int) {
        val item = items[position]
        holder.binding.weekPickerText.text = item.weekDuration
        // The selected state picks the text view's selected look.
        holder.binding.weekPickerText.isSelected = item.isSelected
        // The week is passed by its weekDuration text rather than its position, so two rows with
        // the same text report the same week.
        holder.binding.weekPickerText.setOnClickListener { listener.onSelectWeek(item.weekDuration) }
    }

    override fun getItemCount(): Int = items.size

    class WeekViewHolder(val binding: ItemWeekPickerBinding) : RecyclerView.ViewHolder(binding.root)
}
