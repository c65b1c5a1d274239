/*
 * Dims the whole view except a circular hole over the anchor and lays a full-size hint layout on
 * top. On the first draw without exactly one child, the layout is attached and its arrow image is
 * placed with top and end margins derived from the anchor's position and size. The background is
 * rebuilt as a new bitmap on every draw.
 */
package com.renvirix.ui.views.hint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvirix.R;

public class HintPupilsListsCommentsView extends HintView {

    public HintPupilsListsCommentsView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams getChildViewLayoutParams() {
        // The child fills this view, so margins inside its ConstraintLayout use the same
        // coordinates as the anchor values.
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected int getChildViewLayoutId() {
        return R.layout.layout_hint_pupils_lists_comments;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChildCount() != 1) {
            removeAllViews();
            addView(childView, childLayoutParams);

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) childView.findViewById(R.id.iv_arrow).getLayoutParams();
            // For an anchor at Y 400 in this view with height 80, the top margin is 360; for a
            // view 1080 wide with anchor x 900 and width 100, the end margin is 1080 minus 900
            // plus 100, which is 280.
            params.setMargins(0, getAnchorViewYinHintView() - anchorViewHeight / 2, getWidth() - anchorViewX + anchorViewWidth, 0);
            childView.findViewById(R.id.iv_arrow).setLayoutParams(params);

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

        // With the radius set to the anchor's full height, a 60-pixel-tall anchor gets a
        // 120-pixel-wide hole around its center.
        canvas.drawCircle(anchorViewX + anchorViewWidth / 2, getAnchorViewYinHintView() + anchorViewHeight / 2, anchorViewHeight, paint);

        return backgroundBitmap;
    }
}
