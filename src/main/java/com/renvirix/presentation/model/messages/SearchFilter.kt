/*
 * Search filters, each tied to a string resource for its title; NONE holds 0, which is not a real
 * resource id.
 */
package com.renvirix.presentation.model.messages

import androidx.annotation.StringRes
import com.renvirix.R

enum class SearchFilter(@StringRes val title: Int) {
    TODAY(R.string.filter_dates_today),
    DAYS_7(R.string.filter_dates_7_days),
    DAYS_30(R.string.filter_dates_30_days),
    ABSENCES(R.string.absences),
    NONE(0)
}
