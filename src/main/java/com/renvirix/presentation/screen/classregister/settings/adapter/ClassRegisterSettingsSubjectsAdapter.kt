/*
 * Binds each subject to a check box that is checked when the subject is not disabled. Each change
 * goes to the listener with the subject id alone, without the new checked state.
 */
package com.renvirix.presentation.screen.classregister.settings.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.databinding.ItemClassRegisterSettingsSubjectBinding

/**
 * The class register's subjects as check boxes; a checked subject is one in use (not disabled).
 */
class ClassRegisterSettingsSubjectsAdapter(
    private val listener: ClassRegisterSettingsSubjectsClickListener,
) : RecyclerView.Adapter<ClassRegisterSettingsSubjectsAdapter.ViewHolder>() {

    private var items: List<ClassRegisterSettingsSubjectUIBlock> = emptyList()

    /**
     * Replaces all items and rebinds every row.
     */
    fun setItems(items: List<ClassRegisterSettingsSubjectUIBlock>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemClassRegisterSettingsSubjectBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.classRegisterSettingsSubjectCheckBox.apply {
            // A recycled holder still carries the previous item's listener; removing it first
            // keeps the isChecked set below from reporting a change for that other subject.
            setOnCheckedChangeListener(null)
            text = item.subjectName
            isChecked = !item.isDisabled
            // Attached only after the state is set, so binding itself never notifies the listener.
            setOnCheckedChangeListener { _, _ -> listener.onSelectSubject(item.subjectId) }
        }
    }

    override fun getItemCount() = items.size

    class ViewHolder(val binding: ItemClassRegisterSettingsSubjectBinding) : RecyclerView.ViewHolder(binding.root)
}
