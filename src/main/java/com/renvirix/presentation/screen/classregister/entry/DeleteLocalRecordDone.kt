/*
 * Declares a top-level function with an empty body, so calling it changes nothing.
 */
package com.renvirix.presentation.screen.classregister.entry

fun deleteLocalRecordDone() {
}
