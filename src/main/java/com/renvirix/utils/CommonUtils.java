/*
 * Static helpers that report device and app facts. They cover the package name without its release
 * suffix, the system locale, a readable device name and platform label, and notification, Play
 * services and battery-optimization state. They also detect an unauthorized server error. Version
 * checks use newer platform APIs where present and fall back otherwise.
 */
package com.renvirix.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.PowerManager;

import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.microsoft.windowsazure.mobileservices.MobileServiceException;

import java.util.Locale;

public class CommonUtils {

    private CommonUtils() {
    }

    /**
     * Removes every occurrence of ".release", so a release build and its base package yield the
     * same name.
     */
    public static String getPackageName(Context context) {
        return context.getPackageName().replace(".release", "");
    }

    /**
     * Reads the system configuration, not the app's. On Android N and later it uses the first
     * locale of the preference list.
     */
    public static Locale getLocale() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                Resources.getSystem().getConfiguration().getLocales().get(0) :
                Resources.getSystem().getConfiguration().locale;
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the maker when the model already begins with it. With maker "acme",
        // model "acme X1" gives "Acme X1" and model "X1" gives "Acme X1".
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    public static String getPlatform() {
        if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
            return "Huawei";
        }
        return "Android";
    }

    /**
     * Upper-cases only the first character. Null or empty input gives an empty string.
     */
    public static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    public static boolean isNotificationChannelEnabled(Context context, String channelId) {
        boolean result = NotificationManagerCompat.from(context).areNotificationsEnabled();
        // From Android O, a missing channel or one with importance NONE also counts as disabled.
        // Earlier versions only have the app-wide switch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
            return result && channel != null && channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
        } else {
            return result;
        }
    }

    public static boolean isAvailableGooglePlayService(Context context) {
        // Any result other than SUCCESS, such as an update being required, counts as unavailable.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    public static boolean isBatteryOptimizationDisabled(Context context) {
        // Before Android M there is no battery optimization, so the answer is true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            return powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
        } else {
            return true;
        }
    } 
    
    /**
     * True when the cause is a MobileServiceException whose response status code is 401. Also true
     * when the message contains the lowercase text "unauthorized", whatever the cause; that check
     * is case-sensitive.
     */
    public static boolean isNonAuthorizedException(Exception e) { 
        return e != null
                && (e.getCause() instanceof MobileServiceException
                    && ((com.microsoft.windowsazure.mobileservices.MobileServiceException) e.getCause()).getResponse() != null
                    && ((com.microsoft.windowsazure.mobileservices.MobileServiceException) e.getCause()).getResponse().getStatus() != null
                    && ((com.microsoft.windowsazure.mobileservices.MobileServiceException) e.getCause()).getResponse().getStatus().code == 401
                || e.getMessage() != null && e.getMessage().contains("unauthorized"));
    }
}
