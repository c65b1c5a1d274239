package com.renvirix.data.entities

/**
 * The bottom navigation tab shown by the main screen; the class tab carries its inner tab.
 */
sealed class Tab {
    object Conversations : Tab()
    object Checklists : Tab()
    object MoreFeatures : Tab()
    data class MainClass(val tab: MainClassTab) : Tab()

    enum class MainClassTab { CLASS_TAB, FOX_DRIVE_TAB, MESSAGES_TAB, PORTFOLIO_TAB }
}
