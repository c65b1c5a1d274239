/*
 * Builds the attachment list for one discussion. When online it can sync the discussion itself,
 * then syncs its attachment records and downloads attachment files if needed; after that
 * everything is read back from local persistence, so offline runs use stored data. Each attachment
 * becomes a display item with a local file path, a delete permission and a new flag derived from
 * the discussion's last seen attachment. Failures come back inside Result rather than as thrown
 * exceptions.
 */
package com.renvirix.data.loaders;

import android.content.Context;

import com.renvirix.R;
import com.renvirix.data.entities.AttachmentFile;
import com.renvirix.data.entities.DiscussionAttachments;
import com.renvirix.data.entities.DiscussionAttachmentsItem;
import com.renvirix.data.entities.Discussions;
import com.renvirix.data.entities.TeacherToClasses;
import com.renvirix.data.entities.Users;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.settings.SettingsFacade_;
import com.renvirix.utils.FileUtils;
import com.renvirix.utils.NetworkUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DiscussionAttachmentsLoader extends OneTimeLoader<DiscussionAttachmentsLoader.Result> {

    private final PersistenceFacade persistenceFacade;
    private final RemoteFacade remoteFacade;
    private final SettingsFacade settingsFacade;
    private final String discussionId;
    /**
     * When true, the discussion record itself is synced before its attachments, so discussion
     * fields such as the last seen attachment id are fresh.
     */
    private final boolean syncDiscussion;

    public DiscussionAttachmentsLoader(Context context, String discussionId, boolean syncDiscussion) {
        super(context);
        this.discussionId = discussionId;
        persistenceFacade = PersistenceFacade_.getInstance_(context);
        remoteFacade = RemoteFacade_.getInstance_(context);
        settingsFacade = SettingsFacade_.getInstance_(context);
        this.syncDiscussion = syncDiscussion;
    }

    @Override
    public Result loadInBackground() {
        if (NetworkUtil.isInternetAvailable(getContext())) {
            if (syncDiscussion) {
                remoteFacade.syncDiscussion(discussionId);
            }
            remoteFacade.syncDiscussionAttachments(discussionId);
            // A download failure ends the load with that IOException as the error, and the local
            // list is not built in that case.
            try {
                remoteFacade.downloadDiscussionAttachmentsIfNeeded(discussionId);
            } catch (IOException e) {
                return new Result(e);
            }
        }
        Discussions discussion = persistenceFacade.getDiscussion(discussionId);
        // If no discussion row exists even after syncing, a not-found error Result is returned.
        if (discussion == null) {
            return new Result(new Exception(getContext().getString(R.string.error_not_found)));
        }
        List<DiscussionAttachments> discussionAttachments = persistenceFacade.getDiscussionAttachments(discussionId);
        List<DiscussionAttachmentsItem> discussionAttachmentsItems = new ArrayList<>();
        Users user = settingsFacade.getUser();
        File attachmentFolder = FileUtils.getDiscussionDir(getContext(), discussionId);
        TeacherToClasses teacherToClasses = persistenceFacade.getTeacherToClassesByUserId(settingsFacade.getCurrentClassId(), user.getId());
        // Full rights need the teacher role plus either authorship of the discussion or the Admin
        // role in the current class. A teacher with no class mapping still qualifies as author.
        boolean isTeacherWithFullRights = settingsFacade.isTeacher() && (discussion.getCreatedBy().equals(user.getId()) || (teacherToClasses != null && teacherToClasses.getTeacherRole().equals("Admin")));
        int lastSeenAttachmentPosition = 0;
        for (int i = 0; i < discussionAttachments.size(); i++) {
            DiscussionAttachments discussionAttachment = discussionAttachments.get(i);
            DiscussionAttachmentsItem discussionAttachmentsItem = new DiscussionAttachmentsItem();
            if (discussionAttachment.getId().equals(discussion.getLastSeenAttachmentId())) {
                lastSeenAttachmentPosition = i;
            }
            // The path expects each attachment file to be stored in the discussion folder under
            // its own name.
            AttachmentFile attachmentFile = new AttachmentFile(attachmentFolder + "/" + discussionAttachment.getName(), discussionAttachment.getSize(), discussionAttachment.getName());
            discussionAttachmentsItem.setAttachmentFile(attachmentFile);
            discussionAttachmentsItem.setCreatedAt(discussionAttachment.getCreatedAt());
            discussionAttachmentsItem.setId(discussionAttachment.getId());
            discussionAttachmentsItem.setName(discussionAttachment.getName());
            // For a closed discussion the delete permission is left unset. Otherwise teachers with
            // full rights may delete any attachment and other users only their own.
            if (!discussion.isClosed()) {
                discussionAttachmentsItem.setHasRulesToDelete(isTeacherWithFullRights || discussionAttachment.getCreatedBy().equals(user.getId()));
            }
            discussionAttachmentsItems.add(discussionAttachmentsItem);
        }
        // Items before lastSeenAttachmentPosition are marked new. With 5 attachments and the last
        // seen id at index 2, items 0 and 1 are new. A null id marks all 5 new, while an id not
        // found in the list leaves the position at 0 and marks none.
        if (discussion.getLastSeenAttachmentId() == null) {
            lastSeenAttachmentPosition = discussionAttachmentsItems.size();
        }
        for (int i = 0; i < lastSeenAttachmentPosition; i++) {
            if (i < discussionAttachmentsItems.size()) {
                discussionAttachmentsItems.get(i).setNew(true);
            }
        }
        return new Result(discussion, discussionAttachmentsItems);
    }

    /**
     * Holds either an error or the discussion with its items, never both, so check hasError before
     * reading the other getters.
     */
    public class Result {

        private final Discussions discussion;
        private final List<DiscussionAttachmentsItem> discussionAttachmentsItems;
        private final Throwable error;

        public Result(Throwable error) {
            this.error = error;
            this.discussion = null;
            this.discussionAttachmentsItems = null;
        }

        public Result(Discussions discussion, List<DiscussionAttachmentsItem> discussionAttachmentsItems) {
            this.discussion = discussion;
            this.discussionAttachmentsItems = discussionAttachmentsItems;
            this.error = null;
        }

        public Discussions getDiscussion() {
            return discussion;
        }

        public List<DiscussionAttachmentsItem> getDiscussionAttachmentsItems() {
            return discussionAttachmentsItems;
        }

        public Throwable getError() {
            return error;
        }

        public boolean hasError() {
            return error != null;
        }
    }
}
