package com.renvirix.ui.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Array adapter whose last entry is the hint: it is kept out of the list the user picks from.
 */
public class SpinnerAdapterWithHint extends ArrayAdapter<String> {

    public SpinnerAdapterWithHint(Context context, int resource, String[] objects) {
        super(context, resource, objects);
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        return count > 0 ? count - 1 : count;
    }
}
