/*
 * Shows a hint that rings an anchor view and points to it with an up-arrow from an inflated
 * layout. The anchor's position and size come from the base class fields, with Y made relative to
 * this view. On each draw the child layout is attached if the overlay does not hold exactly one
 * child, and the arrow's margins are set from the anchor's center. Two full-size bitmaps are then
 * drawn in order: a stroked ring with a glow, then a dimmed layer with a primary band behind the
 * child and a transparent hole over the anchor.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvirix.R;

public class HintChooseTimetableView extends HintView {

    public HintChooseTimetableView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams getChildViewLayoutParams() {
        return new FrameLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected int getChildViewLayoutId() {
        return R.layout.layout_hint_choose_timetable;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Attaching is left to drawing because the view then has its size and screen position,
        // which getAnchorViewYinHintView needs; while the single child stays attached this block
        // is skipped.
        if (getChildCount() != 1) {
            removeAllViews();
            addView(childView, childLayoutParams);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) childView.findViewById(R.id.iv_arrow_up).getLayoutParams();
            // Puts the arrow's start and top margins at the anchor's center; for example, an
            // anchor at x 100, width 40, with Y 300 in this view and height 60 gives margins of
            // 120 and 330.
            params.setMargins(anchorViewX + anchorViewWidth / 2, getAnchorViewYinHintView() + anchorViewHeight / 2, 0, 0);
            childView.findViewById(R.id.iv_arrow_up).setLayoutParams(params);
        }

        // The ring layer goes down first, so it shows only where the second layer is transparent
        // or see-through, such as the cleared hole.
        canvas.drawBitmap(getFirstBitmap(), 0, 0, null);
        canvas.drawBitmap(getSecondBitmap(), 0, 0, null);
    }

    private Bitmap getFirstBitmap() {
        Bitmap backgroundBitmap = Bitmap.createBitmap(
                getWidth(),
                getHeight(),
                Bitmap.Config.ARGB_8888);
        backgroundBitmap.eraseColor(Color.TRANSPARENT);

        Canvas canvas = new Canvas(backgroundBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.colorPrimary));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        // A blur radius of 10 with no offset spreads a black glow evenly on both sides of the
        // stroke.
        paint.setShadowLayer(10.0f, 0.0f, 0.0f, Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        // The radius equals the full anchor height, so for a height of 60 the ring is 120 pixels
        // across, centered on the anchor.
        canvas.drawCircle(anchorViewX + anchorViewWidth / 2, getAnchorViewYinHintView() + anchorViewHeight / 2, anchorViewHeight, paint);

        return backgroundBitmap;
    }

    private Bitmap getSecondBitmap() {
        Bitmap backgroundBitmap = Bitmap.createBitmap(
                getWidth(),
                getHeight(),
                Bitmap.Config.ARGB_8888);
        backgroundBitmap.eraseColor(Color.TRANSPARENT);

        Canvas canvas = new Canvas(backgroundBitmap);
        canvas.drawColor(getResources().getColor(R.color.hint_background));

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.colorPrimary));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        // getLeft and getRight are this view's edges in its parent's coordinates and are used
        // directly as bitmap x, while the band's height follows the child's top and bottom.
        canvas.drawRect(getLeft(), childView.getTop(), getRight(), childView.getBottom(), paint);
        canvas.drawOval(new RectF(getLeft() - 50, childView.getBottom() + 140, getRight() + 50, childView.getBottom() - 140), paint);
        // Switching to CLEAR makes the next circle erase pixels to transparent, including any part
        // of the band it overlaps, instead of painting them.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawCircle(anchorViewX + anchorViewWidth / 2, getAnchorViewYinHintView() + anchorViewHeight / 2, anchorViewHeight, paint);
        return backgroundBitmap;
    }
}
