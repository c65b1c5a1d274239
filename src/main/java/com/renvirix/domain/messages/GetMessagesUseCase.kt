package com.renvirix.domain.messages

import com.renvirix.data.entities.Messages
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.enums.OrganizationParticipantsType
import com.renvirix.data.enums.RoleType
import com.renvirix.data.model.message.MessageInfoItem
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.messages.MessagesFilter
import com.renvirix.presentation.model.messages.SearchFilter
import java.util.Date
import kotlinx.coroutines.flow.first

/**
 * The messages of the current class (or child) matching the tab, date filter and query, from the
 * first page up to pageNumber. Reloading the list syncs the class's messages first.
 */
class GetMessagesUseCase(
    private val settingsRepository: SettingsRepository,
    private val messagesRepository: MessagesRepository
) : BaseUseCase<List<MessageInfoItem>, GetMessagesUseCase.Params>() {

    override suspend fun run(params: Params): Result<List<MessageInfoItem>> {
        val classId = settingsRepository.getCurrentClassId().first().orEmpty()
        val pupilId = settingsRepository.getCurrentPupilId().first()?.ifEmpty { null }
        val isParent = settingsRepository.getActiveRole().first() == RoleType.PARENT
        val messages = messagesRepository.getMessages(
            classId = classId,
            pupilId = pupilId,
            filter = params.messageFilter,
            searchFilter = params.searchFilter,
            query = params.searchQuery,
            count = params.pageNumber * PAGE_SIZE,
            withSync = params.isReplacingList
        )
        return Result.Success.Value(
            messages.map { it.toMessageInfoItem(isParent, params.employeesType, params.participantsType) }
        )
    }

    data class Params(
        val pageNumber: Int,
        val isReplacingList: Boolean,
        val messageFilter: MessagesFilter,
        val searchFilter: SearchFilter,
        val searchQuery: String,
        val employeesType: OrganizationEmployeesType,
        val participantsType: OrganizationParticipantsType
    )

    companion object {
        const val PAGE_SIZE = 20
    }
}

/**
 * Copies every field of the entity straight across, except that nullable text fields become empty
 * strings. So topic, pupil, message type, recipients type, content and sender or recipient
 * names are never null; a row not yet synced back counts as created now in the item. isParent and both organization types come from the caller, not
 * from the entity.
 */
internal fun Messages.toMessageInfoItem(
    isParent: Boolean,
    organizationEmployeesType: OrganizationEmployeesType,
    organizationParticipantsType: OrganizationParticipantsType
): MessageInfoItem = MessageInfoItem(
    id = id!!,
    schoolClassId = schoolClassId.orEmpty(),
    topic = topic.orEmpty(),
    pupilName = pupilName.orEmpty(),
    messageType = messageType.orEmpty(),
    dueDate = dueDate,
    startDate = startDate,
    endDate = endDate,
    newTime = newTime,
    isRead = isRead,
    isOwned = isOwned,
    createdAt = createdAt ?: Date(),
    updatedAt = updatedAt ?: createdAt ?: Date(),
    isDone = isDone,
    isSigned = isSigned,
    isHasUnreadInstantMessages = isHasUnreadInstantMessages,
    instantMessagesCount = instantMessagesCount,
    recipientsType = recipientsType.orEmpty(),
    numberSigned = numberSigned,
    recipientsCount = recipientsCount,
    numberAttendingParents = numberAttendingParents,
    numberAttendingPupils = numberAttendingPupils,
    isAttending = isAttending,
    content = content.orEmpty(),
    senderName = senderName.orEmpty(),
    isParent = isParent,
    organizationEmployeesType = organizationEmployeesType,
    organizationParticipantsType = organizationParticipantsType,
    isVideoConference = isVideoConference,
    recipientName = recipientName.orEmpty(),
    numberPayments = numberPayments,
    paymentAmountPerPupil = paymentAmountPerPupil,
    paymentCurrencyType = paymentCurrencyType,
    paymentOptions = paymentOptions,
    isPaid = isPaid,
    applicationVersion = applicationVersion
)
