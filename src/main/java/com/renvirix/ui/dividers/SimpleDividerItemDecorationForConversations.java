/*
 * Draws a divider drawable over the list after the items are drawn, once per gap between attached
 * children. Each divider spans from the left padding plus leftInset to the right padding.
 */
package com.renvirix.ui.dividers;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider under each item but the last attached one, starting leftInset pixels in from the
 * list's left padding.
 */
public class SimpleDividerItemDecorationForConversations extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int leftInset;

    public SimpleDividerItemDecorationForConversations(Drawable divider, int leftInset) {
        this.divider = divider;
        this.leftInset = leftInset;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft() + leftInset;
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // The loop stops one short of the child count: five attached children get four dividers,
        // and a single child gets none.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts below the child's bottom margin and is as tall as the drawable's
            // intrinsic height.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
