/*
 * A () -> Unit whose call removes the held listener from the preferences it was built with.
 */
package com.renvirix.data.source.settings.local

import android.content.SharedPreferences

internal class MarkedNamesUnregister(
    private val preferences: SharedPreferences,
    private val listener: SharedPreferences.OnSharedPreferenceChangeListener
) : () -> Unit {
    override fun invoke() {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
