package com.renvirix.data.model.consultations

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the booking screen needs to book or change an appointment with a host.
 */
@Parcelize
data class AppointmentData(
    val consultationId: String,
    val hostId: String,
    val pupilMasterDataId: String,
    val isParent: Boolean,
    val appointmentId: String,
    val isOnline: Boolean,
    val pupilName: String? = null
) : Parcelable
