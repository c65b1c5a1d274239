/*
 * Abstract base for view models that show a school class: on construction it starts reading the
 * class's employees type, participants type, team flag and the user's parent role into LiveData,
 * exposing each through a read-only getter. Subclasses trigger loading through onLoad or
 * onRefresh, which also syncs the class, and call updateSchoolProperties to fetch prohibited
 * properties, publish them and store them as current. The suspend helpers answer one-off plan and
 * region questions, each falling back to a fixed default when its use case gives no value.
 */
package com.renvirix.presentation.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.common.extension.CombinedLiveData
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.enums.OrganizationParticipantsType
import com.renvirix.data.model.schoolproperties.SchoolProperties
import com.renvirix.domain.common.IsParentRoleFlowUseCase
import com.renvirix.domain.common.IsParentRoleUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.portfolio.GetClassRegionUseCase
import com.renvirix.domain.schoolclass.GetOrganizationEmployeesTypeUseCase
import com.renvirix.domain.schoolclass.GetOrganizationParticipantsTypeUseCase
import com.renvirix.domain.schoolclass.IsSchoolClassBasicUseCase
import com.renvirix.domain.schoolclass.IsSchoolClassPlusDemoUseCase
import com.renvirix.domain.schoolclass.IsSchoolClassPlusUseCase
import com.renvirix.domain.schoolclass.IsTeamSchoolClassUseCase
import com.renvirix.domain.schoolclass.SyncSchoolClassUseCase
import com.renvirix.domain.schoolproperties.GetSchoolProhibitedPropertiesWithSyncUseCase
import com.renvirix.domain.schoolproperties.SetCurrentSchoolProhibitedPropertiesUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.inject

abstract class BaseSchoolClassViewModel : BaseViewModel() {

    /**
     * Every use case is resolved by Koin lazily, on first access, not when the view model is
     * built.
     */
    private val syncSchoolClassUseCase: SyncSchoolClassUseCase by inject()
    private val isParentRoleFlowUseCase: IsParentRoleFlowUseCase by inject()
    private val parentRoleUseCase: IsParentRoleUseCase by inject()
    private val getOrganizationEmployeesTypeUseCase: GetOrganizationEmployeesTypeUseCase by inject()
    private val getOrganizationParticipantsTypeUseCase: GetOrganizationParticipantsTypeUseCase by inject()
    private val isSchoolClassBasicUseCase: IsSchoolClassBasicUseCase by inject()
    private val isSchoolClassPlusUseCase: IsSchoolClassPlusUseCase by inject()
    private val isSchoolClassPlusDemoUseCase: IsSchoolClassPlusDemoUseCase by inject()
    private val isTeamSchoolClassUseCase: IsTeamSchoolClassUseCase by inject()
    private val getClassRegionUseCase: GetClassRegionUseCase by inject()
    /**
     * Protected rather than private so subclasses can call this use case with their own
     * parameters.
     */
    protected val getSchoolProhibitedPropertiesWithSyncUseCase: GetSchoolProhibitedPropertiesWithSyncUseCase by inject()
    private val setCurrentSchoolProhibitedPropertiesUseCase: SetCurrentSchoolProhibitedPropertiesUseCase by inject()

    protected val employeesTypeLiveData = MutableLiveData<OrganizationEmployeesType>()
    private val participantsTypeLiveData = MutableLiveData<OrganizationParticipantsType>()
    protected val isTeamClassLiveData = MutableLiveData<Boolean>()
    protected val isParentLiveData = MutableLiveData<Boolean>()
    /**
     * Only ever set to false, and only for a confirmed parent role, so it stays null until then.
     */
    private val isNeedShowButtonSelectDeselectAllLiveData = MutableLiveData<Boolean>()

    /**
     * Written only from the success branch of updateSchoolProperties.
     */
    protected val schoolProhibitedPropertiesLiveData = ActionLiveData<List<SchoolProperties>>()

    val isNeedShowButtonSelectDeselectAll: LiveData<Boolean> get() = isNeedShowButtonSelectDeselectAllLiveData

    val isParent: LiveData<Boolean> get() = isParentLiveData
    val employeesType: LiveData<OrganizationEmployeesType> get() = employeesTypeLiveData
    val participantsType: LiveData<OrganizationParticipantsType> get() = participantsTypeLiveData
    val isTeamClass: LiveData<Boolean> get() = isTeamClassLiveData

    /**
     * With replay = 1 a collector that subscribes late still gets the newest value; nothing in
     * this class emits into it.
     */
    val checkClassHint = MutableSharedFlow<Boolean>(replay = 1)

    val messagesFabHint = MutableSharedFlow<Boolean>(replay = 1)

