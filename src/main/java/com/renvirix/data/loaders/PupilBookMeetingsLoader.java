/*
 * Supplies the meetings list for the shared book-meetings loader by reading stored meetings for
 * this loader's class on today's date.
 */
package com.renvirix.data.loaders;

import android.content.Context;

import com.renvirix.data.entities.ParentTeacherMeetings;
import com.renvirix.utils.DateTimeUtils;

import java.util.List;

public class PupilBookMeetingsLoader extends AbstractBookMeetingsLoader {

   public PupilBookMeetingsLoader(final Context context, final String classId) {
      super(context, classId);
   }

   @Override
   protected List<ParentTeacherMeetings> getMeetings() {
      // Null is passed as the second filter argument, so the query is narrowed by class and date
      // only.
      return persistenceFacade.getMeetings(classId, null, DateTimeUtils.getToday());
   }
}
