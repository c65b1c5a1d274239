/*
 * Loads the user's schools, classes and children and turns them into list rows through
 * CombinedLiveData and InventoryItemsMapper. The mapper also gets the current inventory id and the
 * school's prohibited properties. Screen requests go out as one-shot ActionLiveData values for
 * InventoryFragment. Each school row action first asks CheckIsFeatureEnabledForSchoolUseCase and
 * opens its screen only on Enabled. The first load runs on construction without sync; a refresh
 * repeats it with sync and clean-up.
 */
package com.renvirix.presentation.screen.inventory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.common.extension.CombinedLiveData
import com.renvirix.data.enums.RoleType
import com.renvirix.data.helpers.ExpirationHelper
import com.renvirix.data.model.schoolproperties.SchoolProperties
import com.renvirix.domain.auth.CheckTokenUseCase
import com.renvirix.domain.common.GetCurrentUserFlowUseCase
import com.renvirix.domain.common.SetInventoryIdsUseCase
import com.renvirix.domain.common.SetSchoolUseCase
import com.renvirix.domain.inventory.CurrentInventoryIdFlowUseCase
import com.renvirix.domain.inventory.GetInventoriesUseCase
import com.renvirix.domain.model.FeatureForClassData
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.purchase.CheckIsFeatureEnabledForSchoolUseCase
import com.renvirix.domain.schoolproperties.GetSchoolProhibitedPropertiesWithSyncUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseSchoolClassViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.expiration.ExpirationScreen
import com.renvirix.presentation.model.inventory.InventoryItem
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The list of schools, classes and children of the user: loading, the selected entry and the
 * screens its rows open.
 */
