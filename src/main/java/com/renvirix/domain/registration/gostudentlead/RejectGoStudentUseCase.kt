/*
 * Tells the server through RegistrationRepository that the user turned down the advertising, and
 * wraps the Unit result as success.
 */
package com.renvirix.domain.registration.gostudentlead

import com.renvirix.data.source.registration.RegistrationRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class RejectGoStudentUseCase(
    private val registrationRepository: RegistrationRepository
) : BaseUseCase<Unit, RejectGoStudentUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> =
        Result.Success.Value(registrationRepository.sendRejectGoStudentAdvertising())

    /**
     * Params carries nothing; it only fills BaseUseCase's type slot.
     */
    class Params
}
