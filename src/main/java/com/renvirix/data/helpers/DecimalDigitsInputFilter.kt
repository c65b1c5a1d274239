/*
 * Limits typed numbers to digitsBeforeZero digits before a separator and digitsAfterZero after it,
 * and accepts either '.' or ','. On each edit, filter returns source to accept it, an empty string
 * to reject it, or a replacement. Position checks against the current text run first, and the
 * regex is the fallback.
 */
package com.renvirix.data.helpers

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

/**
 * DecimalDigitsInputFilter
 *
 * @constructor Create default digits input filter.
 *
 * param digitsBeforeZero digit count before zero
 * param digitsAfterZero digit count after zero
 */
class DecimalDigitsInputFilter(private val digitsBeforeZero: Int, private val digitsAfterZero: Int) :
    InputFilter {
    /**
     * The pattern is built once from the limits. filter matches it against dest, which is the text
     * before the edit.
     */
    private val pattern: Pattern = Pattern.compile(
        "[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.||\\," +
                "[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)||(\\,)?"
    )

    override fun filter(
        source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int
    ): CharSequence? {
        val separator = if (dest.toString().contains(".")) "." else ","

        val digitsBeforeZeroI = dest.toString().substringBefore(separator).length
        // If dest has no separator, both counts equal its whole length, but they are read only in
        // the separator branch. For "12,5" they are 2 and 1.
        val digitsAfterZeroI = dest.toString().substringAfter(separator).length

        if ((dest?.toString()?.contains(".") == true) || (dest?.toString()?.contains(",") == true)) {
            // A separator is already present, so a second one is rejected
            if (source == "." || source == ",") {
                return ""
            }

            if (dstart <= digitsBeforeZeroI && digitsBeforeZeroI < digitsBeforeZero) {
                return source ?: ""
            }

            // With digitsBeforeZero 3, cursor positions 4 and 5 accept input while fewer than
            // digitsAfterZero decimals exist.
            if (dstart == (digitsBeforeZero + 1) || dstart == (digitsBeforeZero + 2)) {
                if (digitsAfterZeroI < digitsAfterZero) {
                    return source ?: ""
                }
            }
        } else if (source == "." || source == ",") {
            // A first separator always becomes ','. In an empty field it becomes "0,".
            return if (dest == null || dest.isEmpty()) "0," else ","
        }

        val matcher = pattern.matcher(dest?.toString() ?: "")

        return if (!matcher.matches()) {
            ""
        } else source ?: ""
    }
}
