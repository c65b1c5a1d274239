/*
 * Question kinds with their wire value, display string resource and multi-select flag, which get
 * resolves from server data.
 */
package com.renvirix.data.enums

import androidx.annotation.StringRes
import com.renvirix.R

private const val VALUE_SINGLE_CHOICE = "Options"
private const val VALUE_PLAIN_TEXT = "FreeText"

enum class QuestionType(val value: String, @StringRes val res: Int, val allowMultiSelect: Boolean?) {
    SINGLE_CHOICE(VALUE_SINGLE_CHOICE, R.string.single_choice, false),
    MULTIPLE_CHOICE(VALUE_SINGLE_CHOICE, R.string.multiple_choice, true),
    PLAIN_TEXT(VALUE_PLAIN_TEXT, R.string.plain_text, null);

    companion object {
        /**
         * FreeText wins whatever the flag is, and otherwise the value and the flag must both
         * match, so ("Options", true) gives MULTIPLE_CHOICE while ("Options", null) or an unknown
         * value gives SINGLE_CHOICE.
         */
        fun get(value: String, allowMultiSelect: Boolean?): QuestionType {
            return if (value == PLAIN_TEXT.value) {
                PLAIN_TEXT
            } else {
                values().firstOrNull { it.value == value && it.allowMultiSelect == allowMultiSelect }
                    ?: SINGLE_CHOICE
            }
        }

        /**
         * Positions follow declaration order: 1 gives MULTIPLE_CHOICE, 2 gives PLAIN_TEXT, and 0
         * or any other number gives SINGLE_CHOICE.
         */
        fun getByPosition(position: Int): QuestionType {
            return when (position) {
                1 -> MULTIPLE_CHOICE
                2 -> PLAIN_TEXT
                else -> SINGLE_CHOICE
            }
        }
    }
}
