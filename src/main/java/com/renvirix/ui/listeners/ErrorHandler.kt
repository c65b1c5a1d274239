/*
 * Callback that takes a possibly null throwable and returns a Boolean.
 */
package com.renvirix.ui.listeners

interface ErrorHandler {
    fun onHandleError(throwable: Throwable?): Boolean
}
