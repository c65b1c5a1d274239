/*
 * Loads the message templates, syncing them from the server when online and returning the locally
 * stored list in every case.
 */
package com.renvirix.data.loaders;

import android.content.Context;

import com.renvirix.data.entities.MessageTemplates;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.utils.NetworkUtil;

import java.util.List;

public class MessageTemplatesLoader extends OneTimeLoader<List<MessageTemplates>> {
    private final PersistenceFacade persistenceFacade;
    private final RemoteFacade remoteFacade;

    public MessageTemplatesLoader(Context context) {
        super(context);
        persistenceFacade = PersistenceFacade_.getInstance_(context);
        remoteFacade = RemoteFacade_.getInstance_(context);
    }

    @Override
    public List<MessageTemplates> loadInBackground() {
        // The sync and the query take no arguments, so no filtering happens in this loader.
        if (NetworkUtil.isInternetAvailable(getContext())) {
            remoteFacade.syncMessageTemplates();
        }
        // Offline, this is the stored list without a refresh.
        return persistenceFacade.getMessageTemplates();
    }
}
