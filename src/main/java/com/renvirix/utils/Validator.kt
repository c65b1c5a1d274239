/*
 * Accepts an email only if it is non-empty and matches Android's built-in email address pattern.
 */
package com.renvirix.utils

import android.util.Patterns

object Validator {

    fun validateEmail(email: String?): Boolean =
        !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
