/*
 * Wraps listener removal as a no-argument function, so it can be handed to anything taking () ->
 * Unit, such as awaitClose.
 */
package com.renvirix.data.source.settings.local

import android.content.SharedPreferences

class SmartClassChatInfoUnregister(
    private val preferences: SharedPreferences,
    private val listener: SharedPreferences.OnSharedPreferenceChangeListener
) : () -> Unit {
    override fun invoke() {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
