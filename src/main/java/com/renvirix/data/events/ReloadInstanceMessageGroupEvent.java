/*
 * Carries one message group id, fixed at construction and read back through getGroupId.
 */
package com.renvirix.data.events;

public class ReloadInstanceMessageGroupEvent {

    private final String groupId;


    public ReloadInstanceMessageGroupEvent(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
