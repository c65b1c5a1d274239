/*
 * Holds the editable sharing settings of a portfolio: the access levels for pupils and for
 * colleagues, and the teachers it is shared with. On creation it loads the class's teachers
 * through the use case, syncing only when online. It marks each teacher as checked or owner from
 * the incoming AccessSettings and moves the owner to the front. The screen changes checks and
 * access levels through the setters, then calls getChangedAccessSettings to build an edited copy
 * of the original settings. Load failures become error dialogs, and some of their buttons post a
 * sticky ReloadPupilsListsEvent and pop the screen through onBackPressed.
 */
package com.renvirix.presentation.screen.portfolio.setup.share_with

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.events.ReloadPupilsListsEvent
import com.renvirix.data.model.portfolio.PortfolioAccess
import com.renvirix.data.model.portfolio.SettingsPortfolio
import com.renvirix.data.model.portfolio.TeachersListItem
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.schoolclass.GetTeachersToClassUseCase
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.utils.DialogsUtils
import com.microsoft.windowsazure.mobileservices.table.sync.push.MobileServicePushFailedException
import java.io.IOException

class PortfolioShareSettingsViewModel(
    private val accessSettings:SettingsPortfolio.AccessSettings,
    private val getTeachersListItemsUseCase: GetTeachersToClassUseCase
):BaseViewModel() {


    /**
     * Both access levels start from the incoming settings, converted from their accessType by
     * PortfolioAccess.getValue.
     */
    private val pupilsAccessLiveData =  MutableLiveData(PortfolioAccess.getValue(accessSettings.pupilsAccessType.accessType))
    private val teachersAccessLiveData =  MutableLiveData(PortfolioAccess.getValue(accessSettings.teachersAccessType.accessType))
    /**
     * Stays empty until a load succeeds, so getChangedAccessSettings then returns an empty teacher
     * set.
     */
    private val teachersListItemsLiveData = MutableLiveData<List<TeachersListItem>>()

    init {
        // When offline, the no-connection action fires and the load still runs, only without sync.
        if(!isInternetAvailable())
            showNoInternetConnectionActionLiveData.value = Any()

        onLoad(isInternetAvailable())
    }

    fun getPupilsAccess():LiveData<PortfolioAccess> = pupilsAccessLiveData
    fun getTeachersAccess():LiveData<PortfolioAccess> = teachersAccessLiveData
    fun getTeachersListItems():LiveData<List<TeachersListItem>> = teachersListItemsLiveData

    fun getChangedAccessSettings():SettingsPortfolio.AccessSettings{
        // Only items whose isChecked is exactly true count; a null flag counts as unchecked.
        val currentTeachersIds = teachersListItemsLiveData.value
            ?.filter { it.isChecked == true }
            ?.map { it.teacherId!! }
            ?.toList()?:listOf()

        // Converting to a set drops duplicate ids.
        val sharedWithTeachers = currentTeachersIds.toSet()
        // An access level that was never set falls back to READ_ONLY.
        val pupilsAccess = getPupilsAccess().value?:PortfolioAccess.READ_ONLY
        val teachersAccess =getTeachersAccess().value ?:PortfolioAccess.READ_ONLY

        // copy keeps every other field of the original settings unchanged.
        return accessSettings.copy(pupilsAccessType =  pupilsAccess, teachersAccessType = teachersAccess,teachersIds = sharedWithTeachers)
    }

    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)
        // The callback hides progress again on both success and failure.
        showProgressLiveData.value = true

        getTeachersListItemsUseCase(scope = viewModelScope, params = GetTeachersToClassUseCase.Params(withSync)){
            showProgressLiveData.value = false

            when(it){
                is Result.Success -> {
                    // A success that carries a null value is treated as an empty list.
                    val teachersListItems = (it.getValueOrNull() ?: emptyList())
                        .map {
                            TeachersListItem(it).apply {
                                // Checked state comes from the original teachersIds, so a reload
                                // replaces any selections made since.
                                isChecked = accessSettings.teachersIds.contains(it.teacherId)
                                // The owner flag is set here by matching teacherId, and again
                                // below for the item whose teacherUserId equals activatedBy.
                                isOwner = accessSettings.activatedBy == it.teacherId
                            }
                        }
                        .toMutableList()

                    // The owner is always shown first
                    teachersListItems.firstOrNull{it.teacherUserId == accessSettings.activatedBy}?.apply {
                        // Removing and re-inserting at index 0 moves the first match to the top,
                        // e.g. [A, B, owner] becomes [owner, A, B].
                        teachersListItems.remove(this)
                        isOwner = true
                        teachersListItems.add(0,this)
                    }

                    // Publishes a read-only copy of the reordered list.
                    teachersListItemsLiveData.value = teachersListItems.toList()
                }
                is Result.Failure ->{
                    handleError(it)
                }
            }
        }
    }

    /**
     * Changes the matching item in place and reassigns the same list so observers are notified; an
     * unknown itemId changes nothing but still republishes the list.
     */
    fun onCheckChanged(itemId:String,isSelected:Boolean){
        val teachersListItems = teachersListItemsLiveData.value ?: emptyList()
        teachersListItems
            .find { it.id == itemId }
            ?.let {
                it.isChecked = isSelected
            }
        teachersListItemsLiveData.value = teachersListItems
    }

    fun setPupilsAccess(access:PortfolioAccess){ pupilsAccessLiveData.value = access }

    fun setColleaguesAccess(access:PortfolioAccess){ teachersAccessLiveData.value = access }

    /**
     * Every branch pops with false. Only the offline branch skips the sticky reload event, and the
     * online branch shows progress first.
     */
    fun onBackPressed(isError:Boolean = false){
        when{
            isError ->{
                SchoolFoxApplication_.getEventBus().postSticky(ReloadPupilsListsEvent())
                popActionLiveData.value = false
            }
            !isInternetAvailable() ->{
                popActionLiveData.value = false
            }
            else ->{
                showProgressLiveData.value = true
                SchoolFoxApplication_.getEventBus().postSticky(ReloadPupilsListsEvent())
                popActionLiveData.value = false
            }
        }

    }

    /**
     * Only a MobileServiceError is handled per code, and codes not listed show nothing. Any other
     * failure, including null, shows the generic server error.
     */
    private fun handleError(failure:Result.Failure?){

        if (failure is Result.Failure.MobileServiceError){
            when(failure.errorCode){
                     0,
                     500,
                     400 -> {
                         // For codes 0, 500 and 400, an IOException two causes deep shows no
                         // dialog. Otherwise a push failure as the direct cause gets the
                         // permission dialog, and anything else gets the generic server error.
                         val targetException = failure.error?.cause?.cause
                         if (targetException !is IOException)
                             if (failure.error?.cause is MobileServicePushFailedException)
                                showErrorActionLiveData.value = DialogInfo(
                                    R.string.you_dont_have_permission_pupils_lists,
                                    false,
                                    listener = object : DialogsUtils.NeutralButtonListener{
                                        override fun onNeutralButtonClicked() {
                                            onBackPressed(isError = true)
                                        }
                                    }
                                )
                             else
                                showErrorActionLiveData.value = DialogInfo(messageResId = R.string.server_error_message)

                    }
                // Unlike the 403 and 404 dialogs, this one has no listener.
                401 -> {
                   showErrorActionLiveData.value = DialogInfo(
                       R.string.error_alert_unauthorized,
                       false
                   )
                }
                403 -> {
                    showErrorActionLiveData.value = DialogInfo(
                        R.string.you_dont_have_permission_pupils_lists,
                        false,
                        listener = object : DialogsUtils.NeutralButtonListener{
                            override fun onNeutralButtonClicked() {
                                onBackPressed(true)
                            }
                        }
                    )
                }
                404 -> {
                    showErrorActionLiveData.value = DialogInfo(
                        R.string.you_dont_have_access_pupils_lists,
                        false,
                        listener = object : DialogsUtils.NeutralButtonListener{
                            override fun onNeutralButtonClicked() {
                                // The 404 button posts the reload event here, and
                                // onBackPressed(true) posts it again before popping.
                                SchoolFoxApplication_.getEventBus().postSticky(ReloadPupilsListsEvent())
                                onBackPressed(true)
                            }
                        }
                    )
                }
                else -> {Unit}
            }
        }else
           showErrorActionLiveData.value = DialogInfo(messageResId = R.string.server_error_message)


    }


}
