package com.renvirix.ui.dividers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A {@link RecyclerView.ItemDecoration} that draws a line of the given color and height below
 * each item.
 */
public class ExtendedDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint;
    // alpha value for the divider. Obtained from the paint's initial color.
    private final int mAlpha;

    /**
     * Creates a divider {@link RecyclerView.ItemDecoration} that can be used with a
     * {@link RecyclerView}.
     *
     * @param color  The color to be used for the line.
     * @param height The height of the line.
     */
    public ExtendedDividerItemDecoration(int color, float height) {
        mPaint = new Paint();
        mPaint.setColor(color);
        mPaint.setStrokeWidth(height);
        mAlpha = mPaint.getAlpha();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

        // Items inside the current item count get space below them equal to the line height, e.g.
        // a 4 px line reserves 4 px.
        if (params.getAbsoluteAdapterPosition() < state.getItemCount()) {
            outRect.set(0, 0, 0, (int) mPaint.getStrokeWidth());
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The stroke is centred on y, so moving it down by half its width fills the reserved gap
        // exactly: with 4 px it runs from the bottom to 4 px below.
        int margin = (int) (mPaint.getStrokeWidth() / 2);
        int childCount = parent.getChildCount();
        float alpha;
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            if (params.getAbsoluteAdapterPosition() < state.getItemCount()) {
                alpha = child.getAlpha();
                // The line fades with its item, e.g. base alpha 255 and item alpha 0.5 give 127.
                mPaint.setAlpha((int) (alpha * mAlpha));
                // Translation is added so the line follows items while they animate.
                float y = child.getBottom() + margin + child.getTranslationY();
                c.drawLine(
                        child.getLeft() + child.getTranslationX(),
                        y,
                        child.getRight() + child.getTranslationX(),
                        y,
                        mPaint
                );
            }
        }
    }
}
