/*
 * Defines a closed set of fifteen hint identifiers as enum constants with no fields or behaviour.
 */
package com.renvirix.settings

enum class Hint {

    TOOLBAR_SETTINGS,

    FAB,

    CHOOSE_TIMETABLE,

    BOTTOM_NAVIGATION_NEW,

    LEARN_HUB,

    CONVERSATION,

    CHECK_LIST_COMMENT,

    CHECK_LIST_HIDDEN,

    CHECK_LIST_HINT,

    MARK_AS_DONE,

    ADD_PHONE_BANNER,

    DOWNLOAD_ALL,

    NEW_FEATURE,

    TABS_CLASS,

    CLASS_SETTINGS

}
