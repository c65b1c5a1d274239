/*
 * Parcelable holder for optional conversation and school ids, with an open flag defaulting to
 * true.
 */
package com.renvirix.data.model.conversations

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ConversationsParams(
    val conversationId: String?,
    val schoolId: String?,
    val needToOpenConversation: Boolean = true
) : Parcelable
