/*
 * Adds one fixed Authorization header to each outgoing OkHttp request, then passes the request on
 * down the chain.
 */
package com.renvirix.data.source.tracking.remote

import okhttp3.Interceptor
import okhttp3.Response

class ApmInterceptor(
    private val authorization: String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // addHeader appends rather than replaces, so an Authorization header already on the
        // request stays alongside this one.
        val requestWithAuthorization = originalRequest.newBuilder()
            .addHeader("Authorization", authorization)
            .method(originalRequest.method, originalRequest.body)
            .build()

        return chain.proceed(requestWithAuthorization)
    }

}
