/*
 * Shows a teacher's signatures in a list view and narrows them by the signed/not-signed mode from
 * AbstractSignaturesAdapter. Filtering asks SignaturesInfo.getSignatures for the answered or the
 * awaited subset of the full list allresources. publishResults then swaps the result into
 * resources and notifies the list. Each row is a TeacherSignaturesListItem, reused when the list
 * offers one and bound with its signature only.
 */
package com.renvirix.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import com.renvirix.data.entities.Signature;
import com.renvirix.data.entities.SignaturesInfo;
import com.renvirix.ui.views.TeacherSignaturesListItem;
import com.renvirix.ui.views.TeacherSignaturesListItem_;

import java.util.ArrayList;
import java.util.List;

public class TeacherSignaturesAdapter extends AbstractSignaturesAdapter<Signature> {

    public TeacherSignaturesAdapter(Context context, List<Signature> objects) {
        super(context, objects);
    }

    @Override
    public Filter getFilter() {

        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                FilterResults results = new FilterResults();

                // FILTER_SIGNED takes answered signatures and FILTER_NOT_SIGNED awaited ones. Other
                // modes leave values null and count 0.
                switch (getCurrentFilter()) {
                    case FILTER_SIGNED:
                        List<Signature> answeredSignatures = SignaturesInfo.getSignatures(allresources, true);
                        results.values = answeredSignatures;
                        results.count = answeredSignatures.size();
                        break;
                    case FILTER_NOT_SIGNED:
                        List<Signature> awaitedSignatures = SignaturesInfo.getSignatures(allresources, false);
                        results.values = awaitedSignatures;
                        results.count = awaitedSignatures.size();
                        break;
                    default:
                        break;
                }

                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

                // A count of zero installs a new empty list, and that includes the unmatched mode,
                // where values stays null. So resources is never null.
                if (filterResults.count > 0) {
                    resources = (ArrayList<Signature>) filterResults.values;
                } else {
                    resources = new ArrayList<>();
                }

                notifyDataSetChanged();
            }
        };
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TeacherSignaturesListItem listItem;

        // Only a recycled view of the matching class is reused; otherwise a new row is built from
        // the adapter's context.
        if (convertView instanceof TeacherSignaturesListItem) {
            listItem = (TeacherSignaturesListItem) convertView;
        } else {
            listItem = TeacherSignaturesListItem_.build(context);
        }

        listItem.bind(getItem(position));

        return listItem;
    }


}
