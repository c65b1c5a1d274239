/*
 * Creates a demo class for an email address through RegistrationRepository and wraps the returned
 * id as a success value.
 */
package com.renvirix.domain.registration

import com.renvirix.data.source.registration.RegistrationRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * Returns the id of the demo class, which ResendDemoClassEmailUseCase takes.
 */
class CreateDemoClassUseCase(
    private val registrationRepository: RegistrationRepository
) : BaseUseCase<String, CreateDemoClassUseCase.Params>() {

    override suspend fun run(params: Params): Result<String> =
        Result.Success.Value(registrationRepository.createDemoClass(params.email))

    /**
     * The email is passed on as given, with no checks here.
     */
    data class Params(val email: String)
}
