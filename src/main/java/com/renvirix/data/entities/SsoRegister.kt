/*
 * Holds registration details in which every text field may be null and only isDummyEmail is
 * required.
 */
package com.renvirix.data.entities

data class SsoRegister(
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val title: String?,
    val ssoType: String?,
    val isDummyEmail: Boolean
)
