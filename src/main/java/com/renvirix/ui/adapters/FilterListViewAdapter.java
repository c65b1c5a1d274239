/*
 * ArrayAdapter of titled, selectable filter options with text search. filters is the list shown
 * and allFilters the full list; they start as the same list, and a published search result
 * replaces only filters. checkItem marks the item at one position selected, clears the rest among
 * those shown, and refreshes. Rows are FiltersListItem views bound to each item.
 */
package com.renvirix.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.renvirix.ui.views.FiltersListItem;
import com.renvirix.ui.views.FiltersListItem_;

import java.util.ArrayList;
import java.util.List;

public class FilterListViewAdapter extends ArrayAdapter<FilterListViewAdapter.FilterItem> implements Filterable {
    /**
     * A mutable option whose isSelected is changed in place by checkItem, so the change shows
     * through both lists whenever they share the item.
     */
    public static class FilterItem {
        public String title;
        public boolean isSelected;

        public FilterItem(String title, boolean isSelected) {
            this.title = title;
            this.isSelected = isSelected;
        }
    }

    private Context context;
    private List<FilterItem> filters;
    private List<FilterItem> allFilters;
    private int selectedPosition;

    public FilterListViewAdapter(Context context, List<FilterItem> filters, int position) {
        // Passes no layout resource and no data to ArrayAdapter; getView and getCount are
        // overridden to read filters instead.
        super(context, 0);
        this.context = context;
        this.filters = filters;
        allFilters = filters;
        selectedPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView builds a new row; a non-null one is cast to FiltersListItem.
        FiltersListItem view = convertView == null ? FiltersListItem_.build(context)
                : (FiltersListItem) convertView;
        return view.bind(filters.get(position));
    }

    @Override
    public int getCount() {
        return filters.size();
    }

    public void checkItem(int position) {
        // Walks only the currently shown items: with three shown and position 1, item 1 becomes
        // selected and items 0 and 2 unselected. Positions refer to the filtered list, not to
        // allFilters.
        for (int j = 0; j < getCount(); j++) {
            filters.get(j).isSelected = position == j;
        }
        notifyDataSetChanged();
    }

    /**
     * Indexes the shown list, which may be filtered.
     */
    public FilterItem getFilterItem(int id) {
        return filters.get(id);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                if (constraint == null || constraint.length() == 0) {
                    // No constraint given, so return the whole list
                    results.values = allFilters;
                    results.count = allFilters.size();
                } else {
                    ArrayList<FilterItem> filteredList = new ArrayList<>();
                    // Case-insensitive substring match on the title, so "ek" matches "Week".
                    for (FilterItem widget : allFilters) {
                        if (widget.title.toLowerCase().contains(constraint.toString().toLowerCase()))
                            filteredList.add(widget);
                    }
                    results.values = filteredList;
                    results.count = filteredList.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // When nothing matches, a new empty list is installed instead of the result's
                // values.
                if (results.count > 0) {
                    filters = (ArrayList<FilterItem>) results.values;
                } else {
                    filters = new ArrayList<>();
                }
                notifyDataSetChanged();
            }
        };
    }
}
