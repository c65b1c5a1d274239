/*
 * Maps conversation message type strings to enum constants by a linear search over all values.
 */
package com.renvirix.data.entities

enum class MessageTypeParam(val value: String) {
    STARTED("CONVERSATION_STARTED"),
    USERS_ADDED("CONVERSATION_USERS_ADDED"),
    NOTHING("");

    companion object {
        /**
         * Returns the first constant whose value matches exactly, so "CONVERSATION_STARTED" gives
         * STARTED, while any unmatched string gives NOTHING.
         */
        fun get(value: String): MessageTypeParam {
            for (msgType in values()) {
                if (msgType.value == value) {
                    return msgType
                }
            }
            return NOTHING
        }
    }
}
