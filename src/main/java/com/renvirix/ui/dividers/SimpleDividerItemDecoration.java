/*
 * Draws a drawable divider across the RecyclerView's padded width just below each attached child,
 * painting over the items in onDrawOver. No getItemOffsets override exists, so no space is
 * reserved and the divider overlaps whatever lies under the child's bottom margin.
 */
package com.renvirix.ui.dividers;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final boolean showLastItemDivider;

    public SimpleDividerItemDecoration(Drawable divider) {
        this.divider = divider;
        // The single-argument form leaves the last attached child without a divider.
        this.showLastItemDivider = false;
    }

    public SimpleDividerItemDecoration(Drawable divider, boolean showLastItemDivider) {
        this.divider = divider;
        this.showLastItemDivider = showLastItemDivider;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Skips the last attached child unless showLastItemDivider is set; with five children,
            // only indices 0 to 3 get a divider.
            if (showLastItemDivider || i != childCount - 1) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                        child.getLayoutParams();

                // For a child bottom of 200, a margin of 8 and an intrinsic height of 2, the
                // divider spans 208 to 210.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }
}
