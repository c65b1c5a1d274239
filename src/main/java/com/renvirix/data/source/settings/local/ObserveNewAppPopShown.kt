/*
 * Streams a Boolean preference as a channel. The key's current value is read and sent first, then
 * an anonymous change listener re-reads and sends it on each change to that key, and the listener
 * is removed when the channel closes. The getter is chosen by the runtime type of default, so a
 * false default reads the key with getBoolean and sends false while the key is unset.
 */
package com.renvirix.data.source.settings.local

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

// Emits the current value of the key, then again on every change until the channel closes.
suspend fun ProducerScope<Boolean>.observeNewAppPopShown(
    preferences: SharedPreferences,
    key: String,
    default: Any
) {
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
    trySend(value)

    // The listener is held in a local that the awaitClose block also uses, so it stays referenced
    // while the producer is suspended.
    val listener = object : SharedPreferences.OnSharedPreferenceChangeListener {
        override fun onSharedPreferenceChanged(prefs: SharedPreferences?, changedKey: String?) {
            // A null changedKey never equals key, so notifications without a key send nothing.
            if (key == changedKey) {
                val internalValue = when (default) {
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
                trySend(internalValue)
            }
        }
    }
    preferences.registerOnSharedPreferenceChangeListener(listener)
    // awaitClose suspends until the channel is closed or the scope is cancelled, so registration
    // must come before it; the block then unregisters the same listener instance.
    awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
}
