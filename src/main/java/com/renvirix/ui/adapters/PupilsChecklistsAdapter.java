/*
 * Lists pupil checklists; each row shows the checklist's name, a checked/total pupil count with a
 * caller-set label, and its creator. Items come from BaseRecyclerViewListAdapter through getItem.
 * Binding fills the three texts and sets a single-click handler on the row root that passes the
 * checklist to the listener.
 */
package com.renvirix.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirix.R;
import com.renvirix.common.extension.ViewExtenstionsKt;
import com.renvirix.data.entities.PupilsLists;
import com.renvirix.ui.adapters.base.BaseRecyclerViewHolder;
import com.renvirix.ui.adapters.base.BaseRecyclerViewListAdapter;

public class PupilsChecklistsAdapter extends BaseRecyclerViewListAdapter<PupilsLists, PupilsChecklistsAdapter.ChecklistViewHolder> {

    private final OnItemClickListener listener;

    /**
     * Empty by default, which still leaves a trailing space after the counts in the formatted
     * line.
     */
    private String studentsCountPostfix = "";

    public interface OnItemClickListener {

        void onItemClicked(PupilsLists pupilsLists);
    }

    public PupilsChecklistsAdapter(OnItemClickListener listener){

        this.listener = listener;
    }

    /**
     * Does not notify the adapter, so only rows bound afterwards show the new label. Set it before
     * the list is filled, or refresh the list afterwards.
     */
    public void setStudentsCountPostfix(String studentsCountPostfix) {
        this.studentsCountPostfix = studentsCountPostfix;
    }

    @Override
    public ChecklistViewHolder onCreateViewHolder(final ViewGroup parent,
                                                        int viewType) {

        return new ChecklistViewHolder(LayoutInflater.from(parent.getContext())
                                                     .inflate(R.layout.item_pupils_checklist, parent, false));
    }

    @Override
    public void onBindViewHolder(final ChecklistViewHolder holder, int position) {

        // A null entry is skipped, so the holder keeps whatever it displayed before.
        if(getItem(position) == null){

            return;
        }

        holder.onBindView(getItem(position));
    }

    class ChecklistViewHolder extends BaseRecyclerViewHolder<PupilsLists> {

        private final TextView tvChecklistName;
        private final TextView tvPupilsCheckedCount;
        private final TextView tvAuthor;
        private final LinearLayout llRoot;

        ChecklistViewHolder(View itemView) {

            super(itemView);

            tvChecklistName = itemView.findViewById(R.id.tv_checklist_name);
            tvPupilsCheckedCount = itemView.findViewById(R.id.tv_pupils_checked_count);
            tvAuthor = itemView.findViewById(R.id.tv_author);
            llRoot = itemView.findViewById(R.id.ll_root);
        }

        @Override
        public void onBindView(PupilsLists item) {

            // Attached again on each bind, so the handler passes on the checklist the row
            // currently shows. The extension is used here instead of a plain click listener.
            ViewExtenstionsKt.setOnSingleClickListener(llRoot, view -> listener.onItemClicked(item));

            tvChecklistName.setText(item.getName());
            // With 3 of 10 pupils checked and the label "pupils", the line reads "3/10 pupils".
            tvPupilsCheckedCount.setText(String.format("%s/%s %s", item.getCheckedPupilsCount(), item.getPupilsCount(), studentsCountPostfix));
            tvAuthor.setText(getContext().getString(R.string.by, item.getCreatorFullName()));
        }
    }
}
