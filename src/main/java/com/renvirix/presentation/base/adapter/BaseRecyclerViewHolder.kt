package com.renvirix.presentation.base.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife

/**
 * Holder whose @BindView fields are bound from its item view; T is the item it shows.
 */
abstract class BaseRecyclerViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val context: Context
        get() = itemView.context

    init {
        ButterKnife.bind(this, itemView)
    }

    abstract fun onBindViewHolder(item: T)
}
