/*
 * Builds the delegate for each kind of activity feed row. Click listeners are set once when a
 * holder is created and read the holder's item when tapped. The bind blocks refill the views for
 * each item. The header, footer and empty-state rows set fixed text once and have no bind step.
 * The news, introduction and maintenance rows share one layout.
 */
package com.renvirix.ui.adapters.delegate

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.renvirix.R
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.ItemActivityFeedNewsBinding
import com.renvirix.databinding.ItemActivityFeedPromoBinding
import com.renvirix.databinding.ItemEmptyStateFeedBinding
import com.renvirix.databinding.ItemFooterFeedBinding
import com.renvirix.databinding.ItemHeaderFeedBinding
import com.renvirix.domain.model.FeedItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import java.util.Date

/**
 * The rows of ActivityFeedAdapter, one delegate per FeedItem type.
 */
object ActivityFeedDelegateAdapter {

    /**
     * The time is measured from now with a minute as the smallest unit, so two dates a few seconds
     * apart read the same.
     */
    private fun Date.toRelativeTime(): CharSequence =
        DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)

    // The action key names the string of the action, filled with its params; an unknown key shows as is.
    private fun Context.actionText(actionKey: String?, actionParams: Array<String>): String {
        // The string is found by name at run time. For example, the key new_post looks up
        // activity_feed_new_post, and a null key looks up activity_feed_ alone.
        val resId = resources.getIdentifier("activity_feed_${actionKey.orEmpty()}", "string", packageName)
        // A result of zero means no such string exists. In that case the raw key is shown, or
        // empty text for a null key. Otherwise the params fill the found string's format arguments
        // in order.
        return if (resId != 0) getString(resId, *actionParams) else actionKey.orEmpty()
    }

    fun userActivityFeedAdapterDelegate(
        onItemClick: (FeedItem.ActivityFeed) -> Unit
    ): AdapterDelegate<List<FeedItem>> = adapterDelegateViewBinding<FeedItem.ActivityFeed, FeedItem, ItemActivityFeedNewsBinding>(
        { layoutInflater: LayoutInflater, root: ViewGroup -> ItemActivityFeedNewsBinding.inflate(layoutInflater, root, false) }
    ) {
        // Set once per holder. The item is read at tap time, so it is the item that was last
        // bound.
        binding.root.setOnClickListener { onItemClick(item) }
        bind {
            // Missing parts are dropped before joining. A school and class give "School · Class",
            // a null class leaves just the school, and both null leave an empty line.
            binding.tvSchoolClassName.text = listOfNotNull(item.schoolName, item.className?.asString(context))
                .joinToString(" · ")
            // The action text is placed inside the activity_feed_action format, together with the
            // actor's name.
            binding.tvUserAction.text = context.getString(
                R.string.activity_feed_action, item.actorName, context.actionText(item.actionKey, item.actionParams)
            )
            binding.tvTime.text = item.createdAt.toRelativeTime()
            // Loads the icon link into the avatar, cropped to a circle. The new load replaces the
            // request from the previous bind on this view.
            Glide.with(binding.ivAvatar).load(item.actionIconLink).circleCrop().into(binding.ivAvatar)
        }
    }

    fun headerRecentAdapterDelegate(): AdapterDelegate<List<FeedItem>> =
        adapterDelegateViewBinding<FeedItem.RecentHeader, FeedItem, ItemHeaderFeedBinding>(
            { layoutInflater: LayoutInflater, root: ViewGroup -> ItemHeaderFeedBinding.inflate(layoutInflater, root, false) }
        ) {
            // The header text is fixed, so it is set once when the holder is created.
            binding.tvHeader.setText(R.string.activity_feed_recent)
        }

    fun headerEarlierAdapterDelegate(): AdapterDelegate<List<FeedItem>> =
        adapterDelegateViewBinding<FeedItem.EarlierHeader, FeedItem, ItemHeaderFeedBinding>(
            { layoutInflater: LayoutInflater, root: ViewGroup -> ItemHeaderFeedBinding.inflate(layoutInflater, root, false) }
        ) {
            binding.tvHeader.setText(R.string.activity_feed_earlier)
        }

    fun footerAdapterDelegate(): AdapterDelegate<List<FeedItem>> =
        adapterDelegateViewBinding<FeedItem.Footer, FeedItem, ItemFooterFeedBinding>(
            { layoutInflater: LayoutInflater, root: ViewGroup -> ItemFooterFeedBinding.inflate(layoutInflater, root, false) }
        ) {
            binding.tvFooter.setText(R.string.activity_feed_footer)
        }

    fun introductionAdapterDelegate(): AdapterDelegate<List<FeedItem>> =
        adapterDelegateViewBinding<FeedItem.IntroductionFeed, FeedItem, ItemActivityFeedNewsBinding>(
            { layoutInflater: LayoutInflater, root: ViewGroup -> ItemActivityFeedNewsBinding.inflate(layoutInflater, root, false) }
        ) {
            bind {
                // The shared news layout's school line is hidden, because this row has no school
                // or class.
                binding.tvSchoolClassName.visibleOrGone(false)
                binding.tvUserAction.setText(R.string.activity_feed_introduction)
                binding.tvTime.text = item.createdAt.toRelativeTime()
            }
        }

    fun maintenanceAdapterDelegate(
        onItemClick: (FeedItem.MaintenanceFeed) -> Unit
    ): AdapterDelegate<List<FeedItem>> = adapterDelegateViewBinding<FeedItem.MaintenanceFeed, FeedItem, ItemActivityFeedNewsBinding>(
        { layoutInflater: LayoutInflater, root: ViewGroup -> ItemActivityFeedNewsBinding.inflate(layoutInflater, root, false) }
    ) {
        binding.root.setOnClickListener { onItemClick(item) }
        bind {
            binding.tvSchoolClassName.visibleOrGone(false)
            // The maintenance window fills the string's format arguments in the order date, start
            // time, end time.
            binding.tvUserAction.text =
                context.getString(R.string.activity_feed_maintenance, item.date, item.fromTime, item.toTime)
            binding.tvTime.text = item.createdAt.toRelativeTime()
        }
    }

    fun emptyStateAdapterDelegate(): AdapterDelegate<List<FeedItem>> =
        adapterDelegateViewBinding<FeedItem.EmptyState, FeedItem, ItemEmptyStateFeedBinding>(
            { layoutInflater: LayoutInflater, root: ViewGroup -> ItemEmptyStateFeedBinding.inflate(layoutInflater, root, false) }
        ) {
            binding.tvHintMessage.setText(R.string.activity_feed_empty)
        }

    fun promoAdapterDelegate(
        onItemClick: (FeedItem.PromoFeed) -> Unit
    ): AdapterDelegate<List<FeedItem>> = adapterDelegateViewBinding<FeedItem.PromoFeed, FeedItem, ItemActivityFeedPromoBinding>(
        { layoutInflater: LayoutInflater, root: ViewGroup -> ItemActivityFeedPromoBinding.inflate(layoutInflater, root, false) }
    ) {
        binding.btnGoToPromo.setOnClickListener { onItemClick(item) }
        bind {
            binding.tvTitle.text = item.promoTitle
            binding.tvDescription.text = item.promoContent
            binding.btnGoToPromo.text = item.promoButtonTitle
            // The button shows only when there is a link to go to; a null or empty link hides it.
            binding.btnGoToPromo.visibleOrGone(!item.promoLink.isNullOrEmpty())
            // A plain load of the icon, without the circle crop used for avatars.
            Glide.with(binding.ivIcon).load(item.promoIconUrl).into(binding.ivIcon)
        }
    }
}
