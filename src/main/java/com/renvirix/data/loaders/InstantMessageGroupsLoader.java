/*
 * Loads the instant message groups of one message. It refreshes them from the server first when
 * the device is online and always answers from local storage.
 */
package com.renvirix.data.loaders;

import android.content.Context;

import com.renvirix.data.entities.InstantMessageGroups;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.utils.NetworkUtil;

import java.util.List;

public class InstantMessageGroupsLoader extends OneTimeLoader<List<InstantMessageGroups>> {
    private final PersistenceFacade persistenceFacade;
    private final RemoteFacade remoteFacade;
    private final String messageId;

    public InstantMessageGroupsLoader(Context context, String messageId) {
        super(context);
        this.messageId = messageId;
        persistenceFacade = PersistenceFacade_.getInstance_(context);
        remoteFacade = RemoteFacade_.getInstance_(context);
    }

    @Override
    public List<InstantMessageGroups> loadInBackground() {
        // Offline, whatever is already stored is returned without any refresh.
        if (NetworkUtil.isInternetAvailable(getContext())) {
            remoteFacade.syncInstantMessageGroups(messageId);
        }
        // Reading back after the sync means the result reflects what the sync stored, not a direct
        // server response.
        return persistenceFacade.getInstantMessageGroups(messageId);
    }
}
