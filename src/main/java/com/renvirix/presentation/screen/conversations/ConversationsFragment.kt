/*
 * Shows the user's conversations in a pull-to-refresh, paged list, with a search field that opens
 * a separate search screen, a button to create a conversation, and a dismissible banner that links
 * to the messages tab. init must build the views, then the adapter, then the ViewModel observers,
 * because those observers submit lists to the adapter and change its scroll listeners. The
 * ViewModel drives refresh state, paging, the placeholder, banner visibility and navigation
 * events. The fragment passes clicks, activity results and sticky event-bus reload events back to
 * it.
 */
package com.renvirix.presentation.screen.conversations

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.entities.Tab
import com.renvirix.data.events.ReloadConversationListEvent
import com.renvirix.databinding.FragmentConversationsBinding
import com.renvirix.presentation.adapter.conversations.ConversationsAdapter
import com.renvirix.presentation.base.adapter.BaseOnScrollListener
import com.renvirix.presentation.screen.conversations.chat.ChatConversationActivity
import com.renvirix.presentation.screen.conversations.search.SearchConversationsActivity
import com.renvirix.presentation.screen.conversations.state.ConversationStateActivity
import com.renvirix.presentation.screen.main.BaseMainFragmentWithoutToolbar
import com.renvirix.tracking.TrackingEvent
import com.renvirix.utils.ViewUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConversationsFragment : BaseMainFragmentWithoutToolbar<ConversationsViewModel, FragmentConversationsBinding>(
    R.layout.fragment_conversations
) {
    override val viewBinding by viewBinding<FragmentConversationsBinding>(CreateMethod.BIND)

    override val viewModel by viewModel<ConversationsViewModel>()

    private var adapter: ConversationsAdapter? = null
    /**
     * Row position of the last clicked conversation, kept across state saves under the "position"
     * key; it is reset to 0 on pull-to-refresh and after a successful create or search result.
     */
    var adapterPosition = 0
    private var paginationScrollListener: BaseOnScrollListener? = null
    /**
     * Rechecks whether the header may scroll after rows are inserted or removed, and scrolls back
     * to the top when rows arrive at the head of the list.
     */
    private val dataObserver: RecyclerView.AdapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            // post defers the check to a later main-thread message, so it runs after the current
            // adapter update has been dispatched.
            viewBinding.rvConversations.post { checkIsLayoutCanBeScrolled() }
            // Only a range starting at 0 scrolls, for example a first list of 10 rows inserted at
            // 0 or a conversation placed at the top; appending a later page at position 20 does
            // not.
            if (positionStart == 0) viewBinding.rvConversations.smoothScrollToPosition(positionStart)
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            viewBinding.rvConversations.post { checkIsLayoutCanBeScrolled() }
        }
    }

    override fun init() {
        super.init()
        initViews()
        initAdapter()
        initViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no saved state, the elvis operator falls back to 0.
        adapterPosition = savedInstanceState?.getInt("position", 0) ?: 0
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("position", adapterPosition)
    }

    @Suppress("DEPRECATION")
    private fun initViews() = with(viewBinding) {
        srlRefreshDiscussions.setOnRefreshListener {
            adapterPosition = 0
            viewModel.onRefresh()
        }
        fabCreateConversation.setOnSingleClickListener {
            // This request code is matched again in onActivityResult to trigger a reload.
            startActivityForResult(
                ConversationStateActivity.newIntent(requireActivity()),
                31324
            )
        }
        csvSearchConversation.setVisibleClearIcon(false)
        csvSearchConversation.setHintText(getString(R.string.search_conversations))
        // The inner EditText is not focusable in touch mode, so a tap does not start typing here;
        // the view's click listener opens the search screen instead.
        root.findViewById<EditText>(R.id.et_search).isFocusableInTouchMode = false
        csvSearchConversation.setOnSingleClickListener {
            startActivityForResult(
                SearchConversationsActivity.newIntent(requireContext()),
                SearchConversationsActivity.REQUEST_CODE
            )
        }
        ivClose.setOnSingleClickListener { viewModel.onCloseBannerClicked() }
        val firstPartBannerMessage = getString(R.string.looking_for_more_formal_communication)
        val secondPartBannerMessage = getString(R.string.messages_link)
        // The link text is always the last part, so its range is [total length - link length,
        // total length). Example: "ab" and "xyz" give "ab\nxyz" of length 6, and the span covers 3
        // to 6, which is "xyz".
        val bannerMessage = SpannableString("$firstPartBannerMessage\n$secondPartBannerMessage")

        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        tvBannersMassage.movementMethod = LinkMovementMethod.getInstance()
        bannerMessage.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    parentViewModel.openMainClassTab(Tab.MainClass(Tab.MainClassTab.MESSAGES_TAB))
                }
            },
            bannerMessage.length - secondPartBannerMessage.length, bannerMessage.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        bannerMessage.setSpan(
            StyleSpan(Typeface.BOLD),
            bannerMessage.length - secondPartBannerMessage.length,
            bannerMessage.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        tvBannersMassage.text = bannerMessage
    }

    private fun initAdapter() = with(viewBinding) {
        // The first callback asks the ViewModel to open the conversation and records its row; the
        // second toggles the pin state of that id.
        adapter = ConversationsAdapter(
            { id, position ->
                viewModel.onConversationItemClicked(id)
                adapterPosition = position
            },
            { id, isPinned -> viewModel.changePinStatus(id, isPinned) },
        )
        rvConversations.layoutManager = LinearLayoutManager(requireContext())
        // The observer is registered before the adapter is attached, so the first inserted page
        // already triggers the scroll check.
        adapter?.registerAdapterDataObserver(dataObserver)
        rvConversations.adapter = adapter
        paginationScrollListener = object : BaseOnScrollListener(rvConversations.layoutManager as LinearLayoutManager) {
            override fun loadMoreItems() {
                viewModel.loadMoreConversationItems()
            }
        }
        // Clearing first prevents duplicate paging listeners if the views are initialised again.
        rvConversations.clearOnScrollListeners()
        paginationScrollListener?.let(rvConversations::addOnScrollListener)
    }

    /**
     * When the adapter has no rows, scrolling is turned off for header and appBarBanner; otherwise
     * it is turned back on. A null adapter yields null, which does not equal 0, so scrolling is
     * turned on.
     */
    private fun checkIsLayoutCanBeScrolled() = with(viewBinding) {
        if (rvConversations.layoutManager !is LinearLayoutManager) return@with
        if (adapter?.itemCount == 0) {
            ViewUtils.turnOffViewScrolling(header, appBarBanner)
        } else {
            ViewUtils.turnOnViewScrolling(header, appBarBanner)
        }
    }

    private fun initViewModel() = with(viewBinding) {
        viewModel.showProgress.observe(viewLifecycleOwner) {
            srlRefreshDiscussions.isRefreshing = it
        }
        viewModel.showBlockingProgress.observe(viewLifecycleOwner) {
            flProgress.visibleOrGone(it)
        }
        // A negative page number detaches paging, so further scrolling requests nothing. Page 1, a
        // fresh first page, reattaches exactly one listener. Other values leave the listeners
        // unchanged.
        viewModel.pageNumber.observe(viewLifecycleOwner) {
            if (it < 0) {
                rvConversations.clearOnScrollListeners()
            } else if (it == 1) {
                rvConversations.clearOnScrollListeners()
                paginationScrollListener?.let(rvConversations::addOnScrollListener)
            }
        }
        viewModel.showPlaceholder.observe(viewLifecycleOwner) { clCreateDiscussionHint.visibleOrGone(it) }
        viewModel.conversations.observe(viewLifecycleOwner) { conversations ->
            adapter?.submitList(conversations)
            csvSearchConversation.visibleOrGone(conversations.isNotEmpty())
            // Flags are changed only while the banner is shown. Flags of 0 pin it above an empty
            // list. Otherwise it scrolls away with the list. Reassigning layoutParams applies the
            // change.
            if (cvBanner.isVisible) {
                val params = cvBanner.layoutParams as AppBarLayout.LayoutParams
                if (conversations.isEmpty()) params.scrollFlags = 0
                else params.scrollFlags = SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or SCROLL_FLAG_SCROLL
                cvBanner.layoutParams = params
            }
        }

        // Each openConversation event is tracked as a screen view before the chat activity starts.
        FlowObserverImpl(viewLifecycleOwner, viewModel.openConversation) {
            trackingClient.trackEvent(TrackingEvent.Screen.ConversationMessages)
            startActivity(
                ChatConversationActivity.newIntent(
                    requireContext(),
                    it.conversationId
                )
            )
        }

        parentViewModel.openDiscussionsFromPush
            .onEach { data ->
                parentViewModel.onDiscussionFromPushOpened()
                if (data.needToOpenConversation) viewModel.loadFromPush(data)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        FlowObserverImpl(viewLifecycleOwner, viewModel.needToShowBanner) { cvBanner.visibleOrGone(it) }

        FlowObserverImpl(viewLifecycleOwner, viewModel.pinAction) {
            // A pin change rebinds every row from 0 to itemCount, because the adapter's list may
            // not change when only the pin state does.
            adapter?.notifyItemRangeChanged(0, adapter!!.itemCount)
        }
    }

    override fun onDestroy() {
        // The observer is unregistered only while the fragment is still added.
        if (isAdded) {
            adapter?.unregisterAdapterDataObserver(dataObserver)
        }
        super.onDestroy()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both a newly created conversation and a search that returns RESULT_OK reset the
        // remembered row and refresh the list; any other code or result is ignored.
        if ((requestCode == 31324 ||
                    requestCode == SearchConversationsActivity.REQUEST_CODE) &&
            resultCode == Activity.RESULT_OK
            ) {
            adapterPosition = 0
            viewModel.updateConversation()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @Suppress("UNUSED")
    fun onReloadConversations(event: ReloadConversationListEvent) {
        // The sticky event is removed first, so it is not delivered again when the next subscriber
        // registers; the force flag is then passed to the load.
        SchoolFoxApplication.getEventBus().removeStickyEvent(event)
        viewModel.onLoad(event.isForce)
    }

    companion object {
        const val TAG: String = "ConversationsFragment"
        fun newInstance(): Fragment = ConversationsFragment()
    }
}
