/*
 * Loads the survey options of one message. It syncs them from the server when the device is online
 * and then reads them back from local storage.
 */
package com.renvirix.data.loaders;

import android.content.Context;

import com.renvirix.data.entities.MessageSurveyOptions;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.utils.NetworkUtil;

import java.util.List;

public class MessageSurveyOptionsLoader extends OneTimeLoader<List<MessageSurveyOptions>> {
    private final RemoteFacade remoteFacade;
    private final PersistenceFacade persistenceFacade;
    private final String messageId;

    public MessageSurveyOptionsLoader(Context context, String messageId) {
        super(context);
        remoteFacade = RemoteFacade_.getInstance_(context);
        persistenceFacade = PersistenceFacade_.getInstance_(context);
        this.messageId = messageId;
    }

    @Override
    public List<MessageSurveyOptions> loadInBackground() {
        // Without a connection the sync is skipped and the previously stored options are returned.
        if (NetworkUtil.isInternetAvailable(getContext())) {
            remoteFacade.syncMessageSurveyOptions(messageId);
        }

        // Reading after the sync means the returned list reflects what the sync stored.
        return persistenceFacade.getMessageSurveyOptions(messageId);
    }
}
