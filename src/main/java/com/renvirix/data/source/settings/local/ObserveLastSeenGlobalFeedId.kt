/*
 * Produces a stream of Strings for one preference key within a ProducerScope. The stored value is
 * sent once, a listener then sends each change, and the function suspends until the channel is
 * closed.
 */
package com.renvirix.data.source.settings.local

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/** Utils to get sharePreferences value in flow. */
suspend fun ProducerScope<String>.observeLastSeenGlobalFeedId(
    preferences: SharedPreferences,
    key: String,
    defaultValue: Any?
) {

    // Read the current value with the getter matching the default value's type
    val initialValue = when (defaultValue) {
        is String -> preferences.getString(key, defaultValue)
        is Int -> preferences.getInt(key, defaultValue)
        is Long -> preferences.getLong(key, defaultValue)
        is Boolean -> preferences.getBoolean(key, defaultValue)
        is Float -> preferences.getFloat(key, defaultValue)
        is Set<*> -> preferences.getStringSet(key, defaultValue as Set<String>)
        else -> {
            if (defaultValue is MutableSet<*>) {
                preferences.getStringSet(key, defaultValue as MutableSet<String>)
            } else {
                throw IllegalArgumentException("generic type not handle ${String::class.java.name}")
            }
        }
    } as String

    // The first emission happens here, so collectors see the current value without waiting for a
    // change.
    trySend(initialValue)

    // The listener is built from the same scope, preferences and default, so every later read uses
    // the same type-based getter choice.
    val listener =
        LastSeenGlobalFeedIdListener(
            key = key,
            scope = this,
            observedPreferences = preferences,
            defaultValue = defaultValue
        )

    // SharedPreferences keeps only weak references to listeners, and the awaitClose lambda below
    // captures this one, so it stays reachable while collection runs.
    preferences.registerOnSharedPreferenceChangeListener(listener)

    // Cancellation of the collector, or closing the channel, resumes awaitClose, which then
    // unregisters the listener.
    awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
}
