/*
 * Reports whether the current user created a message under their active role, and that role is not
 * parent; the message is found by id, and the user and role come from settings.
 */
package com.renvirix.domain.messages

import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class IsUserMessageOwnerAndNotParent(
	private val messagesRepository: MessagesRepository,
	private val settingsRepository: SettingsRepository,
) : BaseUseCase<Boolean, IsUserMessageOwnerAndNotParent.Params>() {

	override suspend fun run(params: Params): Result<Boolean> {
		// An unknown message yields a Failure instead of false.
		val message =
			messagesRepository.getMessagesById(params.messageId ?: "") ?: return Result.Failure.Error(
				IllegalArgumentException("Message with id (${params.messageId}) is not found.")
			)
		val user = settingsRepository.getUser().first()!!
		val roleType = settingsRepository.getActiveRole().first()

		// True only when the creator id and the creation actor type both match the user and the
		// active role, and the role is not PARENT.
		return Result.Success.Value(
			(message.createdBy == user.id &&
					RoleType.get(message.createdAsActorType?.lowercase()) == roleType)
					&& roleType != RoleType.PARENT
		)
	}

	data class Params(
		val messageId: String?
	)
}
