@file:JvmName("BaseMessageItemKt")

package com.renvirix.data.model.message

/**
 * Wraps a message as a list item, carrying over its id, dates and viewer role.
 */
fun MessageInfoItem.toBaseMessageItem(): BaseMessageItem = BaseMessageItem.MessageItem(
    id = id,
    isParent = isParent,
    updatedAt = updatedAt,
    dueDate = dueDate,
    startDate = startDate,
    endDate = endDate,
    newTime = newTime,
    messageInfo = this
)
