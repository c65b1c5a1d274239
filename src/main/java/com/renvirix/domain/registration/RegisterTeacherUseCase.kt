/*
 * Registers a teacher with an invitation code by forwarding the fields to
 * RegistrationRepository.registerTeacher, then reports success without a value.
 */
package com.renvirix.domain.registration

import com.renvirix.data.source.registration.RegistrationRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * The server returns no user id for a teacher, so success carries no value.
 */
class RegisterTeacherUseCase(
    private val registrationRepository: RegistrationRepository
) : BaseUseCase<String, RegisterTeacherUseCase.Params>() {

    override suspend fun run(params: Params): Result<String> {
        // Whatever registerTeacher returns is discarded; the success below follows only if the
        // call completes without throwing.
        registrationRepository.registerTeacher(
            code = params.code,
            email = params.email,
            password = params.password,
            firstName = params.firstName,
            lastName = params.lastName,
            title = params.title.orEmpty(),
            phoneNumber = params.phoneNumber.orEmpty(),
            ssoToken = params.ssoToken
        )
        // Success.Empty, not Value, so callers typed on String must treat a success as carrying
        // nothing.
        return Result.Success.Empty
    }

    /**
     * Same fields as the parent registration, minus relationship; a null title or phone number
     * becomes an empty string.
     */
    data class Params(
        val code: String,
        val email: String,
        val password: String,
        val firstName: String,
        val lastName: String,
        val title: String?,
        val phoneNumber: String?,
        val ssoToken: String? = null
    )
}
