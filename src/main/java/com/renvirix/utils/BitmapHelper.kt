package com.renvirix.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF

import com.renvirix.R
import com.github.gcacace.signaturepad.views.SignaturePad

object BitmapHelper {

    /**
     * Builds a fixed 100x50 white image with the watermark stretched to fill it, then the
     * signature drawn on top, centered.
     */
    fun getBitmapForSignaturePad(context: Context, signaturePad: SignaturePad): Bitmap {
        val result = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)
        result.eraseColor(Color.WHITE)

        val bitmap = signaturePad.transparentSignatureBitmap

        val srcRect = RectF()
        val dstRect = RectF()

        // set destination rectangle to the whole result bitmap
        dstRect.set(0f, 0f, result.width.toFloat(), result.height.toFloat())

        // create a Matrix for transformations
        val matrix = Matrix()

        // get a canvas for the chosen base image
        val resultCanvas = Canvas(result)

        // a paint to control settings like color and alpha/transparency
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        val options = BitmapFactory.Options()
        // Keeps the watermark at its stored pixel size instead of density scaling, since the
        // matrix below sets the final size anyway.
        options.inScaled = false
        options.inDither = false
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        val background = BitmapFactory.decodeResource(context.resources, R.drawable.ic_watermark, options)

        // get rectangle of base image for source bitmap
        srcRect.set(0f, 0f, background.width.toFloat(), background.height.toFloat())

        // transform the source rectangle into the destination one, using "fill"
        // scale mode
        matrix.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.FILL)

        // paint with the base image
        paint.colorFilter = PorterDuffColorFilter(Color.parseColor("#5f6e78"), PorterDuff.Mode.SRC_IN)
        resultCanvas.drawBitmap(background, matrix, paint)

        // clean up
        background.recycle()

        // The same paint, still holding the color filter, is reused, so the signature strokes get
        // the same tint as the watermark.
        srcRect.set(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())

        // transform the source rectangle into the destination one, using "center"
        // scale mode
        matrix.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.CENTER)
        resultCanvas.drawBitmap(bitmap, matrix, paint)

        return result
    }

}
