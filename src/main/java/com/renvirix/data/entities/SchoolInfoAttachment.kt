/*
 * Holds attachment details along with the derived extension and an optional Glide URL for loading
 * a preview.
 */
package com.renvirix.data.entities

import com.bumptech.glide.load.model.GlideUrl

data class SchoolInfoAttachment(
    var id: String,
    var fileName: String,
    var size: Long,
    val hasPreview: Boolean,
    val extension: String,
    val glideUrl: GlideUrl?
) {
    companion object {
        /**
         * This is a format template whose three %s slots take string arguments in order, for
         * example through String.format.
         */
        const val SCHOOL_INFO_ATTACHMENT_REQUEST_API =
            "https://api.service.example/api/Files/SchoolInfoItem/%s/%s/%s/Preview"
    }
}
