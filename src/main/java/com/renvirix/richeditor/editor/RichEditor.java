/*
 * Keeps rich text as Android spans in the EditText's Editable and converts it to and from a small
 * HTML dialect. Commands such as setBold or toggleList read the selection through selectionMin,
 * selectionMax and selectedParagraphs. They add or cut character spans or paragraph spans, then
 * call onStyleChanged, which sends the new HTML to the text listener and posts a report of the
 * styles at the cursor. setHtml parses with HtmlCompat plus a tag handler that turns ol items into
 * NumberSpans, while getHtml walks the text paragraph by paragraph in toHtml and inlineHtml. The
 * ready and settingHtml flags hold back span logic and listener calls during construction and
 * during setHtml.
 */
package com.renvirix.richeditor.editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.BulletSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.text.HtmlCompat;

import org.xml.sax.XMLReader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Edits and shows formatted message text as HTML: bold, italic, underline, strikethrough, text
 * colour, headings (h1..h6), bullet and numbered lists and indentation (blockquote). The styles act
 * on the selection, or on the paragraphs it touches; the content is read and written with
 * getHtml/setHtml.
 */
public class RichEditor extends AppCompatEditText {

    /**
     * Receives the whole content as HTML from getHtml, after typing and after style commands;
     * setHtml does not trigger it.
     */
    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    /**
     * Receives the current HTML and the styles found at the start of the selection; the list can
     * hold one kind twice when two spans of that kind meet at the cursor.
     */
    public interface OnDecorationStateListener {
        void onStateChangeListener(String text, List<Type> types);
    }

    public interface AfterInitialLoadListener {
        void onAfterInitialLoad(boolean isReady);
    }

    /**
     * The styles present at the cursor, as reported to OnDecorationStateListener.
     */
    public abstract static class Type {
        /**
         * The private constructor limits subclasses to classes nested in RichEditor.
         */
        private Type() {
        }

        public static final class Bold extends Type {
        }

        public static final class Italic extends Type {
        }

        public static final class Underline extends Type {
        }

        public static final class Strikethrough extends Type {
        }

        public static final class OrderedList extends Type {
        }

        public static final class UnorderedList extends Type {
        }

        /**
         * Carries the ARGB colour of a ForegroundColorSpan found at the cursor.
         */
        public static final class Color extends Type {
            private final int value;

            public Color(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }
    }

    /**
     * The sizes that the HTML parser gives h1..h6.
     */
    private static final float[] HEADING_SIZES = {1.5f, 1.4f, 1.3f, 1.2f, 1.1f, 1f};

    /**
     * copy(null) gives a fresh span to add; copy(old) gives a new span with old's settings, for
     * the part of a cut span that stays outside the range.
     */
    private interface SpanCopy {
        Object copy(Object old);
    }

    /**
     * Picks the spans that a toggle or removal acts on.
     */
    private interface SpanMatch {
        boolean matches(Object span);
    }

    private OnTextChangeListener textChangeListener;
    private OnDecorationStateListener decorationStateListener;
    /**
     * Set as the last step of construction, so it is false while the superclass constructor runs;
     * setTextColor and onSelectionChanged skip their span logic for calls made then.
     */
    private boolean ready;
    /**
     * True only while setHtml replaces the text, so the watcher added in init does not report that
     * replacement.
     */
    private boolean settingHtml;

