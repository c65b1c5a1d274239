package com.renvirix.presentation.screen.message.details

import com.renvirix.data.entities.AnswersInfo
import com.renvirix.data.entities.Messages
import com.renvirix.data.entities.MessagesInfo
import com.renvirix.data.enums.MessageTemplate
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.enums.OrganizationParticipantsType
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class MessageDetailsViewModel : BaseViewModel() {

    /**
     * These stay null until assigned, and UpdateUIInfo carries them as nullable.
     */
    private var template: MessageTemplate? = null
    private var employeesType: OrganizationEmployeesType? = null
    private var participantsType: OrganizationParticipantsType? = null
    /**
     * Must be assigned before it is first read. Because it is lateinit, an earlier read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var params: Params
    private var isParent: Boolean = false
    /**
     * A null field here means no flow has been assigned, which is not the same as a flow that
     * emits a null message.
     */
    private var translatedMessage: StateFlow<Messages?>? = null
    /**
     * Also lateinit, so it must be assigned before anything reads or collects it, or that read
     * throws.
     */
    private lateinit var isTranslationAllowed: SharedFlow<Boolean>

    data class TabsInfo(
        val messages: Messages,
        val template: MessageTemplate?,
        val isParent: Boolean?,
        val tab: TabLayout.Tab
    )

    data class Params(
        val currentMessagesInfo: MessagesInfo,
        val answersInfo: AnswersInfo?,
        val schoolId: String,
        val pupilId: String,
        val deactivateVideoButton: Boolean,
        val translatedMessage: Messages?,
    )

    data class OptionMenuInfo(
        val editMessageVisibility: Boolean,
        val markAsDoneVisibility: Boolean,
        val markToDoVisibility: Boolean,
        val needShowHintCheck: Boolean,
        val attendanceViewVisibility: Boolean,
        val signatureViewVisibility: Boolean,
        val translationViewVisibility: Boolean,
        val actionNextVisibility: Boolean,
        val isTranslationAllowed: Boolean,
    )

    data class UpdateUIInfo(
        val messageInfo: MessagesInfo,
        val translatedMessage: Messages?,
        val isParent: Boolean,
        val template: MessageTemplate?,
        val employeesType: OrganizationEmployeesType?,
        val participantsType: OrganizationParticipantsType?
    )

}
