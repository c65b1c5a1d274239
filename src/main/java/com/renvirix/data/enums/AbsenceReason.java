/*
 * Maps each absence reason between a code string and a title string resource. getTitles resolves
 * the titles in declaration order, so a list index equals the constant's ordinal, and get turns a
 * code back into a constant.
 */
package com.renvirix.data.enums;

import android.content.Context;

import com.renvirix.R;

import java.util.ArrayList;
import java.util.List;

public enum  AbsenceReason {

    ILLNESS("ABSENCE_ILLNESS", R.string.absence_reason_illness),
    DOCTOR("ABSENCE_DOCTOR", R.string.absence_reason_doctor),
    PRIVATE_APPOINTMENT("ABSENCE_PRIVATE_APPOINTMENT", R.string.absence_reason_private_appointment),
    FAMILY_REASON("ABSENCE_FAMILY_REASONS", R.string.absence_reason_family_reason),
    OTHER("ABSENCE_OTHER", R.string.absence_reason_other);

    private final String value;
    private final int titleResId;

    AbsenceReason(String value, int titleResId) {
        this.value = value;
        this.titleResId = titleResId;
    }

    public String getValue() {
        return value;
    }

    public int getTitleResId() {
        return titleResId;
    }

    /**
     * Index i of the returned list is values()[i], so a picker position can be turned back into a
     * constant by its ordinal.
     */
    public static List<String> getTitles(Context context) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < AbsenceReason.values().length; i++) {
            list.add(context.getString(AbsenceReason.values()[i].getTitleResId()));
        }
        return list;
    }

    /**
     * Matches codes by exact equals; a null, unknown or differently cased code returns OTHER
     * instead of null.
     */
    public static AbsenceReason get(String value) {
        for (int i = 0; i < AbsenceReason.values().length; i++) {
            if (AbsenceReason.values()[i].value.equals(value)) {
                return AbsenceReason.values()[i];
            }
        }
        return AbsenceReason.OTHER;
    }
}
