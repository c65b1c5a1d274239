package com.renvirix.data.helpers;

import android.content.Context;

import androidx.annotation.StringRes;

import com.google.gson.Gson;
import com.renvirix.data.enums.OrganizationEmployeesType;
import com.renvirix.data.enums.OrganizationParticipantsType;

import kotlin.text.StringsKt;

/**
 * Static entry to {@link StringHelper} for callers that hold only a Context. Java, so that a Java
 * caller's lone trailing null (no format arguments) reaches StringHelper as the null args it takes.
 */
public final class StringsHelper {

    private StringsHelper() {
    }

    public static String getString(Context context, @StringRes int resId, OrganizationEmployeesType employees,
                                   OrganizationParticipantsType participants, Object... args) {
        return new StringHelper(context, new Gson()).getString(resId, employees, participants, args);
    }

    public static boolean isEmptyOrWhitespace(String text) {
        return text == null || StringsKt.isBlank(text);
    }
}
