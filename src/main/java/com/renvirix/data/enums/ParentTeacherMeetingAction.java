/*
 * Parses a raw parent-teacher meeting action string into a constant through a map filled once from
 * every constant's string, with UNKNOWN as the result for anything not in the map.
 */
package com.renvirix.data.enums;

import java.util.HashMap;
import java.util.Map;

public enum ParentTeacherMeetingAction {

    CREATED("Created"),
    CHANGED("Changed"),
    CANCELLED("Cancelled"),
    UNKNOWN("");

    private final String action;

    ParentTeacherMeetingAction(String action) {
        this.action = action;
    }

    private static final Map<String, ParentTeacherMeetingAction> lookup = new HashMap<>();

    static {
        for (ParentTeacherMeetingAction s : ParentTeacherMeetingAction.values()) {
            lookup.put(s.action, s);
        }
    }

    /**
     * HashMap accepts a null key, so a null raw value finds nothing and returns UNKNOWN, as does
     * "created" in the wrong case.
     */
    public static ParentTeacherMeetingAction value(String rawValue) {
        ParentTeacherMeetingAction action = lookup.get(rawValue);
        if (action == null) {
            action = ParentTeacherMeetingAction.UNKNOWN;
        }
        return action;
    }
}
