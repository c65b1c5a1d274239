/*
 * Keeps the messages tab of the class in step with the chosen class or child. Each new inventory
 * id refreshes the held school and pupil ids and reloads with sync. The shown list joins the
 * base's message list with the meeting list, and every tab or filter change resets to the first
 * page before reloading. Taps and pushes become MessageDetailsData for the opening screen.
 */
package com.renvirix.presentation.screen.message.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import com.renvirix.common.extension.CombinedLiveData
import com.renvirix.data.entities.ParentTeacherMeetings
import com.renvirix.data.enums.MessageTemplate
import com.renvirix.data.model.message.BaseMessageItem
import com.renvirix.data.model.message.MessageInfoItem
import com.renvirix.data.model.message.MessageItemParams
import com.renvirix.data.model.message.toBaseMessageItem
import com.renvirix.data.workers.SyncMessagesWorker
import com.renvirix.domain.inventory.CurrentInventoryIdFlowUseCase
import com.renvirix.domain.messages.GetMessageUseCase
import com.renvirix.domain.messages.GetParentTeacherMeetingsUseCase
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.model.valueOrNull
import com.renvirix.domain.schoolclass.GetSchoolClassUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.model.messages.MessageDetailsData
import com.renvirix.presentation.model.messages.MessagesFilter
import com.renvirix.presentation.model.messages.SearchFilter
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * A push whose messageId equals this opens the meetings list in onMessageFromPush, not a single
 * message.
 */
private const val MEETING_MESSAGE = "-1"

/**
 * The messages tab of the class: its to do or done messages, narrowed by the date filter that the
 * search screen hands back. Each load pulls the list from the backend; a load with sync also
 * enqueues SyncMessagesWorker, whose FinishEvent the absence lists wait for. While the class has
 * parent-teacher meetings, their banner heads the list.
 */
