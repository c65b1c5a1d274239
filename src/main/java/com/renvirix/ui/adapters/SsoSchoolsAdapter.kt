/*
 * Lists single sign-on schools as one line of text each and reports the tapped school to
 * onItemClick. Each row's view is inflated from the layout id, and the view binding delegate binds
 * to that view. Rows are diffed by school name.
 */
package com.renvirix.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.data.model.sso.SsoSchoolInfo
import com.renvirix.databinding.ItemSsoSchoolInfoBinding
import com.renvirix.presentation.base.adapter.BaseNewListAdapter
import com.renvirix.presentation.base.adapter.BaseNewRecyclerViewHolder

class SsoSchoolsAdapter(val onItemClick: (schoolInfo: SsoSchoolInfo) -> Unit) :
    BaseNewListAdapter<SsoSchoolInfo, SsoSchoolsAdapter.SchoolsViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: SchoolsViewHolder, position: Int) {
        holder.onBindViewHolder(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SchoolsViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The inflated layout must be the one ItemSsoSchoolInfoBinding was generated from, because
        // the delegate binds to this view.
        return SchoolsViewHolder(layoutInflater.inflate(R.layout.item_sso_school_info, parent, false))
    }

    inner class SchoolsViewHolder(itemView: View) :
        BaseNewRecyclerViewHolder<SsoSchoolInfo, ItemSsoSchoolInfoBinding>(itemView) {

        /**
         * The binding is built from itemView by the delegate instead of being passed in at
         * creation.
         */
        override val viewBinding by viewBinding(ItemSsoSchoolInfoBinding::class.java)

        override fun onBindViewHolder(item: SsoSchoolInfo) {
            viewBinding.apply {
                // Builds name, then post code with city, then address; name "North", postCode
                // "1234", city "Town", address "Main 1" give "North, 1234 Town, Main 1".
                tvSchoolName.text = "${item.name}, ${item.postCode} ${item.city}, ${item.address}"
                root.setOnClickListener {
                    onItemClick(item)
                }
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SsoSchoolInfo>() {
            // Schools are identified by name alone, so two entries with the same name count as one
            // item for moves and change animations.
            override fun areItemsTheSame(oldItem: SsoSchoolInfo, newItem: SsoSchoolInfo): Boolean =
                oldItem.name == newItem.name

            override fun areContentsTheSame(oldItem: SsoSchoolInfo, newItem: SsoSchoolInfo): Boolean =
                oldItem == newItem

        }
    }

}
