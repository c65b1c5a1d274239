package com.renvirix.presentation.screen.message.overview

/**
 * Private to this file, so no other file can reference it.
 */
private const val MEETING_MESSAGE = "-1"
