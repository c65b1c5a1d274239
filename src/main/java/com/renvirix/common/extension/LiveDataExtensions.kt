/*
 * Adds LiveData observe overloads that take Kotlin lambdas, one of which skips null values.
 */
package com.renvirix.common.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Null values are ignored, so the lambda only receives non-null T.
 */
inline fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, crossinline observer: (T) -> Unit) {
    this.observe(owner, Observer {
        if (it != null)
            observer.invoke(it)
    })
}

fun <T> LiveData<T>.observe(owner: LifecycleOwner, observer: (T?) -> Unit) =
    observe(owner, Observer<T> { value -> observer(value) })
