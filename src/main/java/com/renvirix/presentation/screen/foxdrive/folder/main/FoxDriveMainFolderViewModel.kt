/*
 * Turns shared state from the base view model into LiveData for the main folder screen and turns
 * user taps into one-shot actions. The storage size and folder info both come from combining the
 * size, plan type and license flows. The empty-state info combines isParent with employeesType.
 * onRefresh reloads the size and posts a trigger item, and a sorting change saves the new order
 * before posting its own trigger. Delete failures with code 400 or 403 show a dialog and refresh;
 * every other failure goes to handleError.
 */
package com.renvirix.presentation.screen.foxdrive.folder.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.common.extension.CombinedLiveData
import com.renvirix.common.extension.toGigabytes
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.enums.PurchasedFeatureType
import com.renvirix.data.enums.SortType
import com.renvirix.domain.foxdrive.GetFoxDriveSizeUseCase
import com.renvirix.domain.foxdrive.SetFoxDriveSortingOrderUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.foxdrive.FoxDriveItem
import com.renvirix.presentation.model.foxdrive.WebFeature
import com.renvirix.presentation.screen.foxdrive.BaseFoxDriveViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class FoxDriveMainFolderViewModel(
    private val setFoxDriveSortingOrderUseCase: SetFoxDriveSortingOrderUseCase
) : BaseFoxDriveViewModel() {

    private val showMoreActionsActionLiveData = ActionLiveData<FoxDriveItem>()
    private val showPopUpWindowActionLiveData = ActionLiveData<Any>()

    /**
     * The lambda reads its values by position, so index 0 must stay isParent and index 1
     * employeesType; reordering the sources breaks the casts.
     */
    val emptyStateInfo: LiveData<EmptyStateInfo> = CombinedLiveData(
        isParent, employeesType
    ) {
        EmptyStateInfo(
            isParent = it[0] as Boolean,
            employeesType = it[1] as OrganizationEmployeesType
        )
    }

    /**
     * Because && binds tighter than ||, isSchool is true for MAX without the special license or
     * for DEMO; the != MAX check is implied by == DEMO. For example, MAX with the license gives
     * false, DEMO gives true and any other plan gives false. Nothing is emitted until all three
     * sources have produced a value.
     */
    val storageSize: LiveData<BaseFoxDriveViewModel.StorageSize> = combine(
        sizeLiveData,
        schoolPlanLiveData,
        isSchoolHasSpecialLicense
    ) { size, type, hasLicense ->
        StorageSize(
            used = size.used.toGigabytes(),
            max = size.max.toGigabytes(),
            isSchool = type == PurchasedFeatureType.MAX && !hasLicense || (type !=
                PurchasedFeatureType.MAX &&
                (
                    type == PurchasedFeatureType.DEMO
                    ))
        )
    }.asLiveData()

    /**
     * Uses the same size and isSchool rule as storageSize, and showSize simply mirrors isParent.
     */
    val folderInfo: LiveData<FolderInfo> = combine(
        sizeLiveData,
        isParent.asFlow(),
        schoolPlanLiveData,
        isSchoolHasSpecialLicense
    ) { size, showSize, type, hasLicense ->
        FolderInfo(
            showSize = showSize,
            size = StorageSize(
                used = size.used.toGigabytes(),
                max = size.max.toGigabytes(),
                isSchool = type == PurchasedFeatureType.MAX && !hasLicense || (type !=
                    PurchasedFeatureType.MAX &&
                    (
                        type == PurchasedFeatureType.DEMO
                        ))
            )
        )
    }.asLiveData()

    override fun onRefresh() {
        // launch does not block, so the trigger below is posted before the size fetch completes. A
        // null result emits nothing, so the last size stays.
        viewModelScope.launch {
            getValueOrNull(getFoxDriveSizeUseCase(GetFoxDriveSizeUseCase.Params()))?.let {
                sizeLiveData.emit(it)
            }
        }
        // With the loader shown, withSync follows connectivity.
        triggerLiveData.postValue(
            TriggerItems(withSync = isInternetAvailable(), showLoader = true)
        )
    }

    val showMoreActionsAction: LiveData<FoxDriveItem>
        get() = showMoreActionsActionLiveData
    val showPopUpWindowAction: LiveData<Any>
        get() = showPopUpWindowActionLiveData

    fun onFabMenuClick() {
        // A new Any() is set on every tap, so each tap yields a fresh value.
        showPopUpWindowActionLiveData.value = Any()
    }

    fun onSortingOrderChange(sortType: SortType) {
        // The work runs on the IO dispatcher, so the trigger must use postValue and not the value
        // setter. It is posted only after the use case returns, with no sync and no loader.
        viewModelScope.launch(Dispatchers.IO) {
            setFoxDriveSortingOrderUseCase(SetFoxDriveSortingOrderUseCase.Params(sortType))
            triggerLiveData.postValue(TriggerItems(withSync = false, showLoader = false))
        }
    }

    override fun handleDeleteError(failure: Result.Failure) {
        when {
            // Only a MobileServiceError with code 400 or 403 takes this branch. Other codes and
            // other failure types fall through to handleError.
            failure is Result.Failure.MobileServiceError && (
                failure.errorCode == 400 ||
                    failure.errorCode == 403
                ) -> {
                showErrorActionLiveData.value =
                    DialogInfo(R.string.fox_drive_not_allowed_to_delete)
                // Refreshes after the dialog so the list and size are fetched again.
                onRefresh()
            }

            else -> handleError(failure)
        }
    }

    val featureOnlyForWebAction: LiveData<WebFeature>
        get() = featureOnlyForWebLiveData

    fun onMoreActionsClicked(item: FoxDriveItem) {
        showMoreActionsActionLiveData.value = item
    }

    override fun onAddFolderClicked() {
        // Sends a default-constructed EditFolderData as the edit-folder action.
        editFolderActionLiveData.value = EditFolderData()
    }

    data class FolderInfo(
        val showSize: Boolean,
        val size: BaseFoxDriveViewModel.StorageSize
    )

    data class EmptyStateInfo(
        val isParent: Boolean,
        val employeesType: OrganizationEmployeesType?
    )
}
