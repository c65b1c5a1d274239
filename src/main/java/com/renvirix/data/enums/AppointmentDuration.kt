package com.renvirix.data.enums

import androidx.annotation.StringRes
import com.renvirix.R

/**
 * Appointment lengths offered when a consultation is set up; value is in minutes, OTHER is typed in.
 */
enum class AppointmentDuration(@StringRes val res: Int, val value: Int) {
    QUARTER(R.string.duration_minutes, 15),
    HALF(R.string.duration_minutes, 30),
    THREE_QUARTERS(R.string.duration_minutes, 45),
    HOUR(R.string.duration_minutes, 60),
    OTHER(R.string.duration_other, 0)
}
