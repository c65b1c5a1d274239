/*
 * Holds text for the UI as either a literal string or a resource id with format args, which
 * asString turns into a String.
 */
package com.renvirix.domain.model

import android.content.Context
import androidx.annotation.StringRes

sealed class UiText {

    fun asString(context: Context): String =  when(this){
        is DynamicText -> value
        is StringResource -> context.getString(resId, *args)
    }

    /**
     * A plain class, not a data class, so two instances with the same id and args are not equal.
     */
    class StringResource(
        @StringRes val resId: Int,
        vararg val args: Any?
    ) : UiText()

    data class DynamicText(val value: String) : UiText()
}
