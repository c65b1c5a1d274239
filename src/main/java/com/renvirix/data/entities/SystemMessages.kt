/*
 * Holds one system message row and four Validator checks over it. VersionValidator compares the
 * built-in APP_VERSION with the row's version bounds part by part. The other three test the read
 * flag, the pupil target and the class target, and an empty target matches anyone.
 * LocalizationProperties reads the Key and Param fields in capitalized or lowercase form.
 */
package com.renvirix.data.entities

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * A row of the synced SystemMessages table. The validators pick which messages are shown.
 */
@Parcelize
data class SystemMessages(
    var id: String? = null,
    var topic: String? = null,
    var content: String? = null,
    var link: String? = null,
    var messageProperties: String? = null,
    var systemMessageType: String? = null,
    var pupilId: String? = null,
    var schoolClassId: String? = null,
    var minAppVersion: String? = null,
    var maxAppVersion: String? = null,
    var isRead: Boolean = false,
    var createdAt: Date? = null,
    var updatedAt: Date? = null,
    var deleted: Boolean = false,
    var version: String? = null,
    var isActive: Boolean = true
) : Parcelable {

    interface Validator {
        /**
         * Returns true when the message passes this validator's single test.
         */
        fun process(message: SystemMessages): Boolean
    }

    /**
     * Passes messages whose app version range holds this app's version; an open end passes.
     */
    class VersionValidator : Validator {
        /**
         * A null or empty minAppVersion makes compare return 0, so the lower bound passes. A null
         * maxAppVersion is replaced by APP_VERSION itself, which also compares as 0.
         */
        override fun process(message: SystemMessages): Boolean =
            compare(APP_VERSION, message.minAppVersion) >= 0 && compare(APP_VERSION, message.maxAppVersion ?: APP_VERSION) <= 0

        /**
         * Only the sign of the result matters to process; the value is the first differing part's
         * difference.
         */
        private fun compare(a: String, b: String?): Int {
            if (b.isNullOrEmpty()) return 0
            // Non-numeric parts count as 0, so "2.x" reads as [2, 0].
            val x = a.split(".").map { it.toIntOrNull() ?: 0 }
            val y = b.split(".").map { it.toIntOrNull() ?: 0 }
            // Runs to the longer list, so a missing part counts as 0 and "1.2" equals "1.2.0".
            for (i in 0 until maxOf(x.size, y.size)) {
                val d = x.getOrElse(i) { 0 } - y.getOrElse(i) { 0 }
                // Compares numerically: "1.2" against "1.10" gives 2 − 10 = −8, so 1.2 is the
                // lower version.
                if (d != 0) return d
            }
            return 0
        }
    }

    class NonReadValidator : Validator {
        override fun process(message: SystemMessages): Boolean = !message.isRead
    }

    /**
     * A message without pupilId passes for everyone. Otherwise the ids must be equal, so a null
     * pupilId given here rejects every targeted message.
     */
    class PupilValidator(private val pupilId: String?) : Validator {
        override fun process(message: SystemMessages): Boolean =
            message.pupilId.isNullOrEmpty() || message.pupilId == pupilId
    }

    /**
     * Same rule as PupilValidator, applied to schoolClassId.
     */
    class SchoolClassValidator(private val classId: String?) : Validator {
        override fun process(message: SystemMessages): Boolean =
            message.schoolClassId.isNullOrEmpty() || message.schoolClassId == classId
    }

    /**
     * The messageProperties of a localized message: a text key and up to three parameters.
     */
    class LocalizationProperties(
        @SerializedName(value = "Key", alternate = ["key"]) val key: String? = null,
        @SerializedName(value = "Param1", alternate = ["param1"]) val param1: String? = null,
        @SerializedName(value = "Param2", alternate = ["param2"]) val param2: String? = null,
        @SerializedName(value = "Param3", alternate = ["param3"]) val param3: String? = null
    )

    companion object {
        /**
         * The fixed version that VersionValidator places inside or outside each message's range.
         */
        private const val APP_VERSION = "10.4.0"
    }
}
