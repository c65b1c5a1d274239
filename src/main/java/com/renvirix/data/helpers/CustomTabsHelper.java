/*
 * Picks which installed browser package should host Custom Tabs. It resolves an ordinary http view
 * intent and keeps only the handlers whose package also exposes the Custom Tabs connection
 * service. It then chooses among those packages by a fixed order of preference. The chosen name is
 * stored in a static field, so later calls skip the PackageManager queries.
 */
package com.renvirix.data.helpers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsService;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the browser package that opens links in a Custom Tab.
 */
public class CustomTabsHelper {

    /**
     * These names are consulted only when several browsers qualify and the default handler is not
     * among them; they are tried stable first, then beta, dev and local.
     */
    private static final String STABLE_PACKAGE = "com.android.chrome";
    private static final String BETA_PACKAGE = "com.chrome.beta";
    private static final String DEV_PACKAGE = "com.chrome.dev";
    private static final String LOCAL_PACKAGE = "com.google.android.apps.chrome";

    private static String packageNameToUse;

    private CustomTabsHelper() {
    }

    /**
     * The default browser when it supports Custom Tabs, else the only one that does, else a Chrome
     * build; null when no installed browser supports them. The answer is kept for the process.
     */
    public static String getPackageNameToUse(Context context) {
        // A null result is not remembered, so when no browser qualifies every call repeats the
        // full query.
        if (packageNameToUse != null) return packageNameToUse;

        PackageManager pm = context.getPackageManager();
        Intent activityIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        ResolveInfo defaultViewHandlerInfo = pm.resolveActivity(activityIntent, 0);
        String defaultViewHandlerPackageName = null;
        if (defaultViewHandlerInfo != null) {
            defaultViewHandlerPackageName = defaultViewHandlerInfo.activityInfo.packageName;
        }

        List<String> packagesSupportingCustomTabs = new ArrayList<>();
        // A browser that can view http links but whose package resolves no Custom Tabs connection
        // service is dropped from the list.
        for (ResolveInfo info : pm.queryIntentActivities(activityIntent, 0)) {
            Intent serviceIntent = new Intent();
            serviceIntent.setAction(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
            serviceIntent.setPackage(info.activityInfo.packageName);
            if (pm.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName);
            }
        }

        // A single supporting package is taken even when the default browser is another app. If
        // three qualify, none is the default and none matches a listed name, no branch fires and
        // packageNameToUse stays null.
        if (packagesSupportingCustomTabs.isEmpty()) {
            packageNameToUse = null;
        } else if (packagesSupportingCustomTabs.size() == 1) {
            packageNameToUse = packagesSupportingCustomTabs.get(0);
        } else if (defaultViewHandlerPackageName != null
                && packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName)) {
            packageNameToUse = defaultViewHandlerPackageName;
        } else if (packagesSupportingCustomTabs.contains(STABLE_PACKAGE)) {
            packageNameToUse = STABLE_PACKAGE;
        } else if (packagesSupportingCustomTabs.contains(BETA_PACKAGE)) {
            packageNameToUse = BETA_PACKAGE;
        } else if (packagesSupportingCustomTabs.contains(DEV_PACKAGE)) {
            packageNameToUse = DEV_PACKAGE;
        } else if (packagesSupportingCustomTabs.contains(LOCAL_PACKAGE)) {
            packageNameToUse = LOCAL_PACKAGE;
        }
        return packageNameToUse;
    }
}
