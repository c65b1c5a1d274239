/*
 * Keeps an adapter's items in one private list and pairs each change with the matching notify
 * call, so subclasses only supply view holder creation and binding.
 */
package com.renvirix.ui.adapters.base;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final List<T> resources = new ArrayList<>();

    @Override
    public int getItemCount() {
        return resources.size();
    }

    public boolean isEmpty() {
        return resources.isEmpty();
    }

    public T getItem(int position) {
        return resources.get(position);
    }

    public void addItem(T item) {
        resources.add(item);
        // The new item sits at the end, at index size minus one; for example, a third item is
        // announced at position 2.
        notifyItemInserted(resources.size() - 1);
    }

    public void addItem(int position, T item) {
        resources.add(position, item);
        notifyItemInserted(position);
    }

    public void removeItem(T item) {
        // The index is looked up before removal because notifyItemRemoved needs the old position;
        // an item not in the list returns without any change.
        int index = resources.indexOf(item);
        if (index < 0) return;
        resources.remove(item);
        notifyItemRemoved(index);
    }

    public void removeItem(int position) {
        resources.remove(position);
        notifyItemRemoved(position);
    }

    public void setResources(List<T> resources) {
        this.resources.clear();
        this.resources.addAll(resources);
        notifyDataSetChanged();
    }

    public List<T> getResources() {
        return resources;
    }
}
