/*
 * Turns an incoming link into one of several one-shot LiveData events that the screen acts on.
 * checkLink first learns whether the user is signed in. A link with a download key is handed back
 * as three permission callbacks; any other link is parsed and dispatched by its type. Class-bound
 * links check access, switch the current inventory to that class or child, and then open the item.
 * A login link for a user who is not signed in goes through an external sign-on page, with the
 * link and login id kept in loginDeepLink and ssoLoginId until loginSsoCompleted.
 */
package com.renvirix.presentation.screen.deepLinks.main

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.enums.RoleType
import com.renvirix.data.model.message.MessageItemParams
import com.renvirix.data.entities.PortfolioParams
import com.renvirix.domain.auth.CheckLinkDataUseCase
import com.renvirix.domain.auth.CheckTokenUseCase
import com.renvirix.domain.auth.GetUntisLoginDataUseCase
import com.renvirix.domain.auth.HasAccessToClassUseCase
import com.renvirix.domain.auth.LoginWithSsoUseCase
import com.renvirix.domain.common.SetInventoryIdsUseCase
import com.renvirix.domain.common.SetSchoolUseCase
import com.renvirix.domain.inventory.CurrentInventoryIdFlowUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.event_queue.EventQueue
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.model.main.LoginDeepLink
import com.renvirix.presentation.model.main.MessagesDeepLink
import com.renvirix.presentation.model.main.PortfolioDeepLink
import com.renvirix.presentation.model.main.PromoDeepLink
import com.renvirix.presentation.model.main.PushIntent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.UUID
import kotlin.coroutines.suspendCoroutine

/**
 * Opens what an app link points at: a message or portfolio of a class the user belongs to, a
 * Untis lesson after the Untis login, a file download, the web-only note for plan offers, or
 * the link in a browser.
 */
