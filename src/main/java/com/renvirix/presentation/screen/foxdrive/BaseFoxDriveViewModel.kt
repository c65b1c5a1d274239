/*
 * Holds the state shared by the drive folder screens. Use cases come from lazy delegates. A screen
 * asks for a folder by posting a TriggerItems value; switchMap turns it into a fresh liveData
 * block running DriveItemsLoader, whose result feeds items and, through EmptyItemsPredicate,
 * isEmpty. Two coroutines started at construction collect the current inventory and the special
 * license flag for as long as the view model lives. Subclasses supply refreshing, adding a folder
 * and handling delete errors, and onDeleteItem calls back into them.
 */
package com.renvirix.presentation.screen.foxdrive

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.enums.PurchasedFeatureType
import com.renvirix.data.enums.SortType
import com.renvirix.data.model.foxdrive.FoxDriveSize
import com.renvirix.domain.common.GetIsSchoolHasSpecialLicenseUseCase
import com.renvirix.domain.foxdrive.DeleteFoxDriveItemUseCase
import com.renvirix.domain.foxdrive.GetFoxDriveItemsListUseCase
import com.renvirix.domain.foxdrive.GetFoxDriveSizeUseCase
import com.renvirix.domain.foxdrive.GetFoxDriveSortingOrderUseCase
import com.renvirix.domain.inventory.CurrentInventoryFlowUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseSchoolClassViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.foxdrive.FoxDriveItem
import com.renvirix.presentation.model.foxdrive.WebFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * Base for the drive folder screens: the items of the folder in triggerLiveData, the drive size,
 * the school's plan from the current inventory and deleting an item.
 */
abstract class BaseFoxDriveViewModel : BaseSchoolClassViewModel() {

    /**
     * These delegate objects are created in declaration order, so sortingOrder, declared further
     * down, can already use one in its initializer. If it were declared above them, it would hit a
     * delegate that is not yet initialized.
     */
    val getFoxDriveItemsListUseCase: GetFoxDriveItemsListUseCase by lazy(FoxDriveItemsListUseCaseInjector(this, null, null))
    protected val getFoxDriveSizeUseCase: GetFoxDriveSizeUseCase by lazy(FoxDriveSizeUseCaseInjector(this, null, null))
    private val getFoxDriveSortingOrderUseCase: GetFoxDriveSortingOrderUseCase by lazy(FoxDriveSortingOrderUseCaseInjector(this, null, null))
    private val deleteFoxDriveItemUseCase: DeleteFoxDriveItemUseCase by lazy(DeleteFoxDriveItemUseCaseInjector(this, null, null))
    private val currentInventoryFlowUseCase: CurrentInventoryFlowUseCase by lazy(CurrentInventoryFlowUseCaseInjector(this, null, null))
    private val getIsSchoolHasSpecialLicenseUseCase: GetIsSchoolHasSpecialLicenseUseCase by lazy(SpecialLicenseUseCaseInjector(this, null, null))

    /**
     * Starts null, so readers must handle the time before a plan is set.
     */
    val schoolPlanLiveData = MutableStateFlow<PurchasedFeatureType?>(null)
    val schoolIdLiveData = MutableStateFlow("")
    /**
     * This is the mutable backing state, starting at false; isSchoolHasSpecialLicense hands out
     * the same object typed as a read-only Flow.
     */
    val _isSchoolHasSpecialLicense = MutableStateFlow(false)
    val isSchoolHasSpecialLicense: Flow<Boolean> = _isSchoolHasSpecialLicense

    /**
     * replay = 1 hands the last size to each new collector, so a screen that subscribes late still
     * receives it.
     */
    protected val sizeLiveData = MutableSharedFlow<FoxDriveSize>(replay = 1)
    protected val triggerLiveData = MutableLiveData<TriggerItems>()
    protected val featureOnlyForWebLiveData = ActionLiveData<WebFeature>()
    protected val editFolderActionLiveData = ActionLiveData<EditFolderData>()

    /**
     * Each new trigger value builds a new liveData block, and switchMap stops listening to the
     * previous one, so only the newest request's result reaches items.
     */
    val items: LiveData<List<FoxDriveItem>> = triggerLiveData.switchMap { trigger ->
        liveData { DriveItemsLoader(this@BaseFoxDriveViewModel, trigger)(this) }
    }
    val isEmpty: LiveData<Boolean> = items.map(EmptyItemsPredicate)
    /**
     * Collected only while sortingOrder is observed.
     */
    val sortingOrder: LiveData<SortType> =
        getFoxDriveSortingOrderUseCase(GetFoxDriveSortingOrderUseCase.Params()).asLiveData()

    val editFolderAction: LiveData<EditFolderData>
        get() = editFolderActionLiveData

    init {
        // Both collectors run in viewModelScope and stop when the view model is cleared.
        viewModelScope.launch {
            val handler = InventoryResultHandler(this@BaseFoxDriveViewModel)
            currentInventoryFlowUseCase(CurrentInventoryFlowUseCase.Params()).collect { handler(it) }
        }
        viewModelScope.launch {
            val collector = SpecialLicenseCollector(this@BaseFoxDriveViewModel)
            // catch takes the upstream errors, so a failing license check does not end as an
            // exception inside viewModelScope.
            getIsSchoolHasSpecialLicenseUseCase(GetIsSchoolHasSpecialLicenseUseCase.Params())
                .catch { SpecialLicenseCatchHandler()(this, it) }
                .collect { collector(it) }
        }
    }

    abstract override fun onRefresh()

    abstract fun onAddFolderClicked()

    abstract fun handleDeleteError(failure: Result.Failure)

    /**
     * Does nothing unless a screen overrides it.
     */
    open fun onBackPressed() {}

    fun onDeleteItem(item: FoxDriveItem) {
        // Without a connection nothing is deleted and no progress is shown.
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        showProgressLiveData.value = true
        viewModelScope.launch {
            val result = deleteFoxDriveItemUseCase(DeleteFoxDriveItemUseCase.Params(item.id))
            // Progress is cleared before either outcome is handled. On success, onRefresh reloads
            // through the subclass.
            showProgressLiveData.value = false
            when (result) {
                is Result.Success -> onRefresh()
                is Result.Failure -> handleDeleteError(result)
            }
        }
    }

    fun handleError(failure: Result.Failure) {
        // Only a MobileServiceError is mapped by its code: 401 is unauthorized, 403 forbidden and
        // 404 not found. Any other code, and any other failure type, shows the generic server
        // error.
        if (failure is Result.Failure.MobileServiceError) {
            when (failure.errorCode) {
                401 -> showErrorActionLiveData.value = DialogInfo(R.string.error_alert_unauthorized, false, true)
                403 -> showErrorActionLiveData.value = DialogInfo(R.string.fox_drive_forbidden, false, true)
                404 -> showErrorActionLiveData.value = DialogInfo(R.string.fox_drive_not_found, false, true)
                else -> showErrorActionLiveData.value = DialogInfo(R.string.server_error_message, false, true)
            }
        } else showErrorActionLiveData.value = DialogInfo(R.string.server_error_message, false, true)
    }

    /** withSync loads the folder parentId (the drive's root when null) from the server first. */
    data class TriggerItems(
        val withSync: Boolean,
        val showLoader: Boolean,
        val parentId: String? = null
    )

    data class StorageSize(
        val used: Float,
        val max: Float,
        val isSchool: Boolean
    )

    /** An empty id opens the folder editor for a new folder. */
    data class EditFolderData(val id: String? = null)
}
