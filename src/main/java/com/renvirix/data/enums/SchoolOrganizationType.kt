/*
 * School organization kinds keyed by their server string, with get mapping any string that matches
 * nothing to NULL.
 */
package com.renvirix.data.enums

enum class SchoolOrganizationType(val value: String) {
    ELEMENTARY_1("Elementary1"),
    ELEMENTARY_2("Elementary2"),
    PRIMARY("Primary"),
    SECONDARY_1("Secondary1"),
    SECONDARY_2("Secondary2"),
    ASSOCIATION("Association"),
    OTHER("Other"),
    PARENT_ASSOCIATION("ParentAssociation"),
    NULL(""),
    ;

    companion object {
        /**
         * The match is exact and case-sensitive, so "primary" returns NULL because only "Primary"
         * matches.
         */
        fun get(value: String): SchoolOrganizationType {
            return values().firstOrNull { it.value == value } ?: NULL
        }
    }
}
