/*
 * Backs the detail screen of one pupils checklist, identified by pupilsListId. It loads the
 * checklist's items and header through a use case into LiveData. Each check or comment edit
 * changes that cached list and then saves the whole list back. The screen-level values shareMode,
 * title, lastEditDate and isReadOnly are mapped from the header, and one-shot ActionLiveData
 * fields ask the view to open dialogs, hints or settings. Loading starts from init and can be
 * restarted by onRefresh. Every use-case failure goes through handleError, which turns server
 * error codes into dialogs, and some of those dialogs close the screen and post a sticky reload
 * event.
 */
package com.renvirix.presentation.screen.pupilschecklists.creation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.entities.PupilsListItems
import com.renvirix.data.entities.PupilsLists
import com.renvirix.data.events.ReloadPupilsListsEvent
import com.renvirix.domain.hint.GetIsHintShownUseCase
import com.renvirix.domain.hint.SetIsHintShownUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.pupilschecklists.GetPupilsListItemsUseCase
import com.renvirix.domain.pupilschecklists.IsMarkedNamesHiddenFlowUseCase
import com.renvirix.domain.pupilschecklists.SendReminderPupilsListUseCase
import com.renvirix.domain.pupilschecklists.SetIsMarkedNamesHiddenUseCase
import com.renvirix.domain.pupilschecklists.UpdatePupilsListItemsUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.checklist.PupilsList
import com.renvirix.settings.Hint
import com.renvirix.tracking.TrackingEvent
import com.renvirix.utils.DateTimeUtils
import com.renvirix.utils.DialogsUtils
import com.microsoft.windowsazure.mobileservices.table.sync.push.MobileServicePushFailedException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.io.IOException
import java.net.HttpURLConnection

