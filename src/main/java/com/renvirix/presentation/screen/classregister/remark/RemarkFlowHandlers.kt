/*
 * The error builders return FlowCollector extension lambdas, the shape that catch takes, and the
 * success builders return lambdas on the emitted value, as collect takes; none of them holds state
 * of its own. Saving and updating a remark have separate pairs, and the update's success lambda
 * carries whether the old week was changed. The file ends with the mapping from the loaded weeks
 * to the week picker's rows.
 */
package com.renvirix.presentation.screen.classregister.remark

import com.renvirix.data.entities.classregister.ClassRegisterApprovedWeekStatus
import com.renvirix.data.entities.classregister.response.ClassRegisterWeekModel
import com.renvirix.ui.views.week_picker.adapter.WeekPickerUIBlock
import kotlinx.coroutines.flow.FlowCollector

/**
 * The catch and collect steps of the remark screen's flows, each handing on to the view model's
 * handler of that outcome.
 */
internal fun approveStatusErrorHandler(
    viewModel: ClassRegisterCreateOrEditRemarkViewModel
): suspend FlowCollector<ClassRegisterApprovedWeekStatus>.(Throwable) -> Unit =
    { viewModel.handleApprovedStatusError() }

internal fun approveStatusSuccessHandler(
    viewModel: ClassRegisterCreateOrEditRemarkViewModel
): suspend (ClassRegisterApprovedWeekStatus) -> Unit = { viewModel.onApprovedStatusLoaded(it) }

internal fun saveRemarkErrorHandler(
    viewModel: ClassRegisterCreateOrEditRemarkViewModel
): suspend FlowCollector<Unit>.(Throwable) -> Unit = { viewModel.handleSaveRemarkError() }

internal fun saveRemarkSuccessHandler(
    viewModel: ClassRegisterCreateOrEditRemarkViewModel
): suspend (Unit) -> Unit = { viewModel.onSaveRemarkComplete() }

/**
 * An update failure goes to handleSaveRemarkFailure, not to handleSaveRemarkError used when a new
 * remark fails.
 */
internal fun updateRemarkErrorHandler(
    viewModel: ClassRegisterCreateOrEditRemarkViewModel
): suspend FlowCollector<Unit>.(Throwable) -> Unit = { viewModel.handleSaveRemarkFailure() }

/**
 * oldWeekWasChanged is fixed when the lambda is built, not when the flow emits.
 */
internal fun updateRemarkSuccessHandler(
    viewModel: ClassRegisterCreateOrEditRemarkViewModel,
    oldWeekWasChanged: Boolean
): suspend (Unit) -> Unit = { viewModel.onSaveRemarkWeekChecked(oldWeekWasChanged) }

internal fun deleteLocalRemarkErrorHandler(
    viewModel: ClassRegisterCreateOrEditRemarkViewModel
): suspend FlowCollector<Unit>.(Throwable) -> Unit = { viewModel.handleDeleteLocalRemarkError() }

/**
 * Unlike the others it takes no view model.
 */
internal fun deleteLocalRemarkSuccessHandler(): suspend (Unit) -> Unit = { onDeleteLocalRemarkComplete() }

/**
 * One picker block per week, in the same order; isSelected is copied, so the picker marks the week
 * the list marks, and an empty list gives an empty picker.
 */
internal fun List<ClassRegisterWeekModel>.mapWeekListToPickerBlocks(): List<WeekPickerUIBlock> =
    map {
        WeekPickerUIBlock(
            year = it.year,
            weekNumberInYear = it.weekNumberInYear,
            weekDuration = it.weekDurationText,
            isSelected = it.isSelected
        )
    }
