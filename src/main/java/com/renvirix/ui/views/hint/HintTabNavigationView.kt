/*
 * Draws a full-size hint overlay whose child layout hangs below an anchor region. The first draw
 * attaches the child and pushes its arrow image 50 px below the anchor's bottom edge. Every draw
 * builds an off-screen bitmap: a hint-background fill, a primary-colour band over the child with
 * an oval below it, and a transparent strip from the top down to the anchor's bottom. That bitmap
 * is then copied onto the view's canvas.
 */
package com.renvirix.ui.views.hint

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.renvirix.R
import com.renvirix.common.extension.color

class HintTabNavigationView @JvmOverloads constructor(context: Context) :
    HintView(context) {

    override fun getChildViewLayoutId(): Int = R.layout.layout_hint_tab_navigation

    override fun getChildViewLayoutParams() =
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The child is attached lazily here. Once exactly one child is present, later redraws skip
        // the re-adding and re-margining.
        if (childCount != 1) {
            removeAllViews()
            addView(childView, childLayoutParams)

            val imageView = childView.findViewById<ImageView>(R.id.iv_arrow)
            val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
            // Top margin is anchorViewYinHintView + anchorViewHeight + 50. For example, an anchor
            // at 300 with height 120 gives a margin of 470.
            layoutParams.setMargins(0,
                anchorViewYinHintView + anchorViewHeight + 50,
                0, 0)
            imageView.layoutParams = layoutParams
        }

        val bitmap = bitmapDraw()
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0F, 0F, null)
        }

    }

    /**
     * Order matters here: the shapes are painted with SRC_OVER first, and CLEAR then erases
     * everything in the anchor strip, including any part of the band or oval that reaches into it.
     */
    private fun bitmapDraw(): Bitmap? {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.TRANSPARENT)
        val canvas = Canvas(bitmap)

        canvas.drawColor((context.color(R.color.hint_background)))
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.setStyle(Paint.Style.FILL)
        paint.color = context.color(R.color.colorPrimary)

        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        canvas.drawRect((left).toFloat(), (childView.top).toFloat(), (right).toFloat(), (childView.bottom).toFloat(), paint)
        // The oval reaches 50 px past each side and 140 px above and below the child's bottom.
        // With a child bottom of 600 it spans y 460 to 740, which rounds off the band's lower
        // edge.
        canvas.drawOval(RectF((left - 50).toFloat(), (childView.bottom - 140).toFloat(),
            (right + 50).toFloat(), (childView.bottom + 140).toFloat()),
            paint)

        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        // CLEAR sets every pixel from y 0 down to the anchor's bottom (420 in the example above)
        // to fully transparent across the full width.
        canvas.drawRect(0f, 0f,  width.toFloat(), (anchorViewYinHintView + anchorViewHeight).toFloat(), paint)

        return bitmap
    }

}
