/*
 * Lists a class's teachers as selectable discussion recipients. A loader built with classId
 * supplies TeacherToClasses rows. updateUI hands them to the adapter, marks the current teacher,
 * and preselects those whose teacher id appears in selectedParticipants. The select-all row and
 * divider are shown only when at least one teacher exists.
 */
package com.renvirix.ui.fragments.discussions;

import android.view.View;
import android.widget.TextView;

import androidx.loader.content.Loader;

import com.renvirix.data.entities.TeacherToClasses;
import com.renvirix.data.loaders.TeacherToClassesLoader;
import com.renvirix.ui.adapters.DiscussionRecipientsAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.FragmentArg;

public class TeachersSelectorFragment extends BasePersonSelectorFragment<TeacherToClasses> {

    private static final int TEACHERS_LOADER_ID = 2214;
    @FragmentArg
    protected String classId;
    @FragmentArg
    protected String currentTeacherId;

    protected TextView tvSelectAll;
    protected View viewDivider;

    private DiscussionRecipientsAdapter adapter;

    @Override
    protected void init() {
        // Created before super.init() so that getAdapter already returns a non-null adapter during
        // base initialization.
        adapter = new DiscussionRecipientsAdapter();
        super.init();
    }

    @Override
    protected void updateUI(List<TeacherToClasses> teachers) {
        // The adapter receives a copy of the loaded list.
        adapter.setResources(new ArrayList<>(teachers));
        adapter.setCurrentTeacherId(currentTeacherId);

        for (TeacherToClasses teacher : teachers) {
            // Matches by teacher id; for example, with selectedParticipants ["t1"] and teachers t1
            // and t2, only t1 is added to the selected list. selectedParticipants must be non-null
            // here.
            if (selectedParticipants.contains(teacher.getTeacherId())) {
                adapter.getSelectedList().add(teacher);
            }
        }
        tvSelectAll.setVisibility(teachers.isEmpty() ? View.GONE : View.VISIBLE);
        viewDivider.setVisibility(teachers.isEmpty() ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
        // Ends any pull-to-refresh spinner once the data is shown.
        srlRefresh.setRefreshing(false);
    }

    @Override
    protected DiscussionRecipientsAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected Loader<List<TeacherToClasses>> getLoader() {
        // The loader is scoped to the classId argument.
        return new TeacherToClassesLoader(requireContext(), classId);
    }

    @Override
    protected int getLoaderId() {
        return TEACHERS_LOADER_ID;
    }
}
