/*
 * Carries a list of interview ids, fixed at construction.
 */
package com.renvirix.data.events;

import java.util.List;

public class ParentTeacherInterviewEvent {

    private final List<String> teacherInterviewIds;

    /**
     * The list is stored as passed, neither copied nor checked for null, so later changes by the
     * caller show through the getter.
     */
    public ParentTeacherInterviewEvent(List<String> teacherInterviewIds) {
        this.teacherInterviewIds = teacherInterviewIds;
    }

    public List<String> getTeacherInterviewIds() {
        return teacherInterviewIds;
    }
}
