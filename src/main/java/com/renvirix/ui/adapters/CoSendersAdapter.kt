/*
 * Lists TeacherRecipient entries as checkbox rows for picking co-senders. Each row's label comes
 * from getRecipientName and is rendered as HTML, so the subject shows as small grey text under the
 * name. The message owner's row is locked as checked. Tapping any other row flips its checkbox and
 * reports the new state to the listener. Checked rows are drawn in bold, and DiffUtil matches rows
 * by teacher.
 */
package com.renvirix.ui.adapters

import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.gone
import com.renvirix.data.entities.TeacherRecipient
import com.renvirix.data.entities.TeacherToClasses
import com.renvirix.databinding.ItemMessageRecipientBinding
import com.renvirix.presentation.base.adapter.BaseNewListAdapter
import com.renvirix.presentation.base.adapter.BaseNewRecyclerViewHolder
import com.renvirix.ui.adapters.listeners.OnCoSendersCheckChangeListener

class CoSendersAdapter(
    val listener: OnCoSendersCheckChangeListener
) : BaseNewListAdapter<TeacherRecipient, CoSendersAdapter.CoSenderViewHolder>(DIFF_CALLBACK) {

    /**
     * With no subject, the result is the plain full name. Otherwise it is HTML: the name, a line
     * break, then the subject in small grey text. For example, fullName "A B" and subject "Math"
     * give "A B<br><small><font color='#afafaf'>Math</font></small>".
     */
    fun getRecipientName(teacher: TeacherToClasses): String {
        return if (TextUtils.isEmpty(teacher.subject))
            teacher.fullName
        else String.format(
            "%s<br><small><font color='#afafaf'>%s</font></small>", teacher.fullName, if (TextUtils.isEmpty(teacher.subject)
            ) ""
            else teacher.subject
        )
    }

    override fun onBindViewHolder(holder: CoSenderViewHolder, position: Int) {
        val item = getItem(position)
        holder.onBindViewHolder(item)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoSenderViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_message_recipient, parent, false)

        return CoSenderViewHolder(view)
    }

    /**
     * This is an inner class so it can reach the adapter's listener and getRecipientName.
     */
    inner class CoSenderViewHolder(itemView: View) :
        BaseNewRecyclerViewHolder<TeacherRecipient, ItemMessageRecipientBinding>(itemView) {

        override val viewBinding by viewBinding(ItemMessageRecipientBinding::class.java)

        override fun onBindViewHolder(item: TeacherRecipient) {
            with(viewBinding) {
                // The quiet-hours and count views from the shared row layout are hidden for every
                // co-sender row.
                tvQuietHours.gone()
                tvCount.gone()

                cbChoose.text = HtmlCompat.fromHtml(getRecipientName(item.teacher), HtmlCompat.FROM_HTML_MODE_LEGACY)

                // The owner's row cannot be unchecked. Clearing the click listener also drops a
                // listener left on a recycled holder from an earlier item.
                if (item.isMsgOwner) {
                    cbChoose.isChecked = true
                    cbChoose.isEnabled = false
                    itemView.setOnClickListener(null)
                } else {
                    cbChoose.isChecked = item.isChecked
                    cbChoose.isEnabled = true

                    // The new state goes only to the listener; item.isChecked is not changed here,
                    // so a later rebind reads whatever the item then holds.
                    itemView.setOnClickListener {
                        cbChoose.isChecked = !cbChoose.isChecked
                        listener.onCheckChanged(item, cbChoose.isChecked)
                        cbChoose.setTypeface(null, if (cbChoose.isChecked) Typeface.BOLD else Typeface.NORMAL)
                    }
                }

                // Bold is applied after both branches, so owner rows are bold and a recycled row
                // loses stale bold when unchecked.
                cbChoose.setTypeface(null,
                    if (cbChoose.isChecked) Typeface.BOLD else Typeface.NORMAL)

            }
        }
    }

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TeacherRecipient>() {
            override fun areItemsTheSame(oldItem: TeacherRecipient, newItem: TeacherRecipient): Boolean {
                return oldItem.teacher == newItem.teacher
            }

            // Only first name, last name and isChecked count as content. A change in isMsgOwner
            // alone does not rebind a row.
            override fun areContentsTheSame(oldItem: TeacherRecipient, newItem: TeacherRecipient): Boolean {
                return  oldItem.teacher.firstName == newItem.teacher.firstName
                        && oldItem.teacher.lastName == newItem.teacher.lastName
                        && oldItem.isChecked == newItem.isChecked
            }
        }
    }
}
