/*
 * Holds three non-null strings; the teacher-role mapping sorts lists of these by name.
 */
package com.renvirix.data.model.consultations

data class ConsultationClassUI(
    val id: String,
    val name: String,
    val classPictureUrl: String
) {
}
