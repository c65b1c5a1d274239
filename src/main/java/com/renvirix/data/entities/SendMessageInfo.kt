package com.renvirix.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A message being written, with the files to attach, handed between the sending screens.
 */
@Parcelize
class SendMessageInfo(
    @JvmField var message: Messages = Messages(),
    @JvmField var files: List<AttachmentFile> = ArrayList()
) : Parcelable
