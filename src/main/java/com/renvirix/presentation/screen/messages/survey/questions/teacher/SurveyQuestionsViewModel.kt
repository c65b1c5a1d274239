/*
 * Backs the teacher's survey-questions screen by loading the message details and the survey
 * questions when created and exposing the results as flows. The details decide whether the current
 * user is the author, which drives the disable-answers flag and the option-menu state.
 * setRepliesEnabled changes the instant-messages setting on the server, then posts a reload event
 * and re-reads the details so both values follow the new setting. Progress goes through the base
 * class's live data, set true before a request and false on success or failure.
 */
package com.renvirix.presentation.screen.messages.survey.questions.teacher

import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.data.enums.RoleType
import com.renvirix.data.events.ReloadMessageEvent
import com.renvirix.data.model.message.survey.SurveyQuestion
import com.renvirix.data.model.message.survey.toSurveyQuestion
import com.renvirix.domain.common.GetCurrentUserInfoUseCase
import com.renvirix.domain.messages.EnableInstantMessagesUseCase
import com.renvirix.domain.messages.GetMessageDetailsUseCase
import com.renvirix.domain.messages.suvey.GetSurveyQuestionsUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SurveyQuestionsViewModel constructor(
    private val messageId: String,
    private val getSurveyQuestionsUseCase: GetSurveyQuestionsUseCase,
    private val getCurrentUserInfoUseCase: GetCurrentUserInfoUseCase,
    private val getMessageDetailsUseCase: GetMessageDetailsUseCase,
    private val enableInstantMessagesUseCase: EnableInstantMessagesUseCase,
) : BaseViewModel() {

    /**
     * True only for the author of a message whose instant messages are off; any non-author always
     * gets false.
     */
    private val _disableAnswers = MutableStateFlow(false)
    val disableAnswers = _disableAnswers.asStateFlow()

    private val _surveyQuestions = MutableStateFlow<List<SurveyQuestion>>(emptyList())
    val surveyQuestions = _surveyQuestions

    /**
     * Replay of one lets a collector that subscribes after the details load still receive the
     * latest menu state.
     */
    private val _questionsOptionMenu = MutableSharedFlow<QuestionsOptionMenu>(replay = 1)
    val questionsOptionMenu = _questionsOptionMenu.asSharedFlow()

    /**
     * Both calls only start asynchronous work, so neither load waits for the other and their
     * results can arrive in any order.
     */
    init {
        loadMessage()
        onRefresh()
    }

    fun onRefresh() {
        loadSurveyQuestions()
    }

    fun setRepliesEnabled(enable: Boolean) = viewModelScope.launch {
        // The connectivity check comes before the progress flag, so the offline path shows its
        // dialog without leaving a spinner on.
        if (!isInternetAvailable()) {
            showErrorActionLiveData.value = DialogInfo(
                R.string.internet_connection_dialog,
                false,
                title = R.string.internet_connection_dialog_title,
            )
            return@launch
        }

        showProgressLiveData.value = true

        val isSuccess = enableInstantMessagesUseCase.invoke(
            EnableInstantMessagesUseCase.Params(
                messageId = messageId,
                enable = enable
            )
        )

        when (isSuccess) {
            is Result.Success -> {
                // A sticky post still reaches subscribers that register later. loadMessage only
                // launches a coroutine, so progress is hidden before the refreshed details arrive.
                SchoolFoxApplication.getEventBus().postSticky(ReloadMessageEvent(messageId))
                loadMessage()
                showProgressLiveData.value = false
            }
            is Result.Failure -> showProgressLiveData.value = false
        }

    }

    private fun loadSurveyQuestions() {
        getSurveyQuestions(messageId)
    }

    private fun getSurveyQuestions(messageId: String) {
        showProgressLiveData.value = true

        // Results come back through the callback. On success the whole list is replaced by the
        // mapped questions. On failure the previous list stays and only progress is cleared.
        getSurveyQuestionsUseCase(
            viewModelScope,
            GetSurveyQuestionsUseCase.Params(messageId, true, true)
        ) {
            when (it) {
                is Result.Success -> {
                    _surveyQuestions.value = it.value.map { questions ->
                        questions.toSurveyQuestion()
                    }

                    showProgressLiveData.value = false
                }
                is Result.Failure -> showProgressLiveData.value = false
            }
        }
    }

    private fun loadMessage() {
        getCurrentMessageInfo()
    }

    private fun getCurrentMessageInfo() = viewModelScope.launch {
        val result = getMessageDetailsUseCase.invoke(
            GetMessageDetailsUseCase.Params(
                messageId = messageId,
                requestRead = true
            )
        )
        when (result) {
            is Result.Success -> {

                // If the user info cannot be read, the coroutine returns without emitting, so the
                // flag and the menu keep their earlier values.
                val currentUserInfo = getCurrentUserInfoUseCase.invoke(Any()).getValueOrNull()

                if(currentUserInfo == null) return@launch

                // The stored actor type is lowercased before the role lookup, so differences in
                // its casing do not affect the match.
                val message = result.value.message

                // The user must have created the message and still act in the role it was created as
                val isAuthor = message.createdBy == currentUserInfo.userId &&
                                RoleType.get(message.createdAsActorType.orEmpty().lowercase()) == currentUserInfo.currentRole

                // For example, an author viewing a message with instant messages disallowed gets
                // true; once they are allowed, the flag becomes false.
                _disableAnswers.emit(!message.isInstantMessagesAllowed && isAuthor)

                // A parent who authored the message is still not treated as owner for the menu.
                _questionsOptionMenu.emit(
                    QuestionsOptionMenu(
                        isOwnerAndNotParent = isAuthor && !currentUserInfo.isParent,
                        isInstantAllowed = message.isInstantMessagesAllowed

                    )
                )
            }
            else -> Unit
        }
    }

    /**
     * Immutable snapshot of what the option menu may offer, emitted after each successful details
     * load.
     */
    data class QuestionsOptionMenu(
        val isOwnerAndNotParent: Boolean,
        val isInstantAllowed: Boolean
    )

}
