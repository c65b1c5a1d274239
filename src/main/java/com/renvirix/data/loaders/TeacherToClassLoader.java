/*
 * Fetches the teachers assigned to one class straight from the server, with no local store
 * involved, and returns them as a sorted list.
 */
package com.renvirix.data.loaders;

import android.content.Context;

import com.renvirix.data.entities.TeacherToClasses;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.facades.RemoteFacade_;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;

public class TeacherToClassLoader extends OneTimeLoader<List<TeacherToClasses>> {
    private String classId;
    private RemoteFacade remoteFacade;

    public TeacherToClassLoader(Context context, String classId) {
        super(context);
        this.classId = classId;
        remoteFacade = RemoteFacade_.getInstance_(context);
    }

    @Override
    public List<TeacherToClasses> loadInBackground() {
        TeacherToClasses[] teacherToClasses = remoteFacade.getTeachersToClass(classId);
        // A null answer becomes an empty list, so callers never receive null.
        if (teacherToClasses == null) {
            return new ArrayList<>();
        }
        List<TeacherToClasses> teacherToClassesList = Arrays.asList(teacherToClasses);
        // Sorts by the elements' natural ordering into a new list, which also frees the result
        // from the fixed size of the array-backed view.
        teacherToClassesList = CollectionsKt.sorted(teacherToClassesList);
        return teacherToClassesList;
    }
}
