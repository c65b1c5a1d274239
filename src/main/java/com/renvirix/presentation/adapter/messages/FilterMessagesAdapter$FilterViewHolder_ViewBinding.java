/*
 * Connects the one checkable text view of a filter row to its holder field. The constructor looks
 * up tv_text as an AppCompatCheckedTextView. unbind nulls the field, and a second call throws
 * because the target is already cleared.
 */
package com.renvirix.presentation.adapter.messages;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

/**
 * Filter view holder view binding
 */
public final class FilterMessagesAdapter$FilterViewHolder_ViewBinding implements Unbinder {
    private FilterMessagesAdapter.FilterViewHolder target;

    public FilterMessagesAdapter$FilterViewHolder_ViewBinding(FilterMessagesAdapter.FilterViewHolder target, View view) {
        this.target = target;
        target.tvText =
                Utils.findRequiredViewAsType(view, R.id.tv_text, "field 'tvText'", AppCompatCheckedTextView.class);
    }

    @Override
    public void unbind() {
        FilterMessagesAdapter.FilterViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first is what makes a repeated unbind fail.
        this.target = null;

        target.tvText = null;
    }
}
