/*
 * Base for filterable lists of signature items. It keeps the full data list and a current view
 * list, which start as the same list, plus an integer filter code that subclasses can read when
 * filtering. Count, items and ids all come from the current view list, and an item's id is simply
 * its position.
 */
package com.renvirix.ui.adapters;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.Filterable;

import java.util.List;

public abstract class AbstractSignaturesAdapter<T> extends BaseAdapter implements Filterable {
    public static final int FILTER_SIGNED = 0;
    public static final int FILTER_NOT_SIGNED = 1;

    protected final Context context;

    /**
     * Protected and non-final so a subclass filter can swap in a narrowed list while allresources
     * keeps the full one.
     */
    protected List<T> resources;
    protected final List<T> allresources;
    /**
     * Holds FILTER_SIGNED or FILTER_NOT_SIGNED; it defaults to 0, which is FILTER_SIGNED.
     */
    private int currentFilter;

    public AbstractSignaturesAdapter(Context context, List<T> data) {
        this.context = context;
        this.resources = data;
        allresources = data;
    }

    @Override
    public int getCount() {
        return resources.size();
    }

    @Override
    public T getItem(int position) {
        return resources.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setCurrentFilter(int currentFilter) {
        this.currentFilter = currentFilter;
    }

    public int getCurrentFilter() {
        return currentFilter;
    }
}
