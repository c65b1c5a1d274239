/*
 * Turns a result callback into a coroutine resume that yields true only for Result.Success and
 * false for any other result.
 */
package com.renvirix.presentation.screen.deepLinks.main

import com.renvirix.domain.model.Result

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class IsAuthorizedResultCallback(
    private val continuation: Continuation<Boolean>
) : (Result<Any>) -> Unit {
    override fun invoke(result: Result<Any>) = continuation.resume(result is Result.Success)
}
