/*
 * Wraps the list of attachments that Gson reads from the JSON key attachments.
 */
package com.renvirix.data.entities.classregister.response

import com.google.gson.annotations.SerializedName

data class ClassRegisterRecordAttachmentsResponse(
    @SerializedName("attachments")
    val attachments: List<ClassRegisterRecordAttachment>
)
