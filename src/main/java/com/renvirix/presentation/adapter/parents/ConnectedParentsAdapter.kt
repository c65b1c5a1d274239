/*
 * Shows the parents connected to a pupil as a list, one row per ConnectedParentItem, and turns
 * taps on the call and quiet-hours icons into calls on the Listener passed in. The adapter
 * inflates item_parent rows and hands each non-null item to the inner holder, whose
 * onBindViewHolder fills the views from the item's user: names, role text, the phone block with
 * its call icons, and a quiet-hours line built from UTC times converted to local time. List
 * updates go through DIFF_CALLBACK, which matches rows by user id and rebinds a row when its old
 * and new items are not equal.
 */
package com.renvirix.presentation.adapter.parents

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.DiffUtil

import butterknife.BindView

import com.renvirix.R
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.presentation.base.adapter.BaseRecyclerViewHolder
import com.renvirix.presentation.model.parents.ConnectedParentItem
import com.renvirix.utils.DateTimeUtils

import java.text.ParseException
import java.util.Locale

class ConnectedParentsAdapter(private val listener: Listener) :
    BaseListAdapter<ConnectedParentItem, ConnectedParentsAdapter.ConnectedParentViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ConnectedParentViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed so the row's layout params resolve against it.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_parent, parent, false)
        return ConnectedParentViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ConnectedParentViewHolder,
        position: Int
    ) {
        // A null item skips binding, so the row keeps whatever it last showed.
        getItem(position)?.let {
            holder.onBindViewHolder(it)
        }
    }

    /**
     * Inner so the click handlers can reach the adapter's listener.
     */
    inner class ConnectedParentViewHolder(itemView: View) :
        BaseRecyclerViewHolder<ConnectedParentItem>(itemView) {

        @BindView(R.id.tv_pupil_parent_title)
        lateinit var tvPupilParentTitle: AppCompatTextView
        @BindView(R.id.tv_profile_role)
        lateinit var tvProfileRole: TextView
        @BindView(R.id.tv_profile_first_name)
        lateinit var tvFirstName: TextView
        @BindView(R.id.tv_profile_last_name)
        lateinit var tvLastName: TextView
        @BindView(R.id.tv_profile_phone1)
        lateinit var tvProfilePhone1: TextView
        @BindView(R.id.iv_profile_phone1_call)
        lateinit var ivProfilePhone1Call: ImageView
        @BindView(R.id.tv_profile_phone2)
        lateinit var tvProfilePhone2: TextView
        @BindView(R.id.iv_profile_phone2_call)
        lateinit var ivProfilePhone2Call: ImageView
        @BindView(R.id.tv_quiet_hours)
        lateinit var tvQuietHours: TextView
        @BindView(R.id.group_quiet_hours)
        lateinit var groupQuietHours: Group
        @BindView(R.id.iv_quiet_hours_icon)
        lateinit var ivQuietHoursIcon: ImageView
        @BindView(R.id.cl_phones)
        lateinit var clPhones: ConstraintLayout

        override fun onBindViewHolder(item: ConnectedParentItem) {
            val user = item.user
            val isParent = item.isParent

            // Parent items show the phone block only on the current user's own entry; other
            // items always show it.
            clPhones.visibility = if (!isParent || item.isCurrentUser) View.VISIBLE else View.GONE

            // Numbers rows from 1 by their position at bind time: the holder at adapter position 0
            // reads as parent 1 in the pupil_parent string.
            tvPupilParentTitle.text = context.getString(
                R.string.pupil_parent,
                (adapterPosition + 1).toString()
            )
            // orEmpty keeps a null relation from reaching the resource lookup.
            tvProfileRole.text = getParentRoleString(item.relation.orEmpty())
            tvFirstName.text = user.firstName
            tvLastName.text = user.lastName

            // A missing number leaves the field empty, so a recycled row shows no earlier number.
            val phoneNumber1 = user.phoneNumber1
            tvProfilePhone1.text = phoneNumber1
            // Call icons stay hidden on parent rows and whenever the number is null or empty.
            ivProfilePhone1Call.visibility =
                if (phoneNumber1.isNullOrEmpty() || isParent) View.GONE else View.VISIBLE

            tvProfilePhone2.text = user.phoneNumber2
            val phoneNumber2 = user.phoneNumber2
            ivProfilePhone2Call.visibility =
                if (phoneNumber2.isNullOrEmpty() || isParent) View.GONE else View.VISIBLE

            // Either flag shows the quiet-hours group; with both off the group is hidden and
            // tvQuietHours is not touched.
            val isQuietHoursLayoutVisible =
                user.isQuietHoursEnabled || user.isQuietOnWeekends
            groupQuietHours.visibility =
                if (isQuietHoursLayoutVisible) View.VISIBLE else View.GONE

            // The both-flags case must be tested first, since either single-flag branch below
            // would otherwise take it and drop half the text; with both set the line reads "<from>
            // - <to> " followed by the quiet_hours_and_on_weekends string.
            if (user.isQuietOnWeekends && user.isQuietHoursEnabled) {
                try {
                    // Both times convert inside one try, so a bad value in either one clears the
                    // whole line.
                    val from = DateTimeUtils.fromUtcToLocal(user.quietHoursFromUtc)
                    val to = DateTimeUtils.fromUtcToLocal(user.quietHoursToUtc)
                    tvQuietHours.text = String.format(
                        "%s - %s %s",
                        from, to,
                        context.getString(R.string.quiet_hours_and_on_weekends)
                    )
                } catch (e: ParseException) {
                    // A time that fails to parse is logged and its text cleared; the rest of the
                    // row still binds.
                    tvQuietHours.text = null
                    e.printStackTrace()
                }
            } else if (user.isQuietHoursEnabled) {
                try {
                    val from = DateTimeUtils.fromUtcToLocal(user.quietHoursFromUtc)
                    val to = DateTimeUtils.fromUtcToLocal(user.quietHoursToUtc)
                    tvQuietHours.text = String.format("%s - %s", from, to)
                } catch (e: ParseException) {
                    tvQuietHours.text = null
                    e.printStackTrace()
                }
            } else if (user.isQuietOnWeekends) {
                // Weekends-only shows no time range, so no conversion or parse handling is needed
                // here.
                tvQuietHours.setText(R.string.on_weekends)
            }

            // Listeners are reset on each bind so a recycled holder reports the current item; the
            // !! relies on the icon being GONE when the number is null or empty, and a GONE view
            // takes no clicks.
            ivProfilePhone1Call.setOnClickListener {
                listener.onPhoneNumberClicked(item.user.phoneNumber1!!, item.isBlockCallerId)
            }

            ivProfilePhone2Call.setOnClickListener {
                listener.onPhoneNumberClicked(item.user.phoneNumber2!!, item.isBlockCallerId)
            }

            ivQuietHoursIcon.setOnClickListener {
                listener.onQuietHoursClicked()
            }
        }

        // Resolves the "relationship_<role>" string resource, falling back to relationship_other
        private fun getParentRoleString(parentRole: String): String {
            // For a relation of "Mother" this looks up relationship_mother in the app's own
            // package; getIdentifier returns 0 when no such string exists.
            val resources = context.resources
            var resourceId = resources.getIdentifier(
                "relationship_" + parentRole.lowercase(Locale.getDefault()),
                "string",
                context.packageName
            )
            if (resourceId == 0) {
                resourceId = R.string.relationship_other
            }
            return context.getString(resourceId)
        }
    }

    /**
     * Receives row taps; the number is the user's stored phone string and isBlockCaller is copied
     * from the item's isBlockCallerId.
     */
    interface Listener {

        fun onPhoneNumberClicked(number: String, isBlockCaller: Boolean)

        fun onQuietHoursClicked()

    }

    companion object {

        /**
         * areItemsTheSame pairs old and new rows by user id, so a parent whose name changes but
         * keeps the same id updates in place rather than being removed and inserted.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<ConnectedParentItem> =
            object : DiffUtil.ItemCallback<ConnectedParentItem>() {
                override fun areItemsTheSame(
                    oldItem: ConnectedParentItem,
                    newItem: ConnectedParentItem
                ): Boolean {
                    return oldItem.user.id == newItem.user.id
                }

                override fun areContentsTheSame(
                    oldItem: ConnectedParentItem,
                    newItem: ConnectedParentItem
                ): Boolean {
                    // Uses the item's equals, so a row rebinds only when the old and new items
                    // compare unequal.
                    return oldItem == newItem
                }
            }
    }
}
