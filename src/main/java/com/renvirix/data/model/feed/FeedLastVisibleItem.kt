package com.renvirix.data.model.feed

/**
 * The newest feed item of a scope, which the app compares with the last one it saw there; null id when there is none.
 */
data class FeedLastVisibleItem(
    val id: String?
)
