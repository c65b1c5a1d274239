/*
 * Context, Activity and Fragment extensions for screen metrics, unit conversion, connectivity
 * checks, drawable loading, keyboard control and opening URLs. The unit conversions all read the
 * display density from resources, and spToDp chains spToPx and pxToDp. launchUrl tries a Custom
 * Tab first and falls back to openBrowser. openBrowser passes a dialog callback that finishes the
 * activity when no app can open the URL.
 */
package com.renvirix.common.extension

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.drawable.toDrawable
import androidx.fragment.app.Fragment

import com.renvirix.R
import com.renvirix.data.helpers.CustomTabsHelper
import com.renvirix.utils.DialogUtils
import com.renvirix.utils.NewIntentUtils

import kotlin.math.roundToInt

/**
 * Added before the Int cast in dpToPx so that truncation rounds positive values half-up.
 */
private const val ROUNDING = .5f

fun Context.getStatusBarHeight(): Int {
    var result = 0
    // Looks up the framework dimen by name. An id of 0 means it was not found, so the result stays
    // 0.
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    if (resourceId > 0) {
        result = resources.getDimensionPixelSize(resourceId)
    }
    return result
}


fun Context.getWindowDimensions(): Point {
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = windowManager.defaultDisplay
    val size = Point()
    display.getSize(size)
    return size
}

fun Context.getWindowWidth(): Int {
    return getWindowDimensions().x
}

fun Context.getWindowHeight(): Int {
    return getWindowDimensions().y
}

/**
 * Example: 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75, which truncates to 26.
 */
fun Context.dpToPx(dp: Float): Int {
    return (dp * resources.displayMetrics.density + ROUNDING).toInt()
}

/**
 * Same conversion using roundToInt: 26.25 becomes 26, while 26.5 becomes 27.
 */
fun Context.dpToPxFix(dp: Float): Int {
    return (dp * resources.displayMetrics.density).roundToInt()
}

/**
 * Example: 27 px at density 2.625 is about 10.29, which rounds to 10 dp.
 */
fun Context.pxToDp(px: Int): Int {
    return (px / resources.displayMetrics.density).roundToInt()
}

fun Context.spToPx(sp: Int): Int {
    // scaledDensity includes the user's font scale, so the result grows with the system text size
    // setting.
    val scaledDensity = resources.displayMetrics.scaledDensity
    return (sp * scaledDensity).roundToInt()
}

fun Context.spToDp(sp: Int): Int {
    // Rounds twice. Example: with density 2 and font scale 1.3 (scaledDensity 2.6), 10 sp gives 26
    // px and then 13 dp.
    val px = spToPx(sp)
    return pxToDp(px)
}

/**
 * Returns true if we're connected to a network, false otherwise.
 */
@Suppress("DEPRECATION")
fun Context.getConnectivityStatus(): Boolean {
    // If the service is missing or has the wrong type, the result is false instead of an
    // exception.
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false

    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // On API 23 and later, the active network must report the internet capability. A null
        // active network gives null capabilities and so false.
        val networkCapabilities = cm.getNetworkCapabilities(cm.activeNetwork)
        networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    } else {
        // On older versions, no active network means offline. Only Wi-Fi, mobile and VPN types
        // count as connected, so other types such as Ethernet return false.
        val activeNetwork = cm.activeNetworkInfo ?: return false

        return (activeNetwork.type == ConnectivityManager.TYPE_WIFI || activeNetwork.type == ConnectivityManager.TYPE_MOBILE || activeNetwork.type == ConnectivityManager.TYPE_VPN)
    }
}

/**
 * Get a drawable
 */
fun Context.getDrawable(
    @DrawableRes resId: Int,
    size: Int = 0,
    @ColorInt color: Int = 0
): Drawable? {
    var drawable = ContextCompat.getDrawable(this, resId)
    // mutate gives this drawable its own state, so the later color filter does not tint other
    // drawables loaded from the same resource.
    drawable?.mutate()

    // Resize drawable bitmap if a valid size is given.
    if (size > 0) {
        val bitmap = drawable?.toBitmap()
        if (bitmap != null) {
            // Scales to a size by size square, so non-square images are stretched. The tint below
            // then applies to this new BitmapDrawable.
            drawable = Bitmap.createScaledBitmap(bitmap, size, size, true)
                .toDrawable(resources)
        }
    }

    // Tint the drawable if a valid color is given.
    if (color != 0) {
        // Because 0 means no tint, fully transparent black can never be applied as a tint.
        drawable?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    return drawable
}

/**
 * Plain lookup, with no mutate, resize or tint, unlike getDrawable above.
 */
fun Context.drawable(resId: Int): Drawable? = ContextCompat.getDrawable(this, resId)

@ColorInt
fun Context.color(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

/**
 * Does nothing and returns null when the fragment has no activity.
 */
fun Fragment.hideKeyboard() = activity?.hideKeyboard()

fun Fragment.showKeyboard() = context?.showKeyboard()

fun Activity.hideKeyboard() {
    val imm: InputMethodManager = getSystemService(
        Context.INPUT_METHOD_SERVICE
    ) as InputMethodManager
    imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
}

/**
 * Show the keyboard (if it's hidden).
 */
fun Context.showKeyboard() {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    inputMethodManager?.toggleSoftInput(
        InputMethodManager.SHOW_FORCED,
        InputMethodManager.HIDE_IMPLICIT_ONLY
    )
}

/**
 * Show the keyboard for the given [view].
 */
fun Context.showSoftKeyboard(view: View) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    inputMethodManager?.showSoftInput(view, 0)
}

fun Activity.openBrowser(url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    // resolveActivity is null when no installed app handles ACTION_VIEW for this URI. The dialog
    // then gets a callback that finishes this activity.
    if (intent.resolveActivity(packageManager) == null) {
        DialogUtils.createAndShowDialog(
            this,
            getString(R.string.please_install_web_browser),
            getString(R.string.oops),
            { finish() },
            false
        )
    } else {
        startActivity(intent)
    }
}

fun Fragment.openBrowser(url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    // Same check as the Activity version. requireActivity and requireContext throw if the fragment
    // is not attached.
    if (intent.resolveActivity(requireActivity().packageManager) == null) {
        DialogUtils.createAndShowDialog(
            requireContext(),
            getString(R.string.please_install_web_browser),
            getString(R.string.oops),
            { activity?.finish() },
            false
        )
    } else {
        startActivity(intent)
    }
}

fun Fragment.launchUrl(url: String) {
    val packageName = CustomTabsHelper.getPackageNameToUse(requireContext())
    // A null package from CustomTabsHelper sends the URL down the plain browser path.
    if (packageName == null) {
        openBrowser(url)
    } else {
        val customTabsIntent = NewIntentUtils.getCustomTabIntent(packageName, requireContext())
        try {
            customTabsIntent.launchUrl(requireContext(), Uri.parse(url))
        } catch (error: ActivityNotFoundException) {
            // If the Custom Tab cannot be launched, the plain intent path is tried, and that may
            // show the install-browser dialog.
            openBrowser(url)
        }
    }
}
