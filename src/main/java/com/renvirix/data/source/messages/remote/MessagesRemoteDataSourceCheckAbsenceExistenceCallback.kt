/*
 * Resumes a waiting coroutine from a Guava future callback, passing on the Boolean result or the
 * failure.
 */
package com.renvirix.data.source.messages.remote

import com.google.common.util.concurrent.FutureCallback

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class MessagesRemoteDataSourceCheckAbsenceExistenceCallback internal constructor(
    private val continuation: Continuation<Boolean>
) : FutureCallback<Boolean> {
    override fun onSuccess(result: Boolean?) {
        // A null result resumes the coroutine with false.
        continuation.resume(result ?: false)
    }

    /**
     * The failure is rethrown at the coroutine's suspension point.
     */
    override fun onFailure(t: Throwable) {
        continuation.resumeWithException(t)
    }
}
