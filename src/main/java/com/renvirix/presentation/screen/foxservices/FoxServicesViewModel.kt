/*
 * Backs a screen listing the services of one category. It loads the services through the services
 * use case and, at the same time, launches a one-shot read of the current user, then exposes the
 * list and flags derived from it as LiveData. A click on an item opens a request box or an
 * information box, depending on the item's consent flag. openServiceInBrowser builds the link,
 * using the cached user when consent applies, tracks the event and emits the link. If the user
 * read has not finished, currentUserLiveData.value is still null when a consent link is built.
 * Failures turn into error dialogs, and a 403 also closes the screen.
 */
package com.renvirix.presentation.screen.foxservices

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.renvirix.R
import com.renvirix.data.entities.Users
import com.renvirix.data.helpers.StringHelper
import com.renvirix.domain.common.GetCurrentUserFlowUseCase
import com.renvirix.domain.foxservices.GetServicesUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.foxservices.FoxServiceItem
import com.renvirix.presentation.model.foxservices.ServicesCategory
import com.renvirix.presentation.model.foxservices.ServicesCategoryItem
import com.renvirix.tracking.TrackingEvent

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class FoxServicesViewModel(
    val categoryItem: ServicesCategoryItem,
    private val getServicesUseCase: GetServicesUseCase,
    private val getCurrentUserFlowUseCase: GetCurrentUserFlowUseCase,
    private val stringHelper: StringHelper
) : BaseViewModel() {

    private val categoryTypeLiveData = MutableLiveData<ServicesCategory>()

    private val closeScreenActionLiveData = ActionLiveData<Any>()

    private val servicesLiveData = MutableLiveData<List<FoxServiceItem>>()
    private val openServiceInBrowserActionLiveData = ActionLiveData<String>()
    private val showInformationBoxActionLiveData = ActionLiveData<FoxServiceItem>()
    private val currentUserLiveData = MutableLiveData<Users>()

    private val showRequestBoxActionLiveData = ActionLiveData<FoxServiceItem>()

    /**
     * True when the loaded list is null or empty. Nothing is emitted before the first successful
     * load, because servicesLiveData starts with no value.
     */
    val servicesIsEmpty: LiveData<Boolean> = servicesLiveData.map {
        it.isNullOrEmpty()
    }

    /**
     * Two services in APPS give false, while two services in any other category give true.
     */
    val moreLabelEnabled: LiveData<Boolean> = servicesLiveData.map {
        !it.isNullOrEmpty() && categoryItem.category != ServicesCategory.APPS
    }

    val closeScreen: LiveData<Any>
        get() = closeScreenActionLiveData

    val categoryType: LiveData<ServicesCategory>
        get() = categoryTypeLiveData

    val services: LiveData<List<FoxServiceItem>>
        get() = servicesLiveData

    val openServiceInBrowser: LiveData<String>
        get() = openServiceInBrowserActionLiveData

    val showInformationBox: LiveData<FoxServiceItem>
        get() = showInformationBoxActionLiveData

    val showRequestBox: LiveData<FoxServiceItem>
        get() = showRequestBoxActionLiveData

    /**
     * Publishes the category before loading. The first load syncs only when a connection is
     * reported.
     */
    init {
        categoryTypeLiveData.value = categoryItem.category
        onLoad(isInternetAvailable())
    }

    /**
     * Each call starts a services request and a new read of the current user, so a refresh also
     * re-reads the user.
     */
    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)
        showProgressLiveData.value = true

        getServicesUseCase(
            viewModelScope,
            GetServicesUseCase.Params(categoryItem, withSync)
        ) {
            // Progress is cleared on both success and failure, before branching.
            showProgressLiveData.value = false
            when (it) {
                is Result.Success -> {
                    // A successful result holding null becomes an empty list, which makes
                    // servicesIsEmpty true.
                    servicesLiveData.value = it.getValueOrNull() ?: emptyList()
                }
                is Result.Failure -> {
                    handleError(it)
                }
            }
        }

        viewModelScope.launch {
            // first() takes only the current emission and stops collecting, so later user changes
            // are not seen until the next load.
            currentUserLiveData.value = getCurrentUserFlowUseCase.execute(GetCurrentUserFlowUseCase.Params()).first()
        }
    }

    fun onItemButtonClicked(item: FoxServiceItem) {
        if(item.isRequestConsent) {
            showRequestBoxActionLiveData.value = item
        } else {
            showInformationBoxActionLiveData.value = item
        }
    }

    fun openServiceInBrowser(item: FoxServiceItem, isRequestConsent: Boolean) {

        // Consent links are built from the user held at call time and the item's serviceUrl.
        // Otherwise the item's no-consent URL is used unchanged.
        val link = if (isRequestConsent) {
            stringHelper.getServiceUrlString(currentUserLiveData.value, item.serviceUrl)
        } else {
            item.serviceUrlNoConsent
        }
        // An empty link shows the generic server error, and nothing is tracked or opened.
        if (link.isEmpty()) {
            showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
        } else {
            // The event name is the prefix plus at most the first 40 characters of the title, so a
            // 50-character title keeps only its first 40.
            TrackingEvent.Action.SERVICE_CATEGORY_OPENED
                .apply { setEventName("FoxServices - " + item.defaultTitle.take(40)) }
                .also {
                    trackingClient.trackEvent(it)
                }
            openServiceInBrowserActionLiveData.value = link
        }
    }

    fun onRefresh() {
        // Without a connection, no request is made, the progress flag is cleared and the
        // no-internet action fires. Otherwise the load is forced to sync.
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            showProgressLiveData.value = false
        } else {
            onLoad(withSync = true)
        }
    }

    fun onBackPressed() {
        closeScreenActionLiveData.value = Any()
    }

    /**
     * Only a MobileServiceError with code 403 gets the specific message and closes the screen.
     * Every other failure, including other codes such as 500, shows the generic server error.
     */
    private fun handleError(it: Result.Failure) {
        if (it is Result.Failure.MobileServiceError) {
            // 403: services are not available for this user
            if (it.errorCode != 403) {
                showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
            } else {
                showErrorActionLiveData.value = DialogInfo(R.string.services_are_not_available)
                onBackPressed()
            }
        } else {
            showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
        }
    }
}
