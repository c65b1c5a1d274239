/*
 * Sort orders restored from an ordinal in declaration order, where fromOrdinal maps out-of-range
 * values such as 4 or -1 to NAME_ASCENDING.
 */
package com.renvirix.data.enums

enum class SortType {
    NAME_ASCENDING,
    NAME_DESCENDING,
    LAST_EDITED_ASCENDING,
    LAST_EDITED_DESCENDING;

    companion object {
        fun fromOrdinal(value: Int): SortType {
            return values().getOrNull(value) ?: NAME_ASCENDING
        }
    }
}
