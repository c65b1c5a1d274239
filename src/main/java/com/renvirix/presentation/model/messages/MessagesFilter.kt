/*
 * Fixed set of message filter choices, including a NONE option.
 */
package com.renvirix.presentation.model.messages

enum class MessagesFilter {
    TO_DO,
    DONE,
    EVENTS,
    NONE
}
