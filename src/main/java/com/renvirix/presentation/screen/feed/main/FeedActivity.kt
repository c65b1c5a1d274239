/*
 * Shows the activity feed in a RecyclerView fed by FeedViewModel, which is built with the
 * isClassFeed flag from the intent. Each activityFeed emission replaces the adapter's whole list,
 * feedClassName sets the toolbar subtitle, and showProgress drives the pull-to-refresh spinner.
 * Scrolling to the end asks for the next page unless the list already ends in a footer or an empty
 * state. A sticky update event makes the view model reload.
 */
package com.renvirix.presentation.screen.feed.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.openBrowser
import com.renvirix.data.events.UpdateActivityFeedsEvent
import com.renvirix.databinding.FragmentFeedBinding
import com.renvirix.domain.model.FeedItem
import com.renvirix.presentation.base.adapter.BaseOnScrollListener
import com.renvirix.ui.activities.BaseActivity
import com.renvirix.ui.adapters.delegate.ActivityFeedAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The activity feed, of the current class (isClassFeed) or of all the user's schools: pages load
 * as the list is scrolled to its end, a pull refreshes it, and an item opens its link.
 */
class FeedActivity : BaseActivity() {

    private lateinit var binding: FragmentFeedBinding

    private val viewModel: FeedViewModel by viewModel {
        // A missing extra counts as false.
        parametersOf(intent.getBooleanExtra(IS_CLASS_FEED_EXTRA, false))
    }

    private lateinit var adapter: ActivityFeedAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentFeedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initViews must run first: it assigns the lateinit adapter that the observers in
        // initViewModel write to.
        initViews()
        initViewModel()
    }

    private fun initViews() = with(binding) {
        toolbar.setNavigationOnClickListener { finish() }
        srlUpdate.setOnRefreshListener { viewModel.manualRefresh() }
        adapter = ActivityFeedAdapter(
            onActivityFeedItemClick = { item -> item.actionLink?.let(::openBrowser) },
            onPromoFeedItemClick = { item -> item.promoLink?.let(::openBrowser) },
            onMaintenanceFeedClick = { item -> item.actionLink?.let(::openBrowser) },
        )
        // With an empty list lastOrNull returns null, which matches neither end marker, so
        // loadMoreItems still requests a page.
        adapter.items = emptyList()
        val layoutManager = LinearLayoutManager(this@FeedActivity)
        rvActivityFeed.layoutManager = layoutManager
        rvActivityFeed.adapter = adapter
        rvActivityFeed.addOnScrollListener(object : BaseOnScrollListener(layoutManager) {
            override fun loadMoreItems() {
                // A footer marks the end of the feed; an empty state has no further pages.
                val last = adapter.items?.lastOrNull()
                if (last != FeedItem.Footer && last != FeedItem.EmptyState) {
                    viewModel.loadMoreFeedItems()
                }
            }
        })
    }

    private fun initViewModel() {
        FlowObserverImpl(this, viewModel.activityFeed) { items ->
            adapter.items = items
            // The whole list is redrawn on each emission, since the new list is not compared with
            // the old one.
            adapter.notifyDataSetChanged()
        }
        FlowObserverImpl(this, viewModel.feedClassName) { className ->
            binding.toolbar.subtitle = className.name.asString(this)
        }
        // Null counts as not refreshing.
        viewModel.showProgress.observe(this) { show ->
            binding.srlUpdate.isRefreshing = show == true
        }
    }

    /**
     * Posted (sticky) when a push tells of new activities.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onUpdateActivityFeedsEvent(event: UpdateActivityFeedsEvent) {
        // The event is removed before it is handled, so it is not delivered again to a later
        // subscription.
        SchoolFoxApplication.getEventBus().removeStickyEvent(event)
        viewModel.updateFeedItems()
    }

    companion object {
        private const val IS_CLASS_FEED_EXTRA = "IS_CLASS_FEED_EXTRA"

        fun newIntent(context: Context, isClassFeed: Boolean): Intent =
            Intent(context, FeedActivity::class.java).putExtra(IS_CLASS_FEED_EXTRA, isClassFeed)
    }
}
