/*
 * Maps a conversation message's attachments to display entries, each holding an optional
 * authenticated preview URL, a creator flag and a lazily started job yielding the file. run reads
 * the active role's token, the school id and the user from settings, fetches the attachment list,
 * and builds previews only for attachments marked as having one.
 */
package com.renvirix.domain.conversations

import android.content.Context
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.renvirix.data.entities.AttachmentFile
import com.renvirix.data.source.conversations.ConversationsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.utils.FileUtils
import java.io.File
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first

class GetConversationAttachmentFilesUseCase(
    private val context: Context,
    private val settingsRepository: SettingsRepository,
    val conversationsRepository: ConversationsRepository
) : BaseUseCase<List<ConversationAttachmentFile>, GetConversationAttachmentFilesUseCase.Params>() {
    override suspend fun run(params: Params): Result<List<ConversationAttachmentFile>> {
        // The active role selects which stored token authenticates the preview requests.
        val type = settingsRepository.getActiveRole().first()
        val token = settingsRepository.getTokens()[type] ?: ""
        val schoolId = settingsRepository.getCurrentSchoolId().first().orEmpty()
        val conversationId = params.conversationId
        val user = settingsRepository.getUser().first()
        // Resolved once per call and shared by every attachment's file job, which checks it for a
        // local copy.
        val conversationDir = FileUtils.getConversationDir(context, conversationId)

        val attachments =
            conversationsRepository.getConversationFiles(
                conversationId,
                params.messageId,
                params.force
            )
        return Result.Success.Value(attachments.map {
            // isFileCreator is true only when the attachment's creator id equals the current user's id.
            ConversationAttachmentFile(
                id = it.id,
                name = it.name,
                preview = if (it.hasPreview) getFilePreview(
                    token,
                    schoolId,
                    conversationId,
                    it.id
                ) else null,
                isFileCreator = it.createdBy == user?.id,
                file = getFileAsync(
                    conversationDir.toString(),
                    it.name,
                    conversationId,
                    schoolId,
                    it.id
                )
            )
        })
    }

    /**
     * Builds the request Glide uses for a preview image; the token is fixed into the headers here,
     * so a token changed later does not reach an already mapped entry.
     */
    private fun getFilePreview(
        token: String,
        schoolId: String,
        conversationId: String,
        fileId: String
    ): GlideUrl {
        val url = "https://api.classroom-hub.example/api/conversations/%s/attachments/%s/preview" +
                "?organizationId=%s"
        return GlideUrl(
            String.format(url, conversationId, fileId, schoolId),
            LazyHeaders.Builder()
                .addHeader("ZUMO-API-VERSION", "2.0.0")
                .addHeader("X-ZUMO-AUTH", token)
                .build()
        )
    }

    // Uses the locally stored file when present, otherwise downloads the attachment
    private fun getFileAsync(
        dir: String,
        filename: String,
        conversationId: String,
        schoolId: String,
        fileId: String
    ): Deferred<AttachmentFile> = CoroutineScope(EmptyCoroutineContext).async(Dispatchers.IO, CoroutineStart.LAZY) {
        // Nothing here runs until the Deferred is awaited or started, because the coroutine is
        // created with CoroutineStart.LAZY on the IO dispatcher.
        val fileFromMemory = File("$dir/$filename")
        // A name that climbs out of the directory, such as "../x" under /a/conv resolving to /a/x,
        // fails this prefix check, so it is downloaded rather than read locally.
        val isInsideDir = fileFromMemory.canonicalPath
            .startsWith(File(dir).canonicalPath + File.separator)
        val file =
            if (isInsideDir && fileFromMemory.exists()) fileFromMemory else conversationsRepository.downloadAttachment(
                conversationId,
                fileId,
                schoolId
            )
        // Size comes from whichever file was chosen, while the reported name is always the
        // attachment's name, not the downloaded file's.
        AttachmentFile(
            file.path,
            file.length(),
            filename
        )
    }

    data class Params(
        val conversationId: String,
        val messageId: String?,
        val force: Boolean = false
    )
}
