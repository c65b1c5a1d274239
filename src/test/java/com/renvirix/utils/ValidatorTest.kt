/*
 * Checks Validator.validateEmail against one well-formed address and three rejects: an address
 * with nothing after the at sign, an empty string and null.
 */
package com.renvirix.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class ValidatorTest {

    @Test
    fun validatesEmail() {
        assertTrue(Validator.validateEmail("anna.muster@school.example"))
        assertFalse(Validator.validateEmail("anna.muster@"))
        assertFalse(Validator.validateEmail(""))
        assertFalse(Validator.validateEmail(null))
    }
}
