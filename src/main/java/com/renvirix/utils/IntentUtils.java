/*
 * Static factories for intents that open the in-app help browser, compose a support email, open
 * system settings screens and share an app file through the FileProvider. Only the share intent
 * checks that an activity can handle it and grants Uri access; the other intents are returned
 * unchecked for the caller to start.
 */
package com.renvirix.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.StringRes;
import androidx.core.content.FileProvider;

import com.renvirix.R;
import com.renvirix.ui.activities.WebBrowserActivity_;

import java.io.File;
import java.util.List;

public class IntentUtils {
    private static final String DEFAULT_MIME_TYPE = "*/*";

    private IntentUtils() {

    }

    /**
     * The string resource holds the help center URL, which is passed with a help title to
     * WebBrowserActivity_'s intent builder.
     */
    public static Intent getHelpCenter(Context context, @StringRes int locale) {
        String helpCenterUrl = context.getString(locale);
        return WebBrowserActivity_.intent(context).title(context.getString(R.string.help)).url(helpCenterUrl).get();
    }

    /**
     * The recipient is fixed; the text/plain type targets apps that accept plain text sends.
     */
    public static Intent getSupportEmail() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@helpdesk.example" });
        return sendIntent;
    }

    /**
     * Opens the system list of battery optimization exemptions rather than asking for one for this
     * app.
     */
    public static Intent getBatteryOptimizationSettings() {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        return intent;
    }

    /**
     * Both branches use the same action; from Android O the package goes in
     * Settings.EXTRA_APP_PACKAGE, while older releases get raw app_package and app_uid extras.
     */
    public static Intent getNotificationsSettings(Context context) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        }
        return intent;
    }

    /**
     * Returns null when the file lies outside the FileProvider's paths, because getUriForFile
     * throws, or when no activity can handle the share intent.
     */
    public static Intent getShareAppFileIntent(Context context, String path) {
        File file = new File(path);
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(context, context.getString(R.string.file_provider_authority), file);
        } catch (Exception exception) {
            return null;
        }
        String mimeType = NewFileUtils.guessContentTypeFromName(file.getName());
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(!mimeType.isEmpty() ? mimeType : DEFAULT_MIME_TYPE);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooserIntent = Intent.createChooser(shareIntent, context.getString(R.string.attachment_share));
        // Resolved against the inner share intent, not the chooser, so the list holds the real
        // share targets.
        List<ResolveInfo> launchableActivities = context.getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (launchableActivities.isEmpty()) {
            return null;
        }
        for (ResolveInfo ri : launchableActivities) {
            // Each matching package also gets an explicit read grant on the Uri, so access does
            // not rest only on the intent flag.
            context.grantUriPermission(ri.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return chooserIntent;
    }

    public static Intent getStorageSettingsIntent() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
        return intent;
    }
}
