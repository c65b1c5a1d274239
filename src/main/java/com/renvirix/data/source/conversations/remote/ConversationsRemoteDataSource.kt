package com.renvirix.data.source.conversations.remote

/**
 * Page indices start at 0 and each page holds 20 items.
 */
const val PAGE_SIZE = 20
const val STARTING_PAGE_INDEX = 0
