/*
 * Exposes one stored preference as a stream of String values for a coroutine producer. The value
 * is read and sent once at start. After that, a change listener reads it again each time its key
 * is written. Both reads pick a typed getter from the runtime type of default. Closing or
 * cancelling the channel removes the listener through awaitClose.
 */
package com.renvirix.data.source.settings.local

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

// Sends the stored value of [key] now and again on every change, until the channel is closed.
suspend fun ProducerScope<String>.observeCurrentSchoolId(
    preferences: SharedPreferences,
    key: String,
    default: Any
) {
    val initValue = when (default) {
        is String -> preferences.getString(key, default) ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
        is Int -> preferences.getInt(key, default)
        is Long -> preferences.getLong(key, default)
        is Boolean -> preferences.getBoolean(key, default)
        is Float -> preferences.getFloat(key, default)
        is Set<*> -> preferences.getStringSet(key, default as Set<String>) ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
        else -> if (default is MutableSet<*>) preferences.getStringSet(key, default as MutableSet<String>) ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                else throw IllegalArgumentException("generic type not handle ${String::class.java.name}")
    }
    // trySend does not suspend. If the channel cannot take the value right now, the value is not
    // delivered and the function goes on to register the listener.
    trySend(initValue as String)

    val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changeKey ->
        if (key == changeKey) {
            // Writes to other keys reach the listener too but are filtered out above. A matching
            // write is read again with the same default, so removing the entry sends the default
            // value.
            val changedValue = when (default) {
                is String -> preferences.getString(key, default) ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                is Int -> preferences.getInt(key, default)
                is Long -> preferences.getLong(key, default)
                is Boolean -> preferences.getBoolean(key, default)
                is Float -> preferences.getFloat(key, default)
                is Set<*> -> preferences.getStringSet(key, default as Set<String>) ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                else -> if (default is MutableSet<*>) preferences.getStringSet(key, default as MutableSet<String>) ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                else throw IllegalArgumentException("generic type not handle ${String::class.java.name}")
            }
            trySend(changedValue as String)
        }
    }
    // Registration comes after the first send, so a collector always receives the current value
    // first, even if the key is never written again.
    preferences.registerOnSharedPreferenceChangeListener(listener)
    awaitClose {
        // Unregistering here stops the listener from reading preferences or calling trySend after
        // the channel has closed.
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
