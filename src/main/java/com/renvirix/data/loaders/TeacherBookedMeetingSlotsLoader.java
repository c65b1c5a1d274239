/*
 * Loads the meeting slots already booked with the signed-in teacher in one class. It resolves the
 * teacher record by matching the user id against the class's teacher links, then syncs slots when
 * online and reads today's booked slots for that class and teacher from the local store. If no
 * link matches, it returns an empty list and does not sync.
 */
package com.renvirix.data.loaders;

import android.content.Context;
import android.text.TextUtils;

import com.renvirix.data.entities.ParentTeacherMeetingSlots;
import com.renvirix.data.entities.TeacherToClasses;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.utils.DateTimeUtils;
import com.renvirix.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class TeacherBookedMeetingSlotsLoader extends OneTimeLoader<List<ParentTeacherMeetingSlots>> {

   private final String classId;
   private final String userId;
   private final PersistenceFacade persistenceFacade;
   private final RemoteFacade remoteFacade;

   /**
    * The userId is the account id that is compared with each link's teacher user id; it is not the
    * teacher id used in the final query.
    */
   public TeacherBookedMeetingSlotsLoader(final Context context, final String classId, final String userId) {
      super(context);
      this.classId = classId;
      this.userId = userId;
      this.persistenceFacade = PersistenceFacade_.getInstance_(context);
      this.remoteFacade = RemoteFacade_.getInstance_(context);
   }

   @Override
   public List<ParentTeacherMeetingSlots> loadInBackground() {

      // Online the class's teachers are read from the server, offline from the local store. A null
      // result means no teacher can be matched.
      final TeacherToClasses[] teachersToClass = NetworkUtil.isInternetAvailable(getContext())
            ? remoteFacade.getTeachersToClass(classId)
            : persistenceFacade.getTeacherToClassesByClassId(classId).toArray(new TeacherToClasses[0]);

      if (teachersToClass == null) {
         return new ArrayList<>();
      }

      String teacherId = null;

      // The first link whose teacher user id equals userId wins. For example, links (u1→t1, u2→t2)
      // with userId u2 give teacherId t2.
      for (final TeacherToClasses teacherToClasses : teachersToClass) {

         if (teacherToClasses.getTeacherUserId().equals(userId)) {
            teacherId = teacherToClasses.getTeacherId();
            break;
         }
      }
      // Null or empty both mean no match, so a teacher who is not linked to this class gets an
      // empty list.
      if (TextUtils.isEmpty(teacherId)) {
         return new ArrayList<>();
      }

      // Connectivity is checked again here because it may have changed since the teacher lookup;
      // the sync only refreshes the store that the following read uses.
      if (NetworkUtil.isInternetAvailable(getContext())) {
         remoteFacade.syncTeacherMeetingSlots();
      }

      return persistenceFacade.getMeetingBookedSlotsByTeacherId(classId, teacherId, DateTimeUtils.getToday());
   }
}
