/*
 * Filters system messages synced from the server and turns them into what the UI acts on: intents
 * to open message screens, the reset-data messages, or a yes/no for a critical update. All three
 * public methods first pass the list through getValidSystemMessages, which yields nothing unless
 * the app is in the foreground and drops messages the version validator rejects. Each call can
 * post sticky events on the application event bus, so calling more than one method for the same
 * list posts them more than once.
 */
package com.renvirix.data.helpers

import android.content.Context
import android.content.Intent

import com.renvirix.app.SchoolFoxApplication
import com.renvirix.common.extension.toVersionName
import com.renvirix.data.entities.SystemMessages
import com.renvirix.data.enums.SystemMessageType
import com.renvirix.data.events.ParentTeacherInterviewEvent
import com.renvirix.data.events.SyncedSystemMessagesEvent
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.presentation.screen.systemmessage.CriticalUpdateActivity
import com.renvirix.ui.activities.ChangedPurchasedFeatureActivity_
import com.renvirix.ui.activities.SystemMessageActivity_

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class SystemMessagesHelper(
    private val settingsRepository: SettingsRepository,
    private val context: Context,
    scope: CoroutineScope
) {

    private var pupilId: String? = null
    private var classId: String? = null

    /**
     * Reads the current pupil and class id from settings in the given scope, one after the other,
     * taking only the first value of each flow; both fields stay null until this coroutine has
     * run.
     */
    init {
        scope.launch {
            pupilId = settingsRepository.getCurrentPupilId().first()

            classId = settingsRepository.getCurrentClassId().first()
        }
    }

    private fun getValidSystemMessages(systemMessages: List<SystemMessages>): List<SystemMessages> {
        // While the app is in the background an empty list is returned and nothing is posted, so
        // no screens are opened then.
        if (!SchoolFoxApplication.isForeground()) return emptyList()

        // Posted on every foreground call, even for an empty list, to signal that messages were
        // synced; sticky, so a later subscriber still receives it.
        SchoolFoxApplication.eventBus.postSticky(SyncedSystemMessagesEvent())
        if (systemMessages.isEmpty()) return emptyList()

        // One validator serves the whole list; messages for which process returns false are
        // dropped and the rest keep their input order.
        val versionValidator = SystemMessages.VersionValidator()

        val validSystemMessage = ArrayList<SystemMessages>()

        systemMessages.forEach { systemMessage ->
            val isVersionValid = versionValidator.process(systemMessage)
            if (!isVersionValid) return@forEach
            validSystemMessage.add(systemMessage)
        }

        return validSystemMessage
    }

    fun getIntents(messages: List<SystemMessages>): List<Intent> {
        val validSystemMessage = getValidSystemMessages(messages)

        val intents = ArrayList<Intent>()
        // Interview messages are reported by event rather than opened as screens; messages without
        // an id are skipped.
        val parentTeacherInterviewMessages = ArrayList<String>()
        validSystemMessage.forEach { systemMessage ->
            when (SystemMessageType.get(systemMessage.systemMessageType)) {
                SystemMessageType.NOTIFICATION -> {
                    intents.add(
                        SystemMessageActivity_.intent(context).message(systemMessage).get()
                    )
                }
                SystemMessageType.CRITICAL_UPDATE -> {
                    intents.add(getCriticalUpdateIntent(systemMessage))
                }
                SystemMessageType.PURCHASED_FEATURE_CHANGED -> {
                    intents.add(
                        ChangedPurchasedFeatureActivity_.intent(context).message(systemMessage).get()
                    )
                }
                SystemMessageType.PARENT_TEACHER_INTERVIEW -> {
                    systemMessage.id?.let { parentTeacherInterviewMessages.add(it) }
                }
                else -> {}
            }
        }

        // Runs on every call, even when the app is in the background or no interview message is
        // present, so subscribers also get an event whose list is empty.
        SchoolFoxApplication.eventBus.postSticky(
            ParentTeacherInterviewEvent(
                parentTeacherInterviewMessages
            )
        )

        if (intents.isNotEmpty()) {
            // addFlags changes each intent in place, so every returned intent opens its screen
            // without a transition animation.
            intents.mapTo(ArrayList(intents.size)) {
                it.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            }
        }
        return intents
    }

    private fun getCriticalUpdateIntent(message: SystemMessages): Intent {
        // Chooses CriticalUpdateActivity when the version name derived from the fixed string
        // equals the fixed value; otherwise the message opens in the general message screen like a
        // notification.
        return if ("10.4.0".toVersionName() == "5.8") {
            CriticalUpdateActivity.newIntent(context)
        } else {
            SystemMessageActivity_.intent(context).message(message).get()
        }
    }

    /**
     * Returns the valid messages of type RESET_DATA in input order; empty while the app is in the
     * background.
     */
    fun getResetDataMessage(messages: List<SystemMessages>): List<SystemMessages> {
        val validSystemMessage = getValidSystemMessages(messages)

        val resetDataMessages = ArrayList<SystemMessages>()
        validSystemMessage.forEach { systemMessage ->
            when (SystemMessageType.get(systemMessage.systemMessageType)) {
                SystemMessageType.RESET_DATA -> {
                    resetDataMessages.add(systemMessage)
                }
                else -> {}
            }
        }
        return resetDataMessages
    }

    /**
     * True when at least one valid message is a CRITICAL_UPDATE; false in the background or for an
     * empty list.
     */
    fun hasCriticalUpdateMessage(messages: List<SystemMessages>): Boolean {
        val validSystemMessage = getValidSystemMessages(messages)

        val criticalUpdateMessage = ArrayList<SystemMessages>()
        validSystemMessage.forEach { systemMessage ->
            when (SystemMessageType.get(systemMessage.systemMessageType)) {
                SystemMessageType.CRITICAL_UPDATE -> {
                    criticalUpdateMessage.add(systemMessage)
                }
                else -> {}
            }
        }

        return criticalUpdateMessage.isNotEmpty()
    }
}
