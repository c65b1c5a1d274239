/*
 * A () -> Unit passed to awaitClose in observeHintShown; calling it unregisters the held listener
 * from the preferences.
 */
package com.renvirix.data.source.settings.local

import android.content.SharedPreferences

internal class HintShownUnregister(
    private val preferences: SharedPreferences,
    private val listener: SharedPreferences.OnSharedPreferenceChangeListener
) : () -> Unit {
    override fun invoke() {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
