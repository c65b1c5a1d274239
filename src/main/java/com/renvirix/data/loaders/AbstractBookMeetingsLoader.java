/*
 * Base loader for parent-teacher meeting lists: it refreshes meetings from the server when online,
 * then leaves the actual read to a subclass through getMeetings. The facades and class id are
 * protected so subclasses can use them for that read.
 */
package com.renvirix.data.loaders;

import android.content.Context;

import com.renvirix.data.entities.ParentTeacherMeetings;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.utils.NetworkUtil;

import java.util.List;

public abstract class AbstractBookMeetingsLoader extends OneTimeLoader<List<ParentTeacherMeetings>> {

    protected final PersistenceFacade persistenceFacade;
    protected final RemoteFacade remoteFacade;
    protected final String classId;

    public AbstractBookMeetingsLoader(Context context, String classId) {
        super(context);
        this.classId = classId;
        this.persistenceFacade = PersistenceFacade_.getInstance_(context);
        this.remoteFacade = RemoteFacade_.getInstance_(context);
    }

    /**
     * Offline, the sync is skipped but getMeetings is still called, so the result comes from
     * whatever data the subclass reads without a fresh sync.
     */
    @Override
    public List<ParentTeacherMeetings> loadInBackground() {
        if (NetworkUtil.isInternetAvailable(getContext())) {
            remoteFacade.syncTeacherMeetings();
        }
        return getMeetings();
    }

    protected abstract List<ParentTeacherMeetings> getMeetings();
}
