/*
 * Named string constants for error codes sent by the backend, grouped into nested objects by
 * feature area (registration, messages, surveys, interviews, FoxDrive) beside a few global codes.
 * Each value must equal the server text exactly, since ordinary String equality is case sensitive
 * and counts every bracket, dot and space.
 */
package com.renvirix.data.source

/**
 * Central mapping of backend error strings.
 */
object ApiErrors {

    // Global auth/access
    const val UNAUTHORIZED = "unauthorized"

    // Generic server-side errors
    const val NOT_FOUND = "not_found"
    const val ALREADY_EXISTS = "already_exists"
    const val NO_ACCESS = "not_access"

    // Registration / verification
    object Registration {
        /**
         * The square brackets and single quotes are part of the value, so it only equals an error
         * string in that exact bracketed form.
         */
        const val EMAIL_USED_FAILED = "['Email.used']"
        /**
         * These values are mixed case, so a lookup must keep the capitals exactly as written.
         */
        const val INVALID_CODE_KEY_THERESIANUM = "Key_Theresianum"
        const val INVALID_CODE_KEY_KIDS_FOX = "Key_KidsFox"
        const val INVALID_CODE_KEY_SCHOOL_FOX = "Key_SchoolFox"
        const val GET_PUPIL_FAILED = "get_pupil.failed"
        const val ALL_PARENTS_CONNECTED = "pupil.no_more_parents"
        const val PARENTS_ALREADY_ASSIGNED = "pupil.parent_alredy_assigned"
    }

    // Messages API
    object Message {
        const val NO_ARRAY_PUPILS_IDS = "userIds.required"
        const val NO_ARRAY_TEACHERS_IDS = "teacherIds.required"
        const val GET_MESSAGE = "get_message.failed"
        const val ATTACHMENTS_MALWARE_DETECTED = "malware.detected"
    }

    // Surveys
    object Survey {
        const val ANSWERS_DEADLINE_REACHED = "deadline_reached"
        const val ANSWERS_NOT_ALLOWED = "answers_not_allowed"
    }

    // Interview / Parent-Teacher Conference (Elternsprechstunde)
    object Interview {
        const val PARENTS_CANT_BOOK = "parents_cant_book"
        const val NO_PERMISSION_FOR_ALLOCATION = "no_permission_for_allocation"
        const val INTERVIEW_SLOT_NOT_FOUND = "interview_slot_not_found"
        const val NO_INTERVIEW_FOR_PUPIL_CLASS = "no_interview_for_pupil_class"
        const val ALREADY_BOOKED_BY_OTHER_PARENT = "already_booked_by_other_parent"
    }

    // FoxDrive
    object FoxDrive {
        /**
         * Unlike the other codes, this value separates words with spaces rather than underscores.
         */
        const val FILE_TOO_BIG = "file too big"
        const val FOXDRIVE_FULL = "foxdrive_full"
    }
}
