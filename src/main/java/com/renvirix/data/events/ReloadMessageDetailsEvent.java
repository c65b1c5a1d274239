/*
 * Carries a message id and whether the layout should be rebuilt, both fixed at construction.
 */
package com.renvirix.data.events;

public class ReloadMessageDetailsEvent {

    private final String messageId;
    private final boolean withLayoutRebuild;

    /**
     * The one-argument form sets withLayoutRebuild to false, the same as passing false to the
     * other constructor.
     */
    public ReloadMessageDetailsEvent(String messageId) {
        this.messageId = messageId;
        this.withLayoutRebuild = false;
    }

    public ReloadMessageDetailsEvent(String messageId, boolean withLayoutRebuild) {
        this.messageId = messageId;
        this.withLayoutRebuild = withLayoutRebuild;
    }

    public String getMessageId() {
        return messageId;
    }

    public boolean isWithLayoutRebuild() {
        return withLayoutRebuild;
    }
}
