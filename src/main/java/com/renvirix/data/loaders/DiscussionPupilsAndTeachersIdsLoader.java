/*
 * Collects the pupil ids and teacher ids of a discussion's active participants, plus the current
 * user's teacher id in the given class. It requires a connection, syncs the class's teacher
 * mappings so that participant user ids can be turned into teacher ids, and then fetches
 * participants from the server. A null discussion id skips the fetch, giving empty id lists with
 * only the current teacher id.
 */
package com.renvirix.data.loaders;

import android.content.Context;

import com.renvirix.data.entities.Participant;
import com.renvirix.data.entities.TeacherToClasses;
import com.renvirix.data.enums.RoleType;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.settings.SettingsFacade_;
import com.renvirix.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DiscussionPupilsAndTeachersIdsLoader extends OneTimeLoader<DiscussionPupilsAndTeachersIdsLoader.Result> {

    private final String classId;
    private final RemoteFacade remoteFacade;
    private final PersistenceFacade persistenceFacade;
    private final SettingsFacade settingsFacade;
    private final String discussionId;

    public DiscussionPupilsAndTeachersIdsLoader(Context context, String discussionId, String classId) {
        super(context);
        this.discussionId = discussionId;
        this.classId = classId;
        remoteFacade = RemoteFacade_.getInstance_(context);
        persistenceFacade = PersistenceFacade_.getInstance_(context);
        settingsFacade = SettingsFacade_.getInstance_(context);
    }

    @Override
    public Result loadInBackground() {
        if (!NetworkUtil.isInternetAvailable(getContext())) {
            // Offline is reported as an error whose Exception has no message, so callers cannot
            // show a specific reason from it.
            return new Result(new Exception());
        }
        // This runs outside the try, so an exception from the sync is not turned into an error
        // Result.
        remoteFacade.syncTeacherToClasses(classId);
        try {
            // Sets drop duplicates, so two parents of one pupil add that pupil id once; the lists
            // built from them have no defined order.
            Set<String> teacherIds = new HashSet<>();
            Set<String> pupilIds = new HashSet<>();
            // Starts empty so that a null discussion id leaves the loop with nothing to add.
            Participant[] participants = {};
            if (discussionId != null) {
                participants = remoteFacade.getDiscussionParticipants(discussionId);
            }
            for (Participant participant : participants) {
                if (!participant.isDeleted()) {
                    // Teachers are mapped from user id to teacher id through the class mapping;
                    // every other actor type, parents included, contributes its pupil id.
                    if (RoleType.TEACHER.getValue().equalsIgnoreCase(participant.getActorType())) {
                        String userId = participant.getUserId();
                        // A teacher participant without a mapping in this class throws inside the
                        // try and turns the whole load into an error Result, as does a current
                        // user without one below.
                        TeacherToClasses teacherToClasses = persistenceFacade.getTeacherToClassesByUserId(classId, userId);
                        teacherIds.add(teacherToClasses.getTeacherId());
                    } else {
                        pupilIds.add(participant.getPupilId());
                    }
                }
            }
            String currentUserId = settingsFacade.getUser().getId();
            TeacherToClasses teacherToClassesByUserId = persistenceFacade.getTeacherToClassesByUserId(classId, currentUserId);
            String currentTeacherId = teacherToClassesByUserId.getTeacherId();
            return new Result(new ArrayList<>(pupilIds), new ArrayList<>(teacherIds), currentTeacherId);
        } catch (Exception e) {
            return new Result(e);
        }
    }

    public class Result {

        private final List<String> pupilIds;
        private final List<String> teacherIds;
        private final String currentTeacherId;
        private final Throwable error;

        public Result(List<String> pupilIds, List<String> teacherIds, String currentTeacherId) {
            this.pupilIds = pupilIds;
            this.teacherIds = teacherIds;
            this.currentTeacherId = currentTeacherId;
            this.error = null;
        }

        public Result(Throwable error) {
            this.error = error;
            this.currentTeacherId = null;
            this.pupilIds = null;
            this.teacherIds = null;
        }

        public List<String> getPupilIds() {
            return pupilIds;
        }

        public List<String> getTeacherIds() {
            return teacherIds;
        }

        public String getCurrentTeacherId() {
            return currentTeacherId;
        }

        public Throwable getError() {
            return error;
        }

        public boolean hasError() {
            return error != null;
        }
    }
}
