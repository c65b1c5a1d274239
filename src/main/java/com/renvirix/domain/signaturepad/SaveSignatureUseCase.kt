package com.renvirix.domain.signaturepad

import android.graphics.Bitmap
import com.renvirix.data.helpers.FileHelper
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * Stores the drawn signature as the message's signature file, which signing then sends.
 */
class SaveSignatureUseCase(
    private val fileHelper: FileHelper
) : BaseUseCase<Unit, SaveSignatureUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> =
        Result.Success.Value(fileHelper.saveSignatureMessage(params.messageId, params.bitmap))

    data class Params(val bitmap: Bitmap, val messageId: String)
}
