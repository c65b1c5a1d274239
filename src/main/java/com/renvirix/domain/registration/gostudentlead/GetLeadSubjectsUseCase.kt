package com.renvirix.domain.registration.gostudentlead

import com.renvirix.data.enums.LeadSubject
import com.renvirix.data.source.registration.RegistrationRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The subjects the server offers, in its order; values the app does not know are left out.
 */
class GetLeadSubjectsUseCase(
    private val registrationRepository: RegistrationRepository
) : BaseFlowUseCase<List<LeadSubject>, GetLeadSubjectsUseCase.Params>() {

    override fun execute(params: Params): Flow<List<LeadSubject>> = flow {
        emit(registrationRepository.getLeadSubjects().mapNotNull { subject ->
            LeadSubject.values().firstOrNull { it.value == subject }
        })
    }

    class Params
}
