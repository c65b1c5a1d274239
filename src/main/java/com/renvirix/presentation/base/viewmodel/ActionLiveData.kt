/*
 * Delivers each set value to observers only once. setValue raises a pending flag, and every
 * wrapped observer atomically clears it before forwarding, so a repeat delivery of the same value
 * on resubscription is dropped.
 */
package com.renvirix.presentation.base.viewmodel

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class ActionLiveData<T : Any> : MutableLiveData<T>() {

    private val mPending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        // All wrappers share one flag, so with several observers only the first to run sees each
        // value.
        if (hasActiveObservers()) {
            Log.d(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableLiveData
        super.observe(owner, Observer { t ->
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        mPending.set(true)
        super.setValue(t)
    }

    /**
     * Used for cases where T is Void, to make calls cleaner.
     */
    @MainThread
    fun call() {
        // Null still raises the flag, so observers fire once with null.
        value = null
    }

    companion object {

        private const val TAG = "ActionLiveData"
    }
}
