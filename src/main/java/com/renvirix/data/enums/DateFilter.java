/*
 * Defines date-range filter choices, each with a title resource and a day count. The position
 * lookups index values() directly, so positions follow declaration order: 0 ALL, 1 TODAY, 2
 * DAYS_7, 3 DAYS_30.
 */
package com.renvirix.data.enums;

import android.content.Context;

import com.renvirix.R;

public enum DateFilter {

    ALL(R.string.filter_dates_all, 0), TODAY(R.string.filter_dates_today, 0),
    DAYS_7(R.string.filter_dates_7_days, 7), DAYS_30(R.string.filter_dates_30_days, 30);

    private int title;

    /**
     * ALL and TODAY both return 0, so the count alone cannot tell those two filters apart.
     */
    public int getDaysCount() {
        return daysCount;
    }

    private final int daysCount;

    DateFilter(int title, int daysCount){
        this.title = title;
        this.daysCount = daysCount;
    }

    public int getTitle() {
        return title;
    }

    public String getTitle(Context context) {
        return context.getString(title);
    }

    /**
     * A position outside 0..3 throws ArrayIndexOutOfBoundsException.
     */
    public static DateFilter getDateFilterByPosition(int position) {
        return DateFilter.values()[position];
    }

    public static String getDateFilterTitleByPosition(Context context, int position) {
        return context.getString(DateFilter.values()[position].title);
    }
}
