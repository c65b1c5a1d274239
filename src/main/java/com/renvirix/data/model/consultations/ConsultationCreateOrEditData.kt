/*
 * Parcelable consultation form values that Android can pass between components.
 */
package com.renvirix.data.model.consultations

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Built with no arguments, it gives a recurrent WEEKLY entry with null weekdays.
 */
@Parcelize
data class ConsultationCreateOrEditData(
    val consultationId: String = "",
    val title: String = "",
    val startDay: Long = 0L,
    val endDay: Long = 0L,
    val frequency: String = ConsultationFrequencyType.WEEKLY.value,
    val isRecurrent: Boolean = true,
    val recurrentWeekDays: List<String>? = null
) : Parcelable
