package com.renvirix.domain.foxdrive

import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import org.json.JSONObject

/**
 * Reads the name of the existing folder from the server's "folder exists" import error.
 */
class GetImportedFolderNameUseCase : BaseUseCase<String, GetImportedFolderNameUseCase.Params>() {

    override suspend fun run(params: Params): Result<String> =
        Result.Success.Value(JSONObject(params.importFolderError).getString("folderName"))

    data class Params(val importFolderError: String)
}
