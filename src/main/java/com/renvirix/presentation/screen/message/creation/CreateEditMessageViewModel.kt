package com.renvirix.presentation.screen.message.creation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renvirix.data.enums.MessageType
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Shared by the steps of creating or editing a message: which screen the create fragment shows,
 * the way forward (onNextClicked) and back (onBackPressed). A survey has its questions and
 * options screens between the content and the recipients; a payment request its amount and
 * payment methods between the recipients and the note.
 */
class CreateEditMessageViewModel(
    private val messageId: String?,
    private val messageType: MessageType,
) : BaseViewModel() {

    enum class Step { CONTENT, QUESTIONS, OPTIONS, RECIPIENT, COLLEAGUES, NOTE, AMOUNT, PAYMENT_METHODS }

    enum class Screen { MESSAGE_CONTENT, QUESTIONS, OPTIONS, RECIPIENTS, COLLEAGUES_RECIPIENTS, EDIT_NOTE, AMOUNT, PAYMENT_METHODS }

    private val currentScreenLiveData = MutableLiveData(Screen.MESSAGE_CONTENT)
    val currentScreen: LiveData<Screen> get() = currentScreenLiveData
    val currentSurveyScreen: LiveData<Screen> get() = currentScreenLiveData

    private val noteScreenActionLiveData = ActionLiveData<Any>()
    val noteScreen: LiveData<Any> get() = noteScreenActionLiveData

    private val noteScreenOpenActionFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val noteScreenOpenAction: Flow<Any> = noteScreenOpenActionFlow.asSharedFlow()

    fun onNextClicked(step: Step) {
        when (step) {
            Step.CONTENT -> currentScreenLiveData.value = Screen.MESSAGE_CONTENT
            Step.QUESTIONS -> currentScreenLiveData.value = Screen.QUESTIONS
            Step.OPTIONS -> currentScreenLiveData.value = Screen.OPTIONS
            Step.RECIPIENT -> currentScreenLiveData.value = Screen.RECIPIENTS
            Step.COLLEAGUES -> currentScreenLiveData.value = Screen.COLLEAGUES_RECIPIENTS
            Step.AMOUNT -> currentScreenLiveData.value = Screen.AMOUNT
            Step.PAYMENT_METHODS -> currentScreenLiveData.value = Screen.PAYMENT_METHODS
            Step.NOTE -> {
                currentScreenLiveData.value = Screen.EDIT_NOTE
                noteScreenActionLiveData.value = Any()
                noteScreenOpenActionFlow.tryEmit(Any())
            }
        }
    }

    /**
     * Goes one screen back; from the content the whole screen closes.
     */
    fun onBackPressed() {
        currentScreenLiveData.value = when (currentScreenLiveData.value) {
            Screen.QUESTIONS -> Screen.MESSAGE_CONTENT
            Screen.OPTIONS -> Screen.QUESTIONS
            Screen.RECIPIENTS -> if (messageType == MessageType.SURVEY) Screen.OPTIONS else Screen.MESSAGE_CONTENT
            Screen.AMOUNT -> Screen.RECIPIENTS
            Screen.PAYMENT_METHODS -> Screen.AMOUNT
            Screen.EDIT_NOTE -> if (messageType == MessageType.PAYMENT) Screen.PAYMENT_METHODS else Screen.RECIPIENTS
            Screen.COLLEAGUES_RECIPIENTS -> Screen.RECIPIENTS
            else -> {
                popActionLiveData.value = false
                return
            }
        }
    }
}
