/*
 * Maps the two adult salutation choices between a display title and a query string, both taken
 * from resources. getFilters lists the titles in declaration order, so index 0 is MAN and 1 is
 * WOMAN. getFilterForQuery goes from a chosen title to its query string, and getPositionByQuery
 * and getTitleByQuery go from a stored query string back to a list index or a title.
 */
package com.renvirix.data.enums;

import android.content.Context;

import com.renvirix.R;

import java.util.ArrayList;
import java.util.List;

public enum  GenderAdults {

    MAN(R.string.gender_mr, R.string.enum_gender_mr), WOMAN(R.string.gender_ms, R.string.enum_gender_ms);

    private int title;
    private int titleForQuery;

    GenderAdults(int title, int titleForQuery){
        this.title = title;
        this.titleForQuery = titleForQuery;
    }

    public int getTitle() {
        return title;
    }

    public String getTitle(Context context) {
        return context.getString(title);
    }

    public int getTitleForQuery() {
        return titleForQuery;
    }

    /**
     * The returned indexes match those that getPositionByQuery gives back for the same constant.
     */
    public static List<String> getFilters(Context context) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < GenderAdults.values().length; i++) {
            list.add(context.getString(GenderAdults.values()[i].title));
        }
        return list;
    }

    /**
     * Calls name.equals first, so name must not be null; returns null when no title matches. The
     * zero check keeps getString from being called with resource id 0.
     */
    public static String getFilterForQuery(Context context, String name) {
        for (int i = 0; i < GenderAdults.values().length; i++) {
            if(name.equals(context.getString(GenderAdults.values()[i].title)) &&
                    GenderAdults.values()[i].titleForQuery != 0){
                return context.getString(GenderAdults.values()[i].titleForQuery);
            }
        }
        return null;
    }

    /**
     * For WOMAN's query string this returns 1; an unknown or null name returns 0, the same as a
     * MAN match.
     */
    public static int getPositionByQuery(Context context, String name) {
        for (int i = 0; i < GenderAdults.values().length; i++) {
            if(GenderAdults.values()[i].titleForQuery != 0 && context.getString(GenderAdults.values()[i].titleForQuery).equals(name)){
                return i;
            }
        }
        return 0;
    }

    /**
     * An unknown or null query string yields MAN's title, never null.
     */
    public static String getTitleByQuery(Context context, String name) {
        for (int i = 0; i < GenderAdults.values().length; i++) {
            if(GenderAdults.values()[i].titleForQuery != 0 && context.getString(GenderAdults.values()[i].titleForQuery).equals(name)){
                return context.getString(GenderAdults.values()[i].title);
            }
        }
        return MAN.getTitle(context);
    }
}
