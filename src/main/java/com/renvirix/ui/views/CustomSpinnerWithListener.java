package com.renvirix.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Spinner that reports a selection to its listener even when the same item is picked again.
 */
public class CustomSpinnerWithListener extends AppCompatSpinner {

    public CustomSpinnerWithListener(Context context) {
        super(context);
    }

    public CustomSpinnerWithListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelection(int position) {
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position);
        if (sameSelected && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }
}
