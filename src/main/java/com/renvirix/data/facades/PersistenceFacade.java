package com.renvirix.data.facades;

import android.content.Context;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.microsoft.windowsazure.mobileservices.MobileServiceClient;
import com.microsoft.windowsazure.mobileservices.table.query.Query;
import com.microsoft.windowsazure.mobileservices.table.query.QueryOperations;
import com.microsoft.windowsazure.mobileservices.table.query.QueryOrder;
import com.microsoft.windowsazure.mobileservices.table.sync.MobileServiceSyncContext;
import com.microsoft.windowsazure.mobileservices.table.sync.MobileServiceSyncTable;
import com.microsoft.windowsazure.mobileservices.table.sync.localstore.SQLiteLocalStore;
import com.microsoft.windowsazure.mobileservices.table.sync.synchandler.SimpleSyncHandler;
import com.renvirix.data.entities.DiscussionAttachments;
import com.renvirix.data.entities.DiscussionMessages;
import com.renvirix.data.entities.Discussions;
import com.renvirix.data.entities.InstantMessageGroups;
import com.renvirix.data.entities.InstantMessages;
import com.renvirix.data.entities.MessageRelatedPupils;
import com.renvirix.data.entities.MessageSurveyOptionAnswers;
import com.renvirix.data.entities.MessageSurveyOptions;
import com.renvirix.data.entities.MessageTemplates;
import com.renvirix.data.entities.Messages;
import com.renvirix.data.entities.ParentTeacherInterviews;
import com.renvirix.data.entities.ParentTeacherMeetingSlots;
import com.renvirix.data.entities.ParentTeacherMeetings;
import com.renvirix.data.entities.Pupils;
import com.renvirix.data.entities.SchoolClasses;
import com.renvirix.data.entities.SystemMessages;
import com.renvirix.data.entities.TeacherToClasses;
import com.renvirix.data.enums.RoleType;
import com.renvirix.data.enums.SystemMessageType;
import com.renvirix.settings.SettingsFacade;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Reads and writes the local store of the synced tables. Each role has its own store, opened on the
 * first call of initDatabaseIfNeed for that role's client; reads block, so callers run them off the
 * main thread.
 */
@EBean(scope = EBean.Scope.Singleton)
public class PersistenceFacade {

    private static final String DATABASE_PREFIX = "sync_";

    @Bean
    MSClient msClient;

    @Bean
    SettingsFacade settingsFacade;

    @Bean
    RemoteFacade remoteFacade;

    @RootContext
    Context context;

    public void initDatabaseIfNeed() {
        RoleType roleType = settingsFacade.getActiveRole();
        initDatabaseIfNeed(msClient.getServiceClient(roleType), roleType);
    }

