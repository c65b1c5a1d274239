/*
 * Search box built from layout_search_view: typed text toggles the clear button and is forwarded
 * through DebounceHandler to the OnQueryChangeListener. The clear button first empties the field,
 * then on a tap with the field already empty fades the whole view out to GONE. The TextWatcher is
 * attached only between onAttachedToWindow and onDetachedFromWindow, and detaching also cancels
 * pending debounce work. Hint, enabled state, text size and clear-button behaviour come from XML
 * attributes read once in init.
 */
package com.renvirix.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;

import com.renvirix.R;
import com.renvirix.utils.DebounceHandler;

public class CustomSearchView extends ConstraintLayout {

    public interface OnQueryChangeListener {

        void onQueryChanged(String query);
    }

    private final DebounceHandler debounceHandler = new DebounceHandler(250);

    private OnQueryChangeListener onQueryChangeListener;

    /**
     * From the clear_btn_enabled attribute; when false the watcher never changes ibClear, though
     * setVisibleClearIcon still can.
     */
    private boolean isClearBtnEnabled = true;

    private EditText etSearch;
    private ImageButton ibClear;

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (isClearBtnEnabled) {
                if (s.toString().isEmpty()) {
                    ibClear.setVisibility(View.INVISIBLE);
                } else {
                    ibClear.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            debounceHandler.attempt(() -> {
                // The listener is read when the debounced task runs, so one set after typing still
                // gets the query.
                if (onQueryChangeListener != null && s != null) {
                    onQueryChangeListener.onQueryChanged(s.toString());
                }
            });
        }
    };

    public CustomSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public CustomSearchView(Context context) {
        // Chains to the three-argument constructor with defStyleAttr 0, so init runs exactly once
        // per instance.
        this(context, null);
    }

    public CustomSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(getContext(), R.layout.layout_search_view, this);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomSearchView);
        final String hint = typedArray.getString(R.styleable.CustomSearchView_android_hint);
        final boolean isEnabled = typedArray.getBoolean(R.styleable.CustomSearchView_android_enabled, true);
        isClearBtnEnabled = typedArray.getBoolean(R.styleable.CustomSearchView_clear_btn_enabled, true);
        // -1 marks an absent attribute; present values come already converted to pixels, e.g. 16sp
        // at a scale of 2 gives 32, applied as 32 px so the scaling is not repeated.
        final float textSize = typedArray.getDimensionPixelSize(R.styleable.CustomSearchView_android_textSize, -1);
        typedArray.recycle();

        etSearch = findViewById(R.id.et_search);
        etSearch.setEnabled(isEnabled);
        etSearch.setHint(hint);
        if (textSize != -1) {
            etSearch.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        ibClear = findViewById(R.id.ib_clear);

        ibClear.setOnClickListener(v -> {
            if (etSearch.getText() != null) {
                if (etSearch.getText().toString().isEmpty()) {
                    // The transition must start before the visibility change so the switch to GONE
                    // animates as a fade.
                    TransitionManager.beginDelayedTransition(this, new Fade().addTarget(this));
                    setVisibility(View.GONE);
                } else {
                    etSearch.setText("");
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        etSearch.addTextChangedListener(textWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        etSearch.removeTextChangedListener(textWatcher);
        // Drops any query still waiting, so no callback reaches the listener after the view leaves
        // the window.
        debounceHandler.cancel();
    }

    public void setOnQueryChangeListener(OnQueryChangeListener onQueryChangeListener) {
        this.onQueryChangeListener = onQueryChangeListener;
    }

    public EditText getSearchEditText() {
        return etSearch;
    }

    /**
     * The Boolean is unboxed, so null throws; this ignores clear_btn_enabled.
     */
    public void setVisibleClearIcon(Boolean visible) {
        if (visible) {
            ibClear.setVisibility(View.VISIBLE);
        } else {
            ibClear.setVisibility(View.INVISIBLE);
        }
    }

    public void setHintText(String text) {
        etSearch.setHint(text);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Fires the view's click listener for each event passing through interception, so touches
        // on child views also count as clicks of the whole box, while returning the super result
        // keeps children receiving events.
        callOnClick();
        return super.onInterceptTouchEvent(ev);
    }
}
