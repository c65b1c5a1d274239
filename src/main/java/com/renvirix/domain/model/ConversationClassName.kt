/*
 * Selectable class entry for a picker, with picture URL and checked and disabled flags.
 */
package com.renvirix.domain.model

data class ConversationClassName(
    val id: String,
    val name: String,
    val classPictureUrl: String,
    val isChecked: Boolean = false,
    val isDisabled: Boolean = false
)
