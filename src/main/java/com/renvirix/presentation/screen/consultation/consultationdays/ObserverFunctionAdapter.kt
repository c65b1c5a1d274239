/*
 * Wraps a single-argument function as a lifecycle Observer, forwarding each changed value to it.
 * Equality and hash code both come from the wrapped function, so two wrappers of one function
 * count as the same observer.
 */
package com.renvirix.presentation.screen.consultation.consultationdays

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    // Equal to any other observer adapter that wraps the same function.
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(t: Any?) {
        function(t)
    }
}
