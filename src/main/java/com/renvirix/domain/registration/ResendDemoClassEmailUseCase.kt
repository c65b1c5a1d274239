/*
 * Asks RegistrationRepository to send the demo class email again for one demo class id and wraps
 * the Unit result as success.
 */
package com.renvirix.domain.registration

import com.renvirix.data.source.registration.RegistrationRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class ResendDemoClassEmailUseCase(
    private val registrationRepository: RegistrationRepository
) : BaseUseCase<Unit, ResendDemoClassEmailUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> =
        Result.Success.Value(registrationRepository.resendDemoClassEmail(params.demoClassId))

    /**
     * demoClassId is passed on unchecked.
     */
    data class Params(val demoClassId: String)
}
