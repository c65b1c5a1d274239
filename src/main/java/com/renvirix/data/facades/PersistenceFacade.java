/*
 * Serves typed queries over the offline sync tables of the mobile services library. Every access
 * goes through table(), which first initializes the active role's sync context and then opens the
 * table named after the entity class. Blocking reads and writes wait on the library's futures and
 * rethrow any failure as IllegalStateException. The save methods that take a callback return at
 * once and pass the future's outcome to that callback. Text search, teacher filtering, today's
 * absences and paging run in memory after the store query.
 */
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
import com.renvirix.data.entities.Conversation;
import com.renvirix.data.entities.ConversationAttachment;
import com.renvirix.data.entities.ConversationMessages;
import com.renvirix.data.entities.ConversationUsers;
import com.renvirix.data.entities.conversations.smart_class.ConversationUserGroupUsers;
import com.renvirix.data.entities.conversations.smart_class.ConversationUserGroups;
import com.renvirix.data.entities.Countries;
import com.renvirix.data.entities.FoxDriveItems;
import com.renvirix.data.entities.FoxServices;
import com.renvirix.data.entities.FoxServicesCategory;
import com.renvirix.data.entities.Inventory;
import com.renvirix.data.entities.LessonTimes;
import com.renvirix.data.entities.ParentUser;
import com.renvirix.data.entities.ParentsToChildren;
import com.renvirix.data.entities.Principals;
import com.renvirix.data.entities.PupilsListItems;
import com.renvirix.data.entities.PupilsLists;
import com.renvirix.data.entities.PupilsParents;
import com.renvirix.data.entities.SchoolClassesShort;
import com.renvirix.data.entities.SchoolInfoItems;
import com.renvirix.data.entities.Schools;
import com.renvirix.data.entities.TeacherAbsences;
import com.renvirix.data.entities.Teachers;
import com.renvirix.data.entities.TimetableItems;
import com.renvirix.data.entities.Users;
import com.renvirix.data.entities.attendance.responce.ClassRegisterAttendancesResponse;
import com.renvirix.data.entities.consultations.response.ConsultationAppointmentResponse;
import com.renvirix.data.entities.consultations.response.ConsultationResponse;
import com.renvirix.data.enums.MessageType;
import com.renvirix.data.model.feed.ActivityFeedItems;
import com.renvirix.data.model.schoolproperties.SchoolProperties;
import com.renvirix.presentation.model.pupils.SortingOrder;
import com.renvirix.utils.DateTimeUtils;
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

    /**
     * initDatabaseIfNeed and clear must build the same file name, prefix plus role value plus
     * ".db", so both use this constant.
     */
    private static final String DATABASE_PREFIX = "sync_";

    /**
     * Supplies the per-role clients. table() initializes the active role's client and then reads
     * from getServiceClient() without an argument, so both must resolve to the same client for
     * reads to see that store.
     */
    @Bean
    MSClient msClient;

    @Bean
    SettingsFacade settingsFacade;

    @Bean
    RemoteFacade remoteFacade;

    /**
     * Used to create each role's SQLiteLocalStore.
     */
    @RootContext
    Context context;

    public void initDatabaseIfNeed() {
        // Resolves the client from the role active at call time.
        RoleType roleType = settingsFacade.getActiveRole();
        initDatabaseIfNeed(msClient.getServiceClient(roleType), roleType);
    }

    /**
     * Synchronized on the facade, so initializations of all roles run one at a time and a context
     * is never initialized twice.
     */
    public synchronized void initDatabaseIfNeed(MobileServiceClient client, RoleType roleType) {
        MobileServiceSyncContext syncContext = client.getSyncContext();
        if (syncContext.isInitialized()) {
            return;
        }
        // A role whose value is "x" gets the file "sync_x.db", at store version 1 with no cursor
        // factory.
        SQLiteLocalStore store = new SQLiteLocalStore(context, DATABASE_PREFIX + roleType.getValue() + ".db", null, 1);
        try {
            // get() blocks until the store is ready; any failure is rethrown as
            // IllegalStateException.
            syncContext.initialize(store, new SimpleSyncHandler()).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Drops the clients and every role's local store, as on sign-out.
     */
    public void clear(Context context) {
        // The context parameter, not the field, deletes the files. A role without a file simply
        // gets false back from deleteDatabase.
        msClient.clear();
        for (RoleType roleType : RoleType.values()) {
            context.deleteDatabase(DATABASE_PREFIX + roleType.getValue() + ".db");
        }
    }

    <E> MobileServiceSyncTable<E> table(Class<E> clazz) {
        // Every public read and write passes through here, so the store is opened lazily on first
        // use.
        initDatabaseIfNeed();
        // The table name is the class's simple name, so renaming an entity class changes which
        // table it reads.
        return msClient.getServiceClient().getSyncTable(clazz.getSimpleName(), clazz);
    }

    <E> List<E> read(Class<E> clazz, Query query) {
        // Blocks the calling thread until the local query finishes.
        return get(table(clazz).read(query));
    }

    <E> E first(Class<E> clazz, Query query) {
        // Reads the whole result and returns its first row in query order, or null when nothing
        // matches.
        List<E> items = read(clazz, query);
        return items.isEmpty() ? null : items.get(0);
    }

    <E> E lookUp(Class<E> clazz, String id) {
        // A null id returns null at once, without opening the store.
        return id == null ? null : get(table(clazz).lookUp(id));
    }

    /**
     * Any exception from get, including interruption and failure inside the library, becomes an
     * IllegalStateException with the cause kept.
     */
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

    /**
     * Does the same lookup as getSchoolClassById.
     */
    public SchoolClasses getClassById(String classId) {
        return lookUp(SchoolClasses.class, classId);
    }

    public Discussions getDiscussion(String discussionId) {
        return lookUp(Discussions.class, discussionId);
    }

    public List<DiscussionAttachments> getDiscussionAttachments(String discussionId) {
        // Newest attachment first.
        return read(DiscussionAttachments.class, field("discussionId").eq(discussionId)
                .orderBy("createdAt", QueryOrder.Descending));
    }

    public List<DiscussionMessages> getDiscussionMessages(String discussionId) {
        // Oldest message first, in chat order.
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
        // Uses end >= fromDate, so a meeting already running at fromDate is still listed. A null
        // teacherId leaves out the teacher filter.
        Query query = field("classId").eq(classId).and().field("end").ge(fromDate);
        if (teacherId != null) {
            query = query.and().field("teacherId").eq(teacherId);
        }
        return read(ParentTeacherMeetings.class, query.orderBy("start", QueryOrder.Ascending));
    }

    public List<ParentTeacherMeetingSlots> getMeetingSlotsByMeetingId(String meetingId, Date fromDate) {
        // Filters on start, unlike getMeetings, so a slot that began one minute before fromDate is
        // left out.
        return read(ParentTeacherMeetingSlots.class, field("meetingId").eq(meetingId)
                .and().field("start").ge(fromDate).orderBy("start", QueryOrder.Ascending));
    }

    /**
     * Matches the pupil across all classes; the overload below adds a class filter.
     */
    public List<ParentTeacherMeetingSlots> getMeetingBookedSlotsByPupilId(String pupilId, Date fromDate) {
        return read(ParentTeacherMeetingSlots.class, field("pupilId").eq(pupilId)
                .and().field("start").ge(fromDate).orderBy("start", QueryOrder.Ascending));
    }

    public List<ParentTeacherMeetingSlots> getMeetingBookedSlotsByPupilId(String classId, String pupilId, Date fromDate) {
        return read(ParentTeacherMeetingSlots.class, field("classId").eq(classId).and().field("pupilId").eq(pupilId)
                .and().field("start").ge(fromDate).orderBy("start", QueryOrder.Ascending));
    }

    public List<ParentTeacherMeetingSlots> getMeetingBookedSlotsByTeacherId(String classId, String teacherId, Date fromDate) {
        // Only this variant requires isBooked to be true; the pupil variants filter on pupilId
        // alone.
        return read(ParentTeacherMeetingSlots.class, field("classId").eq(classId).and().field("teacherId").eq(teacherId)
                .and().field("isBooked").eq(true).and().field("start").ge(fromDate)
                .orderBy("start", QueryOrder.Ascending));
    }

    public List<MessageRelatedPupils> getMessageRelatedPupils(String messageId) {
        // Sorted by pupil name rather than by creation.
        return read(MessageRelatedPupils.class, field("messageId").eq(messageId).orderBy("pupilName", QueryOrder.Ascending));
    }

    public List<MessageSurveyOptions> getMessageSurveyOptions(String messageId) {
        return read(MessageSurveyOptions.class, field("messageId").eq(messageId).orderBy("createdAt", QueryOrder.Ascending));
    }

    /**
     * Stores a row of a survey (a question, or an option) locally under its table; it goes to the backend with the
     * next push.
     */
    public <E> void saveSurveyRow(String table, E row, Class<E> clazz) {
        // Takes the table name explicitly instead of the class name, so the row class need not
        // match the table. The insert blocks until it is stored.
        initDatabaseIfNeed();
        get(msClient.getServiceClient().getSyncTable(table, clazz).insert(row));
    }

    public List<MessageSurveyOptionAnswers> getMessageSurveyOptionAnswers(String messageId, String optionId) {
        // Answers for one option of one message, newest first.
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
        // Exact match on topic among active templates. The given template is not excluded, so once
        // stored it appears in its own result.
        return read(MessageTemplates.class, field("isActive").eq(true).and().field("topic").eq(messageTemplate.getTopic()));
    }

    public void saveMessageTemplate(MessageTemplates messageTemplate, FutureCallback<MessageTemplates> callback) {
        // Returns at once. With directExecutor the callback runs on the thread that completes the
        // insert, or on this thread if it has already completed.
        Futures.addCallback(table(MessageTemplates.class).insert(messageTemplate), callback, MoreExecutors.directExecutor());
    }

    public void removeMessageTemplate(String id) {
        // Looks the row up first, so a missing or null id deletes nothing and raises no error.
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
        // Non-blocking in the same way as saveMessageTemplate.
        Futures.addCallback(table(Messages.class).insert(message), callback, MoreExecutors.directExecutor());
    }

    public List<ParentTeacherInterviews> getParentTeacherInterviews(Date fromDate) {
        // Across all classes, listing interviews that still end on or after fromDate.
        return read(ParentTeacherInterviews.class, field("end").ge(fromDate).orderBy("start", QueryOrder.Ascending));
    }

    public Pupils getPupilById(String pupilId) {
        return lookUp(Pupils.class, pupilId);
    }

    /**
     * Same as getPupilById.
     */
    public Pupils getPupil(String pupilId) {
        return getPupilById(pupilId);
    }

    /**
     * Pupils of a class; with a teacher id only those the teacher is assigned to.
     */
    public List<Pupils> getPupils(String classId, String teacherId) {
        // The store returns the class sorted by last name, and the teacher filter then runs in
        // memory over each pupil's array.
        List<Pupils> pupils = read(Pupils.class, field("classId").eq(classId).orderBy("lastName", QueryOrder.Ascending));
        if (teacherId == null) {
            return pupils;
        }
        List<Pupils> result = new ArrayList<>();
        for (Pupils pupil : pupils) {
            String[] teachers = pupil.getTeachersUserIds();
            // A pupil with no teacher array is never included when a teacherId is given.
            if (teachers == null) {
                continue;
            }
            for (String teacher : teachers) {
                if (teacherId.equals(teacher)) {
                    result.add(pupil);
                    // Stops at the first match, so a repeated id such as ["a", "b", "a"] adds the
                    // pupil only once.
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
        // Active rows only, oldest first; no Validator is applied here.
        return read(SystemMessages.class, field("isActive").eq(true).orderBy("createdAt", QueryOrder.Ascending));
    }

    public List<SystemMessages> getSystemMessageByType(SystemMessageType type) {
        // No isActive filter and no ordering, unlike getSystemMessages.
        return read(SystemMessages.class, field("systemMessageType").eq(type.getValue()));
    }

    public List<TeacherToClasses> getTeacherAndPrincipalsByClassId(String classId) {
        return read(TeacherToClasses.class, field("classId").eq(classId).orderBy("lastName", QueryOrder.Ascending));
    }

    /**
     * Same as getTeacherAndPrincipalsByClassId.
     */
    public List<TeacherToClasses> getTeacherToClassesByClassId(String classId) {
        return getTeacherAndPrincipalsByClassId(classId);
    }

    public TeacherToClasses getTeacherToClassesByUserId(String classId, String userId) {
        // Returns null when the user has no row for this class.
        return first(TeacherToClasses.class, field("classId").eq(classId).and().field("teacherUserId").eq(userId));
    }

    public List<TeacherToClasses> getTeacherClassesByUserId(String userId) {
        return read(TeacherToClasses.class, field("teacherUserId").eq(userId));
    }

    /**
     * Purge removes the matching rows from the local store only.
     */
    public void deleteTeacherToClasses(String userId) {
        get(table(TeacherToClasses.class).purge(field("teacherUserId").eq(userId)));
    }

    private <E> void purge(Class<E> clazz, Query query) {
        get(table(clazz).purge(query));
    }

    private <E> void update(Class<E> clazz, E item) {
        get(table(clazz).update(item));
    }

    /**
     * An offset at or past the end returns an empty list. Otherwise the slice is copied, so with
     * 45 items, offset 40 and count 20 it returns items 40 to 44.
     */
    private static <E> List<E> page(List<E> items, int offset, int count) {
        if (offset >= items.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(items.subList(offset, Math.min(items.size(), offset + count)));
    }

    private static boolean containsIgnoreCase(String text, String part) {
        // An empty or null search matches everything, and a null text matches only such a search.
        // Both sides are lowercased with the default locale, so "Class Trip" matches "trip".
        return part == null || part.isEmpty() || (text != null && text.toLowerCase().contains(part.toLowerCase()));
    }

    // ---- conversations ------------------------------------------------------------------------

    /**
     * One page of an organization's conversations whose topic holds the search text, pinned ones
     * first, then by their last message.
     */
    public List<Conversation> getConversations(String organizationId, String search, int offset, int count) {
        List<Conversation> result = new ArrayList<>();
        // Reads every conversation of the organization, pinned first and then by latest message,
        // before filtering. Each page therefore costs a full read.
        for (Conversation conversation : read(Conversation.class, field("organizationId").eq(organizationId)
                .orderBy("pinned", QueryOrder.Descending).orderBy("lastMessageDate", QueryOrder.Descending))) {
            if (containsIgnoreCase(conversation.getTopic(), search)) {
                result.add(conversation);
            }
        }
        // Paging applies after the topic filter, so offset 20 with count 20 gives matches 21 to
        // 40.
        return page(result, offset, count);
    }

    public List<ConversationMessages> getConversationMessages(String conversationId) {
        return read(ConversationMessages.class, field("conversationId").eq(conversationId)
                .orderBy("createdAt", QueryOrder.Ascending));
    }

    /**
     * Attachments of a conversation, or of one of its messages when messageId is given.
     */
    public List<ConversationAttachment> getConversationAttachments(String conversationId, String messageId) {
        Query query = field("conversationId").eq(conversationId);
        // A null messageId returns every attachment of the conversation.
        if (messageId != null) {
            query = query.and().field("messageId").eq(messageId);
        }
        return read(ConversationAttachment.class, query.orderBy("createdAt", QueryOrder.Descending));
    }

    public List<ConversationUsers> getActiveConversationUsers(String conversationId) {
        // Only active participants, by last name.
        return read(ConversationUsers.class, field("conversationId").eq(conversationId)
                .and().field("isActive").eq(true).orderBy("lastName", QueryOrder.Ascending));
    }

    public List<ConversationUserGroups> getActiveConversationUserGroups(String conversationId) {
        return read(ConversationUserGroups.class, field("conversationId").eq(conversationId)
                .and().field("isActive").eq(true).orderBy("name", QueryOrder.Ascending));
    }

    public List<ConversationUserGroupUsers> getActiveConversationUserGroupUsers(String conversationId, String userGroupId) {
        // Filters on conversation and group, sorted by last name.
        return read(ConversationUserGroupUsers.class, field("conversationId").eq(conversationId)
                .and().field("userGroupId").eq(userGroupId).orderBy("lastName", QueryOrder.Ascending));
    }

    public void deleteConversation(String conversationId) {
        // Purge by id removes the row from the local store only.
        purge(Conversation.class, field("id").eq(conversationId));
    }

    public void deleteConversationUser(String conversationUserId) {
        purge(ConversationUsers.class, field("id").eq(conversationUserId));
    }

    // ---- schools and classes ------------------------------------------------------------------

    public List<SchoolClasses> getSchoolClassesBySchoolId(String schoolId) {
        return read(SchoolClasses.class, field("schoolId").eq(schoolId).orderBy("name", QueryOrder.Ascending));
    }

    public SchoolClasses getSchoolClassById(String classId) {
        return lookUp(SchoolClasses.class, classId);
    }

    /**
     * The short class rows, which hold only id and name per school.
     */
    public List<SchoolClassesShort> getRolesSchoolClasses(String schoolId) {
        return read(SchoolClassesShort.class, field("schoolId").eq(schoolId).orderBy("name", QueryOrder.Ascending));
    }

    public void deleteSchoolClassesShort(String schoolId) {
        purge(SchoolClassesShort.class, field("schoolId").eq(schoolId));
    }

    public List<Schools> getSchools() {
        // An empty Query reads every stored school.
        return read(Schools.class, new Query().orderBy("name", QueryOrder.Ascending));
    }

    public Schools getSchoolById(String schoolId) {
        return lookUp(Schools.class, schoolId);
    }

    public List<SchoolInfoItems> getSchoolInfoItems(String schoolId) {
        // Uses the items' own order field, ascending.
        return read(SchoolInfoItems.class, field("schoolId").eq(schoolId).orderBy("order", QueryOrder.Ascending));
    }

    /**
     * The modules switched off for the schools (the prohibited properties).
     */
    public List<SchoolProperties> getSchoolsProhibitedProperties() {
        // The rows with active false across all stored schools.
        return read(SchoolProperties.class, field("active").eq(false));
    }

    public List<SchoolProperties> getSchoolProhibitedPropertiesBySchoolId(String schoolId) {
        return read(SchoolProperties.class, field("schoolId").eq(schoolId).and().field("active").eq(false));
    }

    public List<Countries> getCountries() {
        return read(Countries.class, new Query().orderBy("name", QueryOrder.Ascending));
    }

    public Countries getCountry(String name) {
        // The first country whose name matches exactly, or null.
        return first(Countries.class, field("name").eq(name));
    }

    // ---- inventory ----------------------------------------------------------------------------

    public List<Inventory> getInventories() {
        return read(Inventory.class, new Query().orderBy("name", QueryOrder.Ascending));
    }

    public Inventory getInventory(String id) {
        return lookUp(Inventory.class, id);
    }

    public List<Inventory> getInventoryBySchoolId(String schoolId) {
        return read(Inventory.class, field("schoolId").eq(schoolId).orderBy("name", QueryOrder.Ascending));
    }

    /**
     * The school's own entry of the inventory (the one without a class).
     */
    public List<Inventory> getInventorySchoolItem(String schoolId) {
        // The cast picks the String overload of eq, so the query compares schoolClassId with null.
        return read(Inventory.class, field("schoolId").eq(schoolId).and().field("schoolClassId").eq((String) null));
    }

    /**
     * The stored inventory of one application type, as the last sync of that type left it.
     */
    public List<Inventory> syncInventoriesByApplicationType(String applicationType) {
        // Reads the stored rows only; nothing is fetched from the backend here.
        return read(Inventory.class, field("applicationType").eq(applicationType).orderBy("name", QueryOrder.Ascending));
    }

    public void deleteInventories() {
        purge(Inventory.class, null);
    }

    // ---- activity feed ------------------------------------------------------------------------

    private static final int FEED_PAGE_SIZE = 20;

    /** Page n is the feed down to the end of its n-th page, as the feed screen shows the list whole. */
    private List<ActivityFeedItems> feedPage(Query query, int pageNumber) {
        // Returns items 0 to pageNumber × 20, not one page alone. Page 3 gives up to 60 items and
        // page 0 gives none.
        return page(read(ActivityFeedItems.class, query.orderBy("createdAt", QueryOrder.Descending)),
                0, pageNumber * FEED_PAGE_SIZE);
    }

    public List<ActivityFeedItems> getSchoolActivityFeedItems(int pageNumber) {
        // No filter, so the feed of every organization in the store.
        return feedPage(new Query(), pageNumber);
    }

    public List<ActivityFeedItems> getTeacherActivityFeedItems(int pageNumber, String organizationId, String classId) {
        // The organization id is compared with the feed item's schoolId field.
        return feedPage(field("schoolId").eq(organizationId).and().field("classId").eq(classId), pageNumber);
    }

    public List<ActivityFeedItems> getPupilActivityFeedItems(int pageNumber, String organizationId, String pupilId) {
        return feedPage(field("schoolId").eq(organizationId).and().field("pupilId").eq(pupilId), pageNumber);
    }

    // ---- attendance ---------------------------------------------------------------------------

    /**
     * Records of one pupil that overlap the period.
     */
    public List<ClassRegisterAttendancesResponse> getClassRegisterAttendances(String schoolId, String pupilMasterDataId,
                                                                             String attendanceType, Date start, Date end) {
        // A record is kept when it overlaps the period: it starts no later than end and ends no
        // earlier than start. A record from 9 to 11 with a period from 10 to 12 is kept, and so is
        // one ending exactly at start.
        return read(ClassRegisterAttendancesResponse.class, field("schoolId").eq(schoolId)
                .and().field("pupilMasterDataId").eq(pupilMasterDataId).and().field("attendanceType").eq(attendanceType)
                .and().field("startDateTime").le(end).and().field("endDateTime").ge(start)
                .orderBy("startDateTime", QueryOrder.Descending));
    }

    public List<ClassRegisterAttendancesResponse> getClassRegisterAttendancesForClass(String schoolId, String classId,
                                                                                     String attendanceType, Date start, Date end) {
        // Same overlap test for a whole class instead of one pupil.
        return read(ClassRegisterAttendancesResponse.class, field("schoolId").eq(schoolId)
                .and().field("classId").eq(classId).and().field("attendanceType").eq(attendanceType)
                .and().field("startDateTime").le(end).and().field("endDateTime").ge(start)
                .orderBy("startDateTime", QueryOrder.Descending));
    }

    public List<ClassRegisterAttendancesResponse> getClassRegisterAttendanceHistory(String schoolId, String pupilMasterDataId,
                                                                                   String attendanceType) {
        // Every record of the pupil of this type, with no date range, newest first.
        return read(ClassRegisterAttendancesResponse.class, field("schoolId").eq(schoolId)
                .and().field("pupilMasterDataId").eq(pupilMasterDataId).and().field("attendanceType").eq(attendanceType)
                .orderBy("startDateTime", QueryOrder.Descending));
    }

    public List<ClassRegisterAttendancesResponse> getClassRegisterAttendanceItem(String id) {
        // Reads by id as a query, so it returns a list instead of a single row.
        return read(ClassRegisterAttendancesResponse.class, field("id").eq(id));
    }

    // ---- consultations ------------------------------------------------------------------------

    /**
     * Consultation days of an organization that end on or after the given date (all when null).
     */
    public List<ConsultationResponse> getConsultations(Date end, String organizationId) {
        // A null end lists all consultations of the organization; otherwise only those ending on
        // or after it.
        Query query = field("schoolId").eq(organizationId);
        if (end != null) {
            query = query.and().field("end").ge(end);
        }
        return read(ConsultationResponse.class, query.orderBy("start", QueryOrder.Ascending));
    }

    public void removeConsultations(String organizationId) {
        // Removes the organization's consultations from the local store only.
        purge(ConsultationResponse.class, field("schoolId").eq(organizationId));
    }

    public List<ConsultationAppointmentResponse> getConsultationAppointments(String organizationId, String pupilMasterDataId) {
        // A null pupilMasterDataId returns all appointments of the organization.
        Query query = field("schoolId").eq(organizationId);
        if (pupilMasterDataId != null) {
            query = query.and().field("pupilMasterDataId").eq(pupilMasterDataId);
        }
        return read(ConsultationAppointmentResponse.class, query.orderBy("start", QueryOrder.Ascending));
    }

    public void removeConsultationAppointments(String organizationId) {
        purge(ConsultationAppointmentResponse.class, field("schoolId").eq(organizationId));
    }

    public ConsultationAppointmentResponse getAppointmentById(String appointmentId) {
        return lookUp(ConsultationAppointmentResponse.class, appointmentId);
    }

    // ---- timetable ----------------------------------------------------------------------------

    public List<TimetableItems> getTimetableItems(String schoolId, String classId) {
        // Sorted by weekday first and by lesson number within each day.
        return read(TimetableItems.class, field("schoolId").eq(schoolId).and().field("schoolClassId").eq(classId)
                .orderBy("dayOfWeek", QueryOrder.Ascending).orderBy("lesson", QueryOrder.Ascending));
    }

    public List<TimetableItems> getTimetableItemsByTeacherId(String schoolId, String teacherId) {
        return read(TimetableItems.class, field("schoolId").eq(schoolId).and().field("teacherId").eq(teacherId)
                .orderBy("dayOfWeek", QueryOrder.Ascending).orderBy("lesson", QueryOrder.Ascending));
    }

    public void deleteTimeTableItemsByClassId(String schoolId, String classId) {
        // Local purge of one class's timetable.
        purge(TimetableItems.class, field("schoolId").eq(schoolId).and().field("schoolClassId").eq(classId));
    }

    public void deleteTimeTableItemsByTeacherId(String schoolId, String teacherId) {
        purge(TimetableItems.class, field("schoolId").eq(schoolId).and().field("teacherId").eq(teacherId));
    }

    public List<LessonTimes> getLessonTimes(String schoolId) {
        return read(LessonTimes.class, field("schoolId").eq(schoolId).orderBy("lesson", QueryOrder.Ascending));
    }

    /**
     * Absences of the school's teachers that last until dateFrom or later.
     */
    public List<TeacherAbsences> getTeacherAbsences(String schoolId, Date dateFrom) {
        // A null dateFrom returns all absences. Otherwise an absence ending exactly at dateFrom is
        // still included.
        Query query = field("schoolId").eq(schoolId);
        if (dateFrom != null) {
            query = query.and().field("absentTo").ge(dateFrom);
        }
        return read(TeacherAbsences.class, query.orderBy("absentFrom", QueryOrder.Ascending));
    }

    // ---- teachers, principals, parents ------------------------------------------------------------

    public List<Teachers> getTeachersByClassId(String classId) {
        List<Teachers> result = new ArrayList<>();
        // One query per teacher link, following the links' last-name order.
        for (TeacherToClasses teacherToClass : getTeacherToClassesByClassId(classId)) {
            // A link whose Teachers row is missing is skipped. Two links with the same user give
            // that teacher twice.
            Teachers teacher = first(Teachers.class, field("userId").eq(teacherToClass.getTeacherUserId()));
            if (teacher != null) {
                result.add(teacher);
            }
        }
        return result;
    }

    public List<Teachers> getTeachersToSchool() {
        // Every stored teacher, not filtered by school.
        return read(Teachers.class, new Query().orderBy("lastName", QueryOrder.Ascending));
    }

    public List<Principals> getPrincipalsBySchoolId(String schoolId) {
        return read(Principals.class, field("schoolId").eq(schoolId).orderBy("lastName", QueryOrder.Ascending));
    }

    public List<TeacherToClasses> getOpenForParentDiscussionTeachersByClassId(String classId) {
        // Only teachers whose openForParentsDiscussions flag is true.
        return read(TeacherToClasses.class, field("classId").eq(classId).and().field("openForParentsDiscussions").eq(true)
                .orderBy("lastName", QueryOrder.Ascending));
    }

    public List<PupilsParents> getOpenForParentDiscussionParentsByClassId(String classId) {
        return read(PupilsParents.class, field("classId").eq(classId).and().field("openForParentsDiscussions").eq(true)
                .orderBy("userLastName", QueryOrder.Ascending));
    }

    public void dropDatabasePupilsParents(String classId) {
        // Local purge of one class's parents.
        purge(PupilsParents.class, field("classId").eq(classId));
    }

    /**
     * The parents of a pupil with their relation, the signed-in user marked.
     */
    public List<ParentUser> getParents(String pupilId) {
        // The signed-in user is read once for all rows. When it is null, no parent is marked.
        Users currentUser = settingsFacade.getUser();
        List<ParentUser> result = new ArrayList<>();
        for (ParentsToChildren parentToChild : read(ParentsToChildren.class, field("pupilId").eq(pupilId))) {
            // A link whose Users row is missing is skipped.
            Users user = lookUp(Users.class, parentToChild.getParentUserId());
            if (user != null) {
                result.add(new ParentUser(user, parentToChild.getRelationship(),
                        currentUser != null && user.getId().equals(currentUser.getId())));
            }
        }
        return result;
    }

    public Users getUser(String userId) {
        return lookUp(Users.class, userId);
    }

    public void clearPupilsTable() {
        // Passes a null query to purge, as deleteInventories does.
        purge(Pupils.class, null);
    }

    // ---- pupils lists ---------------------------------------------------------------------------

    public List<PupilsLists> getPupilsLists(String classId) {
        // Lists of one class, newest first.
        return read(PupilsLists.class, field("schoolClassId").eq(classId).orderBy("createdAt", QueryOrder.Descending));
    }

    public PupilsLists getPupilsListsByListId(String pupilsListId) {
        return lookUp(PupilsLists.class, pupilsListId);
    }

    public void deletePupilsLists(String classId) {
        // Local purge of one class's lists.
        purge(PupilsLists.class, field("schoolClassId").eq(classId));
    }

    /**
     * Items of a list sorted by the pupils' first or last name; with hidden names the order is
     * the one the list was made in.
     */
    public List<PupilsListItems> getPupilsListItemsByPupilsListsId(String pupilsListId, SortingOrder sortingOrder,
                                                                   boolean isMarkedNamesHidden) {
        Query query = field("pupilsListId").eq(pupilsListId);
        // Hidden names take precedence over sortingOrder. Any order other than PUPIL_LAST_NAME,
        // including null, sorts by first name.
        if (isMarkedNamesHidden) {
            query = query.orderBy("createdAt", QueryOrder.Ascending);
        } else if (sortingOrder == SortingOrder.PUPIL_LAST_NAME) {
            query = query.orderBy("pupilLastName", QueryOrder.Ascending).orderBy("pupilFirstName", QueryOrder.Ascending);
        } else {
            query = query.orderBy("pupilFirstName", QueryOrder.Ascending).orderBy("pupilLastName", QueryOrder.Ascending);
        }
        return read(PupilsListItems.class, query);
    }

    /**
     * Stores the items' ticks and comments on the rows the store holds, whose versions each push
     * moves on (the screen keeps those of its load); they go to the backend with the next push.
     */
    public void updatePupilsListItems(List<PupilsListItems> items) {
        for (PupilsListItems item : items) {
            // The stored row is looked up so that its current version is the one written back.
            PupilsListItems stored = lookUp(PupilsListItems.class, item.getId());
            if (stored != null) {
                // Only selected and comment are copied; every other field keeps its stored value.
                stored.setSelected(item.isSelected());
                stored.setComment(item.getComment());
            }
            // An item missing from the store is written as given. Each update blocks, and a
            // failure midway leaves the earlier items already updated.
            update(PupilsListItems.class, stored != null ? stored : item);
        }
    }

    // ---- messages -------------------------------------------------------------------------------

    /**
     * Messages of a class; with a pupil id only those of that child.
     */
    public List<Messages> getMessages(String classId, String pupilId) {
        Query query = field("schoolClassId").eq(classId);
        if (pupilId != null) {
            // A null pupilId returns every message of the class.
            query = query.and().field("pupilId").eq(pupilId);
        }
        return read(Messages.class, query.orderBy("createdAt", QueryOrder.Descending));
    }

    /**
     * Absence messages of a class whose period covers today.
     */
    public List<Messages> getTodayAbsenceMessages(String classId) {
        Date today = DateTimeUtils.getToday();
        // The window is today plus a fixed 86,400,000 ms, that is, today up to tomorrow.
        Date tomorrow = new Date(today.getTime() + 24L * 60 * 60 * 1000);
        List<Messages> result = new ArrayList<>();
        for (Messages message : read(Messages.class, field("schoolClassId").eq(classId)
                .orderBy("startDate", QueryOrder.Ascending))) {
            // The type must equal ABSENCE's name ignoring case. The start must lie before
            // tomorrow, and the end must be missing or not before today. So an absence starting
            // tomorrow at that instant is excluded, while one with no end date that started last
            // week is kept.
            if (MessageType.ABSENCE.name().equalsIgnoreCase(message.getMessageType())
                    && message.getStartDate() != null && message.getStartDate().before(tomorrow)
                    && (message.getEndDate() == null || !message.getEndDate().before(today))) {
                result.add(message);
            }
        }
        return result;
    }

    /**
     * Stores the changed recipient row; it goes to the backend with the next push.
     */
    public void updateMessageRelatedPupils(MessageRelatedPupils messageRelatedPupils) {
        // The update blocks until it is stored.
        update(MessageRelatedPupils.class, messageRelatedPupils);
    }

    // ---- discussions ----------------------------------------------------------------------------

    public List<Discussions> getDiscussions(String classId) {
        // Active discussions, the most recently updated first.
        return read(Discussions.class, field("schoolClassId").eq(classId).and().field("isActive").eq(true)
                .orderBy("updatedAt", QueryOrder.Descending));
    }

    // ---- fox drive and fox services ---------------------------------------------------------------

    /**
     * Items of a folder; for a pupil's portfolio only that pupil's items.
     */
    public List<FoxDriveItems> getFoxDriveItems(String parentItemId, String pupilId) {
        Query query = field("parentItemId").eq(parentItemId);
        // An empty pupilId is treated like null, and no pupil filter is added.
        if (pupilId != null && !pupilId.isEmpty()) {
            query = query.and().field("pupilId").eq(pupilId);
        }
        return read(FoxDriveItems.class, query.orderBy("name", QueryOrder.Ascending));
    }

    public FoxDriveItems getFoxDriveItem(String itemId) {
        return lookUp(FoxDriveItems.class, itemId);
    }

    public List<FoxServicesCategory> getServicesCategories() {
        // Sorted by categoryKey rather than by a title.
        return read(FoxServicesCategory.class, new Query().orderBy("categoryKey", QueryOrder.Ascending));
    }

    public List<FoxServices> getServices(String categoryId, String country) {
        // Both category and country must match exactly.
        return read(FoxServices.class, field("categoryId").eq(categoryId).and().field("country").eq(country)
                .orderBy("defaultTitle", QueryOrder.Ascending));
    }
}
