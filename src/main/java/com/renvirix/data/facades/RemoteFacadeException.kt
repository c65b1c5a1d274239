/*
 * Defines a Throwable that carries a numeric code alongside its message and optional cause.
 */
package com.renvirix.data.facades

class RemoteFacadeException(val code: Int, message: String, cause: Throwable? = null) :
    Throwable(message, cause)
