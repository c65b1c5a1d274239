package com.renvirix.presentation.screen.message.absence

import androidx.lifecycle.MutableLiveData

/**
 * Changes the held value in place and sets it again, so observers see the change; nothing happens
 * while no value is held.
 */
internal inline fun <T> MutableLiveData<T>.applyMutation(mutation: (T) -> Unit) {
    value?.let {
        mutation(it)
        value = it
    }
}
