package com.renvirix.presentation.screen.message.creation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.renvirix.data.enums.MessageType
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Steps through the screens of creating or editing a message of one type; the screens' own view
 * models hold the message itself.
 */
class CreateEditMessageViewModel(
    messageId: String?,
    private val messageType: MessageType
) : BaseViewModel() {

    /** Steps of creating or editing a message. */
    enum class Step {
        CONTENT, QUESTIONS, OPTIONS, RECIPIENT, NOTE, COLLEAGUES
    }

    /** The screens the container shows. */
    enum class Screen {
        MESSAGE_CONTENT, QUESTIONS, OPTIONS, RECIPIENTS, EDIT_NOTE, COLLEAGUES_RECIPIENTS
    }

    private val currentStepLiveData = MutableLiveData(Step.CONTENT)
    private val noteScreenActionLiveData = ActionLiveData<Any>()
    private val noteScreenOpenActionFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)

    val currentScreen: LiveData<Screen> = currentStepLiveData.map { step ->
        when (step) {
            Step.CONTENT -> Screen.MESSAGE_CONTENT
            Step.QUESTIONS -> Screen.QUESTIONS
            Step.OPTIONS -> Screen.OPTIONS
            Step.RECIPIENT -> Screen.RECIPIENTS
            Step.NOTE -> Screen.EDIT_NOTE
            Step.COLLEAGUES -> Screen.COLLEAGUES_RECIPIENTS
        }
    }

    val currentSurveyScreen: LiveData<Screen> = currentScreen

    /** The note step asks the container to open the note screen or to send at once. */
    val noteScreen: LiveData<Any> = noteScreenActionLiveData
    val noteScreenOpenAction: Flow<Any> = noteScreenOpenActionFlow

    fun onNextClicked(nextStep: Step) {
        hideKeyboardActionLiveData.value = Any()
        currentStepLiveData.value = nextStep
        if (nextStep == Step.NOTE) {
            noteScreenActionLiveData.value = Any()
            noteScreenOpenActionFlow.tryEmit(Any())
        }
    }

    fun onBackPressed() {
        hideKeyboardActionLiveData.value = Any()
        val currentStep = currentStepLiveData.value ?: return
        currentStepLiveData.value = when (currentStep) {
            Step.CONTENT -> {
                popActionLiveData.value = false
                return
            }
            Step.QUESTIONS -> Step.CONTENT
            Step.OPTIONS -> Step.QUESTIONS
            // A survey reaches its recipients from the options, any other message from its content.
            Step.RECIPIENT -> if (messageType == MessageType.SURVEY) Step.OPTIONS else Step.CONTENT
            // The colleagues are chosen from the recipients screen, so both go back there.
            Step.NOTE, Step.COLLEAGUES -> Step.RECIPIENT
        }
    }
}
