/*
 * Feeds pushes to MessagingService and runs the start screen's session check. It then looks up the
 * request enqueued under a worker's tag and runs that worker, to see the data land in
 * PersistenceFacade_ and the notification manager. WorkManager keeps one queue for the whole run,
 * so the @Before step empties it. Each tag lookup then sees only the current test's request, which
 * single() in runEnqueuedWork requires.
 */
package com.renvirix.data.workers

import android.app.NotificationManager
import android.os.Looper
import android.view.View
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import com.google.firebase.messaging.RemoteMessage
import com.renvirix.MessagingService
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.facades.PersistenceFacade_
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.online
import com.renvirix.presentation.screen.start.StartActivity
import com.renvirix.presentation.screen.userprofile.UserProfileActivity
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Pushes and the session check enqueue sync work; WorkManager runs none under Robolectric (it takes
 * the test for a secondary process), so each test runs the enqueued request's worker itself.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class PushSyncTest {

    @get:Rule
    val app = SignedInToAClass()

    private val context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use asks WorkManagerImpl for the process-wide instance of the application.
     */
    private val workManager get() = WorkManagerImpl.getInstance(context)

    @Before
    fun noWorkOfAnEarlierTest() {
        // WorkManager keeps its first instance, and so its queue, for the whole test run.
        workManager.cancelAllWork().result.get()
        // cancelAllWork only marks requests as cancelled; pruneWork then deletes the finished
        // ones, so a cancelled request from an earlier test no longer answers a tag query.
        workManager.pruneWork().result.get()
    }

    @Test
    fun aNewMessagePushPullsTheMessageAndShowsANotification() {
        push("message-1", R.string.notification_type_new_message, "classId" to "class-1a", "forActorType" to "teacher")

        // Only a success without output data equals Result.success(), so a worker that returns
        // output data fails this check.
        assertEquals(ListenableWorker.Result.success(), runEnqueuedWork(SyncMessageByIdWorker.TAG))
        assertEquals("message-1", PersistenceFacade_.getInstance_(context).getMessagesById("message-1")?.id)
        val manager = context.getSystemService(NotificationManager::class.java)
        // single() fails unless exactly one notification was posted.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals(context.getString(R.string.notification_new_message), shadowOf(notification).contentText)
        // The channel the notification names must have been created in the manager.
        assertNotNull(manager.getNotificationChannel(notification.channelId))
    }

    @Test
    fun aConversationPushSyncsTheConversations() {
        push("conversation-1", R.string.new_conversation_message, "param3" to "school-1")

        assertEquals(ListenableWorker.Result.success(), runEnqueuedWork(SyncConversationsWorker.TAG))
        // The conversation read back for school-1 is the one named in the push.
        assertEquals(listOf("conversation-1"),
            PersistenceFacade_.getInstance_(context).getConversations("school-1", "", 0, 10).map { it.id })
    }

    @Test
    fun theSessionCheckPullsTheSignedInUser() {
        checkTheSessionOnline()

        assertEquals(ListenableWorker.Result.success(), runEnqueuedWork(SyncUserByIdWorker.TAG))
        assertEquals("user-teacher", PersistenceFacade_.getInstance_(context).getUser("user-teacher")?.id)
    }

    @Test
    fun aConversationPushIsSyncedWhileTheUserSyncWaitsForTheNetwork() {
        checkTheSessionOnline()
        // The user sync is still queued when the push arrives. The conversation sync is enqueued
        // beside it, exactly once.
        push("conversation-1", R.string.new_conversation_message, "param3" to "school-1")

        assertEquals(1, workManager.getWorkInfosByTag(SyncConversationsWorker.TAG).get().size)
    }

    @Test
    fun aManualLogOutCancelsTheQueuedSync() {
        push("message-1", R.string.notification_type_new_message, "classId" to "class-1a", "forActorType" to "teacher")
        app.classList.findViewById<View>(R.id.btn_profile).performClick()
        Robolectric.buildActivity(UserProfileActivity::class.java, shadowOf(app.classList).nextStartedActivity).setup().get()
            .findViewById<View>(R.id.btn_logout_button).performClick()
        // Lets the work posted by the logout click run, which cancels the message sync. Because
        // nothing prunes the request, it stays in the queue with state CANCELLED.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(WorkInfo.State.CANCELLED, workManager.getWorkInfosByTag(SyncMessageByIdWorker.TAG).get().single().state)
    }

    /**
     * Calls onMessageReceived directly on a created service. messageId and notificationType are
     * always set, and notificationType is the resource's text, not its id. A pair in data with
     * either key replaces it, since the right side of map plus wins.
     */
    private fun push(messageId: String, type: Int, vararg data: Pair<String, String>) {
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("app").setData(
            mapOf("messageId" to messageId, "notificationType" to context.getString(type)) + data).build())
    }

    /** The app starts again, online: the start screen's session check enqueues the user sync. */
    private fun checkTheSessionOnline() {
        online()
        Robolectric.buildActivity(StartActivity::class.java).setup()
        // The session check runs asynchronously, so the test waits until the user sync request
        // exists.
        idleUntil { workManager.getWorkInfosByTag(SyncUserByIdWorker.TAG).get().isNotEmpty() }
    }

    /** Builds the worker of the request enqueued with this tag, as WorkManager does, and runs it off the main thread. */
    private fun runEnqueuedWork(tag: String): ListenableWorker.Result = Executors.newSingleThreadExecutor().submit(Callable {
        val wm = workManager
        val id = wm.getWorkInfosByTag(tag).get().single().id
        // The stored WorkSpec supplies the worker's input data and class name.
        val spec = wm.workDatabase.workSpecDao().getWorkSpec(id.toString())!!
        // Run attempt 0, no tags and empty runtime extras. The executors, factory and updaters
        // come from WorkManager's own configuration, as WorkManager would supply them. The cast
        // limits this to Worker subclasses: any other ListenableWorker throws ClassCastException.
        val params = WorkerParameters(id, spec.input, emptyList(), WorkerParameters.RuntimeExtras(), 0,
            wm.configuration.executor, wm.workTaskExecutor, wm.configuration.workerFactory,
            WorkProgressUpdater(wm.workDatabase, wm.workTaskExecutor),
            WorkForegroundUpdater(wm.workDatabase, wm.processor, wm.workTaskExecutor))
        (wm.configuration.workerFactory.createWorkerWithDefaultFallback(context, spec.workerClassName, params) as Worker).doWork()
    }).get()
}
