/*
 * Gives screen view models a shared set of UI signals. One-shot ActionLiveData events cover the
 * keyboard, error dialogs, no connection, pop, logout, push unregistration and data clearing, and
 * MutableLiveData holds progress and disabled-UI state. Subclasses write to the mutable or action
 * fields, while screens observe the read-only LiveData getters. Dependencies come lazily from
 * Koin, and the connectivity and school organization type flows become LiveData at construction.
 */
package com.renvirix.presentation.base.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.renvirix.common.extension.getConnectivityStatus
import com.renvirix.domain.common.GetCurrentSchoolOrgTypeUseCase
import com.renvirix.domain.common.GetInternetConnectiveStatusFlowUseCase
import com.renvirix.domain.schoolproperties.GetSchoolProhibitedPropertiesByIdUseCase
import com.renvirix.tracking.TrackingClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseViewModel : ViewModel(), KoinComponent {

    /**
     * inject is lazy, so Koin resolves the Context on first access, not when the view model is
     * created.
     */
    val context by inject<Context>()

    val trackingClient: TrackingClient by inject()

    protected val getInternetConnectiveStatusFlowUseCase: GetInternetConnectiveStatusFlowUseCase by inject()
    private val getSchoolProhibitedPropertiesByIdUseCase: GetSchoolProhibitedPropertiesByIdUseCase by inject()
    private val getCurrentSchoolOrgTypeUseCase: GetCurrentSchoolOrgTypeUseCase by inject()

    protected val hideKeyboardActionLiveData = ActionLiveData<Any>()
    protected val showKeyboardActionLiveData = ActionLiveData<Any>()
    val showProgressLiveData = MutableLiveData<Boolean>()
    val showNoInternetConnectionActionLiveData = ActionLiveData<Any>()
    val showErrorActionLiveData = ActionLiveData<DialogInfo>()
    val disableUILiveData = MutableLiveData<Boolean>()
    val popActionLiveData = ActionLiveData<Boolean>()
    protected val logOutActionLiveData = ActionLiveData<Boolean>()
    protected val unRegistrationPushesServiceActionLiveData = ActionLiveData<String>()
    protected val clearDataActionLiveData = ActionLiveData<Any>()

    private val hasInternetLiveData: LiveData<Boolean>
    val hasInternetConnection: LiveData<Boolean>
        get() = hasInternetLiveData

    private val schoolOrganizationTypeLiveData: LiveData<String>
    val schoolOrganizationType: LiveData<String>
        get() = schoolOrganizationTypeLiveData

    val disableUI: LiveData<Boolean>
        get() = disableUILiveData

    val hideKeyboard: LiveData<Any>
        get() = hideKeyboardActionLiveData

    val showKeyboard: LiveData<Any>
        get() = showKeyboardActionLiveData

    val showProgress: LiveData<Boolean>
        get() = showProgressLiveData

    val showNoInternetConnectionAction: LiveData<Any>
        get() = showNoInternetConnectionActionLiveData

    val showErrorAction: LiveData<DialogInfo>
        get() = showErrorActionLiveData

    val pop: LiveData<Boolean>
        get() = popActionLiveData

    val logOutAction: LiveData<Boolean>
        get() = logOutActionLiveData

    val clearDataAction: LiveData<Any>
        get() = clearDataActionLiveData

    val unRegistrationPushesServiceAction: LiveData<String>
        get() = unRegistrationPushesServiceActionLiveData

    init {
        // init reads the lazily injected use cases, so Koin must be able to provide them when the
        // view model is built. asLiveData starts collecting each flow once an observer becomes
        // active.
        hasInternetLiveData = getInternetConnectiveStatusFlowUseCase(GetInternetConnectiveStatusFlowUseCase.Params()).asLiveData()
        schoolOrganizationTypeLiveData = getCurrentSchoolOrgTypeUseCase(GetCurrentSchoolOrgTypeUseCase.Params()).asLiveData()
    }

    fun isInternetAvailable(): Boolean {
        // Checks connectivity synchronously at call time, unlike hasInternetConnection, which
        // follows the flow.
        return context.getConnectivityStatus()
    }

    fun showKeyboard() {
        // A fresh Any is the payload because observers react to the event itself, not to its
        // value.
        showKeyboardActionLiveData.value = Any()
    }

    /**
     * Empty by default so subclasses override it to load data. withSync is false unless a caller
     * passes true.
     */
    open fun onLoad(withSync: Boolean = false) {

    }
}
