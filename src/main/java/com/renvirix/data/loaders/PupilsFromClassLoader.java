/*
 * Loads the pupils of one class for the signed-in user, keyed by the class id and the user's id.
 * It always syncs the teacher-to-class links first. It fetches the pupils from the server only
 * when none are stored locally and the device is online.
 */
package com.renvirix.data.loaders;

import android.content.Context;

import com.renvirix.data.entities.Pupils;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.settings.SettingsFacade_;
import com.renvirix.utils.NetworkUtil;

import java.util.List;

public class PupilsFromClassLoader extends OneTimeLoader<List<Pupils>> {
    private RemoteFacade remoteFacade;
    private PersistenceFacade persistenceFacade;
    private SettingsFacade settingsFacade;
    private String classId;

    public PupilsFromClassLoader(Context context, String classId) {
        super(context);

        this.classId = classId;
        this.remoteFacade = RemoteFacade_.getInstance_(context);
        this.persistenceFacade = PersistenceFacade_.getInstance_(context);
        this.settingsFacade = SettingsFacade_.getInstance_(context);
    }

    @Override
    public List<Pupils> loadInBackground() {
        String teacherId = settingsFacade.getUser().getId();

        // This sync runs on every load and is not gated on connectivity.
        remoteFacade.syncTeacherToClasses(classId);

        boolean pupilsNotCached = persistenceFacade.getPupils(classId, teacherId).size() == 0;
        // The network is checked only when the cache is empty; once any pupils are stored, they
        // are returned without a remote refresh.
        boolean hasNetworkConnection = pupilsNotCached && NetworkUtil.isInternetAvailable(getContext());

        if (pupilsNotCached && hasNetworkConnection) {
            remoteFacade.syncPupils(classId);
        }

        return persistenceFacade.getPupils(classId, teacherId);
    }
}
