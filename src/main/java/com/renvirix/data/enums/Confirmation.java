/*
 * Pairs each confirmation state with a title that is shown and a separate query string.
 * getQueryByTitle converts a chosen title into that query string.
 */
package com.renvirix.data.enums;

import android.content.Context;

import com.renvirix.R;

public enum  Confirmation {

    TRUE(R.string.confirmation_true, R.string.enum_confirmation_true), FALSE(R.string.confirmation_false, R.string.enum_confirmation_false);

    private int title;
    private int titleForQuery;

    Confirmation(int title, int titleForQuery){
        this.title = title;
        this.titleForQuery = titleForQuery;
    }

    public String getTitle(Context context) {
        return context.getString(title);
    }

    public String getTitleForQuery(Context context) {
        return context.getString(titleForQuery);
    }

    /**
     * A title that matches neither constant, including null, yields TRUE's query string rather
     * than null, unlike the Attendance lookup, which falls back to NO.
     */
    public static String getQueryByTitle(Context context, String name) {
        for (int i = 0; i < Confirmation.values().length; i++) {
            if(context.getString(Confirmation.values()[i].title).equals(name)){
                return context.getString(Confirmation.values()[i].titleForQuery);
            }
        }
        return TRUE.getTitleForQuery(context);
    }

}
