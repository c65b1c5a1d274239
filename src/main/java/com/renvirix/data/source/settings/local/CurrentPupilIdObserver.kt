/*
 * Turns one stored preference into a stream of String values for a coroutine producer. The current
 * value is sent once, then a change listener re-reads and sends it whenever the same key is
 * written. The getter used is picked from the runtime type of default. The listener stays
 * registered only while the producer waits in awaitClose.
 */
package com.renvirix.data.source.settings.local

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

// Sends the stored value of [key] now and again on every change, until the channel is closed.
suspend fun ProducerScope<String>.observeCurrentPupilId(
    preferences: SharedPreferences,
    key: String,
    default: Any
) {
    // The type of default picks the typed getter and also serves as its fallback, so a String
    // default "none" with no stored entry gives "none". A default of a type not listed throws
    // IllegalArgumentException before anything is sent.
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
    trySend(initValue as String)

    // SharedPreferences does not hold its listeners strongly, so this local must stay referenced;
    // the awaitClose block captures it and keeps it alive while the producer waits.
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changeKey ->
        if (key == changeKey) {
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
    preferences.registerOnSharedPreferenceChangeListener(listener)
    // Suspends until the channel is closed or the scope is cancelled, then unregisters, so no
    // reads or sends happen once the collector is gone.
    awaitClose {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
