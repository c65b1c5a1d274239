/*
 * Acts as a TextView transformation that rewrites the view's own text in place and returns that
 * text as what is displayed; focus changes are ignored.
 */
package com.renvirix.data.helpers;

import android.graphics.Rect;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.TransformationMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

/**
 * Linkifies web URLs in a TextView and swaps every resulting URLSpan for a CustomTabsURLSpan, so
 * clicks go through that span.
 */
public class LinkTransformationMethod implements TransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // Linkify works on the view's current text rather than on source, so the spans
            // collected below belong to tv.getText().
            Linkify.addLinks(tv, Linkify.WEB_URLS);
            if (tv.getText() != null && tv.getText() instanceof Spannable) {
                Spannable s = (Spannable) tv.getText();
                // Returning the view's spannable text makes the linkified text the one displayed;
                // when the text is not spannable, source is returned unchanged.
                source = s;
                URLSpan[] spans = s.getSpans(0, tv.length(), URLSpan.class);
                for (int i = spans.length - 1; i >= 0; i--) {
                    URLSpan span = spans[i];
                    int start = s.getSpanStart(span);
                    int end = s.getSpanEnd(span);
                    String url = span.getURL();
                    s.removeSpan(span);
                    // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the link outside
                    // the new span.
                    s.setSpan(new CustomTabsURLSpan(url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return source;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {

    }
}
