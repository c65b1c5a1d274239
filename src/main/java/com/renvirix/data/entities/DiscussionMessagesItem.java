/*
 * Wraps one discussion message for display together with two per-row extras: the discussion's
 * first-message modification time and a flag for the last read message. DiscussionMessagesLoader
 * fills these and sets the time only on the first row.
 */
package com.renvirix.data.entities;

import java.util.Date;
import java.util.Objects;

public class DiscussionMessagesItem {

    private DiscussionMessages message;
    private Date firstMessageModifiedAt;
    /**
     * Defaults to false, and DiscussionMessagesLoader never sets it true on the final row of a
     * list.
     */
    private boolean isLastReadMessage = false;

    public DiscussionMessagesItem() {
    }

    public DiscussionMessages getMessage() {
        return message;
    }

    public void setMessage(DiscussionMessages message) {
        this.message = message;
    }

    public Date getFirstMessageModifiedAt() {
        return firstMessageModifiedAt;
    }

    public void setFirstMessageModifiedAt(Date firstMessageModifiedAt) {
        this.firstMessageModifiedAt = firstMessageModifiedAt;
    }

    public boolean isLastReadMessage() {
        return isLastReadMessage;
    }

    public void setLastReadMessage(boolean lastReadMessage) {
        isLastReadMessage = lastReadMessage;
    }

    /**
     * Compares all three fields, so two items wrapping equal messages still differ if their read
     * flag or time differs. hashCode mixes the same fields with a factor of 31 to stay consistent
     * with equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DiscussionMessagesItem that = (DiscussionMessagesItem) o;
        if (isLastReadMessage != that.isLastReadMessage) return false;
        if (!Objects.equals(message, that.message)) return false;
        return Objects.equals(firstMessageModifiedAt, that.firstMessageModifiedAt);
    }

    @Override
    public int hashCode() {
        int result = message != null ? message.hashCode() : 0;
        result = 31 * result + (firstMessageModifiedAt != null ? firstMessageModifiedAt.hashCode() : 0);
        result = 31 * result + (isLastReadMessage ? 1 : 0);
        return result;
    }
}
