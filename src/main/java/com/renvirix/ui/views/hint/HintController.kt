/*
 * Collects hint requests for views, each paired with a screen position that is still being
 * computed, and shows them one at a time through a HintWindowManager. Each addHintView call starts
 * measuring its view in a coroutine and publishes an ordered entry to a shared flow once a
 * collector exists. The init block sorts grouped entries by order and pushes them into an
 * unlimited queue. subscribe pairs each queued hint with a token from nextHint and blocks the UI
 * while that hint's coordinates are awaited.
 */
package com.renvirix.ui.views.hint

import android.view.View
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

class HintController {
    /**
     * All work runs in this scope, so after unsubscribe cancels it, no further hints are queued or
     * shown.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Each element is a permission to show one hint, consumed by the zip in subscribe.
     */
    private val showHints = Channel<Any>(Channel.UNLIMITED)
    private val hintsQueue =
        Channel<Pair<Class<out HintView>, Deferred<ViewCoordinate>>>(Channel.UNLIMITED)
    private val hints =
        MutableSharedFlow<Pair<Int, Pair<Class<out HintView>, Deferred<ViewCoordinate>>>>()

    init {
        // Hints added within a short time window are queued sorted by their order
        hints.groupByTime(300.toDuration(DurationUnit.MILLISECONDS)).onEach { orderedHints ->
            orderedHints.sortedBy { it.first }.forEach { hintsQueue.send(it.second) }
        }.launchIn(scope)
    }

    fun subscribe(hintWindowManager: HintWindowManager) {
        hintWindowManager.hintController = WeakReference(this)
        // zip needs both a queued hint and a token, so three queued hints with one token show only
        // the first until nextHint is called again. Each flowOn covers the steps above it:
        // blockUi, showHint and unblockUi run on Main, and await runs on IO.
        hintsQueue.receiveAsFlow().zip(showHints.receiveAsFlow()) { hint, _ -> hint }
            .onEach { hintWindowManager.blockUi() }.flowOn(Dispatchers.Main)
            .map { (hintType, coords) -> hintType to coords.await() }.flowOn(Dispatchers.IO)
            .onEach { (hintType, coord) -> hintWindowManager.showHint(hintType, coord) }
            .onEach { hintWindowManager.unblockUi() }.flowOn(Dispatchers.Main)
            .launchIn(scope)
        // Sends the first token so the first hint appears without an explicit nextHint call.
        nextHint()
    }

    fun nextHint() {
        scope.launch { showHints.send(Any()) }
    }

    fun unsubscribe() {
        scope.cancel()
    }

    fun addHintView(order: Int, hintView: Class<out HintView>, view: View) {
        subscribeViewOnLayout(order, hintView, view)
    }

    fun addHintView(hintView: Class<out HintView>, view: View) {
        addHintView(0, hintView, view)
    }

    fun combine(hintController: HintController) {
        hintController.hintsQueue.receiveAsFlow().onEach { hintsQueue.send(it) }.launchIn(scope)
    }

    private fun subscribeViewOnLayout(order: Int, hintView: Class<out HintView>, view: View) =
        scope.launch {
            // Measuring starts at once and overlaps the wait for a collector below.
            val coords = async { getCoordinates(view) }

            // Without a collector, emit on this replay-less flow would drop the entry, so this
            // waits for the init collector.
            hints.subscriptionCount.first { it > 0 }
            hints.emit(order to (hintView to coords))
        }

    /**
     * Sends a coordinate on each global layout while the view is attached. debounce keeps a value
     * only after 200 ms without a newer one, and first takes it and cancels the flow, which runs
     * the awaitClose cleanup.
     */
    private suspend fun getCoordinates(view: View) = callbackFlow<ViewCoordinate> {
            val viewTreeObserver = view.viewTreeObserver
            if (viewTreeObserver.isAlive) {
                val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                    if (!view.isAttachedToWindow) return@OnGlobalLayoutListener
                    val coordinates = IntArray(2)
                    view.getLocationOnScreen(coordinates)
                    ViewCoordinate(
                        view.measuredHeight,
                        view.measuredWidth,
                        coordinates[0],
                        coordinates[1]
                    ).also { trySend(it) }
                }
                viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
                // Emits immediately for a view that is already laid out, since no further layout
                // pass may arrive.
                if (view.isLaidOut) onGlobalLayoutListener.onGlobalLayout()
                awaitClose {
                    if (viewTreeObserver.isAlive) {
                        viewTreeObserver.removeOnGlobalLayoutListener(
                            onGlobalLayoutListener
                        )
                    }
                    close()
                }
            } else {
                // view.x and view.y are relative to the parent, not the screen.
                trySend(ViewCoordinate(view.measuredHeight, view.measuredWidth, view.x.toInt(), view.y.toInt()))
                close()
            }
        }.flowOn(Dispatchers.Main).debounce(200).first()

}
