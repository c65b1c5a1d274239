package com.renvirix.presentation.base.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Holder with a view binding of its item view; T is the item it shows.
 */
abstract class BaseNewRecyclerViewHolder<T, VB : ViewBinding>(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    abstract val viewBinding: VB

    val context: Context
        get() = itemView.context

    abstract fun onBindViewHolder(item: T)
}
