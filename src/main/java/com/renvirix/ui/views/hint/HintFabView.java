/*
 * Shows a hint overlay for a bottom anchor. It dims the view, draws a primary-colored band with a
 * curved top behind a message panel at the bottom, and cuts a clear circle over the anchor. The
 * constructor sets the message text and bottom gravity. The first onDraw attaches the panel and
 * places its down arrow from the anchor's size. Every draw then paints a new bitmap over the
 * canvas.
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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvirix.R;

public class HintFabView extends HintView {

    public HintFabView(Context context, String message) {
        super(context);

        // Takes effect when onDraw adds childView with these params.
        childLayoutParams.gravity = Gravity.BOTTOM;

        final TextView textView = childView.findViewById(R.id.tv_hint_message);
        textView.setText(message);
    }

    @Override
    protected FrameLayout.LayoutParams getChildViewLayoutParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected int getChildViewLayoutId() {
        return R.layout.layout_hint_fab;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The panel is added at draw time, when the anchor size is known. removeAllViews makes
        // childView the only child, so later draws skip this block.
        if (getChildCount() != 1) {
            removeAllViews();
            this.addView(childView, childLayoutParams);
            // set arrow margins for correct position
            ConstraintLayout.LayoutParams ivArrowDownLp = (ConstraintLayout.LayoutParams)
                    childView.findViewById(R.id.iv_arrow_down).getLayoutParams();
            // The right margin is 1.2 times the anchor width and the bottom margin 1.1 times its
            // height, both truncated. A 56 by 56 anchor gives a right margin of 67 and a bottom
            // margin of 61.
            ivArrowDownLp.setMargins(
                    0,
                    0,
                    (int) (anchorViewWidth * 1.2),
                    (int) (anchorViewHeight * 1.1)
            );
            childView.findViewById(R.id.iv_arrow_down).setLayoutParams(ivArrowDownLp);
        }
        Bitmap bitmap = bitmapDraw();
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }

    private Bitmap bitmapDraw() {
        // A full-size bitmap is built on every draw. createBitmap throws if the view's width or
        // height is still 0.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.TRANSPARENT);

        Canvas cv = new Canvas(bitmap);

        cv.drawColor(getResources().getColor(R.color.hint_background));

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.colorPrimary));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        cv.drawRect(getLeft(), childView.getTop(), getRight(), childView.getBottom(), paint);
        // The oval is 280 px tall and centered on the panel's top edge, and it reaches 50 px past
        // each side. Its upper half rises above the band and gives it a curved top.
        cv.drawOval(new RectF(getLeft() - 50,
                        childView.getTop() - 140,
                        getRight() + 50,
                        childView.getTop() + 140),
                paint);
        // From here on, drawing makes pixels fully transparent, so the circle below shows the
        // anchor through the overlay.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // choose the size of the clear circle
        int circleSize = (int) (anchorViewHeight * 0.6);

        int circleX = (anchorViewX + (anchorViewWidth / 2));
        // getAnchorViewYinHintView turns the anchor's y position into this view's coordinates, so
        // the hole is centered on the anchor.
        int circleY = getAnchorViewYinHintView() + (anchorViewHeight / 2);

        cv.drawCircle(circleX, circleY, circleSize, paint);
        return bitmap;
    }
}
