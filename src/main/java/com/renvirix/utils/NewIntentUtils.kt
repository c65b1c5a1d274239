/*
 * Builds intents for other apps. The dial intent carries a URL-encoded tel: URI and is returned
 * only if the package manager resolves at least one activity for it. The Custom Tabs intent uses
 * the app's toolbar and divider colours and is bound to a given package.
 */
package com.renvirix.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri

import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent

import com.renvirix.R
import com.renvirix.common.extension.color

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object NewIntentUtils {

    fun getDialIntent(phone: String, isBlockCaller: Boolean, manager: PackageManager): Intent? {
        val intent = Intent(Intent.ACTION_DIAL)
        // With isBlockCaller the literal prefix "#31#" is put in front of the number before
        // encoding.
        val number = if (isBlockCaller) "#31#$phone" else phone
        val encodedPhone: String = try {
            // URLEncoder does form encoding: space becomes '+', '#' becomes "%23" and a literal
            // '+' becomes "%2B". The replace then turns only the space pluses into "%20", so "+1
            // 555" becomes "%2B1%20555".
            URLEncoder.encode(number, "UTF-8").replace("+", "%20")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            return null
        }
        intent.data = Uri.parse("tel:$encodedPhone")
        val activities: List<ResolveInfo> = manager.queryIntentActivities(intent, 0)
        // A null is returned so callers can tell that no dialer is available.
        return if (activities.isNullOrEmpty()) {
            null
        } else {
            intent
        }
    }

    fun getCustomTabIntent(packageName: String, context: Context): CustomTabsIntent =
        CustomTabsIntent
            .Builder()
            .setDefaultColorSchemeParams(
                CustomTabColorSchemeParams
                    .Builder()
                    .setNavigationBarDividerColor(context.color(R.color.colorBasicMidBluishGrey))
                    .setToolbarColor(context.color(R.color.colorBasicWhite))
                    .build()
            )
            .build()
            .also { intent ->
                intent.intent.setPackage(packageName)
            }
}
