/*
 * Touch handling for a TextView with links: a press on a URLSpan selects the span's text, lifting
 * on it passes its URL to the subclass's onUrlClick, and both events are consumed. Other presses
 * request focus and, like every other action, fall through to ArrowKeyMovementMethod.
 */
package com.renvirix.ui.views;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.ArrowKeyMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public abstract class CustomMovementMethod extends ArrowKeyMovementMethod {

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to text-layout coordinates by removing padding and adding
            // scroll, so the offset found below matches the character under the finger in a
            // scrolled view.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            final Layout layout = widget.getLayout();
            final int line = layout.getLineForVertical(y);
            final int off = layout.getOffsetForHorizontal(line, x);

            final URLSpan[] urlSpans = buffer.getSpans(off, off, URLSpan.class);

            if (urlSpans.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    onUrlClick(urlSpans[0].getURL());
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(urlSpans[0]), buffer.getSpanEnd(urlSpans[0]));
                }

                return true;
            } else {
                widget.requestFocus();
            }

        }
        return super.onTouchEvent(widget, buffer, event);
    }

    public abstract void onUrlClick(final String url);
}
