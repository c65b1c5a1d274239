/*
 * Conversion helpers that turn bitmaps into PNG Base64 text, draw drawables into bitmaps, decode
 * resources, read the clock and scale by display density.
 */
package com.renvirix.richeditor

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Base64
import java.io.ByteArrayOutputStream

/**
 * PNG is lossless, so the quality value 100 has no effect, and NO_WRAP keeps the Base64 on a
 * single line.
 */
fun Bitmap.toBase64(): String {
    val bos = ByteArrayOutputStream()
    this.compress(Bitmap.CompressFormat.PNG, 100, bos)
    return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP)
}

fun Drawable.toBitmap(): Bitmap {
    // Returns the drawable's own bitmap object rather than a copy that it draws.
    if (this is BitmapDrawable) {
        return this.bitmap
    }
    var width = this.intrinsicWidth
    // Drawables without an intrinsic size report -1. Clamping gives a 1x1 bitmap instead of a
    // createBitmap failure.
    width = if (width > 0) width else 1
    var height = this.intrinsicHeight
    height = if (height > 0) height else 1

    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    this.setBounds(0, 0, canvas.width, canvas.height)
    this.draw(canvas)
    return bitmap
}

fun Context.decodeResource(resId: Int): Bitmap {
    return BitmapFactory.decodeResource(resources, resId)
}

fun getCurrentTime() = System.currentTimeMillis()
/**
 * Uses the system density. At 2.0, 30.dp gives 15 and 30.px gives 60; toInt truncates fractions.
 */
val Int.dp get() = (this / Resources.getSystem().displayMetrics.density).toInt()
val Int.px get() = (this * Resources.getSystem().displayMetrics.density).toInt()
