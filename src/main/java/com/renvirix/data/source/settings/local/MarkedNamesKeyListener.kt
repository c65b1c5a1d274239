/*
 * Forwards the current value of one preference key into a producer channel each time that key
 * changes. It reads the value with the SharedPreferences getter picked by the runtime type of
 * defaultValue, and a default of any other type, null included, throws IllegalArgumentException.
 */
package com.renvirix.data.source.settings.local

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope

internal class MarkedNamesKeyListener(
    private val key: String,
    private val scope: ProducerScope<Set<String>>,
    private val preferences: SharedPreferences,
    private val defaultValue: Any?
) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences?,
        incomingKey: String?
    ) {
        // Only the key given at construction triggers a send; any other key and a null key are
        // ignored.
        if (key == incomingKey) {
            // trySend never suspends, so the preferences callback returns without waiting for the
            // collector.
            scope.trySend(
                when (defaultValue) {
                    is String -> preferences.getString(key, defaultValue)!!
                    is Int -> preferences.getInt(key, defaultValue)
                    is Long -> preferences.getLong(key, defaultValue)
                    is Boolean -> preferences.getBoolean(key, defaultValue)
                    is Float -> preferences.getFloat(key, defaultValue)
                    is Set<*> -> preferences.getStringSet(
                        key,
                        defaultValue as Set<String>
                    )!!

                    else -> if (defaultValue is MutableSet<*>) {
                        preferences.getStringSet(
                            key,
                            defaultValue as MutableSet<String>?
                        )
                    } else throw IllegalArgumentException("generic type not handle " + MutableSet::class.java.name)
                } as MutableSet<String>,
            )
        }
    }
}