    public RichEditor(Context context) {
        super(context);
        init();
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Typing and deleting reach the text listener through afterTextChanged; the style commands
     * report through onStyleChanged instead.
     */
    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!settingHtml) {
                    notifyTextChange();
                }
            }
        });
        ready = true;
    }

    /**
     * The content is parsed when set, so the editor is ready once it is built.
     */
    public boolean isReady() {
        return ready;
    }

    /**
     * Called at once when the editor is already loaded.
     */
    public void setOnInitialLoadListener(AfterInitialLoadListener listener) {
        if (listener != null && ready) {
            listener.onAfterInitialLoad(true);
        }
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        textChangeListener = listener;
    }

    public void setOnDecorationChangeListener(OnDecorationStateListener listener) {
        decorationStateListener = listener;
    }

    /**
     * Empty string when there is no text.
     */
    public String getHtml() {
        Editable text = getText();
        return text == null ? "" : toHtml(text);
    }

    /**
     * Does not report a text change, and keeps the cursor when the content is already the same.
     */
    public void setHtml(String html) {
        // A null argument counts as empty content.
        String value = html == null ? "" : html;
        // The comparison is against the HTML that toHtml writes, so input that reads the same but
        // is written differently, such as a wrapped in p, is parsed again and moves the cursor.
        if (value.equals(getHtml())) {
            return;
        }
        settingHtml = true;
        setText(fromHtml(value));
        settingHtml = false;
        Editable text = getText();
        // The cursor goes to the end of the new text, or 0 when there is none.
        setSelection(text == null ? 0 : text.length());
    }

    public void setBold() {
        toggleStyle(Typeface.BOLD);
    }

    public void setItalic() {
        toggleStyle(Typeface.ITALIC);
    }

    public void setUnderline() {
        // Every UnderlineSpan matches; the copy ignores the old span because an underline has no
        // settings to carry over.
        toggleCharacterSpan(span -> span instanceof UnderlineSpan, old -> new UnderlineSpan());
    }

    public void setStrikeThrough() {
        toggleCharacterSpan(span -> span instanceof StrikethroughSpan, old -> new StrikethroughSpan());
    }

    /**
     * Colours the selection, or the text typed next at the cursor.
     */
    @Override
    public void setTextColor(int color) {
        Editable text = getText();
        // Before construction ends, or without text, this only sets the plain TextView colour for
        // the whole view.
        if (!ready || text == null) {
            super.setTextColor(color);
            return;
        }
        int start = selectionMin();
        int end = selectionMax();
        // Old colours are cut out of the range first, so only the new colour is left inside it,
        // while text outside keeps its own colour.
        removeCharacterSpans(text, start, end, span -> span instanceof ForegroundColorSpan,
                old -> new ForegroundColorSpan(((ForegroundColorSpan) old).getForegroundColor()));
        setCharacterSpan(text, new ForegroundColorSpan(color), start, end);
        onStyleChanged();
    }

    /**
     * 1..6 make the touched paragraphs headings h1..h6; any other value makes them normal text.
     */
    public void setHeading(int heading) {
        Editable text = getText();
        if (text == null) {
            return;
        }
        for (int[] paragraph : selectedParagraphs(text)) {
            int start = paragraph[0];
            // contentEnd stops the size span before the line break, so the newline itself is not
            // resized.
            int end = contentEnd(text, paragraph[1]);
            removeCharacterSpans(text, start, end, span -> span instanceof RelativeSizeSpan,
                    old -> new RelativeSizeSpan(((RelativeSizeSpan) old).getSizeChange()));
            // Example: heading 2 sets a span of HEADING_SIZES[1], 1.4f; 0 or 7 only removes the
            // old size.
            if (heading >= 1 && heading <= HEADING_SIZES.length) {
                setCharacterSpan(text, new RelativeSizeSpan(HEADING_SIZES[heading - 1]), start, end);
            }
        }
        onStyleChanged();
    }

    public void setBullets() {
        toggleList(false);
    }

    public void setNumbers() {
        toggleList(true);
    }

    public void setIndent() {
        Editable text = getText();
        if (text == null) {
            return;
        }
        for (int[] paragraph : selectedParagraphs(text)) {
            // Each call stacks one more IndentSpan, and toHtml writes one blockquote per
            // QuoteSpan. SPAN_PARAGRAPH spans must lie on paragraph boundaries, which
            // selectedParagraphs provides.
            text.setSpan(new IndentSpan(), paragraph[0], paragraph[1], Spanned.SPAN_PARAGRAPH);
        }
        onStyleChanged();
    }

    /**
     * Removes one indentation level from each touched paragraph.
     */
    public void setOutdent() {
        Editable text = getText();
        if (text == null) {
            return;
        }
        for (int[] paragraph : selectedParagraphs(text)) {
            // Any QuoteSpan covering the paragraph counts; the last one getSpans returns is
            // removed.
            List<QuoteSpan> indents = paragraphSpans(text, paragraph[0], paragraph[1], QuoteSpan.class);
            if (!indents.isEmpty()) {
                text.removeSpan(indents.get(indents.size() - 1));
            }
        }
        onStyleChanged();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Reports the styles at the new cursor at once; calls made during the superclass
        // constructor are skipped.
        if (ready) {
            notifyDecorationState();
        }
    }

    /**
     * Bold and italic are separate StyleSpans, told apart by their Typeface style value.
     */
    private void toggleStyle(int style) {
        toggleCharacterSpan(
                span -> span instanceof StyleSpan && ((StyleSpan) span).getStyle() == style,
                old -> new StyleSpan(style));
    }

    /**
     * Removes the matching spans from the selection, or adds one when the selection has none.
     */
    private void toggleCharacterSpan(SpanMatch match, SpanCopy copy) {
        Editable text = getText();
        if (text == null) {
            return;
        }
        int start = selectionMin();
        int end = selectionMax();
        // Example: with a bare cursor at the end of a bold span 0..4, the span is put back as 0..4
        // without growing, so text typed next is plain; with no bold touching the cursor, an empty
        // span 4..4 is set that bolds the text typed next.
        if (!removeCharacterSpans(text, start, end, match, copy)) {
            setCharacterSpan(text, copy.copy(null), start, end);
        }
        onStyleChanged();
    }

    /**
     * Cuts [start, end) out of each matching span; the parts outside stay styled. Returns whether
     * any span was found.
     */
    private static boolean removeCharacterSpans(Editable text, int start, int end, SpanMatch match, SpanCopy copy) {
        boolean found = false;
        // getSpans with an empty range also returns spans that start or end there, which lets a
        // toggle at the cursor act on the span just before it.
        for (CharacterStyle span : text.getSpans(start, end, CharacterStyle.class)) {
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            if (!match.matches(span) || spanStart > end || spanEnd < start) {
                continue;
            }
            found = true;
            text.removeSpan(span);
            // The left part is re-set EXCLUSIVE_EXCLUSIVE so it no longer grows into the range;
            // e.g. span 2..10 cut by 4..6 leaves 2..4 here.
            if (spanStart < start) {
                text.setSpan(copy.copy(span), spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The right part, 6..10 in the same example, still grows with text typed at its own
            // end.
            if (spanEnd > end) {
                text.setSpan(copy.copy(span), end, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        return found;
    }

    /**
     * An empty range gets a span that grows with the text typed there.
     */
    private static void setCharacterSpan(Editable text, Object span, int start, int end) {
        // Example: a cursor at 3 gets a span 3..3 that stretches over each character typed there;
        // a range 3..7 is extended only by text typed at 7.
        text.setSpan(span, start, end, start == end ? Spanned.SPAN_INCLUSIVE_INCLUSIVE : Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    /**
     * Removes the list when every touched paragraph already has it; otherwise makes them all items
     * of this list.
     */
    private void toggleList(boolean numbered) {
        Editable text = getText();
        if (text == null) {
            return;
        }
        Class<? extends LeadingMarginSpan> kind = numbered ? NumberSpan.class : BulletSpan.class;
        List<int[]> paragraphs = selectedParagraphs(text);
        boolean all = true;
        for (int[] paragraph : paragraphs) {
            // all stays true only when each touched paragraph already has a span of this kind.
            all &= !paragraphSpans(text, paragraph[0], paragraph[1], kind).isEmpty();
        }
        for (int[] paragraph : paragraphs) {
            // Both kinds are stripped before one is added, so switching from bullets to numbers
            // replaces the marker rather than stacking a second one.
            for (Object span : paragraphSpans(text, paragraph[0], paragraph[1], BulletSpan.class)) {
                text.removeSpan(span);
            }
            for (Object span : paragraphSpans(text, paragraph[0], paragraph[1], NumberSpan.class)) {
                text.removeSpan(span);
            }
            // Example: with one of two paragraphs bulleted, setBullets bullets both; with both
            // bulleted, it clears them.
            if (!all) {
                Object span = numbered ? new NumberSpan(listMargin()) : new BulletSpan(listMargin() / 2);
                text.setSpan(span, paragraph[0], paragraph[1], Spanned.SPAN_PARAGRAPH);
            }
        }
        onStyleChanged();
    }

    private int listMargin() {
        // 1.5 times the text size in pixels, e.g. 40px text gives a 60px number margin and a 30px
        // bullet gap.
        return (int) (getTextSize() * 1.5f);
    }

    private int selectionMin() {
        // Clamped at 0 because the selection is -1 when there is none, and ordered because a
        // selection can run backwards.
        return Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
    }

    private int selectionMax() {
        return Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
    }

    /**
     * The paragraphs the selection touches, each as start and end, the end past its line break.
     */
    private List<int[]> selectedParagraphs(Spanned text) {
        List<int[]> paragraphs = new ArrayList<>();
        int start = paragraphStart(text, selectionMin());
        int last = selectionMax();
        // The do-while yields at least one paragraph, even for empty text. Example: text ab,
        // newline, cd with selection 1..4 gives 0..3 and 3..5; selection 0..3 gives only 0..3,
        // since a selection that ends at a paragraph start does not take that paragraph.
        do {
            int end = paragraphEnd(text, start);
            paragraphs.add(new int[]{start, end});
            start = end;
        } while (start < last && start < text.length());
        return paragraphs;
    }

    private static int paragraphStart(Spanned text, int position) {
        // Position 0 gives 0; a position right after a line break starts a new paragraph there.
        return TextUtils.lastIndexOf(text, '\n', position - 1) + 1;
    }

    private static int paragraphEnd(Spanned text, int start) {
        int newline = TextUtils.indexOf(text, '\n', start);
        // The end lies past the newline, or at the text length for the last paragraph.
        return newline < 0 ? text.length() : newline + 1;
    }

    private static int contentEnd(Spanned text, int paragraphEnd) {
        // Drops the paragraph's trailing newline; the check on 0 avoids reading before the text.
        return paragraphEnd > 0 && text.charAt(paragraphEnd - 1) == '\n' ? paragraphEnd - 1 : paragraphEnd;
    }

    /**
     * The spans of the kind that cover the paragraph starting at start.
     */
    private static <T> List<T> paragraphSpans(Spanned text, int start, int end, Class<T> kind) {
        List<T> result = new ArrayList<>();
        for (T span : text.getSpans(start, end, kind)) {
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            // A span ending exactly at start belongs to the paragraph before and is left out,
            // while an empty span at start is kept. Example: a bullet over ab plus newline, 0..3,
            // does not count for the empty paragraph 3..3 after it.
            if (spanStart <= start && (spanEnd > start || spanEnd == spanStart)) {
                result.add(span);
            }
        }
        return result;
    }

    /**
     * The styles are reported once the command's caller has returned: a toolbar button's click
     * flips the button after the command (TextEditControls.styleText), and the report then sets it.
     */
    private void onStyleChanged() {
        // Span edits leave the characters unchanged, so the text listener is called here directly.
        notifyTextChange();
        post(this::notifyDecorationState);
    }

    private void notifyTextChange() {
        if (textChangeListener != null) {
            textChangeListener.onTextChange(getHtml());
        }
    }

    private void notifyDecorationState() {
        Editable text = getText();
        if (decorationStateListener == null || text == null) {
            return;
        }
        // Styles are read at the start of the selection, and an empty query also returns spans
        // that end there, so text just before the cursor counts. Example: bold over 0..4 with the
        // cursor at 4 reports Bold.
        int position = selectionMin();
        List<Type> types = new ArrayList<>();
        for (CharacterStyle span : text.getSpans(position, position, CharacterStyle.class)) {
            if (span instanceof StyleSpan) {
                int style = ((StyleSpan) span).getStyle();
                // BOLD_ITALIC reports both Bold and Italic.
                if (style == Typeface.BOLD || style == Typeface.BOLD_ITALIC) {
                    types.add(new Type.Bold());
                }
                if (style == Typeface.ITALIC || style == Typeface.BOLD_ITALIC) {
                    types.add(new Type.Italic());
                }
            } else if (span instanceof UnderlineSpan) {
                types.add(new Type.Underline());
            } else if (span instanceof StrikethroughSpan) {
                types.add(new Type.Strikethrough());
            } else if (span instanceof ForegroundColorSpan) {
                types.add(new Type.Color(((ForegroundColorSpan) span).getForegroundColor()));
            }
        }
        int start = paragraphStart(text, position);
        int end = paragraphEnd(text, start);
        // A numbered paragraph reports only OrderedList, even if it also has a bullet.
        if (!paragraphSpans(text, start, end, NumberSpan.class).isEmpty()) {
            types.add(new Type.OrderedList());
        } else if (!paragraphSpans(text, start, end, BulletSpan.class).isEmpty()) {
            types.add(new Type.UnorderedList());
        }
        decorationStateListener.onStateChangeListener(getHtml(), types);
    }

    private Spanned fromHtml(String html) {
        Editable parsed = (Editable) HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT, null,
                new Html.TagHandler() {
                    // Stack of output offsets where each open ol began, so a closing tag pairs
                    // with the nearest open one when lists nest.
                    private final List<Integer> listStarts = new ArrayList<>();

                    @Override
                    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
                        // Only ol is handled here; any BulletSpans between its opening and closing
                        // tag are swapped for NumberSpans when it closes.
                        if (!"ol".equalsIgnoreCase(tag)) {
                            return;
                        }
                        if (opening) {
                            listStarts.add(output.length());
                        } else if (!listStarts.isEmpty()) {
                            int start = listStarts.remove(listStarts.size() - 1);
                            replaceSpans(output, start, output.length(), BulletSpan.class,
                                    () -> new NumberSpan(listMargin()));
                        }
                    }
                });
        // Parsed blockquotes become IndentSpans, the same transparent-stripe spans that setIndent
        // adds.
        replaceSpans(parsed, 0, parsed.length(), QuoteSpan.class, IndentSpan::new);
        return parsed;
    }

    private interface SpanFactory {
        Object create();
    }

    private static void replaceSpans(Editable text, int start, int end, Class<?> kind, SpanFactory factory) {
        for (Object span : text.getSpans(start, end, kind)) {
            // IndentSpan is itself a QuoteSpan and already the wanted kind, so it is left alone.
            if (span instanceof IndentSpan) {
                continue;
            }
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            int flags = text.getSpanFlags(span);
            text.removeSpan(span);
            // The new span keeps the old range and flags, so paragraph spans stay on paragraph
            // boundaries.
            text.setSpan(factory.create(), spanStart, spanEnd, flags);
        }
    }

    /**
     * Writes paragraphs as text separated by br, headings as h1..h6, list items inside ul/ol and
     * indentation as nested blockquotes.
     */
    private static String toHtml(Spanned text) {
        StringBuilder html = new StringBuilder();
        String openList = null;
        int depth = 0;
        // Marks that the last paragraph written was plain text, so the next plain one is preceded
        // by br.
        boolean previousPlain = false;
        int start = 0;
        while (true) {
            int newline = TextUtils.indexOf(text, '\n', start);
            int contentEnd = newline < 0 ? text.length() : newline;
            int end = newline < 0 ? text.length() : newline + 1;
            // A paragraph with both kinds is written as ol.
            String list = !paragraphSpans(text, start, end, NumberSpan.class).isEmpty() ? "ol"
                    : !paragraphSpans(text, start, end, BulletSpan.class).isEmpty() ? "ul" : null;
            // Each QuoteSpan covering the paragraph is one blockquote level.
            int quotes = paragraphSpans(text, start, end, QuoteSpan.class).size();
            int heading = headingOf(text, start, contentEnd);

            // An open list ends when the next paragraph is not an item of the same kind or sits at
            // another depth, so items at different depths never share a list.
            if (openList != null && (!openList.equals(list) || quotes != depth)) {
                html.append("</").append(openList).append('>');
                openList = null;
            }
            // No br is written right after a blockquote opens or closes.
            if (quotes != depth) {
                previousPlain = false;
            }
            for (; depth < quotes; depth++) {
                html.append("<blockquote>");
            }
            for (; depth > quotes; depth--) {
                html.append("</blockquote>");
            }
            String inner = inlineHtml(text, start, contentEnd);
            if (list != null) {
                if (openList == null) {
                    html.append('<').append(list).append('>');
                    openList = list;
                }
                html.append("<li>").append(inner).append("</li>");
                previousPlain = false;
            } else if (heading > 0) {
                html.append("<h").append(heading).append('>').append(inner).append("</h").append(heading).append('>');
                previousPlain = false;
            } else {
                // Example: plain x, plain y, then a bulleted z write x, br, y, and then z as the
                // only li of a ul.
                if (previousPlain) {
                    html.append("<br>");
                }
                html.append(inner);
                previousPlain = true;
            }
            // Text ending in a newline has one more, empty, paragraph: x plus newline gives x then
            // br, and empty text gives an empty string.
            if (newline < 0) {
                break;
            }
            start = end;
        }
        // Closes the list and blockquotes still open after the last paragraph.
        if (openList != null) {
            html.append("</").append(openList).append('>');
        }
        for (; depth > 0; depth--) {
            html.append("</blockquote>");
        }
        return html.toString();
    }

    private static int headingOf(Spanned text, int start, int end) {
        // Empty paragraphs are never headings.
        if (start == end) {
            return 0;
        }
        for (RelativeSizeSpan span : text.getSpans(start, end, RelativeSizeSpan.class)) {
            // The size span must cover the whole content and equal one of HEADING_SIZES exactly,
            // so 1.3f gives h3 and any other size is not written.
            if (text.getSpanStart(span) <= start && text.getSpanEnd(span) >= end) {
                for (int i = 0; i < HEADING_SIZES.length; i++) {
                    if (HEADING_SIZES[i] == span.getSizeChange()) {
                        return i + 1;
                    }
                }
            }
        }
        return 0;
    }

    private static String inlineHtml(Spanned text, int start, int end) {
        StringBuilder html = new StringBuilder();
        int position = start;
        while (position < end) {
            // Splits the paragraph into runs where no character span starts or ends. Each run
            // opens tags for its spans and closes them in reverse order, so tags always nest.
            // Example: bold over hello and italic over llo give he in b, then llo inside both b
            // and i, each run with its own tags.
            int next = text.nextSpanTransition(position, end, CharacterStyle.class);
            StringBuilder closing = new StringBuilder();
            for (CharacterStyle span : text.getSpans(position, next, CharacterStyle.class)) {
                if (text.getSpanStart(span) > position || text.getSpanEnd(span) < next) {
                    continue;
                }
                String tag = null;
                String open = null;
                if (span instanceof StyleSpan) {
                    int style = ((StyleSpan) span).getStyle();
                    if (style == Typeface.BOLD) {
                        tag = "b";
                    } else if (style == Typeface.ITALIC) {
                        tag = "i";
                    } else if (style == Typeface.BOLD_ITALIC) {
                        // BOLD_ITALIC is written as b around i.
                        html.append("<b>");
                        closing.insert(0, "</b>");
                        tag = "i";
                    }
                } else if (span instanceof UnderlineSpan) {
                    tag = "u";
                } else if (span instanceof StrikethroughSpan) {
                    tag = "s";
                } else if (span instanceof ForegroundColorSpan) {
                    tag = "span";
                    // Alpha is dropped and six hex digits are written, e.g. 0xFF336699 becomes
                    // 336699 after the hash; Locale.ROOT keeps the digits ASCII.
                    open = String.format(Locale.ROOT, "<span style=\"color:#%06X;\">",
                            0xFFFFFF & ((ForegroundColorSpan) span).getForegroundColor());
                }
                // Other kinds, such as the heading size span, get no tag here.
                if (tag != null) {
                    html.append(open != null ? open : "<" + tag + ">");
                    closing.insert(0, "</" + tag + ">");
                }
            }
            for (int i = position; i < next; i++) {
                char c = text.charAt(i);
                // Markup characters are escaped so the text reads back literally.
                if (c == '<') {
                    html.append("&lt;");
                } else if (c == '>') {
                    html.append("&gt;");
                } else if (c == '&') {
                    html.append("&amp;");
                } else if (c == ' ' && (i == start || text.charAt(i - 1) == ' ')) {
                    html.append("&nbsp;");
                } else {
                    html.append(c);
                }
            }
            html.append(closing);
            position = next;
        }
        return html.toString();
    }

    /**
     * One indentation level; the blockquote of the HTML.
     */
    static final class IndentSpan extends QuoteSpan {
        IndentSpan() {
            // The transparent colour keeps the QuoteSpan margin while its stripe cannot be seen.
            super(android.graphics.Color.TRANSPARENT);
        }
    }

    /**
     * An item of a numbered list; draws its number in the margin.
     */
    static final class NumberSpan implements LeadingMarginSpan {
        /**
         * Leading margin in pixels, taken from listMargin when the span is made.
         */
        private final int margin;

        NumberSpan(int margin) {
            this.margin = margin;
        }

        @Override
        public int getLeadingMargin(boolean first) {
            return margin;
        }

        @Override
        public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                      CharSequence text, int start, int end, boolean first, Layout layout) {
            // Only the paragraph's first line gets a number, and counting needs the text's spans.
            if (!first || !(text instanceof Spanned)) {
                return;
            }
            Spanned spanned = (Spanned) text;
            int number = 1;
            // The number is one plus the count of directly preceding numbered paragraphs, and a
            // paragraph without a NumberSpan restarts at 1. Example: the third of three numbered
            // paragraphs walks back twice and draws 3.
            int previousEnd = start;
            while (previousEnd > 0) {
                // previousEnd - 1 is the newline ending the paragraph before, so this finds that
                // paragraph's start.
                int previousStart = paragraphStart(spanned, previousEnd - 1);
                if (paragraphSpans(spanned, previousStart, previousEnd, NumberSpan.class).isEmpty()) {
                    break;
                }
                number++;
                previousEnd = previousStart;
            }
            String label = number + ".";
            float width = p.measureText(label);
            // Left to right, the label ends a quarter margin before the text: margin 60 and label
            // width 20 put it at x + 25.
            c.drawText(label, dir > 0 ? x + margin - width - margin / 4f : x - margin + margin / 4f, baseline, p);
        }
    }
}
