/*
 * Loads the instant messages in one group. It syncs that group from the server when the device is
 * online and then reads the messages from local storage.
 */
package com.renvirix.data.loaders;

import android.content.Context;

import com.renvirix.data.entities.InstantMessages;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.utils.NetworkUtil;

import java.util.List;

public class InstantMessagesLoader extends OneTimeLoader<List<InstantMessages>> {
    private final PersistenceFacade persistenceFacade;
    private final RemoteFacade remoteFacade;
    private final String instantMessageGroupId;

    public InstantMessagesLoader(Context context, String instantMessageGroupId) {
        super(context);
        this.instantMessageGroupId = instantMessageGroupId;
        persistenceFacade = PersistenceFacade_.getInstance_(context);
        remoteFacade = RemoteFacade_.getInstance_(context);
    }

    @Override
    public List<InstantMessages> loadInBackground() {
        // Offline, the stored messages are returned without a refresh, so the list may lag behind
        // the server.
        if (NetworkUtil.isInternetAvailable(getContext())) {
            remoteFacade.syncInstantMessages(instantMessageGroupId);
        }
        // The list always comes from local storage, so the sync's results show only through what
        // it saved.
        return persistenceFacade.getInstantMessages(instantMessageGroupId);
    }
}
