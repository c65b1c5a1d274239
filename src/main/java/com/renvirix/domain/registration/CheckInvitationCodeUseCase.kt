package com.renvirix.domain.registration

import com.renvirix.data.model.registration.OrganizationInfo
import com.renvirix.data.source.registration.RegistrationRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * Returns the organization of a valid invitation code; an unknown code fails with the backend's
 * error.
 */
class CheckInvitationCodeUseCase(
    private val registrationRepository: RegistrationRepository
) : BaseUseCase<OrganizationInfo, CheckInvitationCodeUseCase.Params>() {

    override suspend fun run(params: Params): Result<OrganizationInfo> =
        registrationRepository.isInvitationCodeValid(params.code)
            ?.let { Result.Success.Value(it) }
            ?: Result.Failure.MobileServiceError(404, "")

    data class Params(val code: String)
}
