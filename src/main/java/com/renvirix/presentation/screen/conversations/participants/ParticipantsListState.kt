/*
 * Six states used by the participants list screens.
 */
package com.renvirix.presentation.screen.conversations.participants

enum class ParticipantsListState {
    NO_ITEMS, EMPTY_SEARCH, FILLED, CONTENT, NO_RESULTS, EMPTY
}
