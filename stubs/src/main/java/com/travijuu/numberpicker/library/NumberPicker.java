// Stand-in for com.travijuu.numberpicker.library.NumberPicker (numberpicker library, not on Maven Central).
package com.travijuu.numberpicker.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.travijuu.numberpicker.library.Enums.ActionEnum;
import com.travijuu.numberpicker.library.Interface.ValueChangedListener;

/** A "-" button, the value and a "+" button; the value stays between 0 and max. */
public class NumberPicker extends LinearLayout {

    private final TextView display;
    private int min = 0;
    private int max = 999999;
    private int value = 1;
    private ValueChangedListener valueChangedListener;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Button decrement = new Button(context);
        decrement.setText("-");
        display = new TextView(context);
        display.setGravity(Gravity.CENTER);
        Button increment = new Button(context);
        increment.setText("+");
        addView(decrement);
        addView(display, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(increment);
        decrement.setOnClickListener(v -> change(value - 1, ActionEnum.DECREMENT));
        increment.setOnClickListener(v -> change(value + 1, ActionEnum.INCREMENT));
        display.setText(String.valueOf(value));
    }

    private void change(int newValue, ActionEnum action) {
        if (newValue < min || newValue > max) {
            return;
        }
        setValue(newValue);
        if (valueChangedListener != null) {
            valueChangedListener.valueChanged(value, action);
        }
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        if (value < min || value > max) {
            throw new IllegalArgumentException("Value is not allowed: " + value);
        }
        this.value = value;
        display.setText(String.valueOf(value));
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setValueChangedListener(ValueChangedListener valueChangedListener) {
        this.valueChangedListener = valueChangedListener;
    }
}
