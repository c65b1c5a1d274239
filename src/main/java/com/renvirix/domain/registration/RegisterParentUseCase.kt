/*
 * Registers a parent with an invitation code by forwarding every field to
 * RegistrationRepository.registerParent and returning the id it gives back as a success value.
 */
package com.renvirix.domain.registration

import com.renvirix.data.source.registration.RegistrationRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * Returns the id of the new user.
 */
class RegisterParentUseCase(
    private val registrationRepository: RegistrationRepository
) : BaseUseCase<String, RegisterParentUseCase.Params>() {

    /**
     * A null relationship, title or phone number is sent as an empty string, while ssoToken stays
     * nullable and is passed through unchanged.
     */
    override suspend fun run(params: Params): Result<String> =
        Result.Success.Value(
            registrationRepository.registerParent(
                code = params.code,
                relationship = params.relationship.orEmpty(),
                approveRights = params.relationshipConfirmed,
                email = params.email,
                password = params.password,
                firstName = params.firstName,
                lastName = params.lastName,
                title = params.title.orEmpty(),
                phoneNumber = params.phoneNumber.orEmpty(),
                ssoToken = params.ssoToken
            )
        )

    /**
     * relationshipConfirmed reaches the repository as approveRights; ssoToken defaults to null, so
     * callers may omit it.
     */
    data class Params(
        val code: String,
        val relationship: String?,
        val relationshipConfirmed: Boolean,
        val email: String,
        val password: String,
        val firstName: String,
        val lastName: String,
        val title: String?,
        val phoneNumber: String?,
        val ssoToken: String? = null
    )
}
