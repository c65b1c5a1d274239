package com.renvirix.domain.model

import com.renvirix.data.facades.RemoteFacadeException
import com.microsoft.windowsazure.mobileservices.MobileServiceException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.ExecutionException
import retrofit2.HttpException

/**
 * Not null-safe for Empty: its value getter throws rather than returning null.
 */
val <T> Result<T>.valueOrNull: T? get() = if (this is Result.Success) this.value else null

fun <T> Throwable.toResult(): Result<T> = when {
    // SocketTimeoutException and UnknownHostException are not SocketException subclasses, so each
    // is listed on its own; an unknown host is the network error that names it.
    this is UnknownHostException -> Result.Failure.UnknownHostError(this)
    this is SocketTimeoutException ||
            this is SocketException ->
        Result.Failure.NetworkError(this)
    this is HttpException -> Result.Failure.HttpError(this)
    // Status falls back to 0 when the cause is not a MobileServiceException or has no response.
    this is ExecutionException || this.cause is MobileServiceException -> Result.Failure.MobileServiceError((this.cause as? MobileServiceException)?.response?.status?.code ?: 0, this.message ?: "", this)
    this is RemoteFacadeException -> Result.Failure.MobileServiceError(code, this.message ?: "", this)
    else -> Result.Failure.Error(this)
}

/**
 * Null for a failure and for Empty, unlike valueOrNull.
 */
@JvmName("successValueOrNull")
fun <T> Result<T>.getValueOrNull(): T? =
    if (this is Result.Success && this !is Result.Success.Empty) value else null

@JvmName("successValueOrNullOf")
fun <T> getValueOrNull(result: Result<T>): T? = result.getValueOrNull()
