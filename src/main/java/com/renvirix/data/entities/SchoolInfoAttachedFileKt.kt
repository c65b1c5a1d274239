/*
 * Maps an attached file to an attachment, taking the extension after the last dot: "a.b.pdf" gives
 * "pdf", and a name with no dot gives the whole name.
 */
@file:JvmName("SchoolInfoAttachedFileKt")

package com.renvirix.data.entities

import com.bumptech.glide.load.model.GlideUrl

fun SchoolInfoAttachedFile.toSchoolInfoAttachment(
    glideUrl: GlideUrl? = null
) = SchoolInfoAttachment(
    id = id,
    fileName = fileName,
    size = size,
    hasPreview = hasPreview,
    extension = fileName.substringAfterLast('.'),
    glideUrl = glideUrl
)
