/*
 * Loads one pupil's booked meeting slots, queried by pupil and today's date, and groups them by
 * day through the shared convertSlots logic. meetingId is passed as null because only the pupil is
 * used here.
 */
package com.renvirix.data.loaders;

import android.content.Context;

import com.renvirix.data.entities.BookingMeetingSlots;
import com.renvirix.data.entities.ParentTeacherMeetingSlots;
import com.renvirix.utils.DateTimeUtils;
import com.renvirix.utils.NetworkUtil;

import java.util.List;

public class MeetingBookedPupilSlotsLoader extends MeetingSlotsLoader {
    public MeetingBookedPupilSlotsLoader(Context context, String pupilId) {
        super(context, pupilId, null);
    }

    @Override
    public List<BookingMeetingSlots> loadInBackground() {
        if (NetworkUtil.isInternetAvailable(getContext())) {
            // All teacher meeting slots are synced, not just this pupil's, before the local query.
            remoteFacade.syncTeacherMeetingSlots();
        }

        List<ParentTeacherMeetingSlots> allSlots = persistenceFacade.getMeetingBookedSlotsByPupilId(pupilId, DateTimeUtils.getToday());
        return convertSlots(allSlots);
    }
}
