/*
 * Shows a hint whose layout sits directly above a rectangular anchor, with the rest of the view
 * dimmed. On the first draw that finds the overlay without exactly one child, the child is added
 * with a bottom margin that lines its lower edge up with the anchor's top. A single bitmap is then
 * painted: the dim color, a cleared rectangle over the anchor, and a primary band behind the child
 * with an oval that rounds its upper edge.
 */
package com.renvirix.ui.views.hint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.renvirix.R;

public class HintPrivateModeView extends HintView {

    public HintPrivateModeView(Context context) {
        super(context);
        // childLayoutParams is already created by the base constructor, and bottom gravity lets
        // the bottom margin set later decide where the child ends.
        childLayoutParams.gravity = Gravity.BOTTOM;
    }

    @Override
    protected FrameLayout.LayoutParams getChildViewLayoutParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected int getChildViewLayoutId() {
        return R.layout.layout_hint_private_mode;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChildCount() != 1) {
            removeAllViews();
            // The margin is the distance from the anchor's top to the view's bottom; for a height
            // of 1800 and an anchor at 1200 it is 600, so the child ends at y 1200.
            childLayoutParams.bottomMargin = getHeight() - getAnchorViewYinHintView();
            addView(childView, childLayoutParams);
        }

        Bitmap backgroundBitmap = bitmapDraw();
        if (backgroundBitmap != null) {
            canvas.drawBitmap(backgroundBitmap, 0, 0, null);
        }
    }

    private Bitmap bitmapDraw() {
        Bitmap backgroundBitmap = Bitmap.createBitmap(
                getWidth(),
                getHeight(),
                Bitmap.Config.ARGB_8888);
        backgroundBitmap.eraseColor(Color.TRANSPARENT);

        Canvas canvas = new Canvas(backgroundBitmap);
        canvas.drawColor(getResources().getColor(R.color.hint_background));

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // The hole is cleared before the band is painted, so wherever the band overlaps the anchor
        // rectangle the band covers it again.
        canvas.drawRect(anchorViewX, getAnchorViewYinHintView(), anchorViewX + anchorViewWidth, getAnchorViewYinHintView() + anchorViewHeight, paint);

        paint.setColor(getResources().getColor(R.color.colorPrimary));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        canvas.drawRect(getLeft(), childView.getTop(), getRight(), childView.getBottom(), paint);
        // The oval reaches 50 pixels past each side and 140 above and below the child's top edge,
        // giving the band a curved top that bulges 140 pixels upward.
        canvas.drawOval(new RectF(getLeft() - 50, childView.getTop() - 140, getRight() + 50, childView.getTop() + 140), paint);

        return backgroundBitmap;
    }
}
