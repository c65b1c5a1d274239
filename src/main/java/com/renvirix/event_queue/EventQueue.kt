/*
 * Keeps events in a first-in-first-out queue and pushes each one to the registered callbacks,
 * wrapped in a Consumer that can take it off the queue once it is handled. Elements stay queued
 * until they are consumed or removed. A callback registered later, whether directly or at a
 * lifecycle ON_START, is first replayed every pending element and then receives new ones from add,
 * offer and addAll. Reading and removing calls go straight to the backing LinkedList and notify no
 * one.
 */
package com.renvirix.event_queue

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.LinkedList
import java.util.Queue

class EventQueue : Queue<Any> {
    private val elements: Queue<Any> = LinkedList()
    /**
     * Callbacks are kept in registration order; a callback added twice is called twice per event,
     * and removeCallback drops only one entry.
     */
    private val subscribers: MutableList<(Consumer) -> Unit> = mutableListOf()

    /**
     * Registers the callback at each ON_START, replaying pending elements, and unregisters it at
     * ON_STOP, so a restarted owner sees unconsumed events again; returns the callback.
     */
    fun addCallback(owner: LifecycleOwner, callback: (Consumer.() -> Unit)) = callback.apply {
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_START -> {
                        subscribers.add(callback)
                        // Iterates over a snapshot so that a callback calling consume does not
                        // change the list being walked.
                        elements.toList().forEach { callback(Consumer(it)) }
                    }
                    Lifecycle.Event.ON_STOP -> subscribers.remove(callback)
                    else -> return
                }
            }
        })
    }

    fun addCallback(callback: ((Consumer) -> Unit)) = callback.apply {
        subscribers.add(callback)
        elements.toList().forEach { callback(Consumer(it)) }
    }

    fun removeCallback(callback: ((Consumer) -> Unit)) {
        subscribers.remove(callback)
    }

    override fun add(element: Any): Boolean = elements.add(element).also {
        if (subscribers.isNotEmpty()) subscribers.forEach { it(Consumer(element)) }
    }

    override fun addAll(elements: Collection<Any>): Boolean {
        this.elements.addAll(elements)
        if (subscribers.isNotEmpty()) subscribers.forEach { subscriber -> elements.forEach { subscriber(Consumer(it)) } }
        return true
    }

    override fun offer(e: Any): Boolean = add(e)

    override fun contains(element: Any): Boolean = elements.contains(element)

    override fun clear() = elements.clear()

    override fun iterator(): MutableIterator<Any> = elements.iterator()

    override fun remove(): Any = elements.remove()

    override fun containsAll(elements: Collection<Any>): Boolean = this.elements.containsAll(elements)

    override fun isEmpty(): Boolean = elements.isEmpty()

    override fun remove(element: Any): Boolean = element?.let { elements.remove(element) } ?: false

    override fun removeAll(elements: Collection<Any>): Boolean = this.elements.removeAll(elements.toSet())

    override fun retainAll(elements: Collection<Any>): Boolean = this.elements.retainAll(elements.toSet())

    override val size: Int
        get() = elements.size

    override fun poll(): Any? = elements.poll()

    override fun element(): Any = elements.element()

    override fun peek(): Any? = elements.peek()

    /**
     * consume removes the first element equal to value, so with equal duplicates it may not remove
     * the exact instance that was delivered.
     */
    inner class Consumer(val value: Any) {
        fun consume() {
            elements.remove(value)
        }
    }
}
