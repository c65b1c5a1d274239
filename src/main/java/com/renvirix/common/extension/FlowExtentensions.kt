/*
 * Adds Flow helpers that each hand the flow and a collector to FlowObserverImpl together with a
 * LifecycleOwner, with several names for the same call. It also adds a pairwise mapping operator
 * and concurrent list mapping that blocks the caller until every item finishes.
 */
package com.renvirix.common.extension

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun <T> Flow<T>.observe(lifecycleOwner: LifecycleOwner, collector: suspend (T) -> Unit) {
    FlowObserverImpl(lifecycleOwner, this, collector)
}

fun <T> Flow<T>.observeIn(lifecycleOwner: LifecycleOwner) {
    FlowObserverImpl(lifecycleOwner, this) { }
}

/**
 * prev sits outside the flow builder, so it is shared by every collection of the returned flow. It
 * is updated only after emit, so with initial 0 and values 1, 2 the calls are transform(0, 1) and
 * then transform(1, 2).
 */
fun <T, R> Flow<T>.mapWithPrev(initial: T, transform: (prev: T, next: T) -> R): Flow<R> {
    var prev = initial
    return flow {
        collect {
            emit(transform.invoke(prev, it))
            prev = it
        }
    }
}

/**
 * Starts one async per item, then blocks the calling thread in runBlocking until all of them
 * finish. The results keep the input order.
 */
fun <T, R> List<T>.mapAsync(transform: suspend (T) -> R?): List<R?> {
    return runBlocking {
        return@runBlocking map { async { transform.invoke(it) } }
            .awaitAll()

    }
}

/**
 * Nulls are dropped only after every transform has completed.
 */
fun <T, R> List<T>.mapNotNullAsync(transform: suspend (T) -> R?): List<R> {
    return mapAsync(transform).filterNotNull()
}

fun <T> Flow<T>.collectIn(owner: LifecycleOwner, collector: suspend (T) -> Unit) {
    FlowObserverImpl(owner, this, collector)
}

fun <T> Flow<T>.collectIt(owner: LifecycleOwner, collector: suspend (T) -> Unit) {
    FlowObserverImpl(owner, this, collector)
}

fun <T> Flow<T>.flowObserver(owner: LifecycleOwner, collector: suspend (T) -> Unit) {
    FlowObserverImpl(owner, this, collector)
}

fun <T> Flow<T>.observeWithLifecycle(owner: LifecycleOwner, collector: suspend (T) -> Unit) {
    FlowObserverImpl(owner, this, collector)
}
