/*
 * Stops the swipe spinner and swaps in the slots the loader returns. A swipe, setNewChildId and a
 * sticky RefreshMeetingsEvent each restart the same loader id. onCreateLoader builds each new
 * loader from the current childId. onLoadFinished passes the result to updateUI, which also
 * toggles the empty-list message.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvirix.data.entities.BookingMeetingSlots;
import com.renvirix.data.events.RefreshMeetingsEvent;
import com.renvirix.data.loaders.MeetingBookedPupilSlotsLoader;
import com.renvirix.ui.adapters.BookedMeetingSlotsListAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists the meetings booked for childId, loaded through the fragment's LoaderManager and
 * refreshable by swipe.
 */
public class MyScheduleMeetingsFragment extends BaseNeedAuthorizationFragment implements SwipeRefreshLayout.OnRefreshListener, LoaderManager.LoaderCallbacks<List<BookingMeetingSlots>> {

    /**
     * Loaders are scoped to this fragment, so they end with it and deliver only while it is
     * started, when its views exist.
     */
    private static final int LOADER_ID = 1819180715;

    RecyclerView myScheduleMeetings;

    TextView noBookedSlotsMessage;

    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Read only when a loader is created; it is set by getInstance or setNewChildId, not from
     * fragment arguments.
     */
    String childId;

    private BookedMeetingSlotsListAdapter adapter;

    /**
     * The adapter is set before the loader starts, so the first delivered result always has an
     * adapter to fill.
     */
    void init() {
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter = new BookedMeetingSlotsListAdapter();

        myScheduleMeetings.setLayoutManager(new LinearLayoutManager(getContext()));
        myScheduleMeetings.setAdapter(adapter);

        if (getActivity() == null) {
            return;
        }
        // initLoader reuses a live loader with this id, so after the view is recreated the last
        // result is delivered again without a new load; the bundle is not read by onCreateLoader.
        LoaderManager.getInstance(this).initLoader(LOADER_ID, new Bundle(), this);
    }

    @Override
    public void onRefresh() {
        if (getActivity() == null) {
            return;
        }
        // restartLoader drops the old loader and goes through onCreateLoader, picking up the
        // current childId.
        LoaderManager.getInstance(this).restartLoader(LOADER_ID, null, this);
    }

    @NonNull
    @Override
    public Loader<List<BookingMeetingSlots>> onCreateLoader(int id, @Nullable Bundle args) {
        // args is ignored; the child is the one in childId when the loader is built.
        return new MeetingBookedPupilSlotsLoader(getContext(), childId);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<List<BookingMeetingSlots>> loader, List<BookingMeetingSlots> data) {
        updateUI(data);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<List<BookingMeetingSlots>> loader) {
    }

    void updateUI(List<BookingMeetingSlots> pairs) {
        // Stops the refresh indicator first, whichever trigger started the load.
        swipeRefreshLayout.setRefreshing(false);
        adapter.setSlots(pairs);
        adapter.notifyDataSetChanged();

        int visibility;
        // Example: 0 slots shows the no-bookings message, and 3 slots hide it.
        if (pairs.isEmpty()) {
            visibility = ViewGroup.VISIBLE;
        } else {
            visibility = ViewGroup.GONE;
        }
        noBookedSlotsMessage.setVisibility(visibility);
    }

    public void setNewChildId(String childId) {
        // Stored before the activity check, so even while detached the next loader creation uses
        // the new child.
        this.childId = childId;
        if (getActivity() == null) {
            return;
        }
        LoaderManager.getInstance(this).restartLoader(LOADER_ID, null, this);
    }

    /**
     * Being sticky, an event posted earlier is also delivered when the subscriber registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @SuppressWarnings("unused")
    public void onRefreshMeeting(RefreshMeetingsEvent event) {
        if (getActivity() == null) {
            return;
        }
        LoaderManager.getInstance(this).restartLoader(LOADER_ID, null, this);
    }

    public static MyScheduleMeetingsFragment getInstance(String pupilId) {
        MyScheduleMeetingsFragment fragment = MyScheduleMeetingsFragment_.builder().build();
        // Stored in a field, not in arguments, so only this instance carries it.
        fragment.childId = pupilId;
        return fragment;
    }
}
