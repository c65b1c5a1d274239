/*
 * Lists three open levels, and declaration order fixes each ordinal, with IS_ACTIVE as 0.
 */
package com.renvirix.data.entities

enum class ConversationOpenLevel() {
    IS_ACTIVE,
    IS_CLOSED,
    IS_READ_ONLY
}
