/*
 * Callback contract through which a discussion editing screen reports loading state, attachment,
 * topic, content and participant changes, and participant-selection navigation clicks.
 */
package com.renvirix.ui.listeners

import com.renvirix.data.entities.AttachmentFile

interface DiscussionEditListener {
    fun onLoadingStateChanged(isLoading: Boolean)
    /**
     * The annotation lets Java implementers see a plain List of AttachmentFile rather than a
     * wildcard type.
     */
    fun onAttachmentsChanged(attachmentFiles: List<@JvmSuppressWildcards AttachmentFile>)
    fun onChooseParticipantsBackPressed()
    fun onContentChanged(content: String)
    fun onEditParticipantsClicked()
    fun onSelectedTeachersUpdated(ids: List<String>)
    fun onSelectedPupilsUpdated(ids: List<String>, realParticipantsCount: Int)
    fun onTopicChanged(topic: String)
}
