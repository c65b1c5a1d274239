/*
 * Builds styled text by concatenating segments. Each added Span is copied with its start offset
 * set to the current text length, and its text is appended to a plain StringBuilder. build() then
 * creates a SpannableStringBuilder from the accumulated text and lays every recorded span's styles
 * over its own range. plus and append behave identically and return the same builder for chaining.
 */
package com.renvirix.ui.font

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.CharacterStyle

class SimpleSpanBuilder() {

    private val spanSections = mutableListOf<Span>()
    private val stringBuilder = StringBuilder()

    class Span(
        private var startIndex: Int,
        internal var text: String,
        private vararg var styles: CharacterStyle
    ) {
        // The start of 0 is a placeholder; setIndex replaces it when the span is added to a
        // builder.
        constructor(text: String, vararg styles: CharacterStyle) : this(0, text, *styles)

        // Returns a new Span instead of mutating this one, so the caller's Span can be added more
        // than once. Adding "ab" then "cd" gives the second copy a start of 2.
        internal fun setIndex(index: Int): Span {
            return Span(index, text, *styles)
        }

        // A null builder is silently ignored. INCLUSIVE_EXCLUSIVE lets text inserted at the span's
        // start take the style, while text inserted at its end does not.
        internal fun apply(spanStringBuilder: SpannableStringBuilder?) {
            if (spanStringBuilder == null) return

            styles.forEach {
                spanStringBuilder.setSpan(
                    it,
                    startIndex,
                    startIndex + text.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    constructor(text: String, vararg styles: CharacterStyle) : this() {
        // The returned builder is discarded; plus mutates this instance, so the span is still
        // recorded.
        this + Span(text, *styles)
    }

    operator fun plus(span: Span): SimpleSpanBuilder {
        spanSections.add(span.setIndex(stringBuilder.length))
        stringBuilder.append(span.text)
        return this
    }

    fun append(span: Span): SimpleSpanBuilder {
        spanSections.add(span.setIndex(stringBuilder.length))
        stringBuilder.append(span.text)
        return this
    }

    fun build(): SpannableStringBuilder {
        // Each call makes a fresh SpannableStringBuilder, so build can be called again after more
        // appends.
        val spanStringBuilder = SpannableStringBuilder(stringBuilder.toString())
        spanSections.forEach { it.apply(spanStringBuilder) }
        return spanStringBuilder
    }

    override fun toString(): String {
        // Returns only the plain concatenated text, without any styles.
        return stringBuilder.toString()
    }
}