    /**
     * The lambda casts by position, so the source order here must match the casts: employees type
     * first, parent flag second.
     */
    val employeesTypeIsParent: LiveData<Pair<OrganizationEmployeesType, Boolean>> = CombinedLiveData(
        employeesTypeLiveData, isParentLiveData
    ) { values -> Pair(values[0] as OrganizationEmployeesType, values[1] as Boolean) }

    init {
        // The first two flows are started with launchIn as separate child jobs, so they do not
        // hold up this coroutine, which then suspends on the team-class read below.
        viewModelScope.launch {
            getOrganizationEmployeesTypeUseCase(GetOrganizationEmployeesTypeUseCase.Params())
                .flowOn(Dispatchers.IO)
                .filterIsInstance<Result.Success<OrganizationEmployeesType>>()
                .onEach { employeesTypeLiveData.value = it.value }
                .launchIn(viewModelScope)

            getOrganizationParticipantsTypeUseCase(GetOrganizationParticipantsTypeUseCase.Params())
                .flowOn(Dispatchers.IO)
                .filterIsInstance<Result.Success<OrganizationParticipantsType>>()
                .onEach { participantsTypeLiveData.value = it.value }
                .launchIn(viewModelScope)
            // Failed results are skipped and first() waits for the first Success, so the team flag
            // is set once and is not updated by later emissions.
            isTeamClassLiveData.value = isTeamSchoolClassUseCase(IsTeamSchoolClassUseCase.Params())
                .flowOn(Dispatchers.IO)
                .filter { it is Result.Success }
                .first()
                .getValueOrNull()
        }
        // Kept in its own coroutine because the collect never returns, so it would block any step
        // placed after it.
        viewModelScope.launch {
            // Collects for the whole lifetime of viewModelScope.
            isParentRoleFlowUseCase(IsParentRoleFlowUseCase.Params())
                .collect { isParentLiveData.value = it }
        }
        viewModelScope.launch {
            // One-shot read: a failure or a false value leaves the button flag untouched.
            val result = parentRoleUseCase(IsParentRoleUseCase.Params())
            if (result is Result.Success && result.value) {
                isNeedShowButtonSelectDeselectAllLiveData.value = false
            }
        }
    }

    /**
     * Open so subclasses can add work; the base version always reloads with sync.
     */
    open fun onRefresh() {
        onLoad(true)
    }

    override fun onLoad(withSync: Boolean) {
        // The base load runs first; the class sync is then launched in viewModelScope and not
        // awaited.
        super.onLoad(withSync)
        if (withSync) {
            syncSchoolClassUseCase(viewModelScope, SyncSchoolClassUseCase.Params())
        }
    }

    /**
     * With no value from the use case a class counts as basic, while isPlus and isPlusDemo below
     * fall back to false.
     */
    suspend fun isBasic(): Boolean = isSchoolClassBasicUseCase(IsSchoolClassBasicUseCase.Params()).getValueOrNull() ?: true

    protected suspend fun isPlus() : Boolean = isSchoolClassPlusUseCase(IsSchoolClassPlusUseCase.Params()).getValueOrNull() ?: false

    protected suspend fun isPlusDemo() : Boolean = isSchoolClassPlusDemoUseCase(IsSchoolClassPlusDemoUseCase.Params()).getValueOrNull() ?: false

    /**
     * Unlike the init block, this takes the first emission even if it is a failure, which yields
     * false.
     */
    protected suspend fun isTeamClass(): Boolean =
        isTeamSchoolClassUseCase(IsTeamSchoolClassUseCase.Params())
            .first()
            .getValueOrNull() ?: false

    /**
     * Null when the use case returns no value.
     */
    suspend fun getClassRegion(): String? = getClassRegionUseCase(GetClassRegionUseCase.Params()).getValueOrNull()

    protected fun updateSchoolProperties() {
        getSchoolProhibitedPropertiesWithSyncUseCase(
            viewModelScope,
            GetSchoolProhibitedPropertiesWithSyncUseCase.Params(true)
        ) {
            // Only a success updates both the published list and the stored current properties;
            // failures change neither.
            if (it is Result.Success) {
                schoolProhibitedPropertiesLiveData.value = it.value
                setCurrentSchoolProhibitedProperties(it.value)
            }
        }
    }

    /**
     * Protected so a subclass can store a list it already holds without fetching again; the call
     * runs in viewModelScope and its result is not read.
     */
    protected fun setCurrentSchoolProhibitedProperties(list: List<SchoolProperties>) {
        setCurrentSchoolProhibitedPropertiesUseCase(
            viewModelScope,
            SetCurrentSchoolProhibitedPropertiesUseCase.Params(list)
        )

    }
}
