/*
 * Gives activities shared lifecycle, connectivity and session handling. Each activity listens on
 * the app event bus only between onResume and onPause, so sticky connectivity and unauthorized
 * events reach it in the foreground. Connectivity events toggle an optional offline banner, found
 * in onStart. Unauthorized events and non-authorized exceptions from onHandleError go through
 * onLogoutRequest to logout.
 */
package com.renvirix.ui.activities

import android.content.Intent
import android.view.View

import androidx.work.WorkManager

import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.data.events.InternetAvailableEvent
import com.renvirix.data.events.SyncSystemMessagesEvent
import com.renvirix.data.events.UnauthorizedErrorEvent
import com.renvirix.data.facades.PersistenceFacade_
import com.renvirix.data.remote.UnRegistrationPushesService_
import com.renvirix.presentation.screen.syncuserdata.SyncUserDataActivity
import com.renvirix.settings.SettingsFacade_
import com.renvirix.ui.listeners.ErrorHandler
import com.renvirix.ui.listeners.LogoutListener
import com.renvirix.utils.CommonUtils

import org.androidannotations.api.BackgroundExecutor
import org.androidannotations.api.UiThreadExecutor
import org.greenrobot.eventbus.EventBusException
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open abstract class BaseActivity : LocalizationActivity(), ErrorHandler, LogoutListener {

    @JvmField
    protected var isSessionDialogDisplayed: Boolean = false
    private var noInternetConnectionView: View? = null

    override fun onResume() {
        super.onResume()
        try {
            // Registering an already registered subscriber throws EventBusException; it is
            // swallowed so a repeated resume does not crash.
            SchoolFoxApplication.getEventBus().register(this)
        } catch (e: EventBusException) { }
    }

    override fun onPause() {
        super.onPause()
        try {
            SchoolFoxApplication.getEventBus().unregister(this)
        } catch (e: EventBusException) { }
    }

    override fun onStart() {
        super.onStart()
        // Null when the layout has no such view, in which case connectivity events change nothing.
        noInternetConnectionView = findViewById(R.id.layout_no_internet_connection)
    }

    override fun onDestroy() {
        super.onDestroy()

        UiThreadExecutor.cancelAll("")
        // The true flag also lets background tasks that are already running be interrupted.
        BackgroundExecutor.cancelAll("", true)
    }

    /**
     * Sticky, so the last connectivity event is delivered right after each register and the banner
     * matches the current state on resume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    open fun onInternetAvailableEvent(event: InternetAvailableEvent) {
        noInternetConnectionView?.let {
            it.visibility = if (event.isConnected) View.GONE else View.VISIBLE
        }
    }

    /**
     * Sticky delivery means an activity resumed after the event was posted still logs out, always
     * in the non-manual way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    open fun onUnauthorizedEvent(event: UnauthorizedErrorEvent) {
        onLogoutRequest(false)
    }

    /**
     * Returns true only when the error was acted on; a null throwable or a null message gives
     * false.
     */
    override fun onHandleError(throwable: Throwable?): Boolean {
        if (throwable == null) {
            return false
        }

        throwable.message?.let {
            val inappropriatePhoneErrorMessage = getString(R.string.error_inappropriate_feature)
            // Substring match against the localized text, so a server message that embeds that
            // text also matches.
            if (it.contains(inappropriatePhoneErrorMessage)) {

                SyncSystemMessagesProgressActivity_.intent(this).start()
                // Posted sticky so a subscriber that registers later, such as the screen just
                // started, still receives it.
                SchoolFoxApplication.getEventBus().postSticky(SyncSystemMessagesEvent(true))

                return true
            } else {
                // Throwables that are not Exceptions fall through to false.
                if (throwable is Exception) {
                    if (CommonUtils.isNonAuthorizedException(throwable)) {
                        onLogoutRequest(false)
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun onLogoutRequest(manually: Boolean) {
       logout(manually)
    }

    /**
     * Manual logout wipes local session data and opens login; otherwise the user is sent to the
     * user data sync screen.
     */
    protected open fun logout(manually: Boolean) {
        if (manually) {
            val settingsFacade = SettingsFacade_.getInstance_(this)
            val persistenceFacade = PersistenceFacade_.getInstance_(this)
            // The token is read and passed to the service before the user info is cleared.
            UnRegistrationPushesService_.intent(this).extra("EXTRA_FCM_TOKEN", settingsFacade.fcmToken).start()
            persistenceFacade.clear(SchoolFoxApplication.getContext())
            settingsFacade.clearUserInfo()
            WorkManager.getInstance().cancelAllWork()

            // The clear task and new task flags drop the existing back stack, so Back cannot
            // return to screens of the ended session.
            runOnUiThread { LoginActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK).start() }
        } else {
            runOnUiThread { startActivity(SyncUserDataActivity.newIntent(this).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)) }
        }
    }
}
