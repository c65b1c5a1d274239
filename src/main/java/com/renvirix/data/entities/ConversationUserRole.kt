/*
 * Defines conversation roles paired with their text labels.
 */
package com.renvirix.data.entities

enum class ConversationUserRole(val userRole: String) {
    ADMIN("Admin"),
    MEMBER("Member"),
    READ_ONLY("Readonly");

    companion object {
        /**
         * Null or unmatched text yields MEMBER, so "ReadOnly" gives MEMBER, not READ_ONLY.
         */
        fun get(value: String?): ConversationUserRole = values().find { it.userRole == value } ?: MEMBER
    }
}
