/*
 * Loads the teacher-to-classes record for the current class and signed-in user. When a connection
 * exists it first refreshes the local store from the server, then it always answers from the local
 * store, so offline the caller still gets what was cached.
 */
package com.renvirix.data.loaders;

import android.content.Context;

import com.renvirix.data.entities.TeacherToClasses;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.settings.SettingsFacade_;
import com.renvirix.utils.NetworkUtil;

public class TeacherInfoLoader extends OneTimeLoader<TeacherToClasses> {

    private final PersistenceFacade persistenceFacade;
    private final RemoteFacade remoteFacade;
    private final SettingsFacade settingsFacade;

    public TeacherInfoLoader(Context context) {
        super(context);
        remoteFacade = RemoteFacade_.getInstance_(context);
        persistenceFacade = PersistenceFacade_.getInstance_(context);
        settingsFacade = SettingsFacade_.getInstance_(context);
    }

    @Override
    public TeacherToClasses loadInBackground() {
        // Both ids are read from settings on every load, so a change of class or user is picked up
        // by the next load.
        String classId = settingsFacade.getCurrentClassId();
        String userId = settingsFacade.getUser().getId();
        if (NetworkUtil.isInternetAvailable(getContext())) {
            // A failed sync is swallowed, and the read below then returns whatever was stored
            // before.
            try {
                remoteFacade.syncTeacherToClasses(classId, userId);
            } catch (Exception ignored) {
            }
        }
        return persistenceFacade.getTeacherToClassesByUserId(classId, userId);
    }
}
