/*
 * Keeps the subject and description as state flows that start empty and are fed by the fragment's
 * text watchers.
 */
package com.renvirix.presentation.screen.conversations.name

import com.renvirix.presentation.base.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/** Subject and description typed on the conversation name screen; a subject is required. */
abstract class ConversationNameViewModel : BaseViewModel() {

    private val _subject = MutableStateFlow("")
    val subject: StateFlow<String> = _subject

    private val _description = MutableStateFlow("")
    val description: StateFlow<String> = _description

    /**
     * Whitespace-only subjects count as empty. A subject of three spaces, for example, keeps the
     * toolbar action disabled.
     */
    val isToolbarActionEnabled: Flow<Boolean> = subject.map { it.isNotBlank() }

    fun updateSubject(subject: String) {
        _subject.value = subject
    }

    fun updateDescription(description: String) {
        _description.value = description
    }
}
