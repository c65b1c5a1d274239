/*
 * Reuses a general toolbar-item hint layout for the pupils lists' hidden menu, giving it its own
 * message text. The view is dimmed except for a circular hole that just fits the anchor's height,
 * and on the first draw without exactly one child the layout is attached with its arrow placed
 * just below and left of the anchor's right edge. The background is painted into a fresh bitmap on
 * each draw.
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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvirix.R;

public class HintPupilsListsHiddenMenuView extends HintView {

    public HintPupilsListsHiddenMenuView(Context context) {
        // childView is inflated inside the base constructor, so its message view can be looked up
        // right after this call.
        super(context);
        ((TextView) childView.findViewById(R.id.tv_hint_message)).setText(R.string.hint_pupils_lists_hidden_menu_text);
    }

    @Override
    protected FrameLayout.LayoutParams getChildViewLayoutParams() {
        return new FrameLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected int getChildViewLayoutId() {
        return R.layout.layout_hint_toolbar_item;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChildCount() != 1) {
            removeAllViews();
            addView(childView, childLayoutParams);

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) childView.findViewById(R.id.iv_arrow).getLayoutParams();
            // The arrow's top falls 10% of the anchor height below the anchor's bottom: anchor Y
            // 100 and height 50 give a top margin of 155; the end margin leaves the arrow's right
            // side at 80% of the anchor width, so a width of 1080, x 1000 and anchor width 60 give
            // 32.
            params.setMargins(0, getAnchorViewYinHintView() + (int) (anchorViewHeight * 1.1), getWidth() - anchorViewX - (int) (anchorViewWidth * 0.8), 0);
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
        // The radius is half the anchor height, so the hole's diameter matches the anchor's
        // height, for example 50 pixels for a 50-pixel anchor.
        canvas.drawCircle(anchorViewX + anchorViewWidth / 2, getAnchorViewYinHintView() + anchorViewHeight / 2, anchorViewHeight / 2, paint);

        return backgroundBitmap;
    }
}