class PupilsCheckListDetailsViewModel(
  private val pupilsListId: String,
  private val getPupilsListItemsUseCase: GetPupilsListItemsUseCase,
  private val isMarkedNamesHiddenFlowUseCase: IsMarkedNamesHiddenFlowUseCase,
  private val updatePupilsListItemsUseCase: UpdatePupilsListItemsUseCase,
  private val getIsHintShownUseCase: GetIsHintShownUseCase,
  private val setIsHintShownUseCase: SetIsHintShownUseCase,
  private val setIsMarkedNamesHiddenUseCase: SetIsMarkedNamesHiddenUseCase,
  private val sendReminderPupilsListUseCase: SendReminderPupilsListUseCase,
) : BaseViewModel() {

  /**
   * The items currently shown. Edits are applied here first, and updateList then saves this list
   * as it stands.
   */
  private val pupilsListItemsLiveData =
    MutableLiveData<List<PupilsListItems>>()
  private val showCommentEditBottomDialogActionLivedata =
    ActionLiveData<Pair<String, String>>()
  private val pupilsListLiveData = MutableLiveData<PupilsList>()
  /**
   * Written only by the flow collector started in onLoad. onHideShowMarkedNamesClicked reads it to
   * decide which value to store next.
   */
  internal val isMarkedNamesHiddenLiveData = MutableLiveData<Boolean>()
  private val showHintsActionLiveData =
    ActionLiveData<Any>()
  private val closeHintsActionLiveData =
    ActionLiveData<Any>()
  private val showReminderMessageDialogActionLiveData =
    ActionLiveData<Pair<PupilsList, Int>>()
  private val openCheckListSettingsActionLiveData =
    ActionLiveData<String>()
  /**
   * Declared above init on purpose: Kotlin runs initializers in declaration order. If init came
   * first, this `= null` would run after onLoad and drop the reference to the running collector.
   */
  private var markedNamesHiddenJob: Job? = null

  val pupilsListItems: LiveData<List<PupilsListItems>> =
    pupilsListItemsLiveData
  val pupilsList: LiveData<PupilsList> = pupilsListLiveData
  val showCommentEditBottomDialog: LiveData<Pair<String, String>> =
    showCommentEditBottomDialogActionLivedata
  val isMarkedNamesHidden: LiveData<Boolean> = isMarkedNamesHiddenLiveData
  val showHints: LiveData<Any> = showHintsActionLiveData
  val closeHints: LiveData<Any> = closeHintsActionLiveData
  val showReminderMessageDialog: LiveData<Pair<PupilsList, Int>> =
    showReminderMessageDialogActionLiveData
  val openCheckListSettings: LiveData<String> =
    openCheckListSettingsActionLiveData

  override fun onLoad(withSync: Boolean) {
    super.onLoad(withSync)
    showProgressLiveData.value = true
    // With withSync set to false, the use case is asked for the list without syncing, so the
    // screen can still open offline.
    getPupilsListItemsUseCase(
      viewModelScope,
      GetPupilsListItemsUseCase.Params(
        pupilsListId,
        withSync
      )
    ) {
      showProgressLiveData.value = false
      when (it) {
        is Result.Failure -> handleError(it)
        is Result.Success -> {
          // A success without a value clears the items to an empty list rather than keeping the
          // old ones.
          pupilsListItemsLiveData.value = it.getValueOrNull()?.first ?: listOf()
          // The header is replaced only when the result carries one. Otherwise the previous header
          // and every value mapped from it stay as they are.
          it.getValueOrNull()?.second?.let { pupilsLists ->
            pupilsListLiveData.value = pupilsLists
          }
        }
      }
    }
    // Each onLoad call replaces the previous collector in viewModelScope, and the latest one runs
    // until the view model is cleared.
    markedNamesHiddenJob?.cancel()
    markedNamesHiddenJob = viewModelScope.launch {
      isMarkedNamesHiddenFlowUseCase(
        IsMarkedNamesHiddenFlowUseCase.Params(
          pupilsListId
        )
      ).collect {
        // Failures and null values from the flag flow are ignored, so the last known flag stays in
        // place.
        if (it is Result.Success && it.getValueOrNull() != null) {
          isMarkedNamesHiddenLiveData.value = it.value
        }
      }
    }
  }

  /**
   * Owners always get the plain shared text. Anyone else gets the read-only text when shareMode is
   * READ_ONLY and the full-access text for any other mode.
   */
  val shareMode: LiveData<Int> = pupilsListLiveData.map {
    when {
      it.isOwner -> {
        R.string.checklist_shared_with_co_teachers
      }
      else       -> {
        if (it.pupilsLists.shareMode == PupilsLists.ShareMode.READ_ONLY) R.string.checklist_shared_with_co_teachers_in_read_only
        else R.string.checklist_shared_with_co_teachers_full_access
      }
    }
  }

  val title: LiveData<String> = pupilsListLiveData.map {
    it.pupilsLists.name.orEmpty()
  }

  val lastEditDate: LiveData<String> = pupilsListLiveData.map {
    DateTimeUtils.getFormattedDate(it.pupilsLists.updatedAt, DateTimeUtils.datePattern)
  }

  val isReadOnly: LiveData<Boolean> = pupilsListLiveData.map {
    it.isReadOnly
  }

  /**
   * This sits after the mapped LiveData and the job field, so they all exist before the first load
   * starts.
   */
  init {
    // Offline, the no-internet notice is sent and the load still runs, only without sync.
    if (!isInternetAvailable()) showNoInternetConnectionActionLiveData.value = Any()
    onLoad(withSync = isInternetAvailable())
  }

  fun getPupilsListId() = pupilsListId

  /**
   * The view opens the comment editor with this pair. The edited text comes back through
   * onSetNewComment.
   */
  fun onCommentClicked(itemId: String, oldText: String) {
    showCommentEditBottomDialogActionLivedata.value =
      Pair(itemId, oldText)
  }

  fun onCheckChanged(itemId: String, isSelected: Boolean) {
    if (isSelected) {
      trackingClient.trackEvent(TrackingEvent.Action.CheckPupil)
    } else {
      trackingClient.trackEvent(TrackingEvent.Action.UncheckPupil)
    }
    // This changes the existing list and its item in place, then assigns the same list again so
    // observers are notified. updateList then saves every item, not just the changed one.
    val copy = pupilsListItemsLiveData.value ?: listOf()
    copy.find { it.id == itemId }?.isSelected = isSelected
    pupilsListItemsLiveData.value = copy
    updateList()
  }

  fun onSetNewComment(newComment: String, itemId: String) {
    trackingClient.trackEvent(TrackingEvent.Action.ChangeCommentCheckList)
    // Each item is cloned into a new list, so the new comment only appears on the copy. Items held
    // by the previous list value keep their old comment.
    val copy = pupilsListItemsLiveData.value?.map { it.clone() }?.toMutableList() ?: mutableListOf()
    copy.find { it.id == itemId }?.comment = newComment
    pupilsListItemsLiveData.value = copy
    updateList()
  }

  fun onChildViewAttach() {
    viewModelScope.launch {
      // Only the first value of the hint flag is read. The hint is shown when the flag is still
      // false.
      if (!getIsHintShownUseCase(GetIsHintShownUseCase.Params(Hint.CHECK_LIST_HINT)).first())
        showHintsActionLiveData.value = Any()
    }
  }

  fun onCheckListHintsShown() {
    viewModelScope.launch {
      // The hint is stored as shown before the close action fires, so it is not offered again
      // after being dismissed.
      setIsHintShownUseCase(SetIsHintShownUseCase.Params(Hint.CHECK_LIST_HINT))
      closeHintsActionLiveData.value = Any()
    }
  }

  /**
   * Saves the whole cached list. Success is ignored, and only failures reach the user through
   * handleError.
   */
  fun updateList() {
    val cached = pupilsListItemsLiveData.value ?: listOf()
    updatePupilsListItemsUseCase(
      viewModelScope,
      UpdatePupilsListItemsUseCase.Params(
        cached
      )
    ) {
      when (it) {
        is Result.Failure -> handleError(it)
        else -> {}
      }
    }
  }

  fun onEditClicked() {
    openCheckListSettingsActionLiveData.value = pupilsListId
  }

  fun onHideShowMarkedNamesClicked() {
    // A missing flag counts as false, so the first click stores "hidden". On success onRefresh
    // reloads the list, and the new flag arrives through the collector.
    val isMarkedNamesHidden = isMarkedNamesHiddenLiveData.value ?: false

    setIsMarkedNamesHiddenUseCase(
      viewModelScope,
      SetIsMarkedNamesHiddenUseCase.Params(
        pupilsListId,
        !isMarkedNamesHidden
      )
    ) {
      when (it) {
        is Result.Success -> onRefresh()
        is Result.Failure -> handleError(it)
      }
    }
  }

  /**
   * The list is reloaded first so the unchecked count in the dialog comes from fresh data. The
   * dialog only follows when the reload returns a header.
   */
  fun onSendReminderClicked() {
    showProgressLiveData.value = true
    getPupilsListItemsUseCase(
      viewModelScope,
      GetPupilsListItemsUseCase.Params(pupilsListId, isInternetAvailable())
    ) {
      showProgressLiveData.value = false
      when (it) {
        is Result.Failure -> handleError(it)
        is Result.Success -> {
          pupilsListItemsLiveData.value = it.getValueOrNull()?.first ?: listOf()
          it.getValueOrNull()?.second?.let { pupilsLists ->
            pupilsListLiveData.value = pupilsLists
            showReminderDialog()
          }
        }
      }
    }
  }

  fun showReminderDialog() {
    val pupilsListWithItems = pupilsListLiveData.value ?: return
    // For example, with 25 pupils and 22 checked the dialog shows 3. With all 25 checked the count
    // is 0 and no dialog is sent.
    val uncheckedPupilsCount =
      pupilsListWithItems.pupilsLists.pupilsCount - pupilsListWithItems.pupilsLists.checkedPupilsCount
    if (uncheckedPupilsCount < 1) return
    showReminderMessageDialogActionLiveData.value =
      Pair(pupilsListWithItems, uncheckedPupilsCount)
  }

  /**
   * Called from the reminder dialog. Progress is turned off in the callback whether or not sending
   * succeeds.
   */
  fun onPositiveButtonClicked() {
    trackingClient.trackEvent(TrackingEvent.Action.SendReminderCheckList)
    showProgressLiveData.value = true
    sendReminderPupilsListUseCase(
      viewModelScope,
      SendReminderPupilsListUseCase.Params(pupilsListId)
    ) {
      showProgressLiveData.value = false
      when (it) {
        is Result.Failure -> handleError(it)
        else -> {}
      }
    }
  }

  /**
   * There are three paths. On error, a reload is posted and the screen pops. Offline, the screen
   * pops without posting a reload. Online, progress is shown, a reload is posted and the screen
   * pops. The event is posted as sticky, so a subscriber that registers later still receives it.
   */
  fun onBackPressed(isError: Boolean = false) {
    if (isError) {
      SchoolFoxApplication_.getEventBus()
        .postSticky(ReloadPupilsListsEvent())
      popActionLiveData.setValue(false)
      return
    } else if (!isInternetAvailable()) popActionLiveData.setValue(false)
    else {
      showProgressLiveData.value = true
      SchoolFoxApplication_.getEventBus()
        .postSticky(ReloadPupilsListsEvent())
      popActionLiveData.setValue(false)
    }
  }

  fun onRefresh() {
    if (!isInternetAvailable()) showNoInternetConnectionActionLiveData.value = Any()
    onLoad(withSync = isInternetAvailable())
  }

  private fun handleError(failure: Result.Failure) {
    when (failure) {
      is Result.Failure.MobileServiceError -> {
        // Codes with no branch here, for example 409, show no dialog at all.
        when (failure.errorCode) {
          HttpURLConnection.HTTP_INTERNAL_ERROR, HttpURLConnection.HTTP_BAD_REQUEST,
          0,
          -> {
            // For 500, 400 or 0, nothing is shown when the cause of the cause is an IOException.
            // Otherwise a push failure gets the permission dialog, which leaves the screen, and
            // anything else gets the generic server error.
            if (failure.error?.cause?.cause !is IOException) {
              if (failure.error?.cause is MobileServicePushFailedException) showErrorActionLiveData.setValue(
                DialogInfo(
                  R.string.you_dont_have_permission_pupils_lists,
                  false,
                  listener = object : DialogsUtils.NeutralButtonListener {
                    override fun onNeutralButtonClicked() {
                      onBackPressed(isError = true)
                    }
                  })
              )
              else showErrorActionLiveData.setValue(
                DialogInfo(R.string.server_error_message)
              )
            }
          }
          HttpURLConnection.HTTP_FORBIDDEN     -> {
            showErrorActionLiveData.setValue(
              DialogInfo(R.string.you_dont_have_permission_pupils_lists,
                false,
                listener = object : DialogsUtils.NeutralButtonListener {
                  override fun onNeutralButtonClicked() {
                    onBackPressed(isError = true)
                  }
                })
            )
          }
          // The listener posts a reload itself and then calls onBackPressed(isError = true), which
          // posts a reload again before popping.
          HttpURLConnection.HTTP_NOT_FOUND     -> {
            showErrorActionLiveData.setValue(
              DialogInfo(R.string.you_dont_have_access_pupils_lists,
                false,
                listener = object : DialogsUtils.NeutralButtonListener {
                  override fun onNeutralButtonClicked() {
                    SchoolFoxApplication_.getEventBus()
                      .postSticky(ReloadPupilsListsEvent())
                    onBackPressed(isError = true)
                  }
                })
            )
          }
          // This dialog has no listener, so the screen stays open after it is dismissed.
          HttpURLConnection.HTTP_UNAUTHORIZED  -> {
            showErrorActionLiveData.setValue(
              DialogInfo(R.string.error_alert_unauthorized, false)
            )
          }
        }
      }
      else                    -> {
        // Any failure that is not a MobileServiceError gets the generic server error dialog, and
        // the screen stays open.
        showErrorActionLiveData.setValue(
          DialogInfo(R.string.server_error_message)
        )
      }
    }
  }
}
