package com.renvirix.domain.attendance

/**
 * The end that the attendance service stores for a record without an end.
 */
internal const val NO_END_DATE_TIME = "9999-12-31T23:59:59.999Z"
