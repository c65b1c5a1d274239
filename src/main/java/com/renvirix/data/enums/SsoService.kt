/*
 * SSO providers paired with their server value and display name resource.
 */
package com.renvirix.data.enums

import androidx.annotation.StringRes
import com.renvirix.R

enum class SsoService(val value: String, @StringRes val resId: Int) {
    BILDUNGSPORTAL("Bip", R.string.bildungsportal),
    MEINWIEN("MeinWien", R.string.meinwien),
    STADTWIENSTDPORTAL("WStdPortal", R.string.stadtwienstdportal),
    UNTIS("Untis", R.string.untis),
    UNIVENTION("Univention", R.string.univention);

    companion object {
        @StringRes
        fun getSsoNameResIdByValue(value: String): Int {
            return values().firstOrNull { it.value == value }?.resId ?: BILDUNGSPORTAL.resId
        }
    }
}
