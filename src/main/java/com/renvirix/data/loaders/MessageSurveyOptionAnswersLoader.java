/*
 * Loads the answers given for one option of a message's survey. It syncs them for that message and
 * option when online and then reads them from local storage.
 */
package com.renvirix.data.loaders;

import android.content.Context;

import com.renvirix.data.entities.MessageSurveyOptionAnswers;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.utils.NetworkUtil;

import java.util.List;

public class MessageSurveyOptionAnswersLoader extends OneTimeLoader<List<MessageSurveyOptionAnswers>> {
    private final PersistenceFacade persistenceFacade;
    private final RemoteFacade remoteFacade;
    private final String messageId;
    private final String optionId;

    public MessageSurveyOptionAnswersLoader(Context context, String messageId, String optionId) {
        super(context);
        remoteFacade = RemoteFacade_.getInstance_(context);
        persistenceFacade = PersistenceFacade_.getInstance_(context);
        this.messageId = messageId;
        this.optionId = optionId;
    }

    @Override
    public List<MessageSurveyOptionAnswers> loadInBackground() {
        // Offline, the stored answers are returned as they are, possibly out of date.
        if (NetworkUtil.isInternetAvailable(getContext())) {
            remoteFacade.syncMessageSurveyOptionAnswers(messageId, optionId);
        }

        // Both ids go into the query, so the answers are scoped to this option of this message.
        return persistenceFacade.getMessageSurveyOptionAnswers(messageId, optionId);
    }
}
