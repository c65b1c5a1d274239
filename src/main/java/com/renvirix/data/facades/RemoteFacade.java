package com.renvirix.data.facades;

import android.content.Context;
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
        void onSuccess(T value);

        void onFailed(Throwable throwable);
    }

    /**
     * Answer of marking a message as done or to do.
     */
    public static class MessageDoneResult {
        public final String messageId;
        public final boolean isDone;

        public MessageDoneResult(String messageId, boolean isDone) {
            this.messageId = messageId;
            this.isDone = isDone;
        }
    }

    @Bean
    MSClient msClient;

    @Bean
    SettingsFacade settingsFacade;

    @Bean
    PersistenceFacade persistenceFacade;

    @RootContext
    Context context;

    private MobileServiceClient client() {
        persistenceFacade.initDatabaseIfNeed();
        return msClient.getServiceClient();
    }

    private static <T> T get(ListenableFuture<T> future) {
        try {
            return future.get();
        } catch (Exception e) {
            throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
        }
    }

    /**
     * Pulls the rows of a table that match the query; queryKey keeps the pull incremental per
     * query and role.
     */
    private <E> void pull(Class<E> clazz, Query query, String queryKey) {
        MobileServiceSyncTable<E> table = client().getSyncTable(clazz.getSimpleName(), clazz);
        String queryId = clazz.getSimpleName() + "_" + settingsFacade.getActiveRole().name()
                + (queryKey == null ? "" : "_" + queryKey);
        get(table.pull(query, queryId));
    }

    private static Query field(String name) {
        return QueryOperations.field(name);
    }

    private static List<Pair<String, String>> params(String... keyValues) {
        List<Pair<String, String>> params = new ArrayList<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                params.add(new Pair<>(keyValues[i], keyValues[i + 1]));
            }
        }
        return params;
    }

    private void callApi(String apiName, JsonElement body, String method, List<Pair<String, String>> params,
                         FutureCallback<JsonElement> callback) {
        Futures.addCallback(client().invokeApi(apiName, body, method, params), callback, MoreExecutors.directExecutor());
    }

    private JsonElement callApi(String apiName, JsonElement body, String method, List<Pair<String, String>> params) {
        return get(client().invokeApi(apiName, body, method, params));
    }

    private static JsonArray toJsonArray(List<String> values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(value);
        }
        return array;
    }

    // ---- sync of tables -------------------------------------------------------------------

    public void syncMessages(String classId) {
        pull(Messages.class, field("schoolClassId").eq(classId), classId);
    }

    public void syncMessagesByPupilId(String classId, String pupilId) {
        pull(Messages.class, field("schoolClassId").eq(classId).and().field("pupilId").eq(pupilId), classId + "_" + pupilId);
    }

    /**
     * Pulls one message; with withRelated also its recipients.
     */
    public void syncMessage(String messageId, boolean withRelated) {
        pull(Messages.class, field("id").eq(messageId), null);
        if (withRelated) {
            syncMessageRelatedPupils(messageId);
        }
    }

    public void syncMessageRelatedPupils(String messageId) {
        pull(MessageRelatedPupils.class, field("messageId").eq(messageId), messageId);
    }

    public void syncMessageSurveyOptions(String messageId) {
        pull(MessageSurveyOptions.class, field("messageId").eq(messageId), messageId);
    }

    public void syncMessageSurveyOptionAnswers(String messageId, String optionId) {
        pull(MessageSurveyOptionAnswers.class, field("messageId").eq(messageId)
                .and().field("messageSurveyOptionId").eq(optionId), messageId + "_" + optionId);
    }

    public void syncMessageTemplates() {
        pull(MessageTemplates.class, null, null);
    }

    public void syncInstantMessageGroups(String messageId) {
        pull(InstantMessageGroups.class, field("messageId").eq(messageId), messageId);
    }

    public void syncInstantMessages(String instantMessageGroupId) {
        pull(InstantMessages.class, field("instantMessageGroupId").eq(instantMessageGroupId), instantMessageGroupId);
    }

    public void syncPupils(String classId) {
        pull(Pupils.class, field("classId").eq(classId), classId);
    }

    public void syncPupilsForClass(String classId) {
        syncPupils(classId);
    }

    public void syncUsers() {
        pull(Users.class, null, null);
    }

    public void syncUsers(String[] userIds) {
        for (String userId : userIds) {
            pull(Users.class, field("id").eq(userId), null);
        }
    }

    public void syncSystemMessages() {
        pull(SystemMessages.class, null, null);
    }

    public void syncTeacherToClasses(String classId) {
        pull(TeacherToClasses.class, field("classId").eq(classId), classId);
    }

    public void syncTeacherToClasses(String classId, String userId) {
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
        pull(Discussions.class, field("id").eq(discussionId), null);
    }

    public void syncDiscussionMessages(String discussionId) {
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
        MobileServiceSyncContext syncContext = client().getSyncContext();
        Futures.addCallback(syncContext.push(), new ConflictResolverFutureCallback<>(listener, syncContext),
                MoreExecutors.directExecutor());
    }

    // ---- writes through the sync tables ----------------------------------------------------

    public void saveInstantMessageGroup(InstantMessageGroups group, FutureCallback<InstantMessageGroups> callback) {
        insertAndPush(InstantMessageGroups.class, group, callback);
    }

    public void saveInstantMessage(InstantMessages message, FutureCallback<InstantMessages> callback) {
        insertAndPush(InstantMessages.class, message, callback);
    }

    public void sendDiscussionMessage(DiscussionMessages message, FutureCallback<DiscussionMessages> callback) {
        insertAndPush(DiscussionMessages.class, message, callback);
    }

    private <E> void insertAndPush(Class<E> clazz, E item, FutureCallback<E> callback) {
        MobileServiceClient client = client();
        ListenableFuture<E> future = client.submit(() -> {
            E inserted = get(client.getSyncTable(clazz.getSimpleName(), clazz).insert(item));
            get(client.getSyncContext().push());
            return inserted;
        });
        Futures.addCallback(future, callback, MoreExecutors.directExecutor());
    }

    // ---- custom APIs -------------------------------------------------------------------------

    public void login(String login, String password, FutureCallback<LoginResponse> callback) {
        LoginRequest request = new LoginRequest(login, password, "SchoolFox");
        Futures.addCallback(msClient.getServiceClient(RoleType.DEFAULT)
                        .invokeApi("Users/login", request, "POST", null, LoginResponse.class),
                callback, MoreExecutors.directExecutor());
    }

    public void checkToken(FutureCallback<LoginResponse> callback) {
        Futures.addCallback(msClient.getServiceClient(RoleType.DEFAULT)
                        .invokeApi("Users/checkToken", "GET", null, LoginResponse.class),
                callback, MoreExecutors.directExecutor());
    }

    public void markMessageAsRead(String messageId, FutureCallback<JsonElement> callback) {
        callApi("Messages/MarkAsRead", null, "POST", params("messageId", messageId,
                "pupilId", settingsFacade.getCurrentPupilId()), callback);
    }

    public void markSystemMessageAsRead(String systemMessageId, FutureCallback<JsonElement> callback) {
        callApi("SystemMessages/MarkAsRead", null, "POST", params("systemMessageId", systemMessageId), callback);
    }

    public void markSystemMessageAsRead(String systemMessageId) {
        callApi("SystemMessages/MarkAsRead", null, "POST", params("systemMessageId", systemMessageId));
    }

    /**
     * Sends a stored message to all recipients of its type.
     */
    public void sendMessage(String messageId, List<String> attachmentIds, FutureCallback<JsonElement> callback) {
        sendMessage(messageId, null, attachmentIds, callback);
    }

    /**
     * Sends a stored message to the given recipient kind (for example one pupil's parents).
     */
    public void sendMessage(String messageId, String recipientId, List<String> attachmentIds,
                            FutureCallback<JsonElement> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("messageId", messageId);
        body.addProperty("recipientId", recipientId);
        body.add("attachmentIds", toJsonArray(attachmentIds == null ? new ArrayList<>() : attachmentIds));
        callApi("Messages/Send", body, "POST", null, callback);
    }

    public void surveyVotes(String messageId, String pupilId, List<String> optionIds, FutureCallback<JsonElement> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("messageId", messageId);
        body.addProperty("pupilId", pupilId);
        body.add("optionIds", toJsonArray(optionIds));
        callApi("Messages/SurveyVotes", body, "POST", null, callback);
    }

    public void storeParentAttendance(String messageId, String pupilId, Boolean isPupilAttending,
                                      Boolean areParentsAttending, Integer numberAttendingParents,
                                      FutureCallback<JsonElement> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("messageId", messageId);
        body.addProperty("pupilId", pupilId);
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
        deleteRow(Discussions.class, discussionId, callback);
    }

    public void deleteDiscussionAttachment(String attachmentId, FutureCallback<Void> callback) {
        deleteRow(DiscussionAttachments.class, attachmentId, callback);
    }

    private <E> void deleteRow(Class<E> clazz, String id, FutureCallback<Void> callback) {
        MobileServiceClient client = client();
        ListenableFuture<Void> future = client.submit(() -> {
            MobileServiceSyncTable<E> table = client.getSyncTable(clazz.getSimpleName(), clazz);
            E item = get(table.lookUp(id));
            if (item != null) {
                get(table.delete(item));
                get(client.getSyncContext().push());
            }
            return null;
        });
        Futures.addCallback(future, callback, MoreExecutors.directExecutor());
    }
}
