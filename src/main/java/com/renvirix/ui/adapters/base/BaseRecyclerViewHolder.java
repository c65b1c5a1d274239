/*
 * Base RecyclerView view holder that binds one item of type T through onBindView and exposes the
 * item view's Context to subclasses.
 */
package com.renvirix.ui.adapters.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder{

    public BaseRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    public abstract void onBindView(T data);
}
