/*
 * Maps the kinds of organization participant to fixed string values, with toString and get using
 * the same values. The helper checks group the three parent constants together.
 */
package com.renvirix.data.enums;

public enum OrganizationParticipantsType {
    /**
     * Each toString returns the value, such as "ParentsOfStudents", not the constant name.
     */
    PARENTS_OF_STUDENTS("ParentsOfStudents") {
        @Override
        public String toString() {
            return getValue();
        }
    },
    PARENTS_OF_CHILDREN("ParentsOfChildren") {
        @Override
        public String toString() {
            return getValue();
        }
    },
    PARENTS_OF_PARTICIPANTS("ParentsOfParticipants") {
        @Override
        public String toString() {
            return getValue();
        }
    },
    STUDENTS("Students") {
        @Override
        public String toString() {
            return getValue();
        }
    },
    PARTICIPANTS("Participants") {
        @Override
        public String toString() {
            return getValue();
        }
    };

    private final String value;

    OrganizationParticipantsType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * True for the three constants whose value begins with ParentsOf. It is false only for
     * STUDENTS and PARTICIPANTS.
     */
    public boolean isParents() {
        return this == PARENTS_OF_STUDENTS || this == PARENTS_OF_CHILDREN || this == PARENTS_OF_PARTICIPANTS;
    }

    public boolean isStudents() {
        return this == STUDENTS;
    }

    public boolean isParticipants() {
        return this == PARTICIPANTS;
    }

    /**
     * Matching is exact and case-sensitive. Unknown text or null falls back to
     * PARENTS_OF_CHILDREN.
     */
    public static OrganizationParticipantsType get(String value) {
        for (OrganizationParticipantsType type : OrganizationParticipantsType.values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return OrganizationParticipantsType.PARENTS_OF_CHILDREN;
    }
}
