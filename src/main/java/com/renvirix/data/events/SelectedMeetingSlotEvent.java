/*
 * Carries the id of one meeting slot, fixed at construction and not checked.
 */
package com.renvirix.data.events;

public class SelectedMeetingSlotEvent {

    private final String slotId;

    public SelectedMeetingSlotEvent(String slotId) {
        this.slotId = slotId;
    }

    public String getSlotId() {
        return slotId;
    }
}
