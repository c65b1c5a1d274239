/*
 * Shows a hint overlay that points at a toolbar settings item. The constructor sets the message.
 * The first onDraw attaches the panel and places its arrow below the anchor. Each draw paints a
 * bitmap with a dimmed background, a primary-colored band behind the panel with a rounded,
 * lopsided lower edge, and a clear circle over the anchor. No gravity is set here, so the panel
 * keeps whatever gravity HintView gives childLayoutParams.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvirix.R;

public class HintToolbarSettingsView extends HintView {

    public HintToolbarSettingsView(Context context, String message) {
        super(context);

        final TextView textView = childView.findViewById(R.id.tv_hint_message);
        textView.setText(message);
    }

    @Override
    protected FrameLayout.LayoutParams getChildViewLayoutParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected int getChildViewLayoutId() {
        return R.layout.layout_hint_toolbar_item;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The panel is attached once the view has a size to measure the arrow against. After that
        // there is exactly one child, so the block is skipped.
        if (getChildCount() != 1) {
            removeAllViews();
            this.addView(childView, childLayoutParams);
            // set arrow margins for correct position
            ConstraintLayout.LayoutParams ivArrowLp = (ConstraintLayout.LayoutParams)
                    childView.findViewById(R.id.iv_arrow).getLayoutParams();
            // The top margin puts the arrow 1.1 anchor heights below the anchor's top, and the
            // right margin aligns it to 0.8 of the anchor's width. With a 1080 px view and an
            // anchor at x 990, y 40, 90 wide and 56 tall, this gives top 40 + 61 = 101 and right
            // 1080 - 990 - 72 = 18.
            ivArrowLp.setMargins(
                    0,
                    getAnchorViewYinHintView() + (int) (anchorViewHeight * 1.1),
                    getWidth() - anchorViewX - (int) (anchorViewWidth * 0.8),
                    0
            );
            childView.findViewById(R.id.iv_arrow).setLayoutParams(ivArrowLp);
        }
        Bitmap bitmap = bitmapDraw();
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }

    private Bitmap bitmapDraw() {
        // A new bitmap is made on every draw, and this throws if the view has zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.TRANSPARENT);

        Canvas cv = new Canvas(bitmap);

        cv.drawColor(getResources().getColor(R.color.hint_background));

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG); //Anti Aliasing smooths out the edges
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.colorPrimary));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        cv.drawRect(getLeft(), childView.getTop(), getRight(), childView.getBottom(), paint);
        // The oval is as tall as the panel and centered on its bottom edge, so its lower half
        // extends the band downward. It reaches 10 px past the left side but 300 px past the
        // right, which makes the curve lopsided.
        cv.drawOval(new RectF(getLeft() - 10,
                        childView.getBottom() - (childView.getHeight() / 2),
                        getRight() + 300,
                        childView.getBottom() + (childView.getHeight() / 2)),
                paint);
        // Switches to clearing pixels, so the circle below becomes a transparent hole.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // choose the size of the clear circle
        Double circleSize = anchorViewHeight * 0.8;

        int circleX = (anchorViewX + (anchorViewWidth / 2));
        // The anchor's y position is converted into this view's coordinates before halving the
        // height, which centers the hole on the anchor.
        int circleY = getAnchorViewYinHintView() + (anchorViewHeight / 2);

        cv.drawCircle(circleX, circleY, circleSize.floatValue(), paint);
        return bitmap;
    }

}
