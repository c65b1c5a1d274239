/*
 * Turns one preference entry into a Flow of strings that sends its current value first and then
 * the new value after each change to that key. The channelFlow body reads the value through
 * getValue and sends it. It then registers a listener that keeps the producer scope, so the
 * listener can send later values into the same channel. awaitClose keeps the flow open until the
 * collector cancels, and then it unregisters that listener.
 */
package com.renvirix.data.source.settings.local

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

fun observeInventoryIdKey(
    preferences: SharedPreferences,
    key: String,
    defaultValue: Any
): Flow<String> = channelFlow {

    // The cast means defaultValue has to be a String here. An Int default would return an Int from
    // getValue and throw ClassCastException.
    val value: String = getValue(preferences, key, defaultValue) as String

    // trySend does not suspend, and this first value goes out before the listener exists.
    trySend(value)

    val listener = InventoryIdKeyObserverListener(key, this, preferences, defaultValue)

    preferences.registerOnSharedPreferenceChangeListener(listener)

    // Without awaitClose the block would end and close the channel at once, and the registered
    // listener would be left behind.
    awaitClose {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}

// Reads the stored value for the key according to the type of its default value.
@Suppress("UNCHECKED_CAST")
private fun getValue(
    preferences: SharedPreferences,
    key: String,
    defaultValue: Any
): Any? = when (defaultValue) {
    is String -> preferences.getString(key, defaultValue)
    is Int -> preferences.getInt(key, defaultValue)
    is Long -> preferences.getLong(key, defaultValue)
    is Boolean -> preferences.getBoolean(key, defaultValue)
    is Float -> preferences.getFloat(key, defaultValue)
    is Set<*> -> preferences.getStringSet(key, defaultValue as Set<String>)
    is MutableSet<*> -> preferences.getStringSet(key, defaultValue as MutableSet<String>)
    else -> throw IllegalArgumentException("generic type not handle ${String::class.java.name}")
}

class InventoryIdKeyObserverListener(
    val key: String,
    val scope: ProducerScope<String>,
    val preferences: SharedPreferences,
    val defaultValue: Any
) :
    SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(
        preferences: SharedPreferences?,
        currentKey: String?
    ) {
        with(scope) {
            // SharedPreferences calls the listener for changes to any key in the file, so only the
            // watched key causes a new read.
            if (key == currentKey) {
                trySend(getValue(this@InventoryIdKeyObserverListener.preferences, key, defaultValue) as String)
            }
        }
    }
}
