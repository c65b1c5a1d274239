/*
 * Adds each value to a mutex-guarded list, and the first value of a batch launches a timer that
 * later sends a copy and clears the list. channelFlow waits for launched children, so a batch
 * pending at upstream end is still sent.
 */
package com.renvirix.ui.views.hint

import kotlin.time.Duration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Emits, as one list, the values that arrive within [duration] after the first value of a batch.
 */
fun <T> Flow<T>.groupByTime(duration: Duration): Flow<List<T>> = channelFlow {
    val batch = mutableListOf<T>()
    val mutex = Mutex()
    var timer: Job? = null
    collect { value ->
        mutex.withLock {
            batch.add(value)
            if (timer == null) {
                // The window is fixed from the first value: with one second, values at 0, 0.3 and
                // 0.9 s are sent together at 1 s.
                timer = launch {
                    delay(duration)
                    mutex.withLock {
                        send(batch.toList())
                        batch.clear()
                        timer = null
                    }
                }
            }
        }
    }
}
