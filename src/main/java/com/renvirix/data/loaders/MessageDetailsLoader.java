package com.renvirix.data.loaders;

import android.content.Context;

import com.renvirix.data.entities.Messages;
import com.renvirix.data.entities.MessagesInfo;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.utils.NetworkUtil;

/**
 * Loads one message. Returns null when the message is not stored locally and cannot be fetched.
 */
public class MessageDetailsLoader extends OneTimeLoader<MessagesInfo> {
    private final PersistenceFacade persistenceFacade;
    private final RemoteFacade remoteFacade;
    private final String messageId;
    private final boolean withSync;

    public MessageDetailsLoader(Context context, String messageId, boolean withSync) {
        super(context);
        this.messageId = messageId;
        this.withSync = withSync;
        persistenceFacade = PersistenceFacade_.getInstance_(context);
        remoteFacade = RemoteFacade_.getInstance_(context);
    }

    @Override
    public MessagesInfo loadInBackground() {
        // With withSync, the message is refreshed before it is read, but only when online.
        if (withSync && NetworkUtil.isInternetAvailable(getContext())) {
            remoteFacade.syncMessage(messageId, false);
        }

        Messages messages = persistenceFacade.getMessagesById(messageId);
        if (messages == null) {
            // Without withSync, a missing message is fetched once when online. The result is null
            // if the message is still absent.
            if (!withSync && NetworkUtil.isInternetAvailable(getContext())) {
                remoteFacade.syncMessage(messageId, false);
                messages = persistenceFacade.getMessagesById(messageId);
            }

            if (messages == null) {
                return null;
            }
        }

        MessagesInfo messagesInfo = new MessagesInfo();
        messagesInfo.setMessage(messages);

        return messagesInfo;
    }
}
