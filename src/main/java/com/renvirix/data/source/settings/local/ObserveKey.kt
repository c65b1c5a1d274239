/*
 * Turns one SharedPreferences key into a cold Flow: each collector reads the current value,
 * registers a change listener and keeps it until collection ends.
 */
package com.renvirix.data.source.settings.local

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

/** Emits the stored value of [key] (or [default]) now and again on every change of that key. */
@Suppress("UNCHECKED_CAST")
fun <T : Any> SharedPreferences.observeKey(key: String, default: T): Flow<T> = channelFlow {
    // The getter follows default's runtime type, e.g. 0L reads with getLong; a Double default
    // throws IllegalArgumentException once collection starts.
    fun read(): T = when (default) {
        is String -> getString(key, default)
        is Int -> getInt(key, default)
        is Long -> getLong(key, default)
        is Boolean -> getBoolean(key, default)
        is Float -> getFloat(key, default)
        is Set<*> -> getStringSet(key, default as Set<String>)
        else -> throw IllegalArgumentException("generic type not handle ${default::class.java.name}")
    } as T

    trySend(read())
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
        if (key == changedKey) trySend(read())
    }
    registerOnSharedPreferenceChangeListener(listener)
    // awaitClose keeps the channel open and removes the listener on cancel.
    awaitClose { unregisterOnSharedPreferenceChangeListener(listener) }
}
