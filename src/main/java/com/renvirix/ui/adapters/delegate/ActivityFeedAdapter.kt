/*
 * Renders a mixed list of FeedItem entries in a RecyclerView by handing each entry to a matching
 * delegate from ActivityFeedDelegateAdapter. Only activity, maintenance and promo rows get a click
 * callback; the header, footer, introduction and empty-state rows only display.
 */
package com.renvirix.ui.adapters.delegate

import com.renvirix.domain.model.FeedItem
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

class ActivityFeedAdapter(
    val onActivityFeedItemClick: (FeedItem.ActivityFeed) -> Unit,
    val onPromoFeedItemClick: (FeedItem.PromoFeed) -> Unit,
    val onMaintenanceFeedClick: (FeedItem.MaintenanceFeed) -> Unit,
) : ListDelegationAdapter<List<FeedItem>>() {

    /**
     * The delegates manager gives each delegate a view type by registration order and uses the
     * first one that accepts an item, so an item no delegate accepts throws when it is bound.
     */
    init {
        delegatesManager.addDelegate(ActivityFeedDelegateAdapter.userActivityFeedAdapterDelegate(onActivityFeedItemClick))
        delegatesManager.addDelegate(ActivityFeedDelegateAdapter.headerRecentAdapterDelegate())
        delegatesManager.addDelegate(ActivityFeedDelegateAdapter.headerEarlierAdapterDelegate())
        delegatesManager.addDelegate(ActivityFeedDelegateAdapter.footerAdapterDelegate())
        delegatesManager.addDelegate(ActivityFeedDelegateAdapter.introductionAdapterDelegate())
        delegatesManager.addDelegate(ActivityFeedDelegateAdapter.maintenanceAdapterDelegate(onMaintenanceFeedClick))
        delegatesManager.addDelegate(ActivityFeedDelegateAdapter.emptyStateAdapterDelegate())
        delegatesManager.addDelegate(
            ActivityFeedDelegateAdapter.promoAdapterDelegate(
                onPromoFeedItemClick
            )
        )
    }
}