class DeepLinksViewModel(
    private val checkTokenUseCase: CheckTokenUseCase,
    private val checkLinkDataUseCase: CheckLinkDataUseCase,
    private val hasAccessToClassUseCase: HasAccessToClassUseCase,
    private val getUntisLoginDataUseCase: GetUntisLoginDataUseCase,
    private val loginWithSsoUseCase: LoginWithSsoUseCase,
    private val currentInventoryIdFlowUseCase: CurrentInventoryIdFlowUseCase,
    val setInventoryIdsUseCase: SetInventoryIdsUseCase,
    val setSchoolUseCase: SetSchoolUseCase,
    val eventQueue: EventQueue,
) : BaseViewModel() {

    /**
     * The first three backing fields are public, so code holding this view model can post to them;
     * the later ones are private to the class.
     */
    val unauthorizedActionLiveData = ActionLiveData<Any>()
    val unauthorizedAction: LiveData<Any> get() = unauthorizedActionLiveData
    val homeScreenActionLiveData = ActionLiveData<Any>()
    val homeScreenAction: LiveData<Any> get() = homeScreenActionLiveData
    val noAccessToClassLiveData = ActionLiveData<Any>()
    val noAccessToClass: LiveData<Any> get() = noAccessToClassLiveData

    private val mainScreenActionLiveData = ActionLiveData<PushIntent>()
    val mainScreenAction: LiveData<PushIntent> get() = mainScreenActionLiveData
    private val openWebPageOnlyAllowedLiveData = ActionLiveData<Any>()
    val openWebPageOnlyAllowed: LiveData<Any> get() = openWebPageOnlyAllowedLiveData
    private val loginWithUntisUrlLiveData = ActionLiveData<String>()
    val loginWithUntisUrl: LiveData<String> get() = loginWithUntisUrlLiveData
    private val browserLinkActionLiveData = ActionLiveData<Uri>()
    val browserLinkAction: LiveData<Uri> get() = browserLinkActionLiveData
    /**
     * The three callbacks are for a granted, a denied and a skipped permission request. Each is
     * bound to the same download key and sign-in state.
     */
    private val requestDownloadPermissionsLiveData = ActionLiveData<Triple<() -> Unit, () -> Unit, () -> Unit>>()
    val requestDownloadPermissions: LiveData<Triple<() -> Unit, () -> Unit, () -> Unit>>
        get() = requestDownloadPermissionsLiveData
    private val onOpenApplicationSettingsLiveData = ActionLiveData<Pair<() -> Unit, () -> Unit>>()
    val onOpenApplicationSettings: LiveData<Pair<() -> Unit, () -> Unit>>
        get() = onOpenApplicationSettingsLiveData

    /**
     * Set together by loginWithUntis and read by loginSsoCompleted; if either is null there, the
     * completion is ignored.
     */
    private var loginDeepLink: LoginDeepLink? = null
    private var ssoLoginId: String? = null

    fun checkLink(link: Uri) {
        viewModelScope.launch {
            // Read first, because both the download callbacks and each link type need it.
            val isAuthorized = isAuthorizedAsync(this@DeepLinksViewModel)
            // A file download asks for the storage permissions first; the navigation follows.
            val downloadKey = link.getQueryParameter(DOWNLOAD_KEY)
            if (downloadKey != null) {
                requestDownloadPermissionsLiveData.value = Triple(
                    CheckLinkDataOnGranted(this@DeepLinksViewModel, downloadKey, isAuthorized),
                    CheckLinkDataOnDenied(this@DeepLinksViewModel, downloadKey, isAuthorized),
                    CheckLinkDataOnSkipped(this@DeepLinksViewModel, downloadKey, isAuthorized),
                )
                // Download links are never parsed into a link type.
                return@launch
            }
            // Users who are not signed in get unauthorizedAction for message and portfolio links,
            // while a login link sends them to sign in instead.
            when (val data = intentFromLinkAsync(link)) {
                is LoginDeepLink -> if (isAuthorized) openUntisLesson(data) else loginWithUntis(data)
                // A link without any id is no app link and opens in the browser.
                is MessagesDeepLink -> if (data.messageId == null && data.classId == null && data.childId == null) {
                    browserLinkActionLiveData.value = link
                } else if (isAuthorized) openClassItem(
                    data.classId,
                    data.childId,
                    PushIntent(
                        messageItemParams = MessageItemParams(data.messageId),
                        classId = data.classId,
                        childId = data.childId,
                        token = data.token
                    )
                ) else unauthorizedActionLiveData.value = Any()
                is PortfolioDeepLink -> if (isAuthorized) openClassItem(
                    data.classId,
                    data.childId,
                    PushIntent(
                        portfolioParams = PortfolioParams(data.folderId),
                        classId = data.classId,
                        childId = data.childId,
                        token = data.token
                    )
                ) else unauthorizedActionLiveData.value = Any()
                // Plan offers are managed in the web app only.
                is PromoDeepLink -> openWebPageOnlyAllowedLiveData.value = Any()
            }
        }
    }

    /**
     * The class or child must be one of the user's; the message of a message link must load.
     */
    private suspend fun openClassItem(classId: String?, childId: String?, pushIntent: PushIntent) {
        // A failed check counts as no access: getValueOrNull yields null, which is not true.
        val hasAccess = hasAccessToClassUseCase(HasAccessToClassUseCase.Params(classId, childId))
            .getValueOrNull() == true
        if (!hasAccess) {
            noAccessToClassLiveData.value = Any()
            return
        }
        // join makes the next steps wait until the current inventory has been switched.
        setCurrentInventoryJob(this, childId, classId).join()
        // An intent without messageItemParams skips the check. A message link whose check fails or
        // errors falls back to the home screen.
        if (pushIntent.messageItemParams == null ||
            checkLinkDataUseCase(CheckLinkDataUseCase.Params(pushIntent)).getValueOrNull() == true
        ) {
            mainScreenActionLiveData.value = pushIntent
        } else {
            homeScreenActionLiveData.value = Any()
        }
    }

    private fun loginWithUntis(data: LoginDeepLink) {
        // A fresh random id names this login attempt; loginSsoCompleted later signs in with the
        // same id.
        val id = UUID.randomUUID().toString()
        loginDeepLink = data
        ssoLoginId = id
        // The resource is a format string filled with the id, the school key, the tenant id and a
        // fixed app name, with null keys as empty strings. The result is appended to a fixed host.
        loginWithUntisUrlLiveData.value = "https://api.edu-portal.example" + String.format(
            context.getString(R.string.api_url_with_untis_login),
            id,
            data.schoolKey.orEmpty(),
            data.tenantId.orEmpty(),
            "SchoolFox"
        )
    }

    /**
     * Back from the Untis login page: signs in with its login id and opens the lesson's class.
     */
    fun loginSsoCompleted() {
        // Without a pending login attempt there is nothing to complete, so the call returns.
        val id = ssoLoginId ?: return
        val data = loginDeepLink ?: return
        // Progress is shown before the sign-in call and hidden as soon as it returns, whatever the
        // result.
        showProgressLiveData.value = true
        viewModelScope.launch {
            val result = loginWithSsoUseCase(LoginWithSsoUseCase.Params(id))
            showProgressLiveData.value = false
            // On failure the user is treated as not signed in.
            if (result is Result.Success) openUntisLesson(data) else unauthorizedActionLiveData.value = Any()
        }
    }

    private suspend fun openUntisLesson(data: LoginDeepLink) {
        // A missing school key or lesson id is sent as an empty string, while the tenant id is
        // passed as it is, possibly null.
        val loginUntis = getUntisLoginDataUseCase(
            GetUntisLoginDataUseCase.Params(data.schoolKey.orEmpty(), data.lessonId.orEmpty(), data.tenantId)
        ).getValueOrNull()
        // Missing login data, whether from an error or from no result, is reported as no access to
        // the class.
        if (loginUntis == null) {
            noAccessToClassLiveData.value = Any()
            return
        }
        // The pupil and class from the login data become the current inventory before the home
        // screen opens.
        setCurrentInventoryJob(this, loginUntis.pupilId, loginUntis.classId).join()
        homeScreenActionLiveData.value = Any()
    }

    fun downloadNavigation(isPermissionsGranted: Boolean, downloadKey: String?, isAuthorized: Boolean) {
        // The navigation itself runs in downloadNavigationAsync, which receives this view model
        // and the permission outcome.
        viewModelScope.launch { downloadNavigationAsync(this@DeepLinksViewModel, isPermissionsGranted, downloadKey, isAuthorized) }
    }

    fun showOpenSettingsHint(downloadKey: String?, isAuthorized: Boolean) {
        // The settings hint offers only the granted and denied callbacks, with no skip.
        onOpenApplicationSettingsLiveData.value = Pair(
            CheckLinkDataOnGranted(this, downloadKey, isAuthorized),
            CheckLinkDataOnDenied(this, downloadKey, isAuthorized),
        )
    }

    /**
     * Returns the launched Job, so a caller can wait for the switch.
     */
    fun setCurrentInventory(classId: String?, childId: String?, roleType: RoleType, inventoryId: String) =
        viewModelScope.launch { setCurrentInventoryAsync(this@DeepLinksViewModel, inventoryId, classId, childId, roleType) }

    /**
     * The continuation is handed to IsAuthorizedResultCallback, and the call stays suspended until
     * that callback resumes it.
     */
    suspend fun isAuthorized(): Boolean = suspendCoroutine { continuation ->
        checkTokenUseCase(viewModelScope, CheckTokenUseCase.Params(), IsAuthorizedResultCallback(continuation))
    }

    /**
     * Reads only the first value; an empty inventory id counts as not set up.
     */
    suspend fun isInventorySetup(): Boolean =
        currentInventoryIdFlowUseCase.execute(CurrentInventoryIdFlowUseCase.Params()).first().isNotEmpty()

    companion object {
        // Name of the query parameter whose presence marks a link as a file download.
        private const val DOWNLOAD_KEY = "downloadKey"
    }
}
