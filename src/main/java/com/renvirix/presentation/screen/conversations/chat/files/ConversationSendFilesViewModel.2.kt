package com.renvirix.presentation.screen.conversations.chat.files

/**
 * 10 * 1024 * 1024 = 10,485,760 bytes, i.e. 10 MiB.
 */
const val LIMIT_SIZE_IN_BYTES: Long = 10 * 1024 * 1024
