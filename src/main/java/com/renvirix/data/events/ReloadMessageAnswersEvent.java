/*
 * Carries a message group id and a flag saying whether the reload came from a notification;
 * neither field is final.
 */
package com.renvirix.data.events;

public class ReloadMessageAnswersEvent {

    private String messageGroupId;
    private boolean isFromNotification;

    /**
     * The one-argument form leaves isFromNotification at its default, false.
     */
    public ReloadMessageAnswersEvent(String messageGroupId) {
        this.messageGroupId = messageGroupId;
    }

    public ReloadMessageAnswersEvent(String messageGroupId, boolean isFromNotification) {
        this.messageGroupId = messageGroupId;
        this.isFromNotification = isFromNotification;
    }

    public String getMessageGroupId() {
        return messageGroupId;
    }

    public boolean isFromNotification() {
        return isFromNotification;
    }
}
