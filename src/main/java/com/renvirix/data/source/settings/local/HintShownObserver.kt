/*
 * Feeds a producer channel with the stored value of a preference key, then keeps the channel open
 * while a HintShownKeyListener forwards later changes.
 */
package com.renvirix.data.source.settings.local

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

// Sends the current value of the key, then every change of it until the channel is closed.
internal suspend fun ProducerScope<Set<String>>.observeHintShown(
    preferences: SharedPreferences,
    key: String,
    defaultValue: Any?
) {
    // The initial read uses the same type dispatch as the listener. With a set default, a key that
    // was never written yields that default set.
    trySend(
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
                    defaultValue as MutableSet<String>
                )
            } else throw IllegalArgumentException("generic type not handle " + MutableSet::class.java.name)
        } as MutableSet<String>,
    )

    val changeListener = HintShownKeyListener(key, this, preferences, defaultValue)
    preferences.registerOnSharedPreferenceChangeListener(changeListener)
    // awaitClose suspends until the channel is closed or cancelled, then runs HintShownUnregister
    // so the listener is removed from the preferences.
    awaitClose(
        HintShownUnregister(
            preferences,
            changeListener
        )
    )
}
