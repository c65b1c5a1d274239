/*
 * Extends String with a helper that bolds each listed substring and returns a
 * SpannableStringBuilder over the whole text. Empty parts and parts not found are skipped.
 */
package com.renvirix.ui.font

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan

fun String.setBoldPart(boldStringPart: List<String>): SpannableStringBuilder {
    return SpannableStringBuilder(this).apply {
        boldStringPart.forEach {
            if (it.isNotEmpty()) {
                // indexOf finds only the first match. For example, bolding "a" in "banana" styles
                // just index 1. Overlapping parts each get their own span.
                val startIndex = this@apply.indexOf(it)
                if (startIndex != -1) {
                    setSpan(
                        StyleSpan(
                            Typeface.BOLD
                        ),
                        startIndex,
                        startIndex + it.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
    }
}
