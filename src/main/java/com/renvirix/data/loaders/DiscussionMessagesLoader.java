/*
 * Turns the stored messages of one discussion into display items. When online it can sync the
 * discussion record and then syncs its messages; afterwards everything is read from local
 * persistence. The first item carries the discussion's first-message modification time, the item
 * matching the last read message id is flagged, and the current user id is returned alongside for
 * the caller. Errors come back inside Result.
 */
package com.renvirix.data.loaders;

import android.content.Context;

import com.renvirix.R;
import com.renvirix.data.entities.DiscussionMessages;
import com.renvirix.data.entities.DiscussionMessagesItem;
import com.renvirix.data.entities.Discussions;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.settings.SettingsFacade_;
import com.renvirix.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class DiscussionMessagesLoader extends OneTimeLoader<DiscussionMessagesLoader.Result> {

    private final PersistenceFacade persistenceFacade;
    private final RemoteFacade remoteFacade;
    private final SettingsFacade settingsFacade;
    private final String discussionId;
    private final boolean syncDiscussion;

    public DiscussionMessagesLoader(Context context, String discussionId, boolean syncDiscussion) {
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
            remoteFacade.syncDiscussionMessages(discussionId);
        }
        String currentUserId = settingsFacade.getUser().getId();
        Discussions discussion = persistenceFacade.getDiscussion(discussionId);
        // If no discussion exists after the optional sync, a not-found error Result is returned
        // instead of an empty list.
        if (discussion == null) {
            return new Result(new Exception(getContext().getString(R.string.error_not_found)));
        }
        // Items keep the order returned by getDiscussionMessages, and the index checks below
        // depend on that order.
        List<DiscussionMessages> discussionMessages = persistenceFacade.getDiscussionMessages(discussionId);
        List<DiscussionMessagesItem> items = new ArrayList<>();
        for (int i = 0; i < discussionMessages.size(); i++) {
            DiscussionMessagesItem discussionMessagesItem = new DiscussionMessagesItem();
            DiscussionMessages discussionMessage = discussionMessages.get(i);
            discussionMessagesItem.setMessage(discussionMessage);
            // The final message is never flagged as last read. With three messages and the last
            // read id equal to the second one's id, item 1 is flagged; if it equals the third
            // one's id, no item is flagged.
            if (i < discussionMessages.size() - 1) {
                discussionMessagesItem.setLastReadMessage(discussionMessage.getId().equals(discussion.getLastReadMessageId()));
            }
            // Only item 0 gets the first-message time; the other items keep null.
            if (i == 0) {
                discussionMessagesItem.setFirstMessageModifiedAt(discussion.getFirstMessageModifiedAt());
            }
            items.add(discussionMessagesItem);
        }
        return new Result(currentUserId, discussion, items);
    }

    /**
     * Holds either an error or the user id, discussion and items; hasError tells which constructor
     * was used.
     */
    public class Result {

        private final String userId;
        private final Discussions discussion;
        private final List<DiscussionMessagesItem> discussionMessagesItems;
        private final Throwable error;

        public Result(String userId, Discussions discussion, List<DiscussionMessagesItem> discussionMessagesItems) {
            this.userId = userId;
            this.discussion = discussion;
            this.discussionMessagesItems = discussionMessagesItems;
            this.error = null;
        }

        public Result(Throwable error) {
            this.userId = null;
            this.discussion = null;
            this.discussionMessagesItems = null;
            this.error = error;
        }

        public String getUserId() {
            return userId;
        }

        public Discussions getDiscussion() {
            return discussion;
        }

        public List<DiscussionMessagesItem> getDiscussionMessagesItems() {
            return discussionMessagesItems;
        }

        public Throwable getError() {
            return error;
        }

        public boolean hasError() {
            return error != null;
        }
    }
}
