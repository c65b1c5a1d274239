/*
 * Base for hint overlays that cover the screen and point at an anchor view. The constructor
 * inflates the layout chosen by a subclass and keeps the layout params it supplies, and callers
 * then set the anchor's X, Y, width and height through the setters. Subclasses attach the child
 * and paint the background in onDraw, converting the anchor's screen Y into local coordinates
 * through getAnchorViewYinHintView.
 */
package com.renvirix.ui.views.hint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public abstract class HintView extends FrameLayout {

    protected View childView;
    protected FrameLayout.LayoutParams childLayoutParams;

    protected abstract int getChildViewLayoutId();

    protected abstract FrameLayout.LayoutParams getChildViewLayoutParams();

    protected int anchorViewY;
    protected int anchorViewX;
    protected int anchorViewHeight;
    protected int anchorViewWidth;

    public void setAnchorViewY(int anchorViewY) {
        this.anchorViewY = anchorViewY;
    }

    public void setAnchorViewX(int anchorViewX) {
        this.anchorViewX = anchorViewX;
    }

    public void setAnchorViewHeight(int anchorViewHeight) {
        this.anchorViewHeight = anchorViewHeight;
    }

    public void setAnchorViewWidth(int anchorViewWidth) {
        this.anchorViewWidth = anchorViewWidth;
    }

    public int getAnchorViewY() {
        return anchorViewY;
    }

    public int getAnchorViewX() {
        return anchorViewX;
    }

    public int getAnchorViewHeight() {
        return anchorViewHeight;
    }

    public int getAnchorViewWidth() {
        return anchorViewWidth;
    }


    public HintView(Context context) {
        super(context);
        // A FrameLayout skips its own onDraw by default, so this is needed for the subclasses'
        // painting to run.
        setWillNotDraw(false);
        setFocusable(true);
        // Being clickable and focusable, the overlay takes touches itself, so they do not reach
        // views underneath it.
        setClickable(true);
        // Both abstract methods run during this constructor, before subclass fields are set, so
        // their implementations must not rely on subclass state; inflating with a null root drops
        // the layout's root params, which is why separate params are kept.
        childView = LayoutInflater.from(context).inflate(getChildViewLayoutId(), null);
        childLayoutParams = getChildViewLayoutParams();
    }

    // Converts the anchor's on-screen Y into this view's coordinates.
    protected int getAnchorViewYinHintView() {
        int viewYInWindow[] = new int[2];
        this.getLocationOnScreen(viewYInWindow);
        // For a view placed at screen Y 80 and an anchor at screen Y 500, the result is 420; only
        // Y is converted, so anchorViewX is used as already local.
        return anchorViewY - viewYInWindow[1];
    }
}
