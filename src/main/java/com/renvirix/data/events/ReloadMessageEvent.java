/*
 * Carries one message id, fixed at construction; a null id is stored as given.
 */
package com.renvirix.data.events;

public class ReloadMessageEvent {

    private final String messageId;

    public ReloadMessageEvent(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }
}
