/*
 * Converts a MessageTemplate to the MessageType constant with the same name.
 */
@file:JvmName("MessageTypeKt")

package com.renvirix.data.enums

fun MessageTemplate.toMessageType(): MessageType {
    // Any MessageTemplate constant not listed below falls through to UNDEFINED instead of failing.
    return when (this) {
        MessageTemplate.ABSENCE -> MessageType.ABSENCE
        MessageTemplate.EMERGENCY -> MessageType.EMERGENCY
        MessageTemplate.EVENT -> MessageType.EVENT
        MessageTemplate.SURVEY -> MessageType.SURVEY
        MessageTemplate.MEETING -> MessageType.MEETING
        MessageTemplate.PAYMENT -> MessageType.PAYMENT
        else -> MessageType.UNDEFINED
    }
}
