/*
 * Feeds a channel producer from preference changes. Each time the observed key changes, the
 * listener reads it again with the getter matching the runtime type of default and pushes the
 * result into the shared ProducerScope.
 */
package com.renvirix.data.source.settings.local

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope

// Re-reads the observed key and sends its value whenever that key changes.
class SmartClassChatInfoListener(
    private val key: String,
    private val scope: ProducerScope<Boolean>,
    private val preferences: SharedPreferences,
    private val default: Any
) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(prefs: SharedPreferences?, changedKey: String?) {
        // A null changedKey never equals key, so notifications without a key send nothing.
        if (key == changedKey) {
            // The value is read from the constructor's preferences rather than the prefs argument,
            // so the source stays the instance the listener was built with.
            val value = when (default) {
                is String -> preferences.getString(key, default)
                is Int -> preferences.getInt(key, default)
                is Long -> preferences.getLong(key, default)
                is Boolean -> preferences.getBoolean(key, default)
                is Float -> preferences.getFloat(key, default)
                is Set<*> -> preferences.getStringSet(key, default as Set<String>)
                is MutableSet<*> -> preferences.getStringSet(key, default as MutableSet<String>)
                else -> throw IllegalArgumentException(
                    "generic type not handle ${Boolean::class.java.name}"
                )
            } as Boolean
            // trySend never suspends inside the callback; if the channel is closed, the value is
            // dropped and nothing is thrown.
            scope.trySend(value)
        }
    }
}
