/*
 * Spinner adapter over a list of absence reason strings, using the platform's simple spinner row
 * layout.
 */
package com.renvirix.ui.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class AbsenceReasonAdapter extends ArrayAdapter<String> {
    public AbsenceReasonAdapter(Context context, List<String> reasons) {
        super(context, android.R.layout.simple_spinner_item, reasons);
    }

    /**
     * Reports one fewer than the list size, so the last reason in the list is never shown: with
     * four reasons only the first three appear.
     */
    @Override public int getCount() {
        return super.getCount() - 1;
    }
}
