/*
 * Decides which screen the app opens at startup and signals it through one of several one-shot
 * LiveData actions that the start screen observes. The work starts in init on viewModelScope. When
 * the internet is available, the token is checked first. A successful check leads to a user-info
 * lookup, routing and a queued user sync, while a failed check goes straight to the pop-up,
 * tutorial and login chain. Offline, the stored user info alone drives routing, and
 * startNeededActivity falls back to checkIfTutorialIsNeeded whenever no user id is known.
 */
package com.renvirix.presentation.screen.start

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.renvirix.NotificationServiceUtils
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.data.workers.SyncUserByIdWorker
import com.renvirix.domain.auth.CheckTokenUseCase
import com.renvirix.domain.common.GetCurrentUserInfoUseCase
import com.renvirix.domain.common.GetCurrentUserInfoUseCase.UserInfo
import com.renvirix.domain.common.IsNeededShowTutorialUseCase
import com.renvirix.domain.main.IsNeedShowNewAppPopUpUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

/**
 * ViewModel for start activity
 *
 */
class StartViewModel(
    private val checkTokenUseCase: CheckTokenUseCase,
    private val getCurrentUserInfoUseCase: GetCurrentUserInfoUseCase,
    private val isNeededShowTutorialUseCase: IsNeededShowTutorialUseCase,
    private val isNeedShowNewAppPopUpUseCase: IsNeedShowNewAppPopUpUseCase,
) : BaseViewModel() {

    /**
     * Set only for a routed user, and only when the notification service is available and the app
     * is in the foreground; it fires in addition to the main or inventory action, not instead of
     * it.
     */
    private val startRegistrationPushesServiceActionLiveData: ActionLiveData<Unit> =
        ActionLiveData()

    val startRegistrationPushesServiceAction: LiveData<Unit> =
        startRegistrationPushesServiceActionLiveData

    private val startInventoryActivityActionLiveData: ActionLiveData<Unit> = ActionLiveData()

    val startInventoryActivityAction: LiveData<Unit> = startInventoryActivityActionLiveData

    private val startMainActivityActionLiveData: ActionLiveData<Unit> = ActionLiveData()

    val startMainActivityAction: LiveData<Unit> = startMainActivityActionLiveData

    private val startTutorialActivityActionLiveData: ActionLiveData<Unit> = ActionLiveData()

    val startTutorialActivityAction: LiveData<Unit> = startTutorialActivityActionLiveData

    private val startLoginActivityActionLiveData: ActionLiveData<Unit> = ActionLiveData()

    val startLoginActivityAction: LiveData<Unit> = startLoginActivityActionLiveData

    /**
     * Typed Any rather than Unit, and a fresh Any() is posted each time it fires.
     */
    private val showNewAppPopUpActionLiveData: ActionLiveData<Any> = ActionLiveData()

    val showNewAppPopUp: LiveData<Any> = showNewAppPopUpActionLiveData

    init {
        viewModelScope.launch {
            if (isInternetAvailable()) {
                checkTokenUseCase(CheckTokenUseCase.Params()).let { checkTokenResult ->
                    when (checkTokenResult) {
                        is Result.Success -> {
                            getCurrentUserInfo().let {
                                startNeededActivity(it)
                                // Routing is triggered before this enqueue. With KEEP, a request
                                // is dropped if work named "SyncUserByIdWorker" is already queued
                                // or running. The user id passed may be null when the lookup gave
                                // no user.
                                WorkManager.getInstance()
                                    .enqueueUniqueWork(
                                        "SyncUserByIdWorker",
                                        ExistingWorkPolicy.KEEP,
                                        SyncUserByIdWorker.newWorker(it?.userId)
                                    )
                            }

                        }
                        is Result.Failure -> checkIfTutorialIsNeeded()
                    }
                }
            } else {
                // With no internet, the token is not checked and no sync is queued; the stored
                // user info alone decides the route.
                getCurrentUserInfo().let { startNeededActivity(it) }
            }
        }
    }

    private suspend fun startNeededActivity(userInfo: UserInfo?) {
        // isNullOrEmpty covers a null userInfo, a null userId and an empty id alike, so any of
        // these routes to the pop-up, tutorial and login chain.
        if (userInfo?.userId.isNullOrEmpty()) {
            checkIfTutorialIsNeeded()
            return
        }

        if (NotificationServiceUtils.isAvailableNotificationService(context) && SchoolFoxApplication.isForeground()) {
            startRegistrationPushesServiceActionLiveData.value = Unit
        }
        // A user with an id but no school class goes to the inventory screen, and one with a class
        // goes to main.
        if (userInfo?.schoolClassId.isNullOrEmpty()) {
            startInventoryActivityActionLiveData.value = Unit
        } else {
            startMainActivityActionLiveData.value = Unit
        }
    }

    /**
     * Shows the new app pop-up if needed, otherwise the tutorial or the login screen
     */
    private suspend fun checkIfTutorialIsNeeded() {

        // This check runs first and returns early, so when the pop-up is shown, neither the
        // tutorial nor the login screen is started. Only an explicit true counts.
        isNeedShowNewAppPopUpUseCase(IsNeedShowNewAppPopUpUseCase.Params()).let { result ->
            if (result.getValueOrNull() == true) {
                showNewAppPopUpActionLiveData.value = Any()
                return
            }
        }

        isNeededShowTutorialUseCase(Any()).run {
            // Any value other than true, including null, leads to the login screen.
            if (getValueOrNull() == true) {
                startTutorialActivityActionLiveData.value = Unit
            } else {
                startLoginActivityActionLiveData.value = Unit
            }
        }
    }

    private suspend fun getCurrentUserInfo(): UserInfo? {
        // startNeededActivity treats a null result here the same as a user with no id.
        return getCurrentUserInfoUseCase(viewModelScope).getValueOrNull()
    }
}
