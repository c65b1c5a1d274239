/*
 * Converts numbers for display and layout: byte and megabyte sizes, density-based pixel sizes,
 * two-decimal strings using the default locale's DecimalFormat with a comma separator, and
 * day-number shifting.
 */
package com.renvirix.common.extension

import android.content.res.Resources
import android.util.DisplayMetrics
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import kotlin.math.abs

/**
 * HALF_EVEN rounds ties to the even neighbour, so 2.5 gives "2" and 3.5 gives "4".
 */
fun Float.toMegabytesFormat(): String {
    val formatter: NumberFormat = DecimalFormat.getNumberInstance()
    formatter.maximumFractionDigits = 0
    formatter.isGroupingUsed = false
    formatter.roundingMode = RoundingMode.HALF_EVEN
    return formatter.format(this)
}

/**
 * Divides by 1024 twice and drops the sign, so -2097152 gives 2.0.
 */
fun Long.toGigabytes() = abs(this / 1024f / 1024f)

@JvmOverloads
fun Int.dpToPx(displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics): Int {
    // toInt truncates, so 3 at density 2.75 gives 8.25 and then 8.
    return (this * displayMetrics.density).toInt()
}

@JvmOverloads
fun Float.dpToPx(displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics): Int {
    return (this * displayMetrics.density).toInt()
}

@JvmOverloads
fun Int.spToPx(displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics): Int {
    return (this * displayMetrics.scaledDensity).toInt()
}

fun Int.pxToDp(displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics): Int {
    return (this / displayMetrics.density).toInt()
}

fun Double.toStringFix(): String {
    // Zero skips the formatter and returns the literal.
    if(this == 0.0) {
        return "0,00"
    } else {
        val formatter = DecimalFormat()
        formatter.minimumFractionDigits = 2
        formatter.maximumFractionDigits = 2
        return formatter.format(this).replaceDotByComma()
    }
}

fun Float?.toDoubleFormatString(): String {
    // A null receiver formats as 0.0.
    val d = this?.toString()?.replaceCommaByDot()?.toDouble() ?: 0.0
    val formatter = DecimalFormat()
    formatter.minimumFractionDigits = 2
    formatter.maximumFractionDigits = 2
    return formatter.format(d).replaceDotByComma()
}

fun Long.toBytesFromMb() = this * 1024L * 1024L

/**
 * Maps 1 to 7 and every other n to n - 1, so 2 becomes 1.
 */
fun Int.toDayOfWeek(): Int = if (this == 1) 7 else this - 1
