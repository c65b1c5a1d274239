/*
 * Generic ListAdapter base whose view holders must extend BaseRecyclerViewHolder; it only forwards
 * either a differ config or an item diff callback to ListAdapter.
 */
package com.renvirix.presentation.base.adapter

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

abstract class BaseListAdapter<T : Any, VH : BaseRecyclerViewHolder<*>> : ListAdapter<T, VH> {

    constructor(config: AsyncDifferConfig<T>) : super(config)

    constructor(diffCallback: DiffUtil.ItemCallback<T>) : super(diffCallback)

}
