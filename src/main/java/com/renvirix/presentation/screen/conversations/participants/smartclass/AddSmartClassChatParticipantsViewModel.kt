package com.renvirix.presentation.screen.conversations.participants.smartclass

/**
 * The classes chosen for a new smart class chat; AddSmartClassChatNameFragment reads them from
 * this activity-scoped instance to create the chat.
 */
class AddSmartClassChatParticipantsViewModel : SmartClassChatParticipantsViewModel()
