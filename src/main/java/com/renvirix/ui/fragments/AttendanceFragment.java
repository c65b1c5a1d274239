/*
 * Shows, for one message identified by messageId, which recipients will attend and which will not.
 * init starts an AttendanceLoader and adds two tabs. When loading finishes, updateUI fills in the
 * topic, the recipients label and a ListView whose adapter is filtered by the selected tab. A tab
 * change re-filters the same adapter and swaps the empty-list text and the summary, whose count
 * comes from the last loaded AttendanceInfo. Pulling to refresh restarts the loader, and a scroll
 * listener allows the pull only while the list is at its top.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvirix.R;
import com.renvirix.data.entities.Attendance;
import com.renvirix.data.entities.AttendanceInfo;
import com.renvirix.data.entities.Pupils;
import com.renvirix.data.enums.OrganizationEmployeesType;
import com.renvirix.data.enums.OrganizationParticipantsType;
import com.renvirix.data.helpers.StringsHelper;
import com.renvirix.data.loaders.AttendanceLoader;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.ui.adapters.AttendanceAdapter;
import com.google.android.material.tabs.TabLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.ViewById;

import java.util.List;

@EFragment(R.layout.fragment_attendance)
public class AttendanceFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<AttendanceInfo>, TabLayout.OnTabSelectedListener, SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = "AttendanceFragment";

    @Bean
    protected SettingsFacade settingsFacade;

    /**
     * Kept across recreation by the subclass's state handling. It is read each time onCreateLoader
     * builds a loader.
     */
    @InstanceState
    protected String messageId;

    @ViewById(R.id.recipients)
    protected TextView recipients;
    @ViewById(R.id.topic)
    protected TextView topic;
    @ViewById(R.id.tabs)
    protected TabLayout tabLayout;
    @ViewById(R.id.attendance_summary)
    protected TextView attendanceSummary;
    @ViewById(R.id.attendance_list)
    protected ListView attendanceList;
    @ViewById(R.id.empty_attendance)
    protected TextView emptyList;
    @ViewById(R.id.swipe_refresh_layout)
    protected SwipeRefreshLayout swipeRefreshLayout;
    @ViewById(R.id.attendance_card)
    protected CardView attendanceCard;

    /**
     * Last loaded result. It stays null until the first load finishes, and until then the tab
     * handler leaves the summary text alone.
     */
    private AttendanceInfo attendanceInfo;

    public static AttendanceFragment getInstance(String messageId) {
        AttendanceFragment fragment = AttendanceFragment_.builder().build();
        fragment.messageId = messageId;
        return fragment;
    }

    @AfterViews
    protected void init() {
        // restartLoader discards any earlier load with id 0 and starts a new one. Each view
        // creation and each refresh therefore fetches fresh data.
        restartLoader();
        initTabs();
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void restartLoader() {
        // The refreshing state is posted to the view's message queue, so it is applied after the
        // pending layout pass rather than immediately.
        swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(true));
        LoaderManager.getInstance(this).restartLoader(0, null, this);
    }

    private void initTabs() {
        // The first tab is added as selected, so position 0, the attending filter, is in effect
        // before any data arrives.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.msg_attending_label), true);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.msg_not_attending_label));
        // The listener is installed after both tabs exist, so adding them does not trigger the tab
        // handler.
        tabLayout.setOnTabSelectedListener(this);
    }

    /**
     * The subclass posts this call to the UI thread, so it can arrive after the fragment was left
     * or its view was destroyed; hence the isAdded() and view checks.
     */
    protected void updateUI(AttendanceInfo attendanceInfo) {
        // Fragment might be leaved before data was loaded.
        if (!isAdded() || getView() == null) {
            return;
        }

        swipeRefreshLayout.setRefreshing(false);
        attendanceCard.setVisibility(View.VISIBLE);
        this.attendanceInfo = attendanceInfo;
        topic.setText(attendanceInfo.getMessages().getTopic());

        // A single recipient is shown by name, otherwise a suitable label, for example "All parents"
        updateRecipients(attendanceInfo);
        updateAttendanceList(attendanceInfo.getAttendanceList());
    }

    /**
     * The organization types come from the first entry's pupil and choose the wording of the
     * plural labels. A recipient type equal to the string "All" gets the all-parents text; any
     * other multi-recipient message gets the several-parents text.
     */
    private void updateRecipients(AttendanceInfo info) {
        List<Attendance> attendanceList = info.getAttendanceList();
        Attendance firstAttendance = attendanceList.get(0);
        Pupils pupil = firstAttendance.getPupil();
        OrganizationParticipantsType organizationParticipantsType = pupil.getOrganizationParticipantsType();
        OrganizationEmployeesType organizationEmployeesType = pupil.getOrganizationEmployeesType();
        if (attendanceList.size() == 1) {
            recipients.setText(firstAttendance.getRelatedPupils().getPupilName());
        } else {
            if (info.getMessages().getRecipientsType().equals("All")) {
                recipients.setText(StringsHelper.getString(getContext(), R.string.all_parents, organizationEmployeesType, organizationParticipantsType));
            } else {
                recipients.setText(StringsHelper.getString(getContext(), R.string.several_parents, organizationEmployeesType, organizationParticipantsType));
            }
        }
    }

    private void updateAttendanceList(List<Attendance> data) {
        // A new adapter is built for each load. The current tab's filter is applied before the
        // adapter is attached, so the list starts out filtered for the selected tab.
        AttendanceAdapter adapter = new AttendanceAdapter(getContext(), data);
        onTabSelected(adapter, tabLayout.getSelectedTabPosition());

        attendanceList.setAdapter(adapter);
        // The ListView shows emptyList whenever the filtered adapter has no rows. onTabSelected
        // sets that text per tab.
        attendanceList.setEmptyView(emptyList);

        attendanceList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The first child's top is 0 or more only when row 0 is fully at the top. After
                // scrolling 30 px into row 0, the top is -30 and the pull to refresh stays
                // disabled.
                int topRowVerticalPosition =
                        (attendanceList == null || attendanceList.getChildCount() == 0) ? 0 : attendanceList.getChildAt(0).getTop();
                swipeRefreshLayout.setEnabled((firstVisibleItem == 0) && (topRowVerticalPosition >= 0));
            }
        });
    }

    private void onTabSelected(@Nullable AttendanceAdapter adapter, int selectedTabPosition) {
        if (adapter != null) {
            adapter.setCurrentFilter(selectedTabPosition);
            // Re-run the filter so the list reflects the selected tab
            adapter.getFilter().filter(null);
        }
        // Position 0 is the attending tab and 1 the not-attending tab. The summary uses
        // getAttendCount or getNotAttendCount to match.
        boolean isAttendFilter = selectedTabPosition == 0;
        int res = isAttendFilter ? R.string.attendance_no_attending : R.string.attendance_no_not_attending;
        emptyList.setText(res);

        AttendanceInfo attendanceInfo = this.attendanceInfo;
        if (attendanceInfo != null) {
            attendanceSummary.setText(isAttendFilter ?
                    getString(R.string.signatures_attend_parents_summary, attendanceInfo.getAttendCount()) :
                    getString(R.string.attendance_not_attend_parents_summary, attendanceInfo.getNotAttendCount()));
        }
    }

    @NonNull
    @Override
    public Loader<AttendanceInfo> onCreateLoader(int id, Bundle args) {
        return new AttendanceLoader(getContext(), messageId, true);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<AttendanceInfo> loader, AttendanceInfo data) {
        // A null result keeps the previous content; only the refreshing state is cleared.
        if (data != null) {
            updateUI(data);
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<AttendanceInfo> loader) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Before the first load the list has no adapter, so null is passed. The helper then only
        // updates the empty-list text and the summary.
        onTabSelected((AttendanceAdapter) attendanceList.getAdapter(), tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onRefresh() {
        // Also shows the refreshing indicator again, because restartLoader sets it before loading.
        restartLoader();
    }

}
