/*
 * Counterpart of BaseListAdapter bound to BaseNewRecyclerViewHolder; both constructors pass the
 * diff setup straight to ListAdapter, which diffs submitted lists off the main thread.
 */
package com.renvirix.presentation.base.adapter

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

abstract class BaseNewListAdapter<T : Any, VH : BaseNewRecyclerViewHolder<*, *>> : ListAdapter<T, VH> {

    constructor(config: AsyncDifferConfig<T>) : super(config)

    constructor(diffCallback: DiffUtil.ItemCallback<T>) : super(diffCallback)

}
