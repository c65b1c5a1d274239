/*
 * Models an operation's outcome as a sealed hierarchy, so a `when` over a Result can be
 * exhaustive. Success variants carry a value, and Failure variants carry an optional Throwable
 * plus category details. Empty and each Failure are typed over Nothing, so covariance lets them
 * stand in for any Result<T>.
 */
package com.renvirix.domain.model

import okhttp3.internal.http2.ErrorCode
import retrofit2.HttpException

sealed class Result<out T> {

    sealed class Success<out T> : Result<T>() {
        abstract val value: T

        data class Value<out T>(override val value: T) : Success<T>()
        data class HttpValue<out T>(
            val statusCode: Int,
            val statusMessage: String? = null,
            override val value: T,
            val url: String? = null
        ) : Success<T>()

        object Empty : Success<Nothing>() {
            /**
             * Reading value on Empty always throws IllegalStateException, so check for Empty
             * before reading it.
             */
            override val value: Nothing
                get() = error("No value")
            }
    }

    sealed class Failure(open val error: Throwable? = null) : Result<Nothing>() {
        class Error(error: Throwable) : Failure(error)
        /**
         * The override makes error the non-null HttpException, and the status code and message are
         * read from it on each access.
         */
        class HttpError(override val error: HttpException) : Failure() {
            val statusCode: Int get() = error.code()
            val statusMessage: String? get() = error.message()
        }
        class ServiceError(val errorCode: ErrorCode, error: Throwable? = null) : Failure(error)
        class ApiError(val ex : String?) : Failure()
        class MobileServiceError(val errorCode: Int, val errorMsg: String, error: Throwable? = null) : Failure(error)
        /**
         * Open so that unknown-host failures also match a NetworkError check.
         */
        open class NetworkError(error: Throwable?) : Failure(error)
        class UnknownHostError(error: Throwable?) : NetworkError(error)
        class UnknownError(cause: Throwable? = null) : Failure(cause)
    }
}
