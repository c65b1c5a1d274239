/*
 * Loads the system messages from local storage. It first syncs them from the server only when a
 * reload was requested and the device is online.
 */
package com.renvirix.data.loaders;

import android.content.Context;

import com.renvirix.data.entities.SystemMessages;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.utils.NetworkUtil;

import java.util.List;

public class SystemMessagesLoader extends OneTimeLoader<List<SystemMessages>> {
    private final PersistenceFacade persistenceFacade;
    private final RemoteFacade remoteFacade;
    /**
     * When false, the loader never touches the network and returns the stored messages.
     */
    private final boolean isReload;

    public SystemMessagesLoader(Context context, boolean isReload) {
        super(context);
        this.isReload = isReload;
        persistenceFacade = PersistenceFacade_.getInstance_(context);
        remoteFacade = RemoteFacade_.getInstance_(context);
    }

    @Override
    public List<SystemMessages> loadInBackground() {
        // Both conditions must hold, so a reload request made while offline still returns the
        // cached list.
        if (NetworkUtil.isInternetAvailable(getContext()) && isReload) {
            remoteFacade.syncSystemMessages();
        }
        return persistenceFacade.getSystemMessages();
    }
}
