/*
 * Fetches the approval status of one week of a class register in the current school and turns it
 * into the display model. Emits once for each collection.
 */
package com.renvirix.domain.classregister

import com.renvirix.common.extension.toUTCString
import com.renvirix.data.entities.classregister.ClassRegisterApprovedWeekStatus
import com.renvirix.data.source.classregister.ClassRegisterRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Whether the week is approved in the class register, and when and by whom.
 */
class GetClassRegisterApproveStatusUseCase(
    private val settingsRepository: SettingsRepository,
    private val classRegisterRepository: ClassRegisterRepository
) : BaseFlowUseCase<ClassRegisterApprovedWeekStatus, GetClassRegisterApproveStatusUseCase.Params>() {

    override fun execute(params: Params): Flow<ClassRegisterApprovedWeekStatus> = flow {
        val status = classRegisterRepository.getApproveStatus(
            settingsRepository.getCurrentSchoolId().first().orEmpty(),
            params.classRegisterId,
            params.selectedYearWithWeekNumber
        )
        // A missing approval date or approver name becomes an empty string, so callers test
        // isApproved rather than checking for null. A date that is present is formatted by
        // toUTCString.
        emit(
            ClassRegisterApprovedWeekStatus(
                isApproved = status.isApproved,
                approvedOn = status.approvedOn?.toUTCString().orEmpty(),
                approvedByName = status.approvedByName.orEmpty()
            )
        )
    }

    /**
     * selectedYearWithWeekNumber goes to the repository unchanged; this use case neither parses
     * nor checks it.
     */
    data class Params(val classRegisterId: String, val selectedYearWithWeekNumber: String)
}
