/*
 * Shows a list of Person entries, one row each with the person's full name. Each new holder gets
 * an inflated item_teacher_list row, and the holder reaches its views through a binding delegate
 * when it binds a Person. List updates are diffed with DIFF_CALLBACK, so rows are matched by id
 * and rebound only when the name differs.
 */
package com.renvirix.presentation.adapter.classsettings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.data.entities.Person
import com.renvirix.databinding.ItemTeacherListBinding
import com.renvirix.presentation.base.adapter.BaseNewListAdapter
import com.renvirix.presentation.base.adapter.BaseNewRecyclerViewHolder

class NameListAdapter : BaseNewListAdapter<Person, NameListAdapter.NameViewHolder>(DIFF_CALLBACK) {
    override fun onBindViewHolder(holder: NameViewHolder, position: Int) {
        val item = getItem(position)
        holder.onBindViewHolder(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NameViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_teacher_list, parent, false)
        return NameViewHolder(view)
    }

    inner class NameViewHolder(itemView: View) : BaseNewRecyclerViewHolder<Person, ItemTeacherListBinding>(itemView) {
        /**
         * The binding is resolved from itemView by the delegate, so the layout inflated in
         * onCreateViewHolder must be an item_teacher_list root.
         */
        override val viewBinding: ItemTeacherListBinding by viewBinding(ItemTeacherListBinding::class.java)

        override fun onBindViewHolder(item: Person) {
            viewBinding.tvName.text = item.fullName
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Person>() {
            override fun areItemsTheSame(oldItem: Person, newItem: Person): Boolean {
                return oldItem.id == newItem.id
            }

            // Only fullName is compared because it is the only value the row shows, so a change to
            // any other property of a Person with the same id does not trigger a rebind.
            override fun areContentsTheSame(oldItem: Person, newItem: Person): Boolean {
                return oldItem.fullName == newItem.fullName
            }

        }
    }
}
