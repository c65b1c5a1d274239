/*
 * Describes one consultation's schedule, title, hosts, invitees, online flag and class ids.
 */
package com.renvirix.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * Parcelize generates the Parcelable code from the constructor properties, so added fields must be
 * parcelable types.
 */
@Parcelize
data class Consultations(
    val schoolId: String,
    val start: Date,
    val end: Date,
    val bookingStart: Date?,
    val frequency: String,
    val title: String,
    val hostsInfo: String,
    val inviteesInfo: String,
    val online: Boolean,
    val classes: Array<String>,
) : Parcelable
