/*
 * Registers this device's Firebase token with an Azure notification hub for the signed-in user,
 * then stores the registration id, token and time in settings. onHandleIntent takes the token from
 * the intent extra or asks Firebase for it, and both paths end in handleToken. handleToken skips
 * the hub when a stored registration exists, the token is unchanged and the last registration is
 * recent; otherwise it re-registers and saves the new values.
 */
package com.renvirix.data.remote;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.renvirix.data.entities.Users;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.settings.SettingsFacade;
import com.google.firebase.iid.FirebaseInstanceId;
import com.microsoft.windowsazure.messaging.NotificationHub;
import com.microsoft.windowsazure.messaging.Registration;

import java.util.Date;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.temporal.ChronoUnit;

public class RegistrationPushesService extends IntentService {

    //region Fields and Properties

    private static final String TAG = RegistrationPushesService.class.getSimpleName();
    /**
     * Intent extra key for a token the caller already has; when it is absent the service asks
     * Firebase for the current token.
     */
    public static final String EXTRA_NEW_TOKEN = "EXTRA_NEW_TOKEN";

    protected SettingsFacade settingsFacade;

    protected RemoteFacade remoteFacade;

    //endregion

    //region Constructors

    public RegistrationPushesService() {
        super(TAG);
    }

    //endregion

    //region Methods

    //region Protected methods

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

        // Nothing happens without a stored user with a non-empty id, because the hub tag is built
        // from that id.
        Users currentUser = settingsFacade.getUser();
        if (currentUser != null && !TextUtils.isEmpty(currentUser.getId())) {
            if (intent.hasExtra(EXTRA_NEW_TOKEN)) {
                handleToken(intent.getStringExtra(EXTRA_NEW_TOKEN), currentUser.getId());
            } else {
                // The Firebase lookup is asynchronous, so handleToken runs later in the success
                // listener, after onHandleIntent has returned; a failed lookup registers nothing.
                FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener((instanceIdResult) -> {
                    String newToken = instanceIdResult.getToken();
                    handleToken(newToken, currentUser.getId());
                });
            }
        }
    }

    protected void handleToken(String token, String userId) {

        try {
            String hubName = "Messages";
            String azureNotificationsListenConnectionString = "Endpoint=sb://pushhub.example/;SharedAccessKeyName=DefaultListenSharedAccessSignature;SharedAccessKey=<SHARED_ACCESS_KEY>";
            String regId = null;

            String existingRegId = settingsFacade.getPushRegistrationId();
            String previousFCMToken = settingsFacade.getFCMToken();
            // The stored time is epoch milliseconds; it is turned into a local date-time so whole
            // hours since then can be counted.
            Date lastSuccessfulRegistrationDate = new Date(settingsFacade.getLastPushRegistrationDate());

            Instant instant = Instant.ofEpochMilli(lastSuccessfulRegistrationDate.getTime());
            LocalDateTime localDateTime = LocalDateTime.ofInstant(instant, ZoneId.systemDefault());
            // Re-register at least once a day even if the token is unchanged
            boolean potentiallyExpired = ChronoUnit.HOURS.between(localDateTime, LocalDateTime.now()) > 24;

            // All three must hold to skip: a stored id, the same token and a registration 10 hours
            // old skips; at 25 hours HOURS.between gives 25 > 24 and the device re-registers.
            if (!TextUtils.isEmpty(existingRegId) && previousFCMToken.equals(token) && !potentiallyExpired) {
                Log.d(TAG, "Previously Registered Successfully - RegId : " + existingRegId);
            } else {
                NotificationHub hub = new NotificationHub(hubName, azureNotificationsListenConnectionString, this);
                try {
                    // Registrations of the previous token are removed first; a failure here is
                    // only logged, so registration still goes ahead.
                    hub.unregisterAll(previousFCMToken);
                } catch (Exception e1) {
                    Log.e(TAG, "Unregister exception" + e1.getMessage());
                }

                // The user id plus a fixed suffix addresses both the native and the template
                // registration to this user.
                String tag = userId + "_SchoolFox";
                Registration registration = hub.register(token, tag);
                String template = "newMessage";
                String payloadTemplate = "{\"data\": {\"messageId\": \"$(messageId)\", \"topic\": \"$(topic)\", \"pupilId\": \"$(pupilId)\", \"classId\": \"$(classId)\", \"notificationType\": \"$(notificationType)\", \"forActorType\": \"$(forActorType)\", \"silent\": \"$(silent)\", \"param1\":\"$(param1)\", \"param2\":\"$(param2)\", \"param3\":\"$(param3)\", \"instantMessageGroupId\":\"$(instantMessageGroupId)\" }}";
                // The template registration reuses the handle the native registration returned;
                // each $(name) placeholder is filled per notification inside a data object.
                hub.registerTemplate(registration.getPNSHandle(), template, payloadTemplate, tag);

                regId = registration.getRegistrationId();
                // Settings are written only after both registrations succeed, so a failure keeps
                // the old values and the next run tries again.
                settingsFacade.setPushRegistrationId(regId);
                settingsFacade.setFCMToken(token);
                settingsFacade.setLastPushRegistrationDate(new Date().getTime());
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to complete registration " + e.getMessage());
        }
    }

    //endregion

    //endregion
}
