/*
 * Loads the teachers and principals of a class. When online it first pulls the class's
 * teacher-to-class records from the server into the local store, then it reads them back locally.
 */
package com.renvirix.data.loaders;

import android.content.Context;

import com.renvirix.data.entities.TeacherToClasses;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.utils.NetworkUtil;

import java.util.List;

public class TeacherToClassesLoader extends OneTimeLoader<List<TeacherToClasses>> {

    private final String classId;
    private final PersistenceFacade persistenceFacade;
    private final RemoteFacade remoteFacade;

    public TeacherToClassesLoader(Context context, String classId) {
        super(context);
        this.classId = classId;
        remoteFacade = RemoteFacade_.getInstance_(context);
        persistenceFacade = PersistenceFacade_.getInstance_(context);
    }

    @Override
    public List<TeacherToClasses> loadInBackground() {
        if (NetworkUtil.isInternetAvailable(getContext())) {
            // The sync runs before the read so the returned list includes fresh data; without a
            // connection the list is whatever the store already holds.
            remoteFacade.syncTeacherToClasses(classId);
        }
        return persistenceFacade.getTeacherAndPrincipalsByClassId(classId);
    }
}