class InventoryViewModel(
    internal val checkTokenUseCase: CheckTokenUseCase,
    internal val getInventoriesUseCase: GetInventoriesUseCase,
    internal val expirationHelper: ExpirationHelper,
    private val setInventoryIdsUseCase: SetInventoryIdsUseCase,
    private val setSchoolUseCase: SetSchoolUseCase,
    private val checkIsFeatureEnabledForSchoolUseCase: CheckIsFeatureEnabledForSchoolUseCase,
    currentInventoryIdFlowUseCase: CurrentInventoryIdFlowUseCase,
    getCurrentUserFlowUseCase: GetCurrentUserFlowUseCase,
) : BaseSchoolClassViewModel() {

    /**
     * These are exposed mutable beside their read-only views below. inventoryItemsLiveData is one
     * of the three sources of inventoryItems.
     */
    val inventoryItemsLiveData = MutableLiveData<List<InventoryItem>>()
    val showBlockingProgressLiveData = MutableLiveData<Boolean>()
    val getUnreadStatusActionLiveData = ActionLiveData<Any>()
    val openFeatureDisabledScreenActionLiveData = ActionLiveData<FeatureForClassData.Disabled>()
    val openExpirationScreenActionLiveData = ActionLiveData<ExpirationScreen>()
    val openHolderInfoScreenActionLiveData = ActionLiveData<Pair<String, Boolean>>()

    /**
     * Set at the start of each load, and the third source of inventoryItems. A failed fetch leaves
     * an empty list rather than no value.
     */
    private val schoolPropertiesLiveData = MutableLiveData<List<SchoolProperties>>()
    private val openSchoolInfoScreenActionLiveData = ActionLiveData<Pair<String, Boolean>>()
    private val openTimetableScreenActionLiveData = ActionLiveData<Pair<String, Boolean>>()
    private val openConsultationDaysScreenActionLiveData = ActionLiveData<String>()
    private val inventorySelectedActionLiveData = ActionLiveData<Any>()

    /**
     * InventoryItemsMapper runs again whenever the inventory list, the current inventory id or the
     * prohibited properties change. The id comes from a flow that is collected while observed. So
     * choosing a new current inventory updates the rows without a reload.
     */
    val inventoryItems: LiveData<List<InventoryItem>> = CombinedLiveData(
        inventoryItemsLiveData,
        currentInventoryIdFlowUseCase(CurrentInventoryIdFlowUseCase.Params()).asLiveData(),
        schoolPropertiesLiveData,
        combine = InventoryItemsMapper
    )
    /**
     * Derived from the mapped rows, not from the raw list, so it reflects what
     * InventoryItemsMapper produces.
     */
    val showPlaceholder: LiveData<Boolean> = inventoryItems.map(ShowPlaceholderMapper)
    /**
     * IsAddCodeEnabled decides again for each user the current-user flow emits.
     */
    val isAddCodeEnabled: LiveData<Boolean> =
        getCurrentUserFlowUseCase(GetCurrentUserFlowUseCase.Params()).map { IsAddCodeEnabled(it) }.asLiveData()
    val showBlockingProgress: LiveData<Boolean> get() = showBlockingProgressLiveData
    val getUnreadStatusAction: LiveData<Any> get() = getUnreadStatusActionLiveData
    val openFeatureDisabledScreenAction: LiveData<FeatureForClassData.Disabled> get() = openFeatureDisabledScreenActionLiveData
    val openExpirationScreenAction: LiveData<ExpirationScreen> get() = openExpirationScreenActionLiveData
    val openHolderInfoScreenAction: LiveData<Pair<String, Boolean>> get() = openHolderInfoScreenActionLiveData
    val openSchoolInfoScreenAction: LiveData<Pair<String, Boolean>> get() = openSchoolInfoScreenActionLiveData
    val openTimetableScreenAction: LiveData<Pair<String, Boolean>> get() = openTimetableScreenActionLiveData
    val openConsultationDaysScreenAction: LiveData<String> get() = openConsultationDaysScreenActionLiveData
    val inventorySelectedAction: LiveData<Any> get() = inventorySelectedActionLiveData

    /**
     * The first load runs at construction without sync, so rows can appear before any refresh.
     */
    init {
        onLoad(false)
    }

    /**
     * The progress flag is raised before the launch. The properties are awaited before the
     * inventory load starts, so the mapper already has them when the list arrives. Example:
     * onRefresh passes true, giving a synced properties fetch and runLoadInventories(true,
     * withCleanUp = true); the call from init passes false for both.
     */
    override fun onLoad(withSync: Boolean) {
        showProgressLiveData.value = true
        viewModelScope.launch {
            schoolPropertiesLiveData.value = getSchoolProhibitedPropertiesWithSyncUseCase(
                GetSchoolProhibitedPropertiesWithSyncUseCase.Params(withSync)
            ).getValueOrNull().orEmpty()
            runLoadInventories(withSync, withCleanUp = withSync)
        }
    }

    override fun onRefresh() {
        onLoad(true)
    }

    /**
     * A class is chosen as teacher, a child as parent; both become the current inventory, and
     * their school the current school (before the inventory, whose change the main screen follows).
     */
    fun onItemClicked(item: InventoryItem) {
        // A class row gives its id in the first two arguments, no child and TEACHER. A pupil row
        // gives the pupil id, its class id, the pupil id again and PARENT. Any other row returns
        // before anything is launched.
        val params = when (item) {
            is InventoryItem.Class -> SetInventoryIdsUseCase.Params(item.id, item.id, "", null, RoleType.TEACHER)
            is InventoryItem.Pupil -> SetInventoryIdsUseCase.Params(item.id, item.schoolClassId, "", item.id, RoleType.PARENT)
            else -> return
        }
        viewModelScope.launch {
            // The result of setting the school is not checked. Only the inventory result decides
            // between the selected action and an error dialog.
            setSchoolUseCase(SetSchoolUseCase.Params(item.schoolId))
            when (val result = setInventoryIdsUseCase(params)) {
                is Result.Success -> inventorySelectedActionLiveData.value = Any()
                is Result.Failure -> handleError(result)
            }
        }
    }

    /**
     * Unlike the three school actions below, this makes no feature check; showHolderInfo decides
     * what opens.
     */
    fun onHolderInfoClicked(item: InventoryItem, isFoxAdmin: Boolean) {
        viewModelScope.launch { showHolderInfo(item, isFoxAdmin) }
    }

    /**
     * The per-screen result handler gets the raw feature result first. The screen opens only on
     * exactly FeatureForClassData.Enabled.
     */
    fun onSchoolInfoClicked(item: InventoryItem.School) {
        viewModelScope.launch {
            val result = checkIsFeatureEnabledForSchoolUseCase(CheckIsFeatureEnabledForSchoolUseCase.Params(item.schoolId))
            SchoolInfoResultHandler(this@InventoryViewModel)(result)
            // A Failure or a Disabled value is not Enabled, so nothing opens.
            if (result.getValueOrNull() == FeatureForClassData.Enabled) {
                // The pair carries the school id and the row's isFoxAdmin flag; the fragment
                // passes both to SchoolInfoActivity.
                openSchoolInfoScreenActionLiveData.value = item.schoolId to item.isFoxAdmin
            }
        }
    }

    fun onTimetableClicked(item: InventoryItem.School) {
        viewModelScope.launch {
            val result = checkIsFeatureEnabledForSchoolUseCase(CheckIsFeatureEnabledForSchoolUseCase.Params(item.schoolId))
            TimetableResultHandler(this@InventoryViewModel)(result)
            if (result.getValueOrNull() == FeatureForClassData.Enabled) {
                openTimetableScreenActionLiveData.value = item.schoolId to item.isFoxAdmin
            }
        }
    }

    fun onConsultationDayClicked(item: InventoryItem.School) {
        viewModelScope.launch {
            val result = checkIsFeatureEnabledForSchoolUseCase(CheckIsFeatureEnabledForSchoolUseCase.Params(item.schoolId))
            ConsultationDayResultHandler(this@InventoryViewModel)(result)
            if (result.getValueOrNull() == FeatureForClassData.Enabled) {
                // Consultation days take only the school id, without the isFoxAdmin flag.
                openConsultationDaysScreenActionLiveData.value = item.schoolId
            }
        }
    }

    /**
     * A network error shows the no-connection message; every other failure kind shows the generic
     * server error.
     */
    fun handleError(failure: Result.Failure) {
        showErrorActionLiveData.value = DialogInfo(
            if (failure is Result.Failure.NetworkError) R.string.no_internet_connection else R.string.server_error_message
        )
    }
}
