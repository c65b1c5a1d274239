/*
 * Loads one discussion and decides whether the current user may edit it. When online it first
 * syncs the current class's teacher mappings and the discussion, then reads both from local
 * persistence, so an offline run uses stored data.
 */
package com.renvirix.data.loaders;

import android.content.Context;

import com.renvirix.data.entities.Discussions;
import com.renvirix.data.entities.TeacherToClasses;
import com.renvirix.data.entities.Users;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.settings.SettingsFacade_;
import com.renvirix.utils.NetworkUtil;

public class DiscussionLoader extends OneTimeLoader<DiscussionLoader.Result> {

    private final PersistenceFacade persistenceFacade;
    private final RemoteFacade remoteFacade;
    private final SettingsFacade settingsFacade;
    private final String discussionId;

    public DiscussionLoader(Context context, String discussionId) {
        super(context);
        this.discussionId = discussionId;
        persistenceFacade = PersistenceFacade_.getInstance_(context);
        remoteFacade = RemoteFacade_.getInstance_(context);
        settingsFacade = SettingsFacade_.getInstance_(context);
    }

    @Override
    public Result loadInBackground() {
        if (NetworkUtil.isInternetAvailable(getContext())) {
            remoteFacade.syncTeacherToClasses(settingsFacade.getCurrentClassId());
            remoteFacade.syncDiscussion(discussionId);
        }
        Discussions discussion = persistenceFacade.getDiscussion(discussionId);
        // A missing discussion is reported as a Result with a null discussion, not as an error, so
        // callers must null-check getDiscussion.
        if (discussion == null) {
            return new Result(null, false);
        }
        Users user = settingsFacade.getUser();
        boolean hasRulesToEditDiscussion = false;
        // Only teachers can edit, and only with a mapping in the current class; given that
        // mapping, authorship or the Admin role grants the right. Unlike the attachments loader,
        // an author with no class mapping gets no edit right here.
        if (settingsFacade.isTeacher()) {
            TeacherToClasses teacherToClasses = persistenceFacade.getTeacherToClassesByUserId(settingsFacade.getCurrentClassId(), user.getId());
            hasRulesToEditDiscussion = teacherToClasses != null && (discussion.getCreatedBy().equals(user.getId()) || teacherToClasses.getTeacherRole().equals("Admin"));
        }
        return new Result(discussion, hasRulesToEditDiscussion);
    }

    /**
     * Plain holder of the loaded discussion and the edit flag. The discussion is null when it was
     * not found, and the flag is then false.
     */
    public class Result {
        private final Discussions discussion;
        private final boolean hasRulesToEdit;

        public Result(Discussions discussion, boolean hasRulesToEdit) {
            this.discussion = discussion;
            this.hasRulesToEdit = hasRulesToEdit;
        }

        public Discussions getDiscussion() {
            return discussion;
        }

        public boolean isHasRulesToEdit() {
            return hasRulesToEdit;
        }
    }
}
