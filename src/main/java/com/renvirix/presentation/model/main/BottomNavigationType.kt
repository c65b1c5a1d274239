/*
 * Sealed set of navigation layouts, each a singleton flagging which sections are enabled. Every
 * flag defaults to true; TeamClass turns off messages and checklists, and ChildClass turns off
 * only checklists.
 */
package com.renvirix.presentation.model.main

sealed class BottomNavigationType(
    val foxDriveEnabled: Boolean = true,
    val messagesEnabled: Boolean = true,
    val checklistsEnabled: Boolean = true,
    val discussionsEnabled: Boolean = true,
    val moreFeaturesEnabled: Boolean = true,
) {
    object Class : BottomNavigationType()

    object TeamClass : BottomNavigationType(
        messagesEnabled = false,
        checklistsEnabled = false
    )

    object ChildClass : BottomNavigationType(
        checklistsEnabled = false
    )

}
