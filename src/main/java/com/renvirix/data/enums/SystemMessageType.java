/*
 * Parses the type string of a system message into a constant by linear search over the values,
 * with UNKNOWN for anything unmatched.
 */
package com.renvirix.data.enums;

public enum SystemMessageType {
    NOTIFICATION("Notification"),
    PURCHASED_FEATURE_CHANGED("PurchasedFeatureChanged"),
    PLUS_DEMO_EXPIRES("PlusDemoExpires"),
    CRITICAL_UPDATE("CriticalUpdate"),
    PARENT_TEACHER_INTERVIEW("ParentTeacherInterview"),
    RESET_DATA("ResetData"),
    UNKNOWN("");

    private final String value;

    SystemMessageType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Starts from UNKNOWN and stops at the first constant whose value equals the input exactly.
     * Null or an unmatched string leaves UNKNOWN.
     */
    public static SystemMessageType get(String value) {
        SystemMessageType responseType = UNKNOWN;

        for (SystemMessageType type : SystemMessageType.values()) {
            if (type.value.equals(value)) {
                responseType = type;
                break;
            }
        }

        return responseType;
    }
}
