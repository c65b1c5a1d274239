/*
 * Connects the app to its backend in three ways: it pulls server tables into the local offline
 * store, pushes queued local edits, and calls named custom APIs. Attachment files move through
 * retrofit services from CustomApiFacade. Table, push and custom API calls mostly go through
 * client(), which first sets up the local database and then takes MSClient's service client.
 * Login, token check and the SSO calls instead use the DEFAULT role's client. Blocking helpers
 * (get, execute, the four- and five-argument callApi) turn failures into IllegalStateException,
 * while callback variants pass the future's outcome to a FutureCallback. Compound steps such as
 * marking done, signing or uploading run on client().submit and end with a pull, so the local
 * store reflects the backend's answer.
 */
package com.renvirix.data.facades;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.microsoft.windowsazure.mobileservices.MobileServiceClient;
import com.microsoft.windowsazure.mobileservices.table.query.Query;
import com.microsoft.windowsazure.mobileservices.table.query.QueryOperations;
import com.microsoft.windowsazure.mobileservices.table.sync.MobileServiceSyncContext;
import com.microsoft.windowsazure.mobileservices.table.sync.MobileServiceSyncTable;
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
import com.renvirix.data.entities.SystemMessages;
import com.renvirix.data.entities.TeacherToClasses;
import com.renvirix.data.entities.Users;
import com.renvirix.data.enums.RoleType;
import com.renvirix.data.remote.beans.LoginRequest;
import com.renvirix.data.remote.beans.LoginResponse;
import com.renvirix.data.entities.Conversation;
import com.renvirix.data.entities.ConversationAttachment;
import com.renvirix.data.entities.ConversationMessages;
import com.renvirix.data.entities.ConversationUsers;
import com.renvirix.data.entities.conversations.smart_class.ConversationUserGroupUsers;
import com.renvirix.data.entities.conversations.smart_class.ConversationUserGroups;
import com.renvirix.data.entities.AttachmentFile;
import com.renvirix.data.entities.Consultations;
import com.renvirix.data.entities.DiscussionsApiModel;
import com.renvirix.data.entities.FeaturesUnits;
import com.renvirix.data.entities.MessageFile;
import com.renvirix.data.entities.Participant;
import com.renvirix.data.entities.SchoolClasses;
import com.renvirix.data.entities.SubmitPurchasedFeature;
import com.renvirix.data.entities.Countries;
import com.renvirix.data.entities.FoxDriveItems;
import com.renvirix.data.entities.FoxServices;
import com.renvirix.data.entities.FoxServicesCategory;
import com.renvirix.data.entities.Inventory;
import com.renvirix.data.entities.LessonTimes;
import com.renvirix.data.entities.SsoRegister;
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
import com.renvirix.data.entities.attendance.responce.ClassRegisterAttendancesResponse;
import com.renvirix.data.entities.consultations.response.ConsultationAppointmentResponse;
import com.renvirix.data.entities.consultations.response.ConsultationResponse;
import com.renvirix.data.model.feed.ActivityFeedItems;
import com.renvirix.data.model.schoolproperties.SchoolProperties;
import com.renvirix.data.SignMessageCallback;
import com.renvirix.data.model.foxservices.ServiceInquiry;
import com.renvirix.data.model.foxservices.ServiceUserPayload;
import com.renvirix.data.model.foxservices.ServicesStatus;
import com.renvirix.utils.FileUtils;
import com.google.gson.JsonPrimitive;
import com.microsoft.windowsazure.mobileservices.table.query.QueryODataWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Locale;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import com.renvirix.settings.SettingsFacade;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Pulls the synced tables from the backend into the local store, pushes local changes and calls
 * the backend's custom APIs, all through the active role's MSClient. sync* calls block until done.
 */
@EBean(scope = EBean.Scope.Singleton)
public class RemoteFacade {

    /**
     * Outcome of a call that pushes and pulls.
     */
    public interface Listener<T> {
        /**
         * Called with the finished result. In this class the callers adapt a FutureCallback to it
         * on the direct executor, so it runs on the thread that completed the future, not
         * necessarily the main thread.
         */
        void onSuccess(T value);

        /**
         * Gets the failure of the future. For the submitted tasks in this class, errors raised by
         * get or execute arrive as IllegalStateException carrying the original cause or the HTTP
         * error text.
         */
        void onFailed(Throwable throwable);
    }

    /**
     * Answer of marking a message as done or to do.
     */
    public static class MessageDoneResult {
        /**
         * Copied from the caller's argument by markDone, not read from the backend's answer.
         */
        public final String messageId;
        /**
         * The state that was requested. markDone echoes its isDone argument once the request and
         * the follow-up pull succeeded, without parsing the response.
         */
        public final boolean isDone;

        public MessageDoneResult(String messageId, boolean isDone) {
            this.messageId = messageId;
            this.isDone = isDone;
        }
    }

    /**
     * Supplies the service client. client() takes its no-argument client, while the login and SSO
     * calls ask it for the client of RoleType.DEFAULT.
     */
    @Bean
    MSClient msClient;

    /**
     * Read for the active role (part of each pull's query id), the current pupil and school ids
     * and the stored user, which updateUsers replaces.
     */
    @Bean
    SettingsFacade settingsFacade;

    /**
     * Used to set up the local database before client calls and to list the locally stored
     * attachments of a discussion.
     */
    @Bean
    PersistenceFacade persistenceFacade;

    /**
     * Source of the retrofit file, message and service endpoints that are not plain JSON custom
     * APIs.
     */
    @Bean
    CustomApiFacade customApiFacade;

    /**
     * Root context of the bean, used to find the app's folders for downloaded and copied files.
     */
    @RootContext
    Context context;

    /**
     * Table, push and API calls below go through here, so the local store is set up before a sync
     * table or the sync context is opened.
     */
    private MobileServiceClient client() {
        persistenceFacade.initDatabaseIfNeed();
        return msClient.getServiceClient();
    }

    /**
     * Blocks the calling thread until the future is done, so it belongs on a background thread. An
     * ExecutionException is unwrapped and its cause (for example the backend's HTTP error) is
     * rethrown inside an IllegalStateException. An exception without a cause, such as
     * InterruptedException, is wrapped itself.
     */
    private static <T> T get(ListenableFuture<T> future) {
        try {
            return future.get();
        } catch (Exception e) {
            throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
        }
    }

    /**
     * Pulls the rows of a table that match the query; queryKey (by default the query's filter)
     * keeps the pull incremental per query and role.
     */
    private <E> void pull(Class<E> clazz, Query query, String queryKey) {
        // The local table is named after the entity's simple class name, so renaming an entity
        // class changes which local table it maps to.
        MobileServiceSyncTable<E> table = client().getSyncTable(clazz.getSimpleName(), clazz);
        // Chooses the incremental key. An explicit queryKey wins. Otherwise, when there is a
        // query, its OData $filter text is used. With neither, the key stays null. syncMessage
        // passes null, so the filter built from field("id").eq(messageId) becomes the key, one per
        // message id.
        String key = queryKey != null || query == null ? queryKey : QueryODataWriter.parameters(query).get("$filter");
        // The query id names the saved pull position. For Messages of class c1 under the TEACHER
        // role it is Messages_TEACHER_c1, and it has no suffix when key is null. Pulls that share
        // an id share their stored position, so different filters need different keys. The pull
        // that follows blocks until the library has stored the rows.
        String queryId = clazz.getSimpleName() + "_" + settingsFacade.getActiveRole().name()
                + (key == null ? "" : "_" + key);
        get(table.pull(query, queryId));
    }

    private static Query field(String name) {
        return QueryOperations.field(name);
    }

