package com.renvirix.data.source

import com.renvirix.data.facades.RemoteFacadeException
import retrofit2.Response

/** The body of a successful answer (Unit for an empty one); a refused call throws with its HTTP code. */
internal fun <T> Response<T>.result(): T {
    if (!isSuccessful) throw RemoteFacadeException(code(), errorBody()?.string().orEmpty())
    @Suppress("UNCHECKED_CAST")
    return body() ?: Unit as T
}