class MessagesViewModel(
    private val getSchoolClassUseCase: GetSchoolClassUseCase,
    private val getParentTeacherMeetingsUseCase: GetParentTeacherMeetingsUseCase
) : BaseMessagesViewModel() {

    private val currentInventoryIdFlowUseCase by inject<CurrentInventoryIdFlowUseCase>()
    private val meetingsLiveData = MutableLiveData<List<ParentTeacherMeetings>>(listOf())
    private val openMeetingsActionLiveData = ActionLiveData<List<ParentTeacherMeetings>>()
    private val openMessageFromPushActionLiveData = ActionLiveData<Pair<MessageDetailsData, MessageItemParams>>()

    val messages: LiveData<List<BaseMessageItem>> = CombinedLiveData<List<BaseMessageItem>>(
        messagesLiveData,
        meetingsLiveData
    ) {
        // Values come in the order of the sources above: it[0] is the message list, it[1] the
        // meetings. With 3 messages and 1 meeting the list has 4 rows with the banner first; with
        // no meetings it has just the 3 messages.
        val messages = (it[0] as List<MessageInfoItem>).map { item -> item.toBaseMessageItem() }
        if ((it[1] as List<*>).isEmpty()) messages
        else listOf(BaseMessageItem.ConsultationAppointmentEmptyItem) + messages
    }
    val currentTab: LiveData<MessagesFilter>
        get() = currentTabLiveData
    val openMeetingsAction: LiveData<List<ParentTeacherMeetings>>
        get() = openMeetingsActionLiveData
    val openMessageFromPushAction: LiveData<Pair<MessageDetailsData, MessageItemParams>>
        get() = openMessageFromPushActionLiveData
    /**
     * Gives an empty string while no school id is held.
     */
    val schoolId: String
        get() = schoolIdLiveData.value.orEmpty()
    /**
     * init stores a missing pupil as an empty string; here that empty string reads as null.
     */
    val pupilId: String?
        get() = pupilIdLiveData.value?.ifEmpty { null }

    init {
        // The list follows the current class or child: one chosen in the drawer loads its own.
        viewModelScope.launch {
            currentInventoryIdFlowUseCase(CurrentInventoryIdFlowUseCase.Params()).collect {
                // Both ids are set before onLoad(true) runs, so what reads them afterwards sees
                // the new class.
                schoolIdLiveData.value = getSchoolClassUseCase(GetSchoolClassUseCase.Params()).getValueOrNull()?.schoolId
                pupilIdLiveData.value = getCurrentUserInfoUseCase(Any()).valueOrNull?.pupilId.orEmpty()
                onLoad(true)
            }
        }
    }

    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)
        // Without sync or without a connection, only the list and the meetings are reloaded and no
        // worker is enqueued.
        if (withSync && isInternetAvailable()) {
            viewModelScope.launch {
                val userInfo = getCurrentUserInfoUseCase(Any()).valueOrNull
                // An empty pupil id is passed to the worker as null.
                WorkManager.getInstance(context).enqueue(
                    SyncMessagesWorker.newWorker(userInfo?.schoolClassId, userInfo?.pupilId?.ifEmpty { null })
                )
            }
        }
        updateMessage()
        getParentTeacherMeetingsUseCase(viewModelScope, GetParentTeacherMeetingsUseCase.Params(withSync)) {
            // A failed load gives an empty list, which hides the banner.
            meetingsLiveData.value = it.getValueOrNull().orEmpty()
        }
    }

    fun onTabSelected(tab: MessagesFilter) {
        // Picking the tab already shown reloads nothing.
        if (currentTabLiveData.value == tab) return
        currentTabLiveData.value = tab
        // A new tab starts again from its first page.
        pageNumberLiveData.value = 1
        updateMessage()
    }

    fun onSearchFilterChanged(filter: SearchFilter) {
        // There is no equality check, so every filter handed back reloads from page 1.
        searchFilterLiveData.value = filter
        pageNumberLiveData.value = 1
        updateMessage()
    }

    fun onMessageClick(item: BaseMessageItem) {
        // Rows other than message items, such as the meetings banner, open nothing here.
        val messageItem = item as? BaseMessageItem.MessageItem ?: return
        openMessageActionLiveData.value = detailsData(
            messageItem.id, pupilIdLiveData.value.orEmpty(), schoolId,
            messageItem.messageInfo.messageType, messageItem.messageInfo.applicationVersion
        )
    }

    /**
     * A message type with no matching template opens as UNDEFINED. The video button is turned off
     * when hasVideoCalls() is false.
     */
    private fun detailsData(id: String, pupilId: String, schoolId: String, messageType: String?, applicationVersion: String?) =
        MessageDetailsData(
            id = id,
            pupilId = pupilId,
            schoolId = schoolId,
            type = MessageTemplate.getMessageTemplateByName(messageType) ?: MessageTemplate.UNDEFINED,
            applicationVersion = applicationVersion,
            deactivateVideoButton = !hasVideoCalls()
        )

    /**
     * The message of a push or link opens as a tapped row does, its type from the message itself,
     * with what the push names of it (answer chat, attendance list); a meetings push opens the
     * class's parent-teacher meetings. A message that doesn't load opens nothing.
     */
    fun onMessageFromPush(params: MessageItemParams) {
        if (params.messageId == MEETING_MESSAGE) {
            // This loads the meetings with sync, unlike onConsultationClick, which reuses the held
            // list. The return skips the message load below.
            return getParentTeacherMeetingsUseCase(viewModelScope, GetParentTeacherMeetingsUseCase.Params(true)) {
                openMeetingsActionLiveData.value = it.getValueOrNull().orEmpty()
            }
        }
        viewModelScope.launch {
            // A push with no message id opens nothing.
            val id = params.messageId ?: return@launch
            val message = getMessageUseCase(GetMessageUseCase.Params(id)).getValueOrNull() ?: return@launch
            // The pupil and school ids are looked up again here rather than read from the held
            // live data. The params travel with the details so the screen gets what the push
            // names.
            openMessageFromPushActionLiveData.value = detailsData(
                id,
                getCurrentUserInfoUseCase(Any()).valueOrNull?.pupilId.orEmpty(),
                getSchoolClassUseCase(GetSchoolClassUseCase.Params()).getValueOrNull()?.schoolId.orEmpty(),
                message.messageType, message.applicationVersion
            ) to params
        }
    }

    fun onConsultationClick() {
        // This opens the meetings already held, without a reload, and passes an empty list if none
        // are held.
        openMeetingsActionLiveData.value = meetingsLiveData.value.orEmpty()
    }
}
