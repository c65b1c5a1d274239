/*
 * Single callback for a logout request, flagged as manual or not.
 */
package com.renvirix.ui.listeners

interface LogoutListener {
    fun onLogoutRequest(manually: Boolean)
}
