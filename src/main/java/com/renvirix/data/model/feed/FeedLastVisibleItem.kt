package com.renvirix.data.model.feed

/**
 * The last feed item the user has seen in a scope; null id when there is none.
 */
data class FeedLastVisibleItem(
    val id: String?
)
