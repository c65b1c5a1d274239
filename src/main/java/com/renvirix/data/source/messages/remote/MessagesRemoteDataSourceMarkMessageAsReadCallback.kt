/*
 * Lets a coroutine wait on a Guava future that yields JSON, resuming it on completion or
 * rethrowing the failure.
 */
package com.renvirix.data.source.messages.remote

import com.google.common.util.concurrent.FutureCallback
import com.google.gson.JsonElement

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class MessagesRemoteDataSourceMarkMessageAsReadCallback internal constructor(
    private val continuation: Continuation<Unit>
) : FutureCallback<JsonElement> {
    override fun onSuccess(result: JsonElement?) {
        // The JSON payload, null or not, is ignored and only completion is signalled.
        continuation.resume(Unit)
    }

    override fun onFailure(t: Throwable) {
        continuation.resumeWithException(t)
    }
}
