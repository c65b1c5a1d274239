/*
 * Builds a lead from the form fields, the device language and this app's application type, and
 * sends it through RegistrationRepository.createLead inside a cold flow. Nothing is sent until the
 * flow is collected, and each collection sends the lead again.
 */
package com.renvirix.domain.registration.gostudentlead

import com.renvirix.data.source.registration.RegistrationRepository
import com.renvirix.domain.BaseFlowUseCase
import com.renvirix.domain.inventory.GetInventoriesUseCase
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Emits once when the lead is created; a refused lead fails the flow.
 */
class CreateLeadUseCase(
    private val registrationRepository: RegistrationRepository
) : BaseFlowUseCase<Unit, CreateLeadUseCase.Params>() {

    override fun execute(params: Params): Flow<Unit> = flow {
        // language is the language code of the default locale at collection time, for example "de"
        // on a device set to German, not a choice in the form.
        emit(
            registrationRepository.createLead(
                email = params.email,
                firstName = params.firstName,
                lastName = params.lastName,
                phoneNumber = params.phoneNumber,
                language = Locale.getDefault().language,
                trialSessionSubject = params.subject,
                applicationType = GetInventoriesUseCase.APPLICATION_TYPE,
                actorType = params.actorType
            )
        )
    }

    /**
     * subject reaches the repository as trialSessionSubject; every field is a required string.
     */
    data class Params(
        val email: String,
        val firstName: String,
        val lastName: String,
        val phoneNumber: String,
        val subject: String,
        val actorType: String
    )
}
