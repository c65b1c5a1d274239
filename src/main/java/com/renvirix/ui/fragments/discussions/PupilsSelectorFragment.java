/*
 * Lists the pupils of one class as recipients to choose from. It gives the base person selector
 * its adapter, a PupilsFromClassLoader for classId and a loader ID. updateUI fills the adapter,
 * switches between the empty placeholder and the select-all row, and selects again the pupils
 * whose ids are in selectedParticipants. getRealParticipantsCount counts the parent user ids of
 * the selected pupils rather than the pupils themselves.
 */
package com.renvirix.ui.fragments.discussions;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.loader.content.Loader;

import com.renvirix.R;
import com.renvirix.data.entities.Person;
import com.renvirix.data.entities.Pupils;
import com.renvirix.data.helpers.StringsHelper;
import com.renvirix.data.loaders.PupilsFromClassLoader;
import com.renvirix.ui.adapters.DiscussionRecipientsAdapter;

import java.util.ArrayList;
import java.util.List;

public class PupilsSelectorFragment extends BasePersonSelectorFragment<Pupils> {
    private static final int PUPILS_LOADER_ID = 24;

    protected String classId;

    protected TextView tvSelectAll;

    protected View viewDivider;

    protected LinearLayout llPlaceholder;

    protected TextView tvEmptyText1;

    protected TextView tvEmptyText2;


    private DiscussionRecipientsAdapter adapter;


    protected void init() {
        // The adapter is created before super.init, so getAdapter already returns it while the
        // base init runs.
        adapter = new DiscussionRecipientsAdapter();
        super.init();
        tvEmptyText1.setText(StringsHelper.getString(getContext(), R.string.there_are_no_students, employeesType, null));
        tvEmptyText2.setText(StringsHelper.getString(getContext(), R.string.use_your_browser_add_students, employeesType, null));
    }

    @Override
    protected void updateUI(List<Pupils> persons) {
        srlRefresh.setRefreshing(false);
        // The adapter gets its own copy of the list.
        adapter.setResources(new ArrayList<>(persons));
        llPlaceholder.setVisibility(persons.isEmpty() ? View.VISIBLE : View.GONE);
        tvSelectAll.setVisibility(persons.isEmpty() ? View.GONE : View.VISIBLE);
        viewDivider.setVisibility(persons.isEmpty() ? View.GONE : View.VISIBLE);
        // Each loaded pupil whose id is in selectedParticipants is appended to the adapter's
        // selection.
        for (Pupils pupils : persons) {
            if (selectedParticipants.contains(pupils.getId())) {
                adapter.getSelectedList().add(pupils);
            }
        }
    }


    /**
     * Two selected pupils with 2 and 1 parent ids give 3; a null id array adds nothing, and
     * selected items that are not Pupils are skipped.
     */
    public int getRealParticipantsCount() {
        int count = 0;

        for (Person p : getAdapter().getSelectedList()) {
            if (p instanceof Pupils) {
                Pupils pupils = (Pupils) p;
                if (pupils.getPupilParentsUserIds() != null) {
                    count += pupils.getPupilParentsUserIds().length;
                }
            }
        }
        return count;
    }

    @Override
    protected DiscussionRecipientsAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected Loader<List<Pupils>> getLoader() {
        // requireContext throws if the fragment is not attached when the loader is created.
        return new PupilsFromClassLoader(requireContext(), classId);
    }

    @Override
    protected int getLoaderId() {
        return PUPILS_LOADER_ID;
    }
}
