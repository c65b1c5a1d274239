/*
 * Merges several LiveData sources into one value. Each emission is stored at its source's index,
 * and combine runs only when every slot holds a non-null value.
 */
package com.renvirix.common.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class CombinedLiveData<R>(
    vararg liveDatas: LiveData<*>,
    private val combine: (data: List<Any?>) -> R
) : MediatorLiveData<R>() {
    private val data: MutableList<Any?> = MutableList(liveDatas.size) { null }

    init {
        for (i in 0 until liveDatas.size) {
            addSource(liveDatas[i]) {
                data[i] = it
                if (data.all { it != null })
                    value = combine(data)
            }
        }
    }
}