    /**
     * Builds query-string pairs from alternating name and value arguments. A pair whose value is
     * null is dropped, so optional parameters are left out. Example: params("messageId", "m1",
     * "pupilId", null) yields only messageId=m1. A trailing name without a value is ignored,
     * because the loop needs i + 1 to be in bounds.
     */
    private static List<Pair<String, String>> params(String... keyValues) {
        List<Pair<String, String>> params = new ArrayList<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                params.add(new Pair<>(keyValues[i], keyValues[i + 1]));
            }
        }
        return params;
    }

    /**
     * Non-blocking JSON call. The callback runs on whatever thread completes the request, not
     * necessarily the main thread.
     */
    private void callApi(String apiName, JsonElement body, String method, List<Pair<String, String>> params,
                         FutureCallback<JsonElement> callback) {
        Futures.addCallback(client().invokeApi(apiName, body, method, params), callback, MoreExecutors.directExecutor());
    }

    /**
     * Blocking JSON variant. It returns the backend's JSON answer, or throws IllegalStateException
     * through get.
     */
    private JsonElement callApi(String apiName, JsonElement body, String method, List<Pair<String, String>> params) {
        return get(client().invokeApi(apiName, body, method, params));
    }

    /**
     * Copies the strings in order into a JSON array. It iterates the list, so a null list throws
     * NullPointerException; sendBody therefore substitutes an empty list.
     */
    private static JsonArray toJsonArray(List<String> values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(value);
        }
        return array;
    }

    // ---- sync of tables -------------------------------------------------------------------

    public void syncMessages(String classId) {
        // Keyed by class id, so each class keeps its own saved position in the Messages table.
        pull(Messages.class, field("schoolClassId").eq(classId), classId);
    }

    public void syncMessagesByPupilId(String classId, String pupilId) {
        // The key joins class and pupil, for example c1_p7, so this position is kept apart from
        // the whole-class pull of syncMessages.
        pull(Messages.class, field("schoolClassId").eq(classId).and().field("pupilId").eq(pupilId), classId + "_" + pupilId);
    }

    /**
     * Pulls one message; with withRelated also its recipients.
     */
    public void syncMessage(String messageId, boolean withRelated) {
        // No explicit key: the id filter text itself becomes the key, giving one saved position
        // per message.
        pull(Messages.class, field("id").eq(messageId), null);
        if (withRelated) {
            // Recipients are pulled only after the message row, as a second blocking pull.
            syncMessageRelatedPupils(messageId);
        }
    }

    public void syncMessageRelatedPupils(String messageId) {
        pull(MessageRelatedPupils.class, field("messageId").eq(messageId), messageId);
    }

    public void syncMessageSurveyOptions(String messageId) {
        // Keyed by message id, so each message's survey options keep their own position.
        pull(MessageSurveyOptions.class, field("messageId").eq(messageId), messageId);
    }

    public void syncMessageSurveyOptionAnswers(String messageId, String optionId) {
        // The key messageId_optionId keeps a separate position for each option of a survey.
        pull(MessageSurveyOptionAnswers.class, field("messageId").eq(messageId)
                .and().field("messageSurveyOptionId").eq(optionId), messageId + "_" + optionId);
    }

    public void syncMessageTemplates() {
        // A null query pulls the whole table as the backend serves it to this role. The query id
        // is then only the class name and the role, for example MessageTemplates_TEACHER.
        pull(MessageTemplates.class, null, null);
    }

    public void syncInstantMessageGroups(String messageId) {
        pull(InstantMessageGroups.class, field("messageId").eq(messageId), messageId);
    }

    public void syncInstantMessages(String instantMessageGroupId) {
        // Keyed by group id, one position per group of instant messages.
        pull(InstantMessages.class, field("instantMessageGroupId").eq(instantMessageGroupId), instantMessageGroupId);
    }

    public void syncPupils(String classId) {
        // Keyed by class id, so pupils of different classes are tracked separately.
        pull(Pupils.class, field("classId").eq(classId), classId);
    }

    public void syncPupilsForClass(String classId) {
        // Same filter and key as syncPupils, so both methods share one saved position.
        syncPupils(classId);
    }

    public void syncUsers() {
        pull(Users.class, null, null);
    }

    public void syncUsers(String[] userIds) {
        // One blocking pull per id, run one after another, each keyed by its own id filter text.
        // An empty array pulls nothing, and a null array throws NullPointerException.
        for (String userId : userIds) {
            pull(Users.class, field("id").eq(userId), null);
        }
    }

    public void syncSystemMessages() {
        pull(SystemMessages.class, null, null);
    }

    public void syncTeacherToClasses(String classId) {
        // Keyed by class id alone, separate from the class-and-teacher pull below.
        pull(TeacherToClasses.class, field("classId").eq(classId), classId);
    }

    public void syncTeacherToClasses(String classId, String userId) {
        // The key joins class and teacher user id, for example c1_u3.
        pull(TeacherToClasses.class, field("classId").eq(classId).and().field("teacherUserId").eq(userId), classId + "_" + userId);
    }

    public void syncTeacherMeetings() {
        pull(ParentTeacherMeetings.class, null, null);
    }

    public void syncTeacherMeetingSlots() {
        pull(ParentTeacherMeetingSlots.class, null, null);
    }

    public void syncParentTeacherInterviews() {
        pull(ParentTeacherInterviews.class, null, null);
    }

    public void syncDiscussion(String discussionId) {
        // Keyed by its id filter text, one position per discussion.
        pull(Discussions.class, field("id").eq(discussionId), null);
    }

    public void syncDiscussionMessages(String discussionId) {
        // Keyed by discussion id; the attachments pull below uses the same key but a different
        // table, so their positions do not collide.
        pull(DiscussionMessages.class, field("discussionId").eq(discussionId), discussionId);
    }

    public void syncDiscussionAttachments(String discussionId) {
        pull(DiscussionAttachments.class, field("discussionId").eq(discussionId), discussionId);
    }

    /**
     * Pushes every queued local change; refused ones are discarded (ConflictResolverFutureCallback)
     * so the local store follows the backend again.
     */
    public void syncAllResolvingConflicts(Listener<Void> listener) {
        // The sync context pushes the operations queued by all sync tables, not only those of one
        // entity.
        MobileServiceSyncContext syncContext = client().getSyncContext();
        // The callback runs directly on the thread that completes the push.
        Futures.addCallback(syncContext.push(), new ConflictResolverFutureCallback<>(listener, syncContext),
                MoreExecutors.directExecutor());
    }

    // ---- writes through the sync tables ----------------------------------------------------

    public void saveInstantMessageGroup(InstantMessageGroups group, FutureCallback<InstantMessageGroups> callback) {
        // Inserted and pushed in one background task, so the callback sees the group only after
        // the push has finished.
        insertAndPush(InstantMessageGroups.class, group, callback);
    }

    public void saveInstantMessage(InstantMessages message, FutureCallback<InstantMessages> callback) {
        insertAndPush(InstantMessages.class, message, callback);
    }

    public void sendDiscussionMessage(DiscussionMessages message, FutureCallback<DiscussionMessages> callback) {
        insertAndPush(DiscussionMessages.class, message, callback);
    }

    /**
     * Runs on the client's submit executor. The insert returns the stored local row, then the
     * whole queue is pushed, not just this item. If the push fails, the local insert is not undone
     * here and the callback gets the failure.
     */
    private <E> void insertAndPush(Class<E> clazz, E item, FutureCallback<E> callback) {
        MobileServiceClient client = client();
        ListenableFuture<E> future = client.submit(() -> {
            // The insert's result is kept so the callback receives the row as the local table
            // stored it, not the object passed in.
            E inserted = get(client.getSyncTable(clazz.getSimpleName(), clazz).insert(item));
            get(client.getSyncContext().push());
            return inserted;
        });
        Futures.addCallback(future, callback, MoreExecutors.directExecutor());
    }

    // ---- custom APIs -------------------------------------------------------------------------

    public void login(String login, String password, FutureCallback<LoginResponse> callback) {
        // Uses the DEFAULT role's client directly rather than client(), so no local database setup
        // happens for sign-in.
        LoginRequest request = new LoginRequest(login, password, "SchoolFox");
        Futures.addCallback(msClient.getServiceClient(RoleType.DEFAULT)
                        .invokeApi("Users/login", request, "POST", null, LoginResponse.class),
                callback, MoreExecutors.directExecutor());
    }

    public void checkToken(FutureCallback<LoginResponse> callback) {
        // Like login, the answer is parsed into LoginResponse. The request has no body and no
        // query parameters.
        Futures.addCallback(msClient.getServiceClient(RoleType.DEFAULT)
                        .invokeApi("Users/checkToken", "GET", null, LoginResponse.class),
                callback, MoreExecutors.directExecutor());
    }

    /**
     * Signs in with the login id that the SSO web page was opened with, once the page reported success.
     */
    public void loginWithSso(String loginId, FutureCallback<LoginResponse> callback) {
        // The login id goes as a query parameter. If it is null, params drops it and the request
        // carries no id at all.
        Futures.addCallback(msClient.getServiceClient(RoleType.DEFAULT)
                        .invokeApi("Users/loginWithSso", "POST", params("loginId", loginId), LoginResponse.class),
                callback, MoreExecutors.directExecutor());
    }

    /**
     * The SSO provider's data of the person behind the login id, to fill in a registration.
     */
    public void registerWithSso(String loginId, FutureCallback<SsoRegister> callback) {
        // A GET whose answer is parsed into SsoRegister.
        Futures.addCallback(msClient.getServiceClient(RoleType.DEFAULT)
                        .invokeApi("Users/registerWithSso", "GET", params("loginId", loginId), SsoRegister.class),
                callback, MoreExecutors.directExecutor());
    }

    public void markMessageAsRead(String messageId, FutureCallback<JsonElement> callback) {
        // The current pupil id is added when one is set. With none, params leaves it out and only
        // messageId is sent.
        callApi("Messages/MarkAsRead", null, "POST", params("messageId", messageId,
                "pupilId", settingsFacade.getCurrentPupilId()), callback);
    }

    public void markSystemMessageAsRead(String systemMessageId, FutureCallback<JsonElement> callback) {
        callApi("SystemMessages/MarkAsRead", null, "POST", params("systemMessageId", systemMessageId), callback);
    }

    public void markSystemMessageAsRead(String systemMessageId) {
        // Blocking variant: it waits for the answer, discards the returned JSON and throws
        // IllegalStateException on failure.
        callApi("SystemMessages/MarkAsRead", null, "POST", params("systemMessageId", systemMessageId));
    }

    /**
     * Sends a stored message to the given recipients.
     */
    public void sendMessage(String messageId, List<String> recipientIds, FutureCallback<JsonElement> callback) {
        // The recipients go in the JSON body. pupilId is written as JSON null and the co-sender
        // list as an empty array.
        callApi("Messages/Send", sendBody(messageId, null, recipientIds, null), "POST", null, callback);
    }

    /**
     * Sends a stored message on behalf of a pupil (a parent's message).
     */
    public void sendMessage(String messageId, String pupilId, List<String> recipientIds, FutureCallback<JsonElement> callback) {
        // Same endpoint as above, with the pupil id set in the body instead of null.
        callApi("Messages/Send", sendBody(messageId, pupilId, recipientIds, null), "POST", null, callback);
    }

    public void sendMessage(String messageId, List<String> recipientIds, List<String> coSendersIds) {
        // Blocking variant that also carries co-senders. A null co-sender list becomes an empty
        // array.
        callApi("Messages/Send", sendBody(messageId, null, recipientIds, coSendersIds), "POST", null);
    }

    public void sendMessage(String messageId, String pupilId, List<String> recipientIds) {
        callApi("Messages/Send", sendBody(messageId, pupilId, recipientIds, null), "POST", null);
    }

    /**
     * Always writes all four keys. A null pupilId becomes a JSON null through addProperty, and
     * null lists become empty arrays, so the body has one fixed shape. Example: messageId m1 with
     * recipients [u1] gives messageId m1, pupilId null, recipientIds [u1] and coSendersIds [].
     */
    private static JsonObject sendBody(String messageId, String pupilId, List<String> recipientIds, List<String> coSendersIds) {
        JsonObject body = new JsonObject();
        body.addProperty("messageId", messageId);
        body.addProperty("pupilId", pupilId);
        body.add("recipientIds", toJsonArray(recipientIds == null ? new ArrayList<>() : recipientIds));
        body.add("coSendersIds", toJsonArray(coSendersIds == null ? new ArrayList<>() : coSendersIds));
        return body;
    }

    public void surveyVotes(String messageId, String pupilId, List<String> optionIds, FutureCallback<JsonElement> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("messageId", messageId);
        body.addProperty("pupilId", pupilId);
        // optionIds must not be null, because toJsonArray iterates it. An empty list sends an
        // empty array.
        body.add("optionIds", toJsonArray(optionIds));
        callApi("Messages/SurveyVotes", body, "POST", null, callback);
    }

    public void storeParentAttendance(String messageId, String pupilId, Boolean isPupilAttending,
                                      Boolean areParentsAttending, Integer numberAttendingParents,
                                      FutureCallback<JsonElement> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("messageId", messageId);
        body.addProperty("pupilId", pupilId);
        // These arguments are boxed, so a null flag or count is written as a JSON null value
        // instead of being left out.
        body.addProperty("isPupilAttending", isPupilAttending);
        body.addProperty("areParentsAttending", areParentsAttending);
        body.addProperty("numberAttendingParents", numberAttendingParents);
        callApi("Messages/StoreParentAttendance", body, "POST", null, callback);
    }

    public void markDiscussionAsRead(String discussionId, FutureCallback<JsonElement> callback) {
        callApi("Discussions/MarkAsRead", null, "POST", params("discussionId", discussionId), callback);
    }

    public void markDiscussionAttachmentsAsSeen(String discussionId, FutureCallback<JsonElement> callback) {
        callApi("Discussions/MarkAttachmentsAsSeen", null, "POST", params("discussionId", discussionId), callback);
    }

    public void deleteDiscussion(String discussionId, FutureCallback<Void> callback) {
        // Deleted through the local sync table and then pushed, not by a direct backend call.
        deleteRow(Discussions.class, discussionId, callback);
    }

    public void deleteDiscussionAttachment(String attachmentId, FutureCallback<Void> callback) {
        deleteRow(DiscussionAttachments.class, attachmentId, callback);
    }

    /**
     * Runs on the client's submit executor. The row is looked up in the local table first, and
     * only a row present there is deleted and the queue pushed.
     */
    private <E> void deleteRow(Class<E> clazz, String id, FutureCallback<Void> callback) {
        MobileServiceClient client = client();
        ListenableFuture<Void> future = client.submit(() -> {
            MobileServiceSyncTable<E> table = client.getSyncTable(clazz.getSimpleName(), clazz);
            // An id that is not stored locally yields null here.
            E item = get(table.lookUp(id));
            // When the row is missing nothing is sent to the backend, yet the callback still
            // reports success with null.
            if (item != null) {
                get(table.delete(item));
                get(client.getSyncContext().push());
            }
            // Returning null completes the Void future successfully.
            return null;
        });
        Futures.addCallback(future, callback, MoreExecutors.directExecutor());
    }

    // ---- plumbing of the calls below ---------------------------------------------------------

    public CustomApiFacade getCustomApiFacade() {
        return customApiFacade;
    }

    /**
     * Queries the backend table directly, neither reading nor updating the local store. The result
     * is copied into a new ArrayList, so callers may modify it.
     */
    private <E> List<E> remoteRead(Class<E> clazz, Query query) {
        return new ArrayList<>(get(client().getTable(clazz).execute(query)));
    }

    /**
     * Updates the row straight on the backend table, outside the sync queue. The local copy
     * changes only with a later pull, which is why the callers below pull afterwards.
     */
    private <E> E remoteUpdate(Class<E> clazz, E item) {
        return get(client().getTable(clazz).update(item));
    }

    /**
     * Blocking typed variant: Gson maps the answer to clazz, and errors surface as
     * IllegalStateException.
     */
    private <E> E callApi(String apiName, Object body, String method, List<Pair<String, String>> params, Class<E> clazz) {
        return get(client().invokeApi(apiName, body, method, params, clazz));
    }

    /**
     * Non-blocking typed variant. The callback runs on the thread that completes the request.
     */
    private <E> void callApi(String apiName, Object body, String method, List<Pair<String, String>> params, Class<E> clazz,
                             FutureCallback<E> callback) {
        Futures.addCallback(client().invokeApi(apiName, body, method, params, clazz), callback, MoreExecutors.directExecutor());
    }

    /**
     * Runs a retrofit call synchronously on the calling thread. A successful answer may still have
     * a null body, which is returned as it is.
     */
    private static <T> T execute(retrofit2.Call<T> call) {
        try {
            retrofit2.Response<T> response = call.execute();
            // A status outside 2xx throws. The error body text becomes the message, and a
            // RemoteFacadeException carrying the code is attached as cause. Example: 404 with body
            // "not found" gives message "not found" and code 404.
            if (!response.isSuccessful()) {
                // An OkHttp response body can be read only once, so the text is read here and used
                // for both the message and the nested exception.
                String message = response.errorBody() == null ? "" : response.errorBody().string();
                throw new IllegalStateException(message, new RemoteFacadeException(response.code(), message, null));
            }
            return response.body();
        } catch (IOException e) {
            // Network and I/O failures become IllegalStateException, like the failures of futures
            // in get.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Creates missing parent folders, then streams the body into the file, replacing an earlier
     * file of that name. Both streams are closed by try-with-resources even when copying fails.
     */
    private static void save(ResponseBody body, File file) {
        file.getParentFile().mkdirs();
        try (InputStream input = body.byteStream(); OutputStream output = new FileOutputStream(file)) {
            FileUtils.copyStream(input, output);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static MultipartBody.Part part(String name, File file) {
        // Wraps a file as a multipart form field with the given name. It sends the file's own name
        // and a generic binary media type.
        return MultipartBody.Part.createFormData(name, file.getName(), RequestBody.create(file, MediaType.parse("application/octet-stream")));
    }

    /**
     * Pushes every queued local change and waits for the backend's answer.
     */
    public void push() {
        get(client().getSyncContext().push());
    }

    public void syncAll() {
        // Only pushes; nothing is pulled, so callers needing fresh rows must pull separately.
        push();
    }

    // ---- conversations and organizations -------------------------------------------------------

    public void syncConversations(String organizationId) {
        // Keyed by organization id, one position per organization.
        pull(Conversation.class, field("organizationId").eq(organizationId), organizationId);
    }

    public void syncConversationMessages(String conversationId) {
        // Keyed by conversation id; the attachments pull uses the same key on another table.
        pull(ConversationMessages.class, field("conversationId").eq(conversationId), conversationId);
    }

    public void syncConversationAttachments(String conversationId) {
        pull(ConversationAttachment.class, field("conversationId").eq(conversationId), conversationId);
    }

    public void syncConversationUsers(String organizationId, String conversationId) {
        // Keyed by conversation id alone, though the filter also names the organization.
        pull(ConversationUsers.class, field("organizationId").eq(organizationId)
                .and().field("conversationId").eq(conversationId), conversationId);
    }

    public void syncConversationUserGroups(String organizationId, String conversationId) {
        // Keyed like the users pull, but on its own table, so the positions stay apart.
        pull(ConversationUserGroups.class, field("organizationId").eq(organizationId)
                .and().field("conversationId").eq(conversationId), conversationId);
    }

    public void syncConversationUserGroupUsers(String organizationId, String conversationId, String userGroupId) {
        // The key joins conversation and group ids, for example c1_g2.
        pull(ConversationUserGroupUsers.class, field("conversationId").eq(conversationId)
                .and().field("userGroupId").eq(userGroupId), conversationId + "_" + userGroupId);
    }

    public void syncSchoolClasses(String schoolId) {
        // Keyed by school id, one position per school.
        pull(SchoolClasses.class, field("schoolId").eq(schoolId), schoolId);
    }

    public void syncSchoolClass(String classId) {
        // Keyed by its id filter text, separate from the school-wide pull above.
        pull(SchoolClasses.class, field("id").eq(classId), null);
    }

    public void syncRolesSchoolClasses(String schoolId) {
        pull(SchoolClassesShort.class, field("schoolId").eq(schoolId), null);
    }

    public void syncSchools() {
        pull(Schools.class, null, null);
    }

    public void syncSchool(String schoolId) {
        pull(Schools.class, field("id").eq(schoolId), null);
    }

    public void syncSchoolInfoItems(String schoolId) {
        pull(SchoolInfoItems.class, field("schoolId").eq(schoolId), schoolId);
    }

    public void syncSchoolProperties() {
        pull(SchoolProperties.class, null, null);
    }

    public void syncCountries() {
        pull(Countries.class, null, null);
    }

    public void syncInventories() {
        pull(Inventory.class, null, null);
    }

    public void syncInventoriesByApplicationType(String applicationType) {
        // Keyed by its filter text, one position per application type.
        pull(Inventory.class, field("applicationType").eq(applicationType), null);
    }

    public void syncActivityFeedItems() {
        pull(ActivityFeedItems.class, null, null);
    }

    /**
     * Feed items of a class (teachers) or of a pupil (everyone else).
     */
    public void syncActivityFeedClassItems(String actorType, String organizationId, String classId, String pupilId) {
        // The organization id is matched against the schoolId column.
        Query query = field("schoolId").eq(organizationId);
        // actorType is compared with the TEACHER role's value string. Any other value, null
        // included, takes the pupil branch. Example: a teacher actor with class c1 pulls schoolId
        // = organizationId and classId = c1.
        if (RoleType.TEACHER.getValue().equals(actorType)) {
            query = query.and().field("classId").eq(classId);
        } else {
            query = query.and().field("pupilId").eq(pupilId);
        }
        // No explicit key, so each combination of school and class or pupil gets its own position
        // through the filter text.
        pull(ActivityFeedItems.class, query, null);
    }

    // ---- attendance, consultations, timetable --------------------------------------------------------

    public void syncClassRegisterAttendances(String schoolId, String attendanceType, Date start, Date end) {
        // Selects the attendances that overlap the window: those starting no later than end and
        // ending no earlier than start. The key carries both instants as epoch milliseconds, so
        // each window has its own position. A null date throws NullPointerException while the key
        // is built.
        pull(ClassRegisterAttendancesResponse.class, field("schoolId").eq(schoolId)
                .and().field("attendanceType").eq(attendanceType)
                .and().field("startDateTime").le(end).and().field("endDateTime").ge(start),
                schoolId + "_" + attendanceType + "_" + start.getTime() + "_" + end.getTime());
    }

    public void syncClassRegisterAttendanceHistory(String schoolId, String pupilMasterDataId, String attendanceType) {
        // The key joins school, pupil master data id and attendance type in that order.
        pull(ClassRegisterAttendancesResponse.class, field("schoolId").eq(schoolId)
                .and().field("pupilMasterDataId").eq(pupilMasterDataId)
                .and().field("attendanceType").eq(attendanceType), schoolId + "_" + pupilMasterDataId + "_" + attendanceType);
    }

    public void syncConsultations(String organizationId, Date end) {
        // With no end date, all of the organization's consultations are pulled.
        Query query = field("schoolId").eq(organizationId);
        if (end != null) {
            // With an end date, only consultations ending at or after it are pulled. Because the
            // filter text is the key, each end value gets a separate position.
            query = query.and().field("end").ge(end);
        }
        pull(ConsultationResponse.class, query, null);
    }

    public void syncConsultations(Date end, String organizationId, boolean needToDelete) {
        syncConsultations(organizationId, end);
    }

    public void syncConsultationAppointments(String organizationId, String pupilMasterDataId) {
        Query query = field("schoolId").eq(organizationId);
        // A null pupil id widens the pull to the whole organization's appointments.
        if (pupilMasterDataId != null) {
            query = query.and().field("pupilMasterDataId").eq(pupilMasterDataId);
        }
        pull(ConsultationAppointmentResponse.class, query, null);
    }

    public void syncConsultationAppointment(String appointmentId) {
        pull(ConsultationAppointmentResponse.class, field("id").eq(appointmentId), null);
    }

    public void syncTimetableItems(String schoolId, String classId) {
        // Keyed by filter text, so each school and class pair has its own position.
        pull(TimetableItems.class, field("schoolId").eq(schoolId).and().field("schoolClassId").eq(classId), null);
    }

    public void syncTimetableItemsByTeacherId(String schoolId, String teacherId) {
        // Same table as the class pull but with a teacher filter, so its position is separate.
        pull(TimetableItems.class, field("schoolId").eq(schoolId).and().field("teacherId").eq(teacherId), null);
    }

    public void syncLessonTimes(String schoolId) {
        pull(LessonTimes.class, field("schoolId").eq(schoolId), schoolId);
    }

    public void syncTeacherAbsences(String schoolId, Date dateFrom) {
        Query query = field("schoolId").eq(schoolId);
        // Keeps absences whose absentTo is on or after dateFrom. A null dateFrom takes all of the
        // school's absences.
        if (dateFrom != null) {
            query = query.and().field("absentTo").ge(dateFrom);
        }
        pull(TeacherAbsences.class, query, null);
    }

    // ---- teachers, pupils, parents ----------------------------------------------------------------

    public void syncTeachersToSchool() {
        // The school id is read from settings twice, once for the filter and once for the key.
        pull(Teachers.class, field("schoolId").eq(settingsFacade.getCurrentSchoolId()), settingsFacade.getCurrentSchoolId());
    }

    public void syncPrincipals(String schoolId) {
        pull(Principals.class, field("schoolId").eq(schoolId), schoolId);
    }

    public void syncTeacherToClassesByUserId(String userId, String schoolId) {
        // Keyed by its teacherUserId filter text.
        pull(TeacherToClasses.class, field("teacherUserId").eq(userId), null);
    }

    /**
     * The teachers of a class as the backend has them now.
     */
    public TeacherToClasses[] getTeachersToClass(String classId) {
        // A direct backend read: the local TeacherToClasses rows are neither used nor refreshed.
        return remoteRead(TeacherToClasses.class, field("classId").eq(classId)).toArray(new TeacherToClasses[0]);
    }

    /**
     * The signed-in teacher's entry of the class.
     */
    public TeacherToClasses getTeacherToClasses(String classId) {
        Users user = settingsFacade.getUser();
        // With no stored user, null is passed as the teacher id in the filter.
        List<TeacherToClasses> items = remoteRead(TeacherToClasses.class, field("classId").eq(classId)
                .and().field("teacherUserId").eq(user == null ? null : user.getId()));
        // Only the first matching row is returned, or null when there is none.
        return items.isEmpty() ? null : items.get(0);
    }

    public void saveTeacherToClasses(String classId, TeacherToClasses teacherToClass) {
        // Writes the class id into the caller's object before the update, so the argument is
        // changed too.
        teacherToClass.setClassId(classId);
        remoteUpdate(TeacherToClasses.class, teacherToClass);
        // Pulls the class's teacher rows afterwards, so the local store catches up with the direct
        // update.
        syncTeacherToClasses(classId);
    }

    public Teachers[] getTeachers(String classId) {
        List<Teachers> teachers = new ArrayList<>();
        // One backend read for the class plus one per teacher entry. Entries without a Teachers
        // row add nothing, and repeated rows are kept.
        for (TeacherToClasses teacherToClass : getTeachersToClass(classId)) {
            teachers.addAll(remoteRead(Teachers.class, field("userId").eq(teacherToClass.getTeacherUserId())));
        }
        return teachers.toArray(new Teachers[0]);
    }

    public void syncPupil(String pupilId) {
        pull(Pupils.class, field("id").eq(pupilId), null);
    }

    public void syncPupilById(String pupilId) {
        syncPupil(pupilId);
    }

    public void syncPupilsByClassId(String classId) {
        syncPupils(classId);
    }

    public void updatePupil(Pupils pupil) {
        // A direct backend update, then a pull of this one pupil so the local row matches.
        remoteUpdate(Pupils.class, pupil);
        syncPupil(pupil.getId());
    }

    public void syncParentToChild(String pupilId) {
        // Keyed by pupil id, one position per pupil.
        pull(ParentsToChildren.class, field("pupilId").eq(pupilId), pupilId);
    }

    public void syncPupilsParentsByClassId(String classId) {
        pull(PupilsParents.class, field("classId").eq(classId), classId);
    }

    /**
     * A full pull of the class's parents (after the local rows were dropped).
     */
    public void syncPupilsParentsByClassIdWithClear(String classId) {
        // Same filter as syncPupilsParentsByClassId, but keyed by its filter text, so its position
        // is tracked apart from the class-id-keyed pull.
        pull(PupilsParents.class, field("classId").eq(classId), null);
    }

    public void syncPupilsLists(String classId) {
        // Keyed by its filter text rather than the class id.
        pull(PupilsLists.class, field("schoolClassId").eq(classId), null);
    }

    public void syncPupilsListsItems(String pupilsListId) {
        pull(PupilsListItems.class, field("pupilsListId").eq(pupilsListId), pupilsListId);
    }

    /**
     * Shared by the set and reset calls. It posts with the list id as a query parameter and parses
     * the answer as PupilsLists, then pulls the list's items. If the API call throws, no pull
     * happens.
     */
    private PupilsLists pupilsList(String api, String pupilsListId, Object body) {
        PupilsLists pupilsList = callApi(api, body, "POST", params("pupilsListId", pupilsListId), PupilsLists.class);
        syncPupilsListsItems(pupilsListId);
        return pupilsList;
    }

    public PupilsLists insertOrUpdatePupilsLists(PupilsLists pupilsList) {
        // A list without an id is inserted directly on the backend table, and one with an id is
        // updated there.
        PupilsLists saved = pupilsList.getId() == null
                ? get(client().getTable(PupilsLists.class).insert(pupilsList))
                : remoteUpdate(PupilsLists.class, pupilsList);
        // The pull uses the school class id of the row returned by the backend, not of the
        // argument.
        syncPupilsLists(saved.getSchoolClassId());
        return saved;
    }

    public PupilsLists setPupilsListsPupilsIds(String pupilsListId, List<String> pupilsIds) {
        // The pupil ids form the JSON array body. A null list throws before anything is sent.
        return pupilsList("PupilsLists/SetPupils", pupilsListId, toJsonArray(pupilsIds));
    }

    public PupilsLists resetPupilsLists(String pupilsListId) {
        return pupilsList("PupilsLists/Reset", pupilsListId, null);
    }

    public void sendReminderPupilsLists(String pupilsListId) {
        callApi("PupilsLists/SendReminder", null, "POST", params("pupilsListId", pupilsListId));
    }

    public void deletePupilsLists(String pupilsListId) {
        // Looks the row up on the backend table and deletes it there first. A failure in either
        // step stops before the local purge.
        PupilsLists pupilsList = get(client().getTable(PupilsLists.class).lookUp(pupilsListId));
        get(client().getTable(PupilsLists.class).delete(pupilsList));
        get(table(PupilsLists.class).purge(field("id").eq(pupilsListId)));
    }

    /**
     * Local sync table for the entity, named by its simple class name just as pull names it.
     */
    private <E> MobileServiceSyncTable<E> table(Class<E> clazz) {
        return client().getSyncTable(clazz.getSimpleName(), clazz);
    }

    // ---- meetings and discussions -------------------------------------------------------------

    public void syncTeacherMeeting(String meetingId) {
        pull(ParentTeacherMeetings.class, field("id").eq(meetingId), null);
    }

    public void syncTeacherMeetingSlotsByMeetingId(String meetingId) {
        // Keyed by meeting id, one position per meeting's slots.
        pull(ParentTeacherMeetingSlots.class, field("meetingId").eq(meetingId), meetingId);
    }

    public void bookMeetingSlot(String slotId, String pupilId, boolean booked) {
        // booked travels as the text true or false, and a null pupil id is dropped by params.
        callApi("ParentTeacherMeetingSlots/Book", null, "POST",
                params("slotId", slotId, "pupilId", pupilId, "booked", String.valueOf(booked)));
        // Afterwards only the booked slot is pulled again, by its id filter.
        pull(ParentTeacherMeetingSlots.class, field("id").eq(slotId), null);
    }

    public void updateConsultation(Consultations consultation, String consultationId) {
        // The id is part of the API path, and the JSON answer is discarded. The meeting is then
        // pulled again by id.
        callApi("ParentTeacherMeetings/" + consultationId, consultation, "PATCH", null, JsonElement.class);
        syncTeacherMeeting(consultationId);
    }

    public String getMeetingVideoConferenceLink(String slotId) {
        JsonElement answer = callApi("ParentTeacherMeetingSlots/VideoRoomLink", null, "POST", params("slotId", slotId));
        // Expects a JSON object with a roomLink string. A non-object answer makes getAsJsonObject
        // throw IllegalStateException, and a missing roomLink leads to a NullPointerException.
        return answer.getAsJsonObject().get("roomLink").getAsString();
    }

    public void syncDiscussions(String classId) {
        pull(Discussions.class, field("schoolClassId").eq(classId), classId);
    }

    public Participant[] getDiscussionParticipants(String discussionId) {
        // Gson parses the answer straight into an array of Participant.
        return callApi("Discussions/Participants", null, "GET", params("discussionId", discussionId), Participant[].class);
    }

    public void createDiscussion(DiscussionsApiModel discussion, FutureCallback<Discussions> callback) {
        // POST creates the discussion, and the callback gets the backend's row as Discussions.
        callApi("Discussions", discussion, "POST", null, Discussions.class, callback);
    }

    public void updateDiscussion(DiscussionsApiModel discussion, FutureCallback<Discussions> callback) {
        // Same body type and endpoint as create, sent with PATCH to update.
        callApi("Discussions", discussion, "PATCH", null, Discussions.class, callback);
    }

    public void uploadDiscussionAttachment(String discussionId, AttachmentFile attachmentFile, Listener<Void> listener) {
        // Wraps the single file in a list and reuses the multi-file path.
        List<AttachmentFile> files = new ArrayList<>();
        files.add(attachmentFile);
        uploadDiscussionAttachments(discussionId, files, listener);
    }

    /**
     * Uploads the files as the discussion's attachments, then pulls them.
     */
    public void uploadDiscussionAttachments(String discussionId, List<AttachmentFile> attachmentFiles, Listener<Void> listener) {
        // Runs in the background. Files upload one after another through the file service. The
        // first failed upload stops the rest and skips the pull, and files already uploaded stay
        // on the backend.
        Futures.addCallback(client().submit(() -> {
            for (AttachmentFile attachmentFile : attachmentFiles) {
                execute(customApiFacade.getFileService().uploadFile(discussionId,
                        part("file", new File(attachmentFile.getFilePath()))));
            }
            // Pulled only after all uploads succeeded, so the local list includes the new
            // attachments.
            syncDiscussionAttachments(discussionId);
            // The explicit cast fixes the task's type as Void for the callback below.
            return (Void) null;
        }), new FutureCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFailure(Throwable throwable) {
                listener.onFailed(throwable);
            }
        }, MoreExecutors.directExecutor());
    }

    /**
     * Fetches the discussion's attachments that are not in its folder yet.
     */
    public void downloadDiscussionAttachmentsIfNeeded(String discussionId) throws IOException {
        // File names already in the discussion folder count as present and are not fetched again.
        List<String> stored = FileUtils.getFilesForDiscussion(context, discussionId);
        // The attachment list comes from the local store, so attachments must have been pulled
        // before this method can see them.
        for (DiscussionAttachments attachment : persistenceFacade.getDiscussionAttachments(discussionId)) {
            if (!stored.contains(attachment.getName())) {
                retrofit2.Response<ResponseBody> response = customApiFacade.getFileService()
                        .getMessageFile(discussionId, attachment.getName()).execute();
                // A failed status or an empty body throws IOException and stops the loop, while
                // files saved earlier remain.
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("Download of " + attachment.getName() + " failed: " + response.code());
                }
                File file = new File(FileUtils.getDiscussionDir(context, discussionId), attachment.getName());
                // Copies the body into the file and closes both streams, even when copying fails.
                try (InputStream input = response.body().byteStream(); OutputStream output = new FileOutputStream(file)) {
                    FileUtils.copyStream(input, output);
                }
            }
        }
    }

    // ---- messages ------------------------------------------------------------------------------

    public FeaturesUnits[] getFeaturesUnits(String schoolId) {
        // Gson parses the answer into an array of FeaturesUnits.
        return callApi("Schools/FeaturesUnits", null, "GET", params("schoolId", schoolId), FeaturesUnits[].class);
    }

    public void checkAbsenceExistence(String pupilId, Date start, Date end, FutureCallback<Boolean> callback) {
        // Without a message id, params drops it, so no message is excluded from the check.
        checkAbsenceExistence(null, pupilId, start, end, callback);
    }

    /**
     * Whether the pupil has another absence in the period (the message itself not counted).
     */
    public void checkAbsenceExistence(String messageId, String pupilId, Date start, Date end, FutureCallback<Boolean> callback) {
        // Dates travel as query strings produced by QueryODataWriter.formatDate. A null messageId
        // is left out by params.
        callApi("Messages/CheckAbsenceExistence", null, "GET", params("messageId", messageId, "pupilId", pupilId,
                "start", QueryODataWriter.formatDate(start), "end", QueryODataWriter.formatDate(end)), Boolean.class, callback);
    }

    public void enableInstantMessages(String messageId, boolean enable, FutureCallback<JsonElement> callback) {
        // enable travels as the text true or false.
        callApi("Messages/EnableInstantMessages", null, "POST", params("messageId", messageId,
                "enable", String.valueOf(enable)), callback);
    }

    public void markInstantMessagesAsRead(String instantMessageGroupId, FutureCallback<JsonElement> callback) {
        // Keyed by group id; the answer JSON is passed to the callback unchanged.
        callApi("InstantMessages/MarkAsRead", null, "POST", params("instantMessageGroupId", instantMessageGroupId), callback);
    }

    public void markMessageAsDone(String messageId, String classId, boolean isDone, FutureCallback<MessageDoneResult> callback) {
        // The class variant sends classId and the pupil variant sends pupilId; both go through
        // markDone.
        markDone(messageId, params("messageId", messageId, "classId", classId, "isDone", String.valueOf(isDone)), isDone, callback);
    }

    public void markMessageAsDoneByPupil(String messageId, String pupilId, boolean isDone, FutureCallback<MessageDoneResult> callback) {
        markDone(messageId, params("messageId", messageId, "pupilId", pupilId, "isDone", String.valueOf(isDone)), isDone, callback);
    }

    /**
     * One background task runs the API call, then a pull of just this message without its
     * recipients. The result echoes the arguments once both steps succeeded, and a failure in
     * either step goes to onFailure.
     */
    private void markDone(String messageId, List<Pair<String, String>> params, boolean isDone,
                          FutureCallback<MessageDoneResult> callback) {
        Futures.addCallback(client().submit(() -> {
            callApi("Messages/MarkAsDone", null, "POST", params);
            syncMessage(messageId, false);
            return new MessageDoneResult(messageId, isDone);
        }), callback, MoreExecutors.directExecutor());
    }

    public void notifyMessageRecipients(String messageId, FutureCallback<Void> callback) {
        // Void.class: the answer body is not used.
        callApi("Messages/NotifyRecipients", null, "POST", params("messageId", messageId), Void.class, callback);
    }

    public void signMessage(String messageId, boolean needAttendance, boolean attendance, SignMessageCallback callback) {
        // Without a signature file, the plain POST signing path below is used.
        signMessage(messageId, needAttendance, attendance, null, callback);
    }

    /**
     * Signs the message (with the drawn signature when given) and, where the message asks for
     * it, answers its attendance question.
     */
    public void signMessage(String messageId, boolean needAttendance, boolean attendance, File signature,
                            SignMessageCallback callback) {
        // Background task. The current pupil id is read inside the task, so it is the value at run
        // time, not at call time.
        Futures.addCallback(client().submit(() -> {
            String pupilId = settingsFacade.getCurrentPupilId();
            if (signature != null) {
                // With a signature, the request is a multipart upload through the message service,
                // and the ids travel in the relative path text.
                execute(customApiFacade.getMessageService().signMessage("Messages/Sign?messageId=" + messageId
                        + "&pupilId=" + pupilId, part("signature", signature)));
            } else {
                // Without a signature, a plain POST with query parameters signs the message.
                callApi("Messages/Sign", null, "POST", params("messageId", messageId, "pupilId", pupilId));
            }
            // The attendance update is a second call, made only when needAttendance is true. If
            // signing fails, it does not run.
            if (needAttendance) {
                callApi("Messages/UpdateAttendance", null, "POST", params("messageId", messageId, "pupilId", pupilId,
                        "isAttending", String.valueOf(attendance)));
            }
            // The message and its recipients are pulled, so the local signed state follows the
            // backend.
            syncMessage(messageId, true);
            return (Void) null;
        }), signCallback(callback, attendance), MoreExecutors.directExecutor());
    }

    public void updateAttendance(String messageId, boolean attendance, SignMessageCallback callback) {
        // Same flow as signing, without the signature step: update attendance, then pull the
        // message with its recipients.
        Futures.addCallback(client().submit(() -> {
            callApi("Messages/UpdateAttendance", null, "POST", params("messageId", messageId,
                    "pupilId", settingsFacade.getCurrentPupilId(), "isAttending", String.valueOf(attendance)));
            syncMessage(messageId, true);
            return (Void) null;
        }), signCallback(callback, attendance), MoreExecutors.directExecutor());
    }

    /**
     * Adapts FutureCallback<Void> to SignMessageCallback, reporting the requested attendance value
     * on success.
     */
    private static FutureCallback<Void> signCallback(SignMessageCallback callback, boolean attendance) {
        return new FutureCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                callback.onSigned(attendance);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onError(throwable);
            }
        };
    }

    /**
     * The translation is handed over on the main thread, where the details screen shows it, also
     * when the screen asked from its background thread.
     */
    public void translateMessage(String messageId, FutureCallback<Messages> callback) {
        // The language is the device's default locale language code, for example de for German.
        Futures.addCallback(client().invokeApi("Messages/Translate", null, "GET", params("messageId", messageId,
                "language", Locale.getDefault().getLanguage()), Messages.class), callback, new Handler(Looper.getMainLooper())::post);
    }

    public void updateMessage(Messages message, FutureCallback<JsonElement> callback) {
        // Runs in the background: a direct backend update, then a pull of the message alone. The
        // callback gets null on success.
        Futures.addCallback(client().submit(() -> {
            remoteUpdate(Messages.class, message);
            syncMessage(message.getId(), false);
            return (JsonElement) null;
        }), callback, MoreExecutors.directExecutor());
    }

    /**
     * Uploads the message's files; each is also kept in the message's folder.
     */
    public void attachFilesToMessage(Context context, String messageId, List<? extends AttachmentFile> files) {
        // Runs on the caller's thread and blocks on each upload.
        File dir = FileUtils.getMessageDir(context, messageId);
        for (AttachmentFile attachmentFile : files) {
            File file = new File(attachmentFile.getFilePath());
            // Uploads first; a failed upload stops the loop before this file is copied.
            execute(customApiFacade.getFileService().uploadFile(messageId, part("file", file)));
            File copy = new File(dir, attachmentFile.getName());
            // File.equals compares paths. A file that already sits at the target path is not
            // copied onto itself, because opening the output would truncate the input first.
            if (!copy.equals(file)) {
                try (InputStream input = new java.io.FileInputStream(file); OutputStream output = new FileOutputStream(copy)) {
                    FileUtils.copyStream(input, output);
                } catch (IOException e) {
                    // Copy failures become IllegalStateException; files handled earlier stay
                    // uploaded and copied.
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /**
     * Replaces the message's files on the backend with the given ones.
     */
    public void updateFilesList(Context context, String messageId, List<AttachmentFile> files) {
        // Files are matched by name only.
        List<String> kept = new ArrayList<>();
        for (AttachmentFile file : files) {
            kept.add(file.getName());
        }
        // Deletes each backend file whose name is not among the wanted ones. Example: backend a
        // and b, wanted b and c, deletes a.
        for (MessageFile messageFile : execute(customApiFacade.getFileService().getMessageFiles(messageId))) {
            if (!kept.contains(messageFile.getFileName())) {
                execute(customApiFacade.getFileService().deleteFile(messageId, messageFile.getFileName()));
            }
        }
        List<String> stored = new ArrayList<>();
        // Lists again after the deletes, so the check uses the backend's current names rather than
        // the first list.
        for (MessageFile messageFile : execute(customApiFacade.getFileService().getMessageFiles(messageId))) {
            stored.add(messageFile.getFileName());
        }
        List<AttachmentFile> added = new ArrayList<>();
        for (AttachmentFile file : files) {
            // Only the names still missing are uploaded; in the example above that is c.
            if (!stored.contains(file.getName())) {
                added.add(file);
            }
        }
        // Hands the missing files to attachFilesToMessage, which also copies them into the message
        // folder.
        attachFilesToMessage(context, messageId, added);
    }

    /**
     * Fetches the message's files that are not in its folder yet.
     */
    public void loadFilesIfNeed(Context context, String messageId) {
        // Compares the backend's list with the names already in the message folder, so only
        // missing files are downloaded.
        List<String> stored = FileUtils.getFilesForMessage(context, messageId);
        for (MessageFile messageFile : execute(customApiFacade.getFileService().getMessageFiles(messageId))) {
            if (!stored.contains(messageFile.getFileName())) {
                // save creates the folder when needed and writes each file. The first failure
                // stops the loop.
                save(execute(customApiFacade.getFileService().getMessageFile(messageId, messageFile.getFileName())),
                        new File(FileUtils.getMessageDir(context, messageId), messageFile.getFileName()));
            }
        }
    }

    // ---- users and registration ------------------------------------------------------------------

    public void updateUsers(Users user) {
        // The backend's returned user replaces the stored one in settings, so local fields follow
        // what the backend saved.
        settingsFacade.setUser(remoteUpdate(Users.class, user));
    }

    public void updateUser(Users user, Listener<String> listener) {
        // Runs in the background. On success the listener gets the id of the user passed in, not
        // one read from the answer.
        Futures.addCallback(client().submit(() -> {
            updateUsers(user);
            return user.getId();
        }), new FutureCallback<String>() {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFailure(Throwable throwable) {
                listener.onFailed(throwable);
            }
        }, MoreExecutors.directExecutor());
    }

    public boolean isEmailAlreadyInUse(String email) {
        // Gson parses the answer into a Boolean. A JSON null there would fail to unbox to the
        // boolean return.
        return callApi("Users/IsEmailInUse", null, "GET", params("email", email), Boolean.class);
    }

    public JsonElement checkEmail(String email) {
        // Wraps the same answer as a JSON primitive.
        return new JsonPrimitive(isEmailAlreadyInUse(email));
    }

    public void resetUserPassword(String email, String language) {
        callApi("Users/ResetPassword", null, "POST", params("email", email, "language", language));
    }

    public void resendValidationEmailUser(String email) {
        callApi("Users/ResendValidationEmail", null, "POST", params("email", email));
    }

    public String generateSupportLoginCode() {
        // Reads the code field from the JSON answer; a missing field leads to a
        // NullPointerException.
        return callApi("Users/GenerateSupportLoginCode", null, "POST", null).getAsJsonObject().get("code").getAsString();
    }

    public Schools isInvitationCodeValid(String code) {
        // The answer is parsed into Schools.
        return callApi("Registration/CheckInvitationCode", null, "GET", params("code", code), Schools.class);
    }

    public Pupils checkParentCode(String code) {
        // The answer is parsed into Pupils.
        return callApi("Registration/CheckParentCode", null, "GET", params("code", code), Pupils.class);
    }

    public void connectParent(String code, String relationship, boolean approveRights) {
        // All three values go in the JSON body, and the boolean is written as true or false.
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("relationship", relationship);
        body.addProperty("approveRights", approveRights);
        callApi("Registration/ConnectParent", body, "POST", null);
    }

    public void connectTeacher(String code) {
        callApi("Registration/ConnectTeacher", null, "POST", params("code", code));
    }

    /**
     * Common body of both registrations. Null arguments become JSON null values, so every key is
     * present.
     */
    private static JsonObject registration(String code, String email, String password, String firstName, String lastName,
                                           String title, String phoneNumber, String ssoToken) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("email", email);
        body.addProperty("password", password);
        body.addProperty("firstName", firstName);
        body.addProperty("lastName", lastName);
        body.addProperty("title", title);
        body.addProperty("phoneNumber", phoneNumber);
        body.addProperty("ssoToken", ssoToken);
        return body;
    }

    /**
     * Registers a parent account with the code and returns the new user's id.
     */
    public String registerParent(String code, String relationship, boolean approveRights, String email, String password,
                                 String firstName, String lastName, String title, String phoneNumber, String ssoToken) {
        JsonObject body = registration(code, email, password, firstName, lastName, title, phoneNumber, ssoToken);
        // The parent variant adds its two extra keys to the common body.
        body.addProperty("relationship", relationship);
        body.addProperty("approveRights", approveRights);
        // The new user's id is read from the userId field of the answer.
        return callApi("Registration/RegisterParent", body, "POST", null).getAsJsonObject().get("userId").getAsString();
    }

    public void registerTeacher(String code, String email, String password, String firstName, String lastName,
                                String title, String phoneNumber, String ssoToken) {
        // The answer is discarded; only a failure is reported, as an exception.
        callApi("Registration/RegisterTeacher", registration(code, email, password, firstName, lastName, title,
                phoneNumber, ssoToken), "POST", null);
    }

    public String createDemoClass(String email) {
        // Reads demoId from the JSON answer; the id is what resendDemoClassEmail expects.
        return callApi("Registration/CreateDemoClass", null, "POST", params("email", email))
                .getAsJsonObject().get("demoId").getAsString();
    }

    public void resendDemoClassEmail(String demoId) {
        callApi("Registration/ResendDemoClassEmail", null, "POST", params("demoId", demoId));
    }

    // ---- schools, classes, purchased features ----------------------------------------------------

    public boolean schoolHasPurchasedFeatureChangeRequest(String schoolId) {
        // Same endpoint as the class variant, asked with schoolId instead of classId.
        return callApi("PurchasedFeatures/HasChangeRequest", null, "GET", params("schoolId", schoolId), Boolean.class);
    }

    public boolean classHasPurchasedFeatureChangeRequest(String classId) {
        return callApi("PurchasedFeatures/HasChangeRequest", null, "GET", params("classId", classId), Boolean.class);
    }

    public void submitPurchasedFeatureChangeRequestForSchool(SubmitPurchasedFeature purchasedFeature) {
        // Gson parses the answer as JSON, and it is not returned.
        callApi("PurchasedFeatures/ChangeRequest", purchasedFeature, "POST", null, JsonElement.class);
    }

    public void submitPurchasedFeatureChangeRequestForClass(SubmitPurchasedFeature purchasedFeature) {
        callApi("PurchasedFeatures/ChangeRequest", purchasedFeature, "POST", null, JsonElement.class);
    }

    public void updateClasses(SchoolClasses schoolClass) {
        // A direct backend update, then a pull of that one class.
        remoteUpdate(SchoolClasses.class, schoolClass);
        syncSchoolClass(schoolClass.getId());
    }

    public retrofit2.Response<Void> uploadLogoForClass(String classId, File file) {
        try {
            // Unlike execute, this returns the raw retrofit response, so the caller must check its
            // status. Only I/O failures throw here.
            return customApiFacade.getFileService().uploadClassLogo(classId, part("image", file)).execute();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void deleteClassPicture(String classId) {
        // Throws IllegalStateException with the error text on a status outside 2xx.
        execute(customApiFacade.getFileService().deleteClassLogo(classId));
    }

    public String downloadSchoolInfoAttachment(String schoolId, String schoolInfoId, String attachmentId, String fileName) {
        // One folder per info item and attachment, created by save when missing; schoolId is only
        // used in the request.
        File file = new File(FileUtils.getSchoolInfoAttachmentDir(context, schoolInfoId, attachmentId), fileName);
        save(execute(customApiFacade.getFileService().getSchoolInfoAttachment(schoolId, schoolInfoId, attachmentId)), file);
        // Returns the path of the saved file.
        return file.getPath();
    }

    // ---- fox drive -------------------------------------------------------------------------------

    /**
     * Pulls the items of a drive folder (of one pupil's portfolio when pupilId is given).
     */
    public void syncFoxDriveItems(String schoolClassId, String parentItemId, String pupilId) {
        // The root filter always names class and parent item.
        Query query = field("schoolClassId").eq(schoolClassId).and().field("parentItemId").eq(parentItemId);
        // The pupil filter is added only for a non-empty id.
        if (pupilId != null && !pupilId.isEmpty()) {
            query = query.and().field("pupilId").eq(pupilId);
        }
        // The key always ends with pupilId. A null pupil gives a key ending in _null and an empty
        // string one ending in _, so these two calls keep separate positions for the same filter.
        pull(FoxDriveItems.class, query, schoolClassId + "_" + parentItemId + "_" + pupilId);
    }

    // ---- fox services -------------------------------------------------------------------------------

    public void syncServicesCategories(String schoolId) {
        pull(FoxServicesCategory.class, null, null);
    }

    public void syncServices(String schoolId, String categoryId, String country) {
        // Keyed by its filter text, one position per category and country pair.
        pull(FoxServices.class, field("categoryId").eq(categoryId).and().field("country").eq(country), null);
    }

    public ServicesStatus getServicesStatus(String schoolId) {
        // Gson parses the answer into ServicesStatus.
        return callApi("fox-services/status", null, "GET", params("schoolId", schoolId), ServicesStatus.class);
    }

    public ServiceInquiry getFoxServiceInquiry(String serviceId, String schoolId) {
        // Blocking retrofit call. A failed status throws IllegalStateException, and an empty body
        // is returned as null.
        return execute(customApiFacade.getFoxService().getFoxServiceInquiry(serviceId, schoolId));
    }

    public boolean sendFoxServiceData(String serviceId, String schoolId, ServiceUserPayload payload) {
        // Returns true whenever execute did not throw. A failure surfaces as IllegalStateException
        // and never as false.
        execute(customApiFacade.getFoxService().sendFoxServiceData(serviceId, schoolId, payload));
        return true;
    }

    /**
     * Stores the service's picture in the app's files.
     */
    public void downloadServiceFile(String serviceId, String schoolId) {
        // Stored under a fixed folder in the app's files dir, one file per service id. It replaces
        // an earlier download, and save creates the folder when needed.
        save(execute(customApiFacade.getFileService().getPictureForFoxService(serviceId, schoolId)),
                new File(FileUtils.getFilesDir(context), "FoxServices/" + serviceId));
    }
}
