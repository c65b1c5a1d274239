/*
 * Removes every push registration tied to a given FCM token from the notification hub named
 * Messages, running on the IntentService worker thread.
 */
package com.renvirix.data.remote;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.renvirix.settings.SettingsFacade;
import com.microsoft.windowsazure.messaging.NotificationHub;

public class UnRegistrationPushesService extends IntentService {

    private static final String TAG = UnRegistrationPushesService.class.getSimpleName();
    public static final String EXTRA_FCM_TOKEN = "EXTRA_FCM_TOKEN";
    protected SettingsFacade settingsFacade;

    public UnRegistrationPushesService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        String conString = "Endpoint=sb://notification-hub.example/;SharedAccessKeyName=DefaultListenSharedAccessSignature;SharedAccessKey=<SHARED_ACCESS_KEY>";
        // A new hub client is built for each intent from the fixed connection string.
        NotificationHub hub = new NotificationHub("Messages",
                conString, this);
        try {
            // The token arrives in EXTRA_FCM_TOKEN; failures, network errors included, are only
            // logged, so a failed unregistration is not retried.
            String fcmToken = intent.getStringExtra(EXTRA_FCM_TOKEN);
            hub.unregisterAll(fcmToken);
        } catch (Exception e) {
            Log.e(TAG, "Failed to unregister hub " + e.getMessage());
        }

    }
}
