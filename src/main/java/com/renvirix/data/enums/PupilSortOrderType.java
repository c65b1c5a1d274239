/*
 * Pairs each pupil sort order with a title shown to the user and a title stored in the database,
 * both as string resources. The lookups convert from either title back to a constant. Both lookups
 * ignore case and fall back to BY_FIRST_NAME.
 */
package com.renvirix.data.enums;

import android.content.Context;

import com.renvirix.R;

public enum PupilSortOrderType {
    BY_FIRST_NAME(R.string.order_by_first_name, R.string.enum_order_by_first_name),
    BY_LAST_NAME(R.string.order_by_last_name, R.string.enum_order_by_last_name);

    /**
     * title is the shown label and titleInDB is the stored form. Both are string resource ids.
     */
    private int title, titleInDB;

    PupilSortOrderType(int title, int titleInDB) {
        this.title = title;
        this.titleInDB = titleInDB;
    }

    public String getTitle(Context context) {
        return context.getString(title);
    }

    public String getTitleInDB(Context context) {
        return context.getString(titleInDB);
    }

    /**
     * getSortOrderTypeByTitle falls back to BY_FIRST_NAME, so an unknown title returns
     * BY_FIRST_NAME's stored title.
     */
    public static String getTitleInDbByTitle(Context context, String title) {
        PupilSortOrderType order = getSortOrderTypeByTitle(context, title);
        if (order != null)
            return order.getTitleInDB(context);
        else
            return null;
    }

    /**
     * Compares against the stored titles in the current locale, ignoring case. No match, or null,
     * gives BY_FIRST_NAME.
     */
    public static PupilSortOrderType getSortOrderTypeByTitleInDB(Context context, String titleInDB) {
        for (int i = 0; i < PupilSortOrderType.values().length; i++) {
            if (PupilSortOrderType.values()[i].getTitleInDB(context).equalsIgnoreCase(titleInDB))
                return PupilSortOrderType.values()[i];
        }
        return PupilSortOrderType.BY_FIRST_NAME;
    }

    /**
     * Same search as the stored-title lookup, but against the shown titles.
     */
    public static PupilSortOrderType getSortOrderTypeByTitle(Context context, String title) {
        for (int i = 0; i < PupilSortOrderType.values().length; i++) {
            if (PupilSortOrderType.values()[i].getTitle(context).equalsIgnoreCase(title))
                return PupilSortOrderType.values()[i];
        }
        return PupilSortOrderType.BY_FIRST_NAME;
    }
}
