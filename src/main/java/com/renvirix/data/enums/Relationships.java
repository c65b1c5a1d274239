/*
 * Pairs each family relationship with a shown title and a query form, both as string resources,
 * and converts a shown title into its query form.
 */
package com.renvirix.data.enums;

import android.content.Context;

import com.renvirix.R;

public enum Relationships {
    MOTHER(R.string.relationship_mother, R.string.enum_relationship_mother),
    FATHER(R.string.relationship_father, R.string.enum_relationship_father),
    OTHER(R.string.relationship_other, R.string.enum_relationship_other);

    /**
     * titleForQuery holds the constructor's titleForBD argument.
     */
    private int title, titleForQuery;

    Relationships(int title, int titleForBD) {
        this.title = title;
        this.titleForQuery = titleForBD;
    }

    public String getTitle(Context context) {
        return context.getString(title);
    }

    public String getTitleForQuery(Context context) {
        return context.getString(titleForQuery);
    }

    /**
     * The shown title must match exactly, with case, in the current locale. An unmatched or null
     * title gives MOTHER's query form.
     */
    public static String getQueryByTitle(Context context, String title) {
        for (int i = 0; i < Relationships.values().length; i++) {
            if (context.getString(Relationships.values()[i].title).equals(title))
                return context.getString(Relationships.values()[i].titleForQuery);
        }
        return MOTHER.getTitleForQuery(context);
    }
}
