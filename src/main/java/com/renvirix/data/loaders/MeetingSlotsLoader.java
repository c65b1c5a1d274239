/*
 * Base for loaders that return meeting slots grouped by day. Subclasses load the raw slots and
 * pass them to convertSlots, which looks up each slot's meeting to get the teacher name and
 * duration. The facades and ids are protected for direct use by subclasses.
 */
package com.renvirix.data.loaders;

import android.content.Context;

import com.renvirix.data.entities.BookingMeetingSlot;
import com.renvirix.data.entities.BookingMeetingSlots;
import com.renvirix.data.entities.ParentTeacherMeetingSlots;
import com.renvirix.data.entities.ParentTeacherMeetings;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class MeetingSlotsLoader extends OneTimeLoader<List<BookingMeetingSlots>> {
    protected final PersistenceFacade persistenceFacade;
    protected final RemoteFacade remoteFacade;
    protected final String pupilId;
    /**
     * May be null; MeetingBookedPupilSlotsLoader passes null and filters by pupil only.
     */
    protected final String meetingId;


    public MeetingSlotsLoader(Context context, String pupilId, String meetingId) {
        super(context);
        this.pupilId = pupilId;
        this.meetingId = meetingId;
        persistenceFacade = PersistenceFacade_.getInstance_(context);
        remoteFacade = RemoteFacade_.getInstance_(context);
    }

    // Groups consecutive slots falling on the same day; slots without a known meeting are skipped.
    protected List<BookingMeetingSlots> convertSlots(List<ParentTeacherMeetingSlots> allSlots) {
        List<BookingMeetingSlots> slots = new ArrayList<>();

        for (int i = 0; i < allSlots.size(); i++) {
            ParentTeacherMeetingSlots parentTeacherMeetingSlots = allSlots.get(i);
            // Each group takes the day of slot i, even when slot i itself is dropped for lacking a
            // meeting.
            BookingMeetingSlots meetingSlot = new BookingMeetingSlots(parentTeacherMeetingSlots.getStart());

            for (int j = i; j < allSlots.size(); j++) {
                ParentTeacherMeetingSlots nextSlot = allSlots.get(j);

                // Once the last slot is reached, this ends the outer loop as well, whether or not
                // its meeting is known; a last slot of another day resets i below.
                if (j == allSlots.size() - 1) {
                    i = j;
                }

                ParentTeacherMeetings nextMeeting = persistenceFacade.getMeetingById(nextSlot.getMeetingId());
                if (nextMeeting == null) {
                    continue;
                }

                // Each slot is compared with the group's first slot, so grouping assumes allSlots
                // is ordered by start; same-day slots separated by another day form separate
                // groups.
                if (DateTimeUtils.isSameDay(parentTeacherMeetingSlots.getStart(), nextSlot.getStart())) {
                    // The end time is the slot start plus the meeting's duration in minutes.
                    meetingSlot.getSlots().add(new BookingMeetingSlot(
                            nextSlot.getId(),
                            nextSlot.getMeetingId(),
                            nextMeeting.getTeacherFullName(),
                            nextSlot.isBooked(),
                            nextSlot.getStart(),
                            DateTimeUtils.addMinutesToDate(nextMeeting.getDurationMinutes(), nextSlot.getStart())
                    ));
                } else {
                    // Setting i to j - 1 lets the outer i++ start the next group at slot j. For
                    // days A, A, B: group A takes slots 0 and 1, then slot 2 sets i to 1 and
                    // breaks, and the next pass builds group B from slot 2.
                    i = j - 1;
                    break;
                }
            }

            // A group whose slots all lacked a meeting stays empty and is dropped; an empty input
            // gives an empty list.
            if (!meetingSlot.getSlots().isEmpty()) {
                slots.add(meetingSlot);
            }
        }

        return slots;
    }
}
