/*
 * Loads the parent-teacher interviews for one class on a background thread. When the device is
 * online it first asks the remote facade to sync interviews. It then reads the interviews stored
 * locally for today's date and keeps only those whose class-id array contains this loader's class
 * id.
 */
package com.renvirix.data.loaders;

import android.content.Context;

import com.renvirix.data.entities.ParentTeacherInterviews;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.utils.DateTimeUtils;
import com.renvirix.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ParentTeacherInterviewsLoader extends OneTimeLoader<List<ParentTeacherInterviews>> {

   private final String classId;
   private final PersistenceFacade persistenceFacade;
   private final RemoteFacade remoteFacade;

   public ParentTeacherInterviewsLoader(final Context context, final String classId) {
      super(context);
      this.classId = classId;
      this.persistenceFacade = PersistenceFacade_.getInstance_(context);
      this.remoteFacade = RemoteFacade_.getInstance_(context);
   }

   @Override
   public List<ParentTeacherInterviews> loadInBackground() {

      // The sync runs before the local read so that, when online, the read sees the freshly synced
      // rows; offline, whatever is already stored is used.
      if (NetworkUtil.isInternetAvailable(getContext())) {
         remoteFacade.syncParentTeacherInterviews();
      }

      final List<ParentTeacherInterviews> interviews = persistenceFacade.getParentTeacherInterviews(DateTimeUtils.getToday());
      // The result is sized for the case where every interview matches; it is never larger than
      // the input.
      final List<ParentTeacherInterviews> result = new ArrayList<>(interviews.size());

      for (final ParentTeacherInterviews parentTeacherInterviews : interviews) {
         final String[] сlassesIds = parentTeacherInterviews.getСlassesIds();

         // An interview with no class-id array matches no class and is skipped.
         if (сlassesIds != null) {
            // The match is an exact string equality against each entry, so an interview listing
            // several classes is returned for any one of them.
            if (Arrays.asList(сlassesIds).contains(classId)) {
               result.add(parentTeacherInterviews);
            }
         }
      }

      return result;
   }
}
