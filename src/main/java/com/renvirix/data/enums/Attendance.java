/*
 * Pairs each attendance answer with two string resources: a title that is shown, and a second
 * string used as the query value.
 */
package com.renvirix.data.enums;

import android.content.Context;

import com.renvirix.R;

public enum Attendance {

    YES(R.string.attendance_true, R.string.enum_attendance_true), NO(R.string.attendance_false, R.string.enum_attendance_false);

    private int title;
    private int titleForQuery;

    Attendance(int title, int titleForQuery){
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
     * Compares name with each resolved title; an unmatched or null name falls back to NO's query
     * string, so the result is never null.
     */
    public static String getQueryByTitle(Context context, String name) {
        for (int i = 0; i < Attendance.values().length; i++) {
            if(context.getString(Attendance.values()[i].title).equals(name)){
                return context.getString(Attendance.values()[i].titleForQuery);
            }
        }
        return NO.getTitleForQuery(context);
    }
}
