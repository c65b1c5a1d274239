/*
 * Holds a class id together with a pupil id.
 */
package com.renvirix.data.entities

data class LoginUntis(
    val classId: String,
    val pupilId: String
)
