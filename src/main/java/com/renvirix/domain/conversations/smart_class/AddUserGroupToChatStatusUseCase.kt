/*
 * Fetches the state of a background user-group job by its progress id and returns the repository's
 * ProgressObject as the success value; unlike the other use cases here, it reads no school id.
 */
package com.renvirix.domain.conversations.smart_class

import com.renvirix.data.entities.ProgressObject
import com.renvirix.data.source.conversations.ConversationsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class AddUserGroupToChatStatusUseCase(
    private val conversationsRepository: ConversationsRepository
) : BaseUseCase<ProgressObject, AddUserGroupToChatStatusUseCase.Params>() {

    override suspend fun run(params: Params): Result<ProgressObject> =
        Result.Success.Value(conversationsRepository.getProgressOfUserGroupProcessing(params.progressId))

    data class Params(val progressId: String)
}
