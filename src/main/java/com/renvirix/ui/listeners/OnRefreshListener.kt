/*
 * Single refresh callback that says whether progress should be shown.
 */
package com.renvirix.ui.listeners

interface OnRefreshListener {
    fun onRefresh(showProgress: Boolean)
}
