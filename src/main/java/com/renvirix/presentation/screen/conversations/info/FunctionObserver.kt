/*
 * Forwards each emitted LiveData value to the wrapped function. Because equals and hashCode both
 * use the function delegate, two separate wrappers around one function count as the same observer.
 */
package com.renvirix.presentation.screen.conversations.info

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/** Adapts a Kotlin function to a LiveData [Observer], comparing by the wrapped function. */
class FunctionObserver<T>(
    private val function: (T?) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Only another Observer that is also a FunctionAdapter can be equal.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter)
            functionDelegate == other.functionDelegate
        else
            false

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
