/*
 * Builds the attendance view of one message. It optionally syncs the message from the server when
 * online, reads it from local storage, and pairs each pupil linked to the message with that
 * pupil's stored record. A message missing locally yields null, while a missing pupil triggers one
 * remote fetch for that pupil before the pairing.
 */
package com.renvirix.data.loaders;

import android.content.Context;

import com.renvirix.data.entities.Attendance;
import com.renvirix.data.entities.AttendanceInfo;
import com.renvirix.data.entities.MessageRelatedPupils;
import com.renvirix.data.entities.Messages;
import com.renvirix.data.entities.Pupils;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class AttendanceLoader extends OneTimeLoader<AttendanceInfo> {
    private final PersistenceFacade persistenceFacade;
    private final RemoteFacade remoteFacade;
    private final String messageId;
    private final boolean withSync;

    public AttendanceLoader(Context context, String messageId, boolean withSync) {
        super(context);
        this.messageId = messageId;
        this.withSync = withSync;
        persistenceFacade = PersistenceFacade_.getInstance_(context);
        remoteFacade = RemoteFacade_.getInstance_(context);
    }

    @Override
    public AttendanceInfo loadInBackground() {
        // With withSync false, or with no connection, only locally stored data is used.
        if (withSync && NetworkUtil.isInternetAvailable(getContext())) {
            remoteFacade.syncMessage(messageId, true);
        }

        Messages messages = persistenceFacade.getMessagesById(messageId);
        if (messages == null) {
            return null;
        }

        AttendanceInfo attendanceInfo = new AttendanceInfo();
        attendanceInfo.setMessages(messages);

        List<MessageRelatedPupils> messageRelatedPupils = persistenceFacade.getMessageRelatedPupils(messageId);

        List<Attendance> attendanceList = new ArrayList<>();
        // Entries follow the order of the related-pupil list; an empty list gives an empty
        // attendance list, not null.
        for (MessageRelatedPupils pupils : messageRelatedPupils) {
            Attendance attendance = new Attendance();
            attendance.setRelatedPupils(pupils);

            Pupils pupil = persistenceFacade.getPupilById(pupils.getPupilId());
            // A missing pupil is fetched once and then read again; this fetch is not gated on
            // connectivity.
            if (pupil == null) {
                remoteFacade.syncPupilById(pupils.getPupilId());
                pupil = persistenceFacade.getPupilById(pupils.getPupilId());
            }

            // The pupil can still be null here if the fetch stored nothing, and the entry is added
            // regardless.
            attendance.setPupil(pupil);
            attendanceList.add(attendance);
        }
        attendanceInfo.setAttendanceList(attendanceList);

        return attendanceInfo;
    }
}
