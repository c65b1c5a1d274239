/*
 * Loads the school info entries for one school, classifies the result into an empty state, and
 * exposes state and one-off events to a screen through LiveData. Construction tracks the screen
 * event and calls onLoad, which starts two asynchronous requests: one for the school info, one for
 * the existing holder. Their callbacks share schoolInfoLiveData, emptyStateLiveData and
 * isHolderRoleLiveData, and the holder callback can reclassify a result already loaded. Reaching
 * an admin or holder empty state also opens web settings and pops the screen, while clicks become
 * action LiveData emissions.
 */
package com.renvirix.presentation.screen.schoolinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.helpers.CustomTabsHelper
import com.renvirix.data.model.schoolinfo.SchoolInfo
import com.renvirix.domain.inventory.GetExistingHolderUseCase
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.schoolinfo.ClearUnreadStatusUseCase
import com.renvirix.domain.schoolinfo.GetSchoolInfoUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.tracking.TrackingEvent
import com.renvirix.ui.activities.FeatureOnlyForWebActivity
import kotlinx.coroutines.launch

class SchoolInfoViewModel(
    private val schoolId: String,
    private val isFoxAdmin: Boolean,
    private val isHolderInfos: Boolean,
    private val getSchoolInfoUseCase: GetSchoolInfoUseCase,
    private val getExistingHolderUseCase: GetExistingHolderUseCase,
    private val clearUnreadStatusUseCase: ClearUnreadStatusUseCase
) : BaseViewModel() {

    private val schoolInfoLiveData = MutableLiveData<List<SchoolInfo>>()
    private val showWebPageActionLiveData = ActionLiveData<WebPageInfo>()
    private val showItemAttachmentsActionLiveData = ActionLiveData<ItemAttachmentsInfo>()
    private val emptyStateLiveData = MutableLiveData<EmptyState>()
    /**
     * Holds FeatureOnlyForWebActivity constants, written by onSettingsClick and by getEmptyState.
     */
    private val openFeatureOnlyForWebActionLiveData = ActionLiveData<Int>()
    private val settingsIconEnabledLiveData = MutableLiveData<Boolean>()
    private val isHolderRoleLiveData = MutableLiveData<Boolean>()
    /**
     * Carries a fresh Any() per emission; only the emission matters, not the value.
     */
    private val returnToInventoryLiveData = ActionLiveData<Any>()

    enum class EmptyState {
        NOT_EMPTY,
        EMPTY,
        EMPTY_ADMIN,
        EMPTY_HOLDER
    }

    /**
     * packageName is whatever CustomTabsHelper.getPackageNameToUse returns and may be null.
     */
    data class WebPageInfo(val url: String, val packageName: String?)

    data class ItemAttachmentsInfo(
        val schoolId: String,
        val itemId: String,
        val itemTitle: String,
        val attachments: String
    )

    init {
        trackingClient.trackEvent(TrackingEvent.Screen.News)

        /**
         * withSync takes the default declared by the base class, since an override cannot declare
         * its own; onRefresh passes true instead.
         */
        onLoad()
    }

    val emptyState: LiveData<EmptyState>
        get() = emptyStateLiveData

    val schoolInfo: LiveData<List<SchoolInfo>>
        get() = schoolInfoLiveData

    val showWebPageAction: LiveData<WebPageInfo>
        get() = showWebPageActionLiveData

    val showItemAttachmentsAction: LiveData<ItemAttachmentsInfo>
        get() = showItemAttachmentsActionLiveData

    val openFeatureOnlyForWebAction: LiveData<Int>
        get() = openFeatureOnlyForWebActionLiveData

    val settingsIconEnabled: LiveData<Boolean>
        get() = settingsIconEnabledLiveData

    val isHolderRole: LiveData<Boolean>
        get() = isHolderRoleLiveData

    val returnToInventory: LiveData<Any>
        get() = returnToInventoryLiveData

    fun clearUnreadStatus() {
        // Runs in viewModelScope, so it is cancelled if the ViewModel is cleared; the use case's
        // result is not read.
        viewModelScope.launch {
            clearUnreadStatusUseCase(ClearUnreadStatusUseCase.Params(schoolId))
        }
    }

    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)

        // Cleared in the school info callback only; the holder request does not touch progress.
        showProgressLiveData.value = true

        getSchoolInfoUseCase(
            scope = viewModelScope,
            params = GetSchoolInfoUseCase.Params(
                schoolId = schoolId,
                isNetworkAvailable = isInternetAvailable()
            )
        ) { result ->
            showProgressLiveData.value = false

            val data = result.getValueOrNull()

            if (data != null) {
                schoolInfoLiveData.value = data
                emptyStateLiveData.value = getEmptyState(data)

                // Reads the value just assigned above, which setValue updates synchronously; e.g.
                // EMPTY_ADMIN or a non-admin user gives false.
                settingsIconEnabledLiveData.value =
                    emptyStateLiveData.value == EmptyState.NOT_EMPTY && isFoxAdmin
            } else {
                // Connectivity is checked again at callback time to choose between the server
                // error dialog and the no-internet action.
                if (isInternetAvailable()) {
                    showErrorActionLiveData.value = DialogInfo(R.string.server_error_message, false)
                } else {
                    showNoInternetConnectionActionLiveData.value = Any()
                }
            }
        }
        getExistingHolderUseCase(
            scope = viewModelScope,
            params = GetExistingHolderUseCase.Params()
        ) { result ->
            val data = result.getValueOrNull()

            // Null when the holder request fails, so isHolderRole can stay null. It is set before
            // the check below because getEmptyState reads it.
            isHolderRoleLiveData.value = data

            // Only EMPTY is reclassified. With an empty list and holder true, getEmptyState now
            // reaches the holder branch and gives EMPTY_HOLDER. The admin branch cannot apply
            // here, because it would already have produced EMPTY_ADMIN.
            if (data == true && emptyStateLiveData.value == EmptyState.EMPTY) {
                schoolInfoLiveData.value?.let { emptyStateLiveData.value = getEmptyState(it) }
            }
        }
    }

    fun onBackPressed(returnToInventory: Boolean) {
        if (returnToInventory) {
            this.returnToInventoryLiveData.value = Any()
        } else {
            // Emits false on the base class's pop action.
            popActionLiveData.value = false
        }
    }

    fun onRefresh() {
        onLoad(true)
    }

    fun onLinkClicked(url: String) {
        showProgressLiveData.value = true

        viewModelScope.launch {
            // The lookup runs in a coroutine, and progress stays visible until it returns.
            val customTabPackage = CustomTabsHelper.getPackageNameToUse(context)

            showProgressLiveData.value = false

            showWebPageActionLiveData.value = WebPageInfo(url, customTabPackage)
        }
    }

    fun onAttachmentsClicked(item: SchoolInfo) {
        showProgressLiveData.value = true

        // Callers must pass a SchoolInfo.Text item, because no other SchoolInfo kind passes this
        // cast.
        val textAttachment = (item as SchoolInfo.Text)
        showItemAttachmentsActionLiveData.value = ItemAttachmentsInfo(
            schoolId,
            textAttachment.id,
            textAttachment.title,
            textAttachment.attachments
        )

        showProgressLiveData.value = false
    }

    // 11 opens the holder info settings on the web, 9 the school info settings
    fun onSettingsClick() {
        openFeatureOnlyForWebActionLiveData.value =
            if (isHolderInfos) FeatureOnlyForWebActivity.HOLDER_INFO_SETTINGS else FeatureOnlyForWebActivity.SCHOOL_INFO_SETTINGS
    }

    /**
     * Besides returning a state, the admin and holder branches emit a web-settings action and a
     * pop as side effects.
     */
    private fun getEmptyState(schoolInfo: List<SchoolInfo>): EmptyState {
        // A single logo entry with a blank URL counts as empty
        val isEmpty = if (schoolInfo.isEmpty()) {
            true
        } else {
            // For a size-1 list this checks only that element. [Logo with ""] is empty, [Text] is
            // not, and [Logo with "", Text] is not empty because its size is 2.
            schoolInfo.size == 1 && schoolInfo.all {
                (it as? SchoolInfo.Logo)?.logoUrl?.isBlank() ?: false
            }
        }

        return when {
            !isEmpty -> EmptyState.NOT_EMPTY
            // Checked before the holder role, so an admin viewing school info (not holder infos)
            // is always sent to the school info web settings.
            isFoxAdmin && !isHolderInfos -> {
                openFeatureOnlyForWebActionLiveData.value = FeatureOnlyForWebActivity.SCHOOL_INFO_SETTINGS
                popActionLiveData.value = false
                EmptyState.EMPTY_ADMIN
            }
            // isHolderRole is filled by a separate callback started after the school info request,
            // so it may still be unset here; a null value falls through to EMPTY, which is
            // recomputed once the holder role arrives.
            isHolderRole.value == true -> {
                openFeatureOnlyForWebActionLiveData.value =
                    FeatureOnlyForWebActivity.HOLDER_INFO_SETTINGS
                popActionLiveData.value = false
                EmptyState.EMPTY_HOLDER
            }
            else -> EmptyState.EMPTY
        }
    }
}
