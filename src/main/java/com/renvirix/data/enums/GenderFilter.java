/*
 * Defines the child gender filter choices ALL, BOY and GIRL, each with a display title and a query
 * resource. ALL's query resource is 0, so getFilterForQuery returns null for ALL's title. The
 * reverse lookups map a null or unknown query back to ALL or to position 0. The titles from
 * getFilters line up with values() at positions 0 to 2.
 */
package com.renvirix.data.enums;

import android.content.Context;

import com.renvirix.R;

import java.util.ArrayList;
import java.util.List;

public enum  GenderFilter {

    ALL(R.string.all_children_label, 0), BOY(R.string.filter_gender_boy, R.string.enum_gender_boy),
    GIRL(R.string.filter_gender_girl, R.string.enum_gender_girl);

    private int title;
    private int titleForQuery;

    GenderFilter(int title, int titleForQuery){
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
     * All three titles are included, ALL first, so the list index equals the ordinal.
     */
    public static List<String> getFilters(Context context) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < GenderFilter.values().length; i++) {
            list.add(context.getString(GenderFilter.values()[i].title));
        }
        return list;
    }

    /**
     * Entries whose titleForQuery is 0 are skipped, so choosing ALL's title gives null, the same
     * as an unknown title. name must not be null because name.equals runs first.
     */
    public static String getFilterForQuery(Context context, String name) {
        for (int i = 0; i < GenderFilter.values().length; i++) {
            if(name.equals(context.getString(GenderFilter.values()[i].title)) &&
                    GenderFilter.values()[i].titleForQuery != 0){
                return context.getString(GenderFilter.values()[i].titleForQuery);
            }
        }
        return null;
    }

    /**
     * The null check comes first, so a missing query string selects position 0 (ALL). For GIRL's
     * query string the loop returns 2, and the zero check keeps getString from being called with
     * resource id 0.
     */
    public static int getPositionByQuery(Context context, String name) {
        if (name == null)
            return 0;
        for (int i = 0; i < GenderFilter.values().length; i++) {
            if(GenderFilter.values()[i].titleForQuery != 0 && context.getString(GenderFilter.values()[i].titleForQuery).equals(name)){
                return i;
            }
        }
        return 0;
    }

    /**
     * Uses the same matching as getPositionByQuery but returns the constant; ALL is both the
     * result for null and the fallback when nothing matches.
     */
    public static GenderFilter getGenderByQuery(Context context, String name) {
        if (name == null)
            return ALL;
        for (int i = 0; i < GenderFilter.values().length; i++) {
            if(GenderFilter.values()[i].titleForQuery != 0 && context.getString(GenderFilter.values()[i].titleForQuery).equals(name)){
                return GenderFilter.values()[i];
            }
        }
        return ALL;
    }
}
