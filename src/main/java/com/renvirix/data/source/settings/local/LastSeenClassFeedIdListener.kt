/*
 * Sends the new String value of one preference key into a producer channel each time that key
 * changes. The callback reads from the held preferences, choosing the getter from the default's
 * runtime type, then casts to String and sends without suspending.
 */
package com.renvirix.data.source.settings.local

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope

class LastSeenClassFeedIdListener(
    private val key: String,
    private val scope: ProducerScope<String>,
    private val observedPreferences: SharedPreferences,
    private val defaultValue: Any?
) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, changedKey: String?) {
        // Only the observed key triggers a read; other keys, and a null changedKey, fall through
        // without sending.
        if (key == changedKey) {
            // A String default such as "none" is returned by getString when the key is absent, so
            // removing the key emits "none".
            val value = when (defaultValue) {
                is String -> observedPreferences.getString(key, defaultValue)
                is Int -> observedPreferences.getInt(key, defaultValue)
                is Long -> observedPreferences.getLong(key, defaultValue)
                is Boolean -> observedPreferences.getBoolean(key, defaultValue)
                is Float -> observedPreferences.getFloat(key, defaultValue)
                is Set<*> -> observedPreferences.getStringSet(key, defaultValue as Set<String>)
                else -> {
                    if (defaultValue is MutableSet<*>) {
                        observedPreferences.getStringSet(key, defaultValue as MutableSet<String>)
                    } else {
                        throw IllegalArgumentException("generic type not handle ${String::class.java.name}")
                    }
                }
            } as String
            // trySend never suspends; its failure result is ignored, so values are lost if the
            // channel is full or closed.
            scope.trySend(value)
        }
    }
}
