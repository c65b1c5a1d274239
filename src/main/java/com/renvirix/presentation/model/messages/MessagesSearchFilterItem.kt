/*
 * One filter option with an id, an Int title and a mutable checked flag.
 */
package com.renvirix.presentation.model.messages

data class MessagesSearchFilterItem(
    val id: Int,
    val title: Int,
    var isChecked: Boolean = false
)
