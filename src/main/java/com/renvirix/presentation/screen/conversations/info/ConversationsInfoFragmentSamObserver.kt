/*
 * Lets a plain function act as a LiveData observer by forwarding each emitted value to that
 * function unchanged.
 */
package com.renvirix.presentation.screen.conversations.info

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin function to a LiveData observer; equality follows the wrapped function.
class ConversationsInfoFragmentSamObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(p0: Any?) {
        function(p0)
    }

    /**
     * Equality depends only on the wrapped function object. Two adapters built around the same
     * function are equal, and anything that is not both an Observer and a FunctionAdapter is never
     * equal.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }

    /**
     * Hashes the same wrapped function so that the hash code stays consistent with equals.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
