/*
 * Checks that BaseUseCase's invoke catches what run throws and turns it into a failure of the
 * matching kind: UnknownHostException becomes NetworkError, and IllegalStateException becomes the
 * general Error.
 */
package com.renvirix.domain

import com.renvirix.domain.model.Result
import java.net.UnknownHostException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test

class BaseUseCaseTest {

    /**
     * Throws the given error on every run.
     */
    private class FailingUseCase(private val error: Throwable) : BaseUseCase<String, Unit>() {
        override suspend fun run(params: Unit): Result<String> = throw error
    }

    @Test
    fun `a failing run becomes a failure result of its kind`() = runBlocking {
        assertTrue(FailingUseCase(UnknownHostException())(Unit) is Result.Failure.NetworkError)
        assertTrue(FailingUseCase(IllegalStateException())(Unit) is Result.Failure.Error)
    }
}
