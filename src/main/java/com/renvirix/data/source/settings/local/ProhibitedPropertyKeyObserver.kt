/*
 * Exposes one string-set preference as a Flow of sets. It sends the current value once, then runs
 * readValue again after each change to that key. When the collector cancels, awaitClose
 * unregisters the listener.
 */
package com.renvirix.data.source.settings.local

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

@Suppress("UNCHECKED_CAST")
fun observeProhibitedPropertyKey(
    preferences: SharedPreferences,
    key: String,
    defaultValue: Any
): Flow<Set<String>> = channelFlow {
    // The getter is chosen by the runtime type of defaultValue. A Set default reads the key with
    // getStringSet and returns that default when the key is absent.
    fun readValue(): Set<String> = when (defaultValue) {
        is String -> preferences.getString(key, defaultValue) as MutableSet<String>
        is Int -> preferences.getInt(key, defaultValue) as MutableSet<String>
        is Long -> preferences.getLong(key, defaultValue) as MutableSet<String>
        is Boolean -> preferences.getBoolean(key, defaultValue) as MutableSet<String>
        is Float -> preferences.getFloat(key, defaultValue) as MutableSet<String>
        is Set<*> -> preferences.getStringSet(key, defaultValue as Set<String>) as MutableSet<String>
        is MutableSet<*> -> preferences.getStringSet(key, defaultValue as MutableSet<String>) as MutableSet<String>
        else -> throw IllegalArgumentException("generic type not handle ${Set::class.java.name}")
    }

    trySend(readValue())

    // The listener is stored in a variable so the same instance can be unregistered in awaitClose.
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, currentKey ->
        if (key == currentKey) {
            trySend(readValue())
        }
    }

    preferences.registerOnSharedPreferenceChangeListener(listener)

    awaitClose {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
