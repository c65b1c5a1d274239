/*
 * Drawable helpers. They stack two drawables with per-layer insets, make a scaled bitmap with
 * rounded corners, and tint with the color filter API that suits the running API level.
 */
package com.renvirix.common.extension

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.util.Size

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

fun combineDrawable(
    firstDrawable: Drawable,
    secondDrawable: Drawable,
    firstDrawableInsets: Inset = Inset(),
    secondDrawableInsets: Inset = Inset()
): Drawable {
    // Layer 0 is drawn first, so secondDrawable appears on top. The insets are pixel offsets from
    // each edge of the LayerDrawable's bounds.
    val layerDrawable =
        LayerDrawable(arrayOf(firstDrawable, secondDrawable))
    // Set layer Inset
    layerDrawable
        .setLayerInset(
            0,
            firstDrawableInsets.left,
            firstDrawableInsets.top,
            firstDrawableInsets.right,
            firstDrawableInsets.bottom
        )
    layerDrawable
        .setLayerInset(
            1,
            secondDrawableInsets.left,
            secondDrawableInsets.top,
            secondDrawableInsets.right,
            secondDrawableInsets.bottom
        )
    return layerDrawable
}

fun Bitmap.toRoundDrawable(resources: Resources, size: Size, radius: Int): Drawable {
    // The bitmap is scaled to size before it is wrapped, so the corner radius below applies in the
    // scaled bitmap's pixels.
    val roundDrawable = RoundedBitmapDrawableFactory
        .create(resources, Bitmap.createScaledBitmap(this, size.width, size.height, true))
    roundDrawable.intrinsicWidth
    // Uses the scaled width. For example, width 200 and radius 10 give 100 - 20
    // = 80.
    roundDrawable.cornerRadius = size.width / 2.0f - radius * 2
    roundDrawable.setAntiAlias(true)
    return roundDrawable
}

fun Drawable.setTintVersionAware(context: Context, color: Int) {
    // Both branches use SRC_IN, so the drawable keeps its alpha but takes the single color. The
    // color argument is a resource id that is resolved through the context.
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        this.colorFilter = BlendModeColorFilter(context.getColor(color), BlendMode.SRC_IN)
    } else {
        this.setColorFilter(context.color(color), PorterDuff.Mode.SRC_IN)
    }
}
