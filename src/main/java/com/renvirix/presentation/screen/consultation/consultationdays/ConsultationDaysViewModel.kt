/*
 * Loads the consultation days of one organization and decides whether the add button is shown.
 * Creation calls onLoad, which starts the list load and the button check in two separate
 * coroutines, and onReload repeats only the list load. The list lives in a replaying shared flow,
 * and the empty state is derived from it. The button state, upselling and navigation are one-off
 * events sent through channels, so each value reaches a single collector.
 */
package com.renvirix.presentation.screen.consultation.consultationdays

import androidx.lifecycle.viewModelScope
import com.renvirix.data.model.consultations.Consultation
import com.renvirix.domain.common.GetCurrentUserInfoUseCase
import com.renvirix.domain.consultations.GetConsultationsListUseCase
import com.renvirix.domain.model.FeatureForClassData
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.purchase.CheckIsFeatureEnabledForClassUseCase
import com.renvirix.domain.schoolclass.GetTeacherClassesByUserIdUseCase
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ConsultationDaysViewModel(
    private val organizationId: String?,
    private val getConsultationsListUseCase: GetConsultationsListUseCase,
    private val checkIsFeatureEnabledForClassUseCase: CheckIsFeatureEnabledForClassUseCase,
    private val getCurrentUserInfoUseCase: GetCurrentUserInfoUseCase,
    private val getTeacherClassesByUserIdUseCase: GetTeacherClassesByUserIdUseCase
) : BaseViewModel() {

    /**
     * replay = 1 keeps the latest list, so a collector that subscribes after loading, such as a
     * recreated screen, still gets it.
     */
    private val _consultationDaysList = MutableSharedFlow<List<Consultation>>(replay = 1)
    val consultationDaysList: SharedFlow<List<Consultation>> = _consultationDaysList.asSharedFlow()

    /**
     * These are rendezvous channels, so each send suspends until a collector takes the value.
     */
    private val _isPlusBtnVisible = Channel<Boolean>()
    val isPlusBtnVisible: Flow<Boolean> = _isPlusBtnVisible.receiveAsFlow()

    private val _showUpsellingOnlyForMax = Channel<Pair<FeatureForClassData.Disabled, Boolean>>()
    val showUpsellingOnlyForMax: Flow<Pair<FeatureForClassData.Disabled, Boolean>> =
        _showUpsellingOnlyForMax.receiveAsFlow()

    private val _showCreateNewConsultationDayScreen = Channel<Any>()
    val showCreateNewConsultationDayScreen: Flow<Any> =
        _showCreateNewConsultationDayScreen.receiveAsFlow()

    /**
     * isEmpty() never returns null, so every emitted list yields true or false here.
     */
    val showEmptyState: Flow<Boolean> = consultationDaysList.mapNotNull { it.isEmpty() }

    private val _forbiddenFeatureError = Channel<Any>()
    val forbiddenFeatureError: Flow<Any> = _forbiddenFeatureError.receiveAsFlow()

    init {
        // Connectivity is read once at creation and decides whether this first load syncs.
        onLoad(withSync = isInternetAvailable())
    }

    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)

        viewModelScope.launch {
            getConsultationDaysList(needToDelete = false)
        }

        viewModelScope.launch {
            setupPlusButtonVisibility()
        }
    }

    fun onReload() {
        viewModelScope.launch {
            getConsultationDaysList(needToDelete = true)
        }
    }

    /**
     * needToDelete is false on the first load and true on reload, and it is passed straight to the
     * use case.
     */
    private suspend fun getConsultationDaysList(needToDelete: Boolean) {
        showProgressLiveData.value = true

        getConsultationsListUseCase.execute(
            GetConsultationsListUseCase.Params(
                organizationId = organizationId,
                needToSync = isInternetAvailable(),
                needToDelete = needToDelete
            )
        ).catch {
            // Errors are swallowed after hiding progress, so the last emitted list stays on
            // screen.
            showProgressLiveData.value = false
        }.collect { result ->
            showProgressLiveData.value = false
            // A result with no value emits nothing, which also leaves the previous list in place.
            result.getValueOrNull()?.let { _consultationDaysList.emit(it) }
        }
    }

    private suspend fun setupPlusButtonVisibility() {
        // Only a null feature result hides the button here. A Disabled result still continues, and
        // the upsell is handled on click instead.
        getCurrentFeatureForClass(needToCheckRestrictions = true) ?: run {
            _isPlusBtnVisible.send(false)
            return
        }
        val userInfo = getCurrentUserInfoUseCase(Any()).getValueOrNull()

        // Parents, or users whose info could not be loaded, never get the plus button
        if (userInfo?.isParent ?: true) {
            // The check uses ?: true, so a null userInfo returns here, which means userInfo is
            // non-null below.
            _isPlusBtnVisible.send(false)
            return
        }

        showProgressLiveData.value = true

        getTeacherClassesByUserIdUseCase.execute(
            GetTeacherClassesByUserIdUseCase.Params(userInfo?.userId.orEmpty())
        ).catch {
            showProgressLiveData.value = false
        }.collect { result ->
            showProgressLiveData.value = false
            // The button is visible only when the user has at least one class, so an empty class
            // list sends false.
            _isPlusBtnVisible.send(result.isNotEmpty())
        }
    }

    /**
     * The Job is returned so the caller can wait for or cancel the click handling.
     */
    fun onAddConsultationClicked(): Job = viewModelScope.launch {
        // A null feature result does nothing. Disabled routes to upselling, and any other state
        // opens the creation screen.
        getCurrentFeatureForClass(needToCheckRestrictions = true)?.let {
            if (it is FeatureForClassData.Disabled) {
                _showUpsellingOnlyForMax.send(it to true)
            } else {
                _showCreateNewConsultationDayScreen.send(Any())
            }
        }
    }

    /**
     * Both callers pass true, so the default of false is not used here.
     */
    private suspend fun getCurrentFeatureForClass(needToCheckRestrictions: Boolean = false) =
        checkIsFeatureEnabledForClassUseCase(
            CheckIsFeatureEnabledForClassUseCase.Params(needToCheckRestrictions)
        ).getValueOrNull()
}
