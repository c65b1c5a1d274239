package com.renvirix.data.enums

import androidx.annotation.StringRes
import com.renvirix.R

/**
 * A subject of a trial lesson: value is the name the lead service uses, stringId its title.
 */
enum class LeadSubject(val value: String, @StringRes val stringId: Int) {
    MATH("Math", R.string.lead_subject_math),
    GERMAN("German", R.string.lead_subject_german),
    ENGLISH("English", R.string.lead_subject_english),
    FRENCH("French", R.string.lead_subject_french),
    LATIN("Latin", R.string.lead_subject_latin),
    PHYSICS("Physics", R.string.lead_subject_physics),
}
