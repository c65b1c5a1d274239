/*
 * Deletes the signature stored for a message through the file helper, by message id; no repository
 * is involved.
 */
package com.renvirix.domain.messages

import com.renvirix.data.helpers.FileHelper
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class DeleteSignatureMessageUseCase(
    private val fileHelper: FileHelper
) : BaseUseCase<Unit, DeleteSignatureMessageUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> =
        Result.Success.Value(fileHelper.deleteSignatureMessage(params.messageId))

    data class Params(val messageId: String)
}
