/*
 * Maps the three kinds of organization staff to fixed string values. Each constant's toString and
 * get both use those values, so text output and parsing agree.
 */
package com.renvirix.data.enums;

public enum OrganizationEmployeesType {
    /**
     * toString is overridden to give the value, so "Teachers" is printed instead of the constant
     * name TEACHERS.
     */
    TEACHERS("Teachers") {
        @Override
        public String toString() {
            return getValue();
        }
    },
    EDUCATORS("Educators") {
        @Override
        public String toString() {
            return getValue();
        }
    },
    TRAINERS("Trainers") {
        @Override
        public String toString() {
            return getValue();
        }
    };

    private final String value;

    OrganizationEmployeesType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public boolean isTeachers() {
        return this == TEACHERS;
    }

    public boolean isEducators() {
        return this == EDUCATORS;
    }

    public boolean isTrainers() {
        return this == TRAINERS;
    }

    /**
     * The enum has exactly these three constants, so isAll is true for every value.
     */
    public boolean isAll() {
        return isTeachers() || isEducators() || isTrainers();
    }

    /**
     * Matching is exact and case-sensitive. For example, "teachers" or null does not match and
     * falls back to TEACHERS.
     */
    public static OrganizationEmployeesType get(String value) {
        for (OrganizationEmployeesType type : OrganizationEmployeesType.values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return OrganizationEmployeesType.TEACHERS;
    }
}
