/*
 * Shows a mixed list of teacher and admin rows built from ClassRegisterSettingsUIBlock items.
 * setItems swaps the list, getItemViewType picks a layout for each item, onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder casts that binding back to fill in the names
 * and the teacher's role.
 */
package com.renvirix.presentation.screen.classregister.settings.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.renvirix.databinding.ItemClassRegisterSettingsAdminBinding
import com.renvirix.databinding.ItemClassRegisterSettingsTeacherBinding

/**
 * Lists the class register's teachers (with their role) or admins.
 */
class ClassRegisterSettingsAdapter : RecyclerView.Adapter<ClassRegisterSettingsAdapter.ViewHolder>() {

    private var items: List<ClassRegisterSettingsUIBlock> = emptyList()

    /**
     * Replaces the whole list and redraws every row, with no per-row change computed.
     */
    fun setItems(items: List<ClassRegisterSettingsUIBlock>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Any item that is not a Teacher gets the admin layout.
     */
    override fun getItemViewType(position: Int) = if (items[position] is ClassRegisterSettingsUIBlock.Teacher) TEACHER else ADMIN

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(
            if (viewType == TEACHER) ItemClassRegisterSettingsTeacherBinding.inflate(inflater, parent, false)
            else ItemClassRegisterSettingsAdminBinding.inflate(inflater, parent, false)
        )
    }

    /**
     * The casts rely on each holder having been created for the view type of the item at the same
     * position, so the binding type always matches the item type.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (val item = items[position]) {
            is ClassRegisterSettingsUIBlock.Teacher -> (holder.binding as ItemClassRegisterSettingsTeacherBinding).apply {
                classRegisterSettingsTeacherFullName.text = item.fullName
                classRegisterSettingsTeacherRole.text = item.role
            }
            is ClassRegisterSettingsUIBlock.Admin ->
                (holder.binding as ItemClassRegisterSettingsAdminBinding).classRegisterSettingsAdminFullName.text = item.fullName
        }
    }

    override fun getItemCount() = items.size

    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * View type codes returned by getItemViewType and read back in onCreateViewHolder.
     */
    private companion object {
        const val ADMIN = 0
        const val TEACHER = 1
    }
}
