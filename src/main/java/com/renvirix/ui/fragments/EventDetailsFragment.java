/*
 * Shows the attendance of one event message and the controls around it. A caller creates it with
 * getInstance, which stores the attendance data, the layout listener and the video-button flag.
 * Once the views are bound, init builds a two-tab strip, fills the screen through updateUI and
 * hooks up the toolbar back arrow. updateUI inflates one row per pupil whose pupil or parents
 * attend, adds up pupil and parent totals, and shows or hides the cards, registration deadlines
 * and video-lesson button based on the message and the current class. Picking the message tab
 * hands control to the layout listener, and the video button opens a meeting screen for the
 * message.
 */
package com.renvirix.ui.fragments;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.renvirix.R;
import com.renvirix.common.extension.DateExtensionsKt;
import com.renvirix.data.entities.Attendance;
import com.renvirix.data.entities.AttendanceInfo;
import com.renvirix.data.entities.MessageRelatedPupils;
import com.renvirix.data.entities.Messages;
import com.renvirix.data.entities.SchoolClasses;
import com.renvirix.data.enums.OrganizationEmployeesType;
import com.renvirix.data.enums.OrganizationParticipantsType;
import com.renvirix.data.helpers.StringsHelper;
import com.renvirix.presentation.model.meeting.VideoConferenceData;
import com.renvirix.presentation.model.meeting.VideoConferenceType;
import com.renvirix.presentation.screen.meeting.videocall.StartVideoMeetingActivity;
import com.renvirix.ui.activities.MessageDetailsActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import java.util.Date;

public class EventDetailsFragment extends BaseNeedAuthorizationFragment {

    public static final String         TAG = EventDetailsFragment.class.getSimpleName();
    /**
     * Source of everything updateUI shows. getInstance sets it, and after recreation the subclass
     * restores it from saved state.
     */
    protected           AttendanceInfo attendanceInfo;

    protected View attendingPupilsContainer;

    protected View attendingParentsContainer;

    protected TextView noAttendeesText;

    protected TextView attendingPupilsCountText;

    protected TextView attendingPupilsLabel;

    protected TextView attendingParentsCountText;

    protected CardView attendeesCard;

    protected ViewGroup attendeesList;

    protected TextView attendeesListTitle;

    protected MaterialButton btnVideoLesson;

    protected TextView tvPupilRegistrationOpenUntil;

    protected TextView tvParentRegistrationOpenUntil;

    protected TextView tvParentAttending;

    protected TabLayout tlTabs;

    /**
     * When true, a visible video button is relabelled as disabled and made unclickable. When
     * false, its enabled state is left as it is.
     */
    private boolean                                deactivateVideoButton;
    /**
     * Receives the request to switch to the message layout. Only getInstance sets it and it is not
     * saved, so after the system recreates the fragment it is null, which is why the tab listener
     * checks it.
     */
    private MessageDetailsActivity.MessageDetailsLayoutListener listener;

