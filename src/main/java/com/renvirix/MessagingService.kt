/*
 * Handles Firebase Cloud Messaging callbacks: a refreshed token is passed as the EXTRA_NEW_TOKEN
 * extra to RegistrationPushesService_, and each incoming message's data map goes straight to the
 * injected NotificationHelper.
 */
package com.renvirix

import com.renvirix.app.SchoolFoxApplication
import com.renvirix.data.helpers.NotificationHelper
import com.renvirix.data.remote.RegistrationPushesService_
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.koin.android.ext.android.inject

class MessagingService : FirebaseMessagingService() {

    private val notificationHelper : NotificationHelper by inject()

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Registration starts only when Play services report success and
        // SchoolFoxApplication.isForeground() is true; otherwise this callback does nothing with
        // the new token.
        if (applicationContext != null && NotificationServiceUtils.isAvailableNotificationService(applicationContext)
            && SchoolFoxApplication.isForeground()) {
            RegistrationPushesService_.intent(applicationContext)
                .extra("EXTRA_NEW_TOKEN", token)
                .start()
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data: Map<String, String> = remoteMessage.data
        notificationHelper.handleMessage(data)
    }
}
