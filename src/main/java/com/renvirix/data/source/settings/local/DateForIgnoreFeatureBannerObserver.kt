/*
 * Streams one stored preference as Long values to a coroutine producer. The current value is sent
 * first, then a listener reads and sends it again each time the same key is written. The runtime
 * type of default decides which typed getter is used and supplies the fallback. The listener lives
 * only until the channel closes.
 */
package com.renvirix.data.source.settings.local

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

// Sends the stored value of [key] now and again on every change, until the channel is closed.
suspend fun ProducerScope<Long>.observeDateForIgnoreFeatureBanner(
    preferences: SharedPreferences,
    key: String,
    default: Any
) {
    // With a Long default of 0L and no stored entry, getLong returns 0L, and that value is what
    // gets sent. Any default type outside the listed cases throws IllegalArgumentException before
    // the first send.
    val initValue = when (default) {
        is String -> preferences.getString(key, default) ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Long")
        is Int -> preferences.getInt(key, default)
        is Long -> preferences.getLong(key, default)
        is Boolean -> preferences.getBoolean(key, default)
        is Float -> preferences.getFloat(key, default)
        is Set<*> -> preferences.getStringSet(key, default as Set<String>) ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Long")
        else -> if (default is MutableSet<*>) preferences.getStringSet(key, default as MutableSet<String>) ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Long")
                else throw IllegalArgumentException("generic type not handle ${Long::class.java.name}")
    }
    trySend(initValue as Long)

    // The listener runs on every preference write, but only a write to key leads to a read.
    // SharedPreferences keeps no strong reference to it, so the awaitClose block's capture keeps
    // it alive.
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changeKey ->
        if (key == changeKey) {
            val changedValue = when (default) {
                is String -> preferences.getString(key, default) ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Long")
                is Int -> preferences.getInt(key, default)
                is Long -> preferences.getLong(key, default)
                is Boolean -> preferences.getBoolean(key, default)
                is Float -> preferences.getFloat(key, default)
                is Set<*> -> preferences.getStringSet(key, default as Set<String>) ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Long")
                else -> if (default is MutableSet<*>) preferences.getStringSet(key, default as MutableSet<String>) ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Long")
                else throw IllegalArgumentException("generic type not handle ${Long::class.java.name}")
            }
            trySend(changedValue as Long)
        }
    }
    // Registration follows the initial trySend, so the collector sees the stored value before any
    // change notification.
    preferences.registerOnSharedPreferenceChangeListener(listener)
    // Suspends until the channel closes or the scope is cancelled, then unregisters the listener
    // so later writes no longer trigger reads or sends.
    awaitClose {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