    /**
     * Runs once the views are bound. The event tab (index 1) is selected before the tab listener
     * is attached, so setting up the tabs never asks for a layout change; only a later tap on the
     * message tab does.
     */
    protected void init() {
        tlTabs.addTab(tlTabs.newTab().setText(R.string.message));
        tlTabs.addTab(tlTabs.newTab().setText(R.string.event));
        updateUI();

        tlTabs.selectTab(tlTabs.getTabAt(1));

        tlTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only the message tab can be newly selected here, since reselecting the event tab
                // goes to onTabReselected. Either way the listener, once set, is asked to switch
                // layouts.
                if (listener != null) {
                    listener.onLayoutChangeRequest(EventDetailsFragment.this);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The toolbar lives in the host activity's layout. The click handler asks for the activity
        // again because the fragment may be detached by the time the arrow is tapped.
        Toolbar toolbar = getActivity().findViewById(R.id.nc_toolbar);
        toolbar.setNavigationOnClickListener(view -> {
            Activity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        });

        tvParentAttending.setText(R.string.parents_attending);
    }

    /**
     * Rows are cleared first so a repeated call does not duplicate them. With no data it stops
     * there, and every other view keeps its previous state.
     */
    private void updateUI() {

        attendeesList.removeAllViews();
        if (attendanceInfo == null) {
            return;
        }

        // Both organization types go to StringsHelper so the pupil and parent wording matches the
        // organization's kind.
        OrganizationEmployeesType     employeesType     = settingsFacade.getOrganizationEmployeesType();
        OrganizationParticipantsType participantsType = settingsFacade.getOrganizationParticipantsType();
        attendingPupilsLabel.setText(StringsHelper.getString(getContext(), R.string.students_attending, employeesType,
                participantsType, null));
        int           numberAttendingPupils   = 0;
        int           numberAttendingParents  = 0;
        // Rows and totals count only entries where the pupil or the parents attend. Example: pupil
        // A attends with 2 parents and pupil B's parents attend with 1. That gives 2 rows, 1 pupil
        // and 3 parents. A group not answered for yet (null, as the parent's answer sends it) does
        // not attend.
        for (Attendance attendance : attendanceInfo.getAttendanceList()) {
            final MessageRelatedPupils relatedPupils = attendance.getRelatedPupils();
            if (Boolean.TRUE.equals(relatedPupils.isPupilAttending()) || Boolean.TRUE.equals(relatedPupils.getAreParentsAttending())) {
                View view = getLayoutInflater().inflate(R.layout.item_event_attendee, attendeesList, false);
                TextView pupilNameView = view.findViewById(R.id.tv_pupil_name);
                pupilNameView.setText(relatedPupils.getPupilName());
                // The row shows the stored parent count whenever one exists, even when the parents
                // are not marked as attending. The running total below adds it only when they are.
                String pupilAttendingCount =
                        String.valueOf(Boolean.TRUE.equals(relatedPupils.isPupilAttending()) ? 1 : 0);
                String parentsAttendingCount =
                        String.valueOf((relatedPupils.getNumberAttendingParents() == null ? 0 :
                                relatedPupils.getNumberAttendingParents()));
                TextView attendeesCounts = view.findViewById(R.id.attendees_counts);
                attendeesCounts.setText(StringsHelper.getString(getContext(), R.string.student_parents_attending,
                        employeesType, participantsType, pupilAttendingCount, parentsAttendingCount));
                // For the first row both totals are still zero, so its divider is hidden. A later
                // row also loses it if every earlier row added nothing to either total.
                if (numberAttendingPupils == 0 && numberAttendingParents == 0) {
                    view.findViewById(R.id.divider).setVisibility(View.GONE);
                }
                attendeesList.addView(view);
                numberAttendingPupils += Boolean.TRUE.equals(relatedPupils.isPupilAttending()) ? 1 : 0;
                numberAttendingParents += Boolean.TRUE.equals(relatedPupils.getAreParentsAttending()) && relatedPupils.getNumberAttendingParents() != null ? relatedPupils.getNumberAttendingParents() : 0;
            }
        }

        attendingPupilsCountText.setText(String.valueOf(numberAttendingPupils));
        attendingParentsCountText.setText(String.valueOf(numberAttendingParents));

        Date parentDate = attendanceInfo.getMessages().getParentRegistratioOpenUntil();
        Date pupilDate = attendanceInfo.getMessages().getPupilRegistratioOpenUntil();

        // Each summary block depends on whether that group was invited, not on how many attend.
        attendingPupilsContainer.setVisibility(attendanceInfo.getMessages().isArePupilsInvited() ? View.VISIBLE : View.GONE);
        attendingParentsContainer.setVisibility(attendanceInfo.getMessages().isAreParentsInvited() ? View.VISIBLE : View.GONE);

        // Decided by the totals, not the row count. Example: a single row whose parents attend but
        // whose parent count is null adds 0 to both totals, so the card is hidden and the
        // no-attendees text is shown.
        boolean hasAttendees = numberAttendingPupils > 0 || numberAttendingParents > 0;

        if (hasAttendees) {
            attendeesCard.setVisibility(View.VISIBLE);
            noAttendeesText.setVisibility(View.GONE);
            attendeesListTitle.setVisibility(View.VISIBLE);
        } else {
            attendeesCard.setVisibility(View.GONE);
            noAttendeesText.setVisibility(View.VISIBLE);
            attendeesListTitle.setVisibility(View.GONE);
        }

        // The lesson button needs the class selected in settings to be one of the three listed
        // tiers. A class id with no stored class counts as unavailable.
        SchoolClasses connectedClass = persistenceFacade.getClassById(settingsFacade.getCurrentClassId());
        boolean isVideoConferenceAvailable = connectedClass != null &&
                (connectedClass.isPlus() || connectedClass.isPlusDemo() || connectedClass.isMax());

        if (attendanceInfo.getMessages().isVideoConference() && isVideoConferenceAvailable) {
            // The user who created the message starts the lesson; anyone else joins it.
            boolean isVideoLessonStarter = attendanceInfo.getMessages().getCreatedBy().equals(settingsFacade.getUser().getId());
            btnVideoLesson.setVisibility(View.VISIBLE);
            btnVideoLesson.setText(isVideoLessonStarter ? R.string.start_video_lesson : R.string.join_video_lesson);
            if (deactivateVideoButton) {
                btnVideoLesson.setText(getString(R.string.video_option_was_disabled));
                btnVideoLesson.setEnabled(false);
            }
        } else {
            btnVideoLesson.setVisibility(View.GONE);
        }

        if (parentDate != null) {
            String str = DateExtensionsKt.toDDMMYYYY_COMMA_HHMM(parentDate);
            tvParentRegistrationOpenUntil.setText(getString(R.string.registration_open_until, str));
            tvParentRegistrationOpenUntil.setVisibility(View.VISIBLE);
        } else {
            tvParentRegistrationOpenUntil.setVisibility(View.GONE);
        }

        if (pupilDate != null) {
            String str = DateExtensionsKt.toDDMMYYYY_COMMA_HHMM(pupilDate);
            tvPupilRegistrationOpenUntil.setText(getString(R.string.registration_open_until, str));
            tvPupilRegistrationOpenUntil.setVisibility(View.VISIBLE);
        } else {
            tvPupilRegistrationOpenUntil.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the meeting screen for this message with the MESSAGE conference type. It relies on
     * attendanceInfo, and updateUI makes the button visible only after attendanceInfo has passed
     * its null check.
     */
    protected void onVideoLessonClick() {
        Messages messages = attendanceInfo.getMessages();

        startActivity(StartVideoMeetingActivity.Companion.newIntent(requireContext(),
                new VideoConferenceData(
                        messages.getId(),
                        VideoConferenceType.MESSAGE,
                        messages.getSenderName(),
                        messages.getPupilId(),
                        null)));
    }

    /**
     * Builds through the subclass builder so the instance gets view binding, then sets the three
     * values directly on the instance rather than in arguments.
     */
    public static EventDetailsFragment getInstance(AttendanceInfo attendanceInfo, MessageDetailsActivity.MessageDetailsLayoutListener listener, Boolean deactivateVideoButton) {
        EventDetailsFragment fragment = EventDetailsFragment_.builder().build();
        fragment.attendanceInfo = attendanceInfo;
        fragment.listener = listener;
        fragment.deactivateVideoButton = deactivateVideoButton;
        return fragment;
    }
}
