/*
 * Parses the attachments text into SchoolInfoAttachedFile entries and maps each one through
 * toSchoolInfoAttachment. For each file with hasPreview, that mapping gets a GlideUrl whose
 * request carries the API version header and the auth token of the active role.
 */
package com.renvirix.domain.schoolinfo

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renvirix.data.entities.SchoolInfoAttachedFile
import com.renvirix.data.entities.SchoolInfoAttachment
import com.renvirix.data.entities.toSchoolInfoAttachment
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * Reads the item's attachments from their JSON text; files with a preview get its authorized URL.
 */
class GetSchoolInfoItemAttachmentsUseCase(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<List<SchoolInfoAttachment>, GetSchoolInfoItemAttachmentsUseCase.Params>() {

    override suspend fun run(params: Params): Result<List<SchoolInfoAttachment>> {
        // The token map is keyed by the active role; with no token for that role the auth header
        // is sent with an empty value.
        val token = settingsRepository.getTokens()[settingsRepository.getActiveRole().first()].orEmpty()
        // For a JSON null Gson returns null, which becomes an empty list; malformed text is not
        // caught here.
        val files: List<SchoolInfoAttachedFile> = Gson().fromJson(
            params.attachments, object : TypeToken<List<SchoolInfoAttachedFile>>() {}.type
        ) ?: emptyList()
        // String.format fills the template's placeholders in order with schoolId, schoolInfoId and
        // the file id; files without a preview get null instead of a URL.
        return Result.Success.Value(files.map { file ->
            file.toSchoolInfoAttachment(
                if (file.hasPreview) GlideUrl(
                    String.format(
                        SchoolInfoAttachment.SCHOOL_INFO_ATTACHMENT_REQUEST_API,
                        params.schoolId, params.schoolInfoId, file.id
                    ),
                    LazyHeaders.Builder()
                        .addHeader("ZUMO-API-VERSION", "2.0.0")
                        .addHeader("X-ZUMO-AUTH", token)
                        .build()
                ) else null
            )
        })
    }

    /**
     * attachments is the JSON text of a list of files, not a path.
     */
    data class Params(val attachments: String, val schoolId: String, val schoolInfoId: String)
}
