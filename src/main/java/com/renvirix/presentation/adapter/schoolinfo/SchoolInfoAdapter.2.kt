package com.renvirix.presentation.adapter.schoolinfo

/**
 * Unit is seconds, as the _S suffix marks: 10 means ten seconds.
 */
const val UPDATE_ITEM_MIN_INTERVAL_S = 10
