/*
 * Shows a searchable, paginated list of conversations. Query text, pull-to-refresh, scrolling to
 * the end, item taps and pin toggles are forwarded to SearchConversationsViewModel, and the
 * fragment renders whatever it emits. init sets up the views, then the adapter and scroll
 * listener, then the observers, because the observers use adapter and paginationScrollListener.
 * The page number stream decides whether pagination stays attached. Opening a conversation logs a
 * tracking event and starts the chat screen.
 */
package com.renvirix.presentation.screen.conversations.search

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import android.widget.ImageButton

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.model.conversations.ConversationInfo
import com.renvirix.databinding.ActivitySearchConversationsBinding
import com.renvirix.presentation.adapter.conversations.ConversationsAdapter
import com.renvirix.presentation.base.adapter.BaseOnScrollListener
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.conversations.chat.ChatConversationActivity
import com.renvirix.tracking.TrackingEvent

import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchConversationsFragment :
    BaseViewBindingFragment<SearchConversationsViewModel, ActivitySearchConversationsBinding>(
        R.layout.activity_search_conversations
    ) {

    override val viewBinding: ActivitySearchConversationsBinding by viewBinding(CreateMethod.BIND)
    override val viewModel: SearchConversationsViewModel by viewModel()
    private var adapter: ConversationsAdapter? = null

    var paginationScrollListener: BaseOnScrollListener? = null

    override fun init() {
        super.init()
        initViews()
        initAdapter()
        initViewModel()
    }

    private fun initViews() = with(viewBinding) {
        // The query is trimmed before it reaches the view model, so " abc " and "abc" search the
        // same text.
        csvSearch.setOnQueryChangeListener { searchQuery ->
            viewModel.onSearchQueryChanged(searchQuery.trim())
        }
        // Starts each open with an empty field and focus in it, so typing goes straight into the
        // search.
        csvSearch.searchEditText.setText("")
        csvSearch.setHintText(getString(R.string.search_conversations))
        csvSearch.searchEditText.requestFocus()

        srlRefreshSearchResult.setOnRefreshListener {
            // Pull-to-refresh reloads through onLoad(false), and the spinner is then switched off
            // by the showProgress observer below.
            viewModel.onLoad(false)
        }

        // The clear button lives inside the search view, not in this binding
        root.findViewById<ImageButton>(R.id.ib_clear).setOnSingleClickListener {
            csvSearch.searchEditText.setText("")
        }

        ibBack.setOnSingleClickListener {
            // Reports RESULT_OK to the caller before closing the host activity, so leaving through
            // this button always returns that result.
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        }
    }

    private fun initAdapter() = with(viewBinding) {
        adapter = ConversationsAdapter(
            callback = { id: String, _ ->
                viewModel.onConversationItemClick(id)
            },
            changePinStatus = { conversationId: String, pinStatus: Boolean ->
                viewModel.changePinStatus(conversationId, pinStatus)
            }
        )
        rvSearchResult.layoutManager = LinearLayoutManager(requireContext())
        rvSearchResult.adapter = adapter
        // The cast holds because a LinearLayoutManager is assigned to the list just before.
        paginationScrollListener = object : BaseOnScrollListener(rvSearchResult.layoutManager as LinearLayoutManager) {
            override fun loadMoreItems() {
                viewModel.loadMoreConversationItems()
            }
        }
        // Clearing first leaves exactly one scroll listener, even if the view is created again.
        rvSearchResult.clearOnScrollListeners()
        rvSearchResult.addOnScrollListener(this@SearchConversationsFragment.paginationScrollListener as BaseOnScrollListener)
    }

    private fun initViewModel(): Unit = with(viewBinding) {
        viewModel.showProgress.observe(viewLifecycleOwner) { showProgress: Boolean ->
            srlRefreshSearchResult.isRefreshing = showProgress
        }

        FlowObserverImpl(viewLifecycleOwner, viewModel.conversations) { conversations: List<ConversationInfo> ->
            adapter?.submitList(conversations) {
                rvSearchResult.scrollToPosition(0)
            }
        }

        // Only negative values and 1 are handled, so pages above 1 leave the listeners as they
        // are.
        viewModel.getPageNumber().observe(viewLifecycleOwner) { pageNumber ->
            when {
                // A negative page number removes every scroll listener, so loadMoreItems stops
                // firing until page 1 comes back.
                pageNumber < 0 -> {
                    rvSearchResult.clearOnScrollListeners()
                }
                pageNumber == 1 -> { // Prevent repeated addOnScrollListener
                    rvSearchResult.clearOnScrollListeners()
                    rvSearchResult.addOnScrollListener(paginationScrollListener as BaseOnScrollListener)
                }
            }
        }

        FlowObserverImpl(viewLifecycleOwner, viewModel.openConversation) { conversation ->
            trackingClient.trackEvent(TrackingEvent.Screen.ConversationMessages)
            // Only the conversation id is passed to ChatConversationActivity.
            startActivity(
                ChatConversationActivity.newIntent(
                    context = requireContext(),
                    conversationId = conversation.conversationId
                )
            )
        }

        FlowObserverImpl(viewLifecycleOwner, viewModel.isEmptyState) { isEmptyState ->
            tvEmptySearch.visibleOrGone(isEmptyState)
        }
    }

    companion object {

        const val TAG: String = "SearchConversationsFragment"

        /**
         * Returns a new fragment with no arguments, so all state comes from the view model.
         */
        fun newInstance(): Fragment {
            return SearchConversationsFragment()
        }
    }
}
