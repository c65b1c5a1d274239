/*
 * Recycler adapter for choosing a country, with search. setResources saves the full list as the
 * filter source and shows it. The filter keeps countries whose native name or name starts with the
 * typed text and shows that result without touching the saved list. Each row is a checked text
 * view, checked when its native name matches the one given to the constructor, and a tap passes
 * the country to OnCountryListener.
 */
package com.renvirix.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.renvirix.R;
import com.renvirix.data.entities.Countries;
import com.renvirix.ui.adapters.base.BaseRecyclerViewHolder;
import com.renvirix.ui.adapters.base.BaseRecyclerViewListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CountriesFilterRecyclerViewAdapter extends BaseRecyclerViewListAdapter<Countries, CountriesFilterRecyclerViewAdapter.ViewHolder> implements Filterable {
    /**
     * The full list used as the source for every filter pass; only setResources changes it.
     */
    private List<Countries> originalResources = new ArrayList<>();
    /**
     * Set once in the constructor and compared only against native names.
     */
    private String selectedCountry;
    private OnCountryListener countryListener;

    public CountriesFilterRecyclerViewAdapter(String country, OnCountryListener countryListener) {
        selectedCountry = country;
        this.countryListener = countryListener;
    }

    @CallSuper
    @Override
    public void setResources(List<Countries> resources) {
        // Saved before the base call so that later filters search this list.
        originalResources = resources;
        super.setResources(resources);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.onBindView(getItem(position));
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A null or empty query restores the whole saved list.
                if (constraint == null || constraint.length() == 0) {
                    results.values = originalResources;
                    results.count = originalResources.size();
                    return results;
                } else {
                    List<Countries> filteredList = new ArrayList<>();
                    // The query is lowercased and trimmed, so " Fra" becomes "fra" and matches a
                    // name such as "France"; matches must be at the start, so "ance" finds nothing
                    // there.
                    final String query = constraint.toString().toLowerCase().trim();
                    for (Countries widget : originalResources) {
                        if (widget.getNativeName().toLowerCase().startsWith(query) || widget.getName().toLowerCase().startsWith(query))
                            filteredList.add(widget);
                    }
                    results.values = filteredList;
                    results.count = filteredList.size();
                    return results;
                }

            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Calls the base setResources directly because this class's override would replace
                // originalResources with the filtered subset, and later searches would then see
                // only that subset.
                CountriesFilterRecyclerViewAdapter.super.setResources((List<Countries>) results.values);
            }
        };
    }

    class ViewHolder extends BaseRecyclerViewHolder<Countries> {
        private AppCompatCheckedTextView tvTitle;

        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.filter_title);

        }

        @Override
        public void onBindView(Countries item) {
            // Uses exact, case-sensitive equality against the native name.
            tvTitle.setChecked(item.getNativeName().equals(selectedCountry));
            tvTitle.setText(item.getNativeName());
            itemView.setOnClickListener(v -> countryListener.onCountryClick(item));

        }
    }

    /**
     * Receives clicks on a country item.
     */
    public interface OnCountryListener {
        void onCountryClick(Countries countries);
    }
}
