/*
 * Checks whether Google Play services can be used on the device. Each overload returns true only
 * when GoogleApiAvailability answers ConnectionResult.SUCCESS, and false for any other result
 * code.
 */
package com.renvirix

import android.app.Activity
import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

object NotificationServiceUtils {

    @JvmStatic
    fun isAvailableNotificationService(activity: Activity): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(activity)
        return ConnectionResult.SUCCESS == resultCode
    }

    @JvmStatic
    fun isAvailableNotificationService(context: Context): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context)
        return ConnectionResult.SUCCESS == resultCode
    }
}