    public synchronized void initDatabaseIfNeed(MobileServiceClient client, RoleType roleType) {
        MobileServiceSyncContext syncContext = client.getSyncContext();
        if (syncContext.isInitialized()) {
            return;
        }
        SQLiteLocalStore store = new SQLiteLocalStore(context, DATABASE_PREFIX + roleType.getValue() + ".db", null, 1);
        try {
            syncContext.initialize(store, new SimpleSyncHandler()).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Drops the clients and every role's local store, as on sign-out.
     */
    public void clear(Context context) {
        msClient.clear();
        for (RoleType roleType : RoleType.values()) {
            context.deleteDatabase(DATABASE_PREFIX + roleType.getValue() + ".db");
        }
    }

    <E> MobileServiceSyncTable<E> table(Class<E> clazz) {
        initDatabaseIfNeed();
        return msClient.getServiceClient().getSyncTable(clazz.getSimpleName(), clazz);
    }

    <E> List<E> read(Class<E> clazz, Query query) {
        return get(table(clazz).read(query));
    }

    <E> E first(Class<E> clazz, Query query) {
        List<E> items = read(clazz, query);
        return items.isEmpty() ? null : items.get(0);
    }

    <E> E lookUp(Class<E> clazz, String id) {
        return id == null ? null : get(table(clazz).lookUp(id));
    }

    private static <T> T get(ListenableFuture<T> future) {
        try {
            return future.get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Query field(String name) {
        return QueryOperations.field(name);
    }

    public SchoolClasses getClassById(String classId) {
        return lookUp(SchoolClasses.class, classId);
    }

    public Discussions getDiscussion(String discussionId) {
        return lookUp(Discussions.class, discussionId);
    }

    public List<DiscussionAttachments> getDiscussionAttachments(String discussionId) {
        return read(DiscussionAttachments.class, field("discussionId").eq(discussionId)
                .orderBy("createdAt", QueryOrder.Descending));
    }

    public List<DiscussionMessages> getDiscussionMessages(String discussionId) {
        return read(DiscussionMessages.class, field("discussionId").eq(discussionId)
                .orderBy("createdAt", QueryOrder.Ascending));
    }

    public List<InstantMessageGroups> getInstantMessageGroups(String messageId) {
        return read(InstantMessageGroups.class, field("messageId").eq(messageId)
                .orderBy("updatedAt", QueryOrder.Descending));
    }

    public List<InstantMessages> getInstantMessages(String instantMessageGroupId) {
        return read(InstantMessages.class, field("instantMessageGroupId").eq(instantMessageGroupId)
                .orderBy("createdAt", QueryOrder.Ascending));
    }

    public ParentTeacherMeetings getMeetingById(String id) {
        return lookUp(ParentTeacherMeetings.class, id);
    }

    /**
     * Meetings of a class (and of one teacher, when given) that end on or after fromDate.
     */
    public List<ParentTeacherMeetings> getMeetings(String classId, String teacherId, Date fromDate) {
        Query query = field("classId").eq(classId).and().field("end").ge(fromDate);
        if (teacherId != null) {
            query = query.and().field("teacherId").eq(teacherId);
        }
        return read(ParentTeacherMeetings.class, query.orderBy("start", QueryOrder.Ascending));
    }

    public List<ParentTeacherMeetingSlots> getMeetingSlotsByMeetingId(String meetingId, Date fromDate) {
        return read(ParentTeacherMeetingSlots.class, field("meetingId").eq(meetingId)
                .and().field("start").ge(fromDate).orderBy("start", QueryOrder.Ascending));
    }

    public List<ParentTeacherMeetingSlots> getMeetingBookedSlotsByPupilId(String pupilId, Date fromDate) {
        return read(ParentTeacherMeetingSlots.class, field("pupilId").eq(pupilId)
                .and().field("start").ge(fromDate).orderBy("start", QueryOrder.Ascending));
    }

    public List<ParentTeacherMeetingSlots> getMeetingBookedSlotsByPupilId(String classId, String pupilId, Date fromDate) {
        return read(ParentTeacherMeetingSlots.class, field("classId").eq(classId).and().field("pupilId").eq(pupilId)
                .and().field("start").ge(fromDate).orderBy("start", QueryOrder.Ascending));
    }

    public List<ParentTeacherMeetingSlots> getMeetingBookedSlotsByTeacherId(String classId, String teacherId, Date fromDate) {
        return read(ParentTeacherMeetingSlots.class, field("classId").eq(classId).and().field("teacherId").eq(teacherId)
                .and().field("isBooked").eq(true).and().field("start").ge(fromDate)
                .orderBy("start", QueryOrder.Ascending));
    }

    public List<MessageRelatedPupils> getMessageRelatedPupils(String messageId) {
        return read(MessageRelatedPupils.class, field("messageId").eq(messageId).orderBy("pupilName", QueryOrder.Ascending));
    }

    public List<MessageSurveyOptions> getMessageSurveyOptions(String messageId) {
        return read(MessageSurveyOptions.class, field("messageId").eq(messageId).orderBy("createdAt", QueryOrder.Ascending));
    }

    public List<MessageSurveyOptionAnswers> getMessageSurveyOptionAnswers(String messageId, String optionId) {
        return read(MessageSurveyOptionAnswers.class, field("messageId").eq(messageId)
                .and().field("messageSurveyOptionId").eq(optionId).orderBy("createdAt", QueryOrder.Descending));
    }

    public List<MessageTemplates> getMessageTemplates() {
        return read(MessageTemplates.class, field("isActive").eq(true).orderBy("createdAt", QueryOrder.Descending));
    }

    /**
     * Active templates with the same topic as the given one.
     */
    public List<MessageTemplates> findDuplicatesForMessageTemplate(MessageTemplates messageTemplate) {
        return read(MessageTemplates.class, field("isActive").eq(true).and().field("topic").eq(messageTemplate.getTopic()));
    }

    public void saveMessageTemplate(MessageTemplates messageTemplate, FutureCallback<MessageTemplates> callback) {
        Futures.addCallback(table(MessageTemplates.class).insert(messageTemplate), callback, MoreExecutors.directExecutor());
    }

    public void removeMessageTemplate(String id) {
        MessageTemplates messageTemplate = lookUp(MessageTemplates.class, id);
        if (messageTemplate != null) {
            get(table(MessageTemplates.class).delete(messageTemplate));
        }
    }

    public Messages getMessagesById(String messageId) {
        return lookUp(Messages.class, messageId);
    }

    /**
     * Stores a new message locally; it goes to the backend with the next push.
     */
    public void saveMessage(Messages message, FutureCallback<Messages> callback) {
        Futures.addCallback(table(Messages.class).insert(message), callback, MoreExecutors.directExecutor());
    }

    public List<ParentTeacherInterviews> getParentTeacherInterviews(Date fromDate) {
        return read(ParentTeacherInterviews.class, field("end").ge(fromDate).orderBy("start", QueryOrder.Ascending));
    }

    public Pupils getPupilById(String pupilId) {
        return lookUp(Pupils.class, pupilId);
    }

    public Pupils getPupil(String pupilId) {
        return getPupilById(pupilId);
    }

    /**
     * Pupils of a class; with a teacher id only those the teacher is assigned to.
     */
    public List<Pupils> getPupils(String classId, String teacherId) {
        List<Pupils> pupils = read(Pupils.class, field("classId").eq(classId).orderBy("lastName", QueryOrder.Ascending));
        if (teacherId == null) {
            return pupils;
        }
        List<Pupils> result = new ArrayList<>();
        for (Pupils pupil : pupils) {
            String[] teachers = pupil.getTeachersUserIds();
            if (teachers == null) {
                continue;
            }
            for (String teacher : teachers) {
                if (teacherId.equals(teacher)) {
                    result.add(pupil);
                    break;
                }
            }
        }
        return result;
    }

    public List<Pupils> getPupilsFromClass(String classId) {
        return getPupils(classId, null);
    }

    public List<SystemMessages> getSystemMessages() {
        return read(SystemMessages.class, field("isActive").eq(true).orderBy("createdAt", QueryOrder.Ascending));
    }

    public List<SystemMessages> getSystemMessageByType(SystemMessageType type) {
        return read(SystemMessages.class, field("systemMessageType").eq(type.getValue()));
    }

    public List<TeacherToClasses> getTeacherAndPrincipalsByClassId(String classId) {
        return read(TeacherToClasses.class, field("classId").eq(classId).orderBy("lastName", QueryOrder.Ascending));
    }

    public List<TeacherToClasses> getTeacherToClassesByClassId(String classId) {
        return getTeacherAndPrincipalsByClassId(classId);
    }

    public TeacherToClasses getTeacherToClassesByUserId(String classId, String userId) {
        return first(TeacherToClasses.class, field("classId").eq(classId).and().field("teacherUserId").eq(userId));
    }

    public List<TeacherToClasses> getTeacherClassesByUserId(String userId) {
        return read(TeacherToClasses.class, field("teacherUserId").eq(userId));
    }

    public void deleteTeacherToClasses(String userId) {
        get(table(TeacherToClasses.class).purge(field("teacherUserId").eq(userId)));
    }
}
