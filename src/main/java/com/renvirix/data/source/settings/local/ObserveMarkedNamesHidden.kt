/*
 * Turns a string-set preference into a channel stream. It reads the key's current value with a
 * getter picked by the runtime type of default and sends it. It then registers a
 * MarkedNamesKeyListener built on this scope and suspends until the channel closes, when
 * MarkedNamesUnregister is run.
 */
package com.renvirix.data.source.settings.local

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

// Emits the current value of the key, then again on every change until the channel closes.
suspend fun ProducerScope<Set<String>>.observeMarkedNamesHidden(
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
            "generic type not handle ${Set::class.java.name}"
        )
    } as MutableSet<String>
    // trySend does not suspend, so this first value goes out before the listener is registered.
    trySend(value)

    val listener = MarkedNamesKeyListener(key, this, preferences, default)
    preferences.registerOnSharedPreferenceChangeListener(listener)

    val unregister = MarkedNamesUnregister(preferences, listener)
    awaitClose(unregister)
}
