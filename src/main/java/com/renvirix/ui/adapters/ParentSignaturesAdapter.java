/*
 * Shows a parent's signature items in a list view and narrows them by the signed/not-signed mode
 * held by AbstractSignaturesAdapter. The filter reads the full list allresources and picks items
 * by whether they carry a date. publishResults then swaps the result into resources and notifies
 * the list. Each row is a ParentSignaturesListItem, reused when the list offers one and bound with
 * both its item and the current mode.
 */
package com.renvirix.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import com.renvirix.data.entities.SignatureItem;
import com.renvirix.ui.views.ParentSignaturesListItem;
import com.renvirix.ui.views.ParentSignaturesListItem_;

import java.util.ArrayList;
import java.util.List;

public class ParentSignaturesAdapter extends AbstractSignaturesAdapter<SignatureItem> {

    public ParentSignaturesAdapter(Context context, List<SignatureItem> objects) {
        super(context, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ParentSignaturesListItem listItem;

        // Only a recycled view of the right class is reused. Any other convertView, including
        // null, leads to a new item built from the adapter's context.
        if (convertView instanceof ParentSignaturesListItem) {
            listItem = (ParentSignaturesListItem) convertView;
        } else {
            listItem = ParentSignaturesListItem_.build(context);
        }

        // The current mode goes to the row as well as the item, so the row can render for the
        // filter that produced it.
        listItem.bind(getItem(position), getCurrentFilter());

        return listItem;
    }

    @Override
    public Filter getFilter() {

        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                FilterResults filterResults = new FilterResults();

                // Sized to the full list, which is the most any mode can keep.
                List<SignatureItem> tempList = new ArrayList<>(allresources.size());

                // FILTER_SIGNED keeps items that have a date, and FILTER_NOT_SIGNED keeps items
                // without one. Any other mode yields an empty list.
                switch (getCurrentFilter()) {

                    case FILTER_SIGNED:

                        for (SignatureItem signatureItem : allresources) {
                            if (signatureItem.getDate() != null) {
                                tempList.add(signatureItem);
                            }
                        }

                        break;
                    case FILTER_NOT_SIGNED:

                        for (SignatureItem signatureItem : allresources) {
                            if (signatureItem.getDate() == null) {
                                tempList.add(signatureItem);
                            }
                        }

                        break;
                    default:
                        break;
                }

                filterResults.values = tempList;
                filterResults.count = tempList.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

                // A count of zero installs a new empty list instead of the result, so resources is
                // never left null.
                if (filterResults.count > 0) {
                    resources = (ArrayList<SignatureItem>) filterResults.values;
                } else {
                    resources = new ArrayList<>();
                }

                notifyDataSetChanged();
            }
        };
    }
}
