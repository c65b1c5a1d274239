/*
 * An EditText that catches a selection change with either end at -1 and resets the cursor to
 * offset 0 instead of passing that range on.
 */
package com.renvirix.ui.views;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EditTextWithSelectionFix extends AppCompatEditText {

    public EditTextWithSelectionFix(Context context) {
        super(context);
    }

    public EditTextWithSelectionFix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextWithSelectionFix(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // In this case super is skipped and the selection is replaced with an empty one at the
        // start.
        if (selStart == -1 || selEnd == -1) {
            Editable spannable = getText();
            // getText returns an Editable, which already extends Spannable, so this check only
            // filters out null.
            if (spannable instanceof Spannable) {
                Selection.setSelection((Spannable) spannable, 0, 0);// moves cursors to 0,0.
            }
        } else {
            super.onSelectionChanged(selStart, selEnd);
        }
    }
}
