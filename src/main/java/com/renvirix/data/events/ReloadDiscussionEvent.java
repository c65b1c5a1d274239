/*
 * Immutable value object that carries a single discussion id, fixed at construction.
 */
package com.renvirix.data.events;

public class ReloadDiscussionEvent {

    private final String discussionId;

    public ReloadDiscussionEvent(String discussionId) {
        this.discussionId = discussionId;
    }

    public String getDiscussionId() {
        return discussionId;
    }
}
