/*
 * Adds a scroll listener to the participant list that asks the pager for its next page whenever
 * the last adapter item is on screen, using positions from its LinearLayoutManager.
 */
package com.renvirix.presentation.screen.conversations.participants

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.data.source.conversations.remote.ConversationParticipantPaging
import com.renvirix.databinding.FragmentChooseConversationsParticipantsBinding
import com.renvirix.domain.model.ConversationParticipant

fun observeParticipantsPager(
    binding: FragmentChooseConversationsParticipantsBinding,
    pagerState: ConversationParticipantPaging.ConversationParticipantsPagerData<ConversationParticipant>
) {
    binding.recipientsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = binding.recipientsList.layoutManager
            // Any other layout manager, or none, makes every scroll callback return without
            // loading.
            val manager = layoutManager as? LinearLayoutManager ?: return
            val visibleItemCount = manager.childCount
            val totalItemCount = manager.itemCount
            // E.g. 10 children laid out from position 40 of 50 items: 10 + 40 >= 50, so the next
            // page is requested.
            val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
            // Load the next page once the end of the list has been scrolled into view
            val lastVisibleItemPosition =
                visibleItemCount + firstVisibleItemPosition >= totalItemCount
            // A value of -1 means no item position was found; this guard keeps that case from
            // triggering a load.
            val hasNotFirstVisibleItemPosition = firstVisibleItemPosition >= 0
            if (lastVisibleItemPosition && hasNotFirstVisibleItemPosition) {
                // Every scroll step that passes both checks calls this again, so it can repeat
                // while the end stays in view.
                pagerState.loadNextItems()
            }
        }
    })
}
