/*
 * Shows the meetings passed in as an extra in a list; tapping a meeting opens the booking-slots
 * screen for that meeting's id, and the toolbar's navigation icon acts as back.
 */
package com.renvirix.ui.activities;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.renvirix.R;
import com.renvirix.data.entities.ParentTeacherMeetings;
import com.renvirix.presentation.screen.meeting.BookingMeetingSlotsActivity;
import com.renvirix.ui.adapters.BookMeetingsListAdapter;

import java.util.Arrays;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.NonConfigurationInstance;
import org.androidannotations.annotations.ViewById;

/**
 * Lists the parent-teacher meetings handed in; a meeting opens its slots for booking.
 */
@EActivity(R.layout.activity_book_meetings)
public class BookMeetingsActivity extends ToolbarActivity {

    /**
     * Comes from the intent extra and is kept through configuration changes instead of being read
     * again.
     */
    @Extra
    @NonConfigurationInstance
    protected ParentTeacherMeetings[] meetings;

    @ViewById(R.id.nc_toolbar)
    protected Toolbar toolbar;

    @ViewById(R.id.meetings_list)
    protected RecyclerView meetingsList;

    @AfterViews
    void init() {
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // Each tap starts the slots screen with just the meeting id, not the whole meeting.
        BookMeetingsListAdapter adapter = new BookMeetingsListAdapter(meeting ->
                startActivity(BookingMeetingSlotsActivity.Companion.newIntent(this, meeting.getId())));
        // With no meetings extra the adapter is attached with nothing set, so the list shows empty
        // rather than failing.
        if (meetings != null) {
            adapter.setMeetings(Arrays.asList(meetings));
        }
        meetingsList.setAdapter(adapter);
    }
}
