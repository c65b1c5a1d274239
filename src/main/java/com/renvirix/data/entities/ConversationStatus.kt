/*
 * Defines the two conversation status values, each paired with its text form.
 */
package com.renvirix.data.entities

enum class ConversationStatus(val value: String) {
    RESTRICTED("Restricted"),
    OPEN("Open");

    companion object {
        /**
         * Matches text exactly; any unknown text falls back to OPEN.
         */
        fun get(value: String): ConversationStatus = values().find { it.value == value } ?: OPEN
    }
}
