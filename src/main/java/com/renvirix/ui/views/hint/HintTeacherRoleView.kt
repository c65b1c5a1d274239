/*
 * Draws a hint overlay that spotlights one anchor with a circular hole and points an arrow at it.
 * The first draw attaches the child layout and sets the arrow's left margin from the anchor's X
 * position and its top margin from the anchor's bottom. Each draw then paints an off-screen bitmap
 * and copies it onto the view's canvas. The bitmap holds a background fill, a primary-colour band
 * and a wide oval over the child, and a cleared circle centred on the anchor.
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
import com.renvirix.common.extension.dpToPx

class HintTeacherRoleView @JvmOverloads constructor(context: Context) :
        HintView(context) {


    override fun getChildViewLayoutId(): Int = R.layout.layout_hint_teacher_role

    override fun getChildViewLayoutParams() =
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // This runs only while the view does not hold exactly one child, so the margins are set
        // once, not on every frame.
        if (childCount != 1) {
            removeAllViews()
            addView(childView, childLayoutParams)

            val imageView = childView.findViewById<ImageView>(R.id.iv_arrow)
            val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
            // This local width shadows the view's width only inside this block; bitmapDraw still
            // sizes the bitmap from the view's own width.
            val width = 90.dpToPx()
            // The left margin centres a 90 dp wide span on anchorViewX. For example, if
            // 90.dpToPx() gives 180, an anchorViewX of 400 gives a margin of 310.
            layoutParams.setMargins(anchorViewX - width / 2,
                anchorViewYinHintView + anchorViewHeight + 50,
                0, 0)
            imageView.layoutParams = layoutParams
        }

        val bitmap = bitmapDraw()
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0F, 0F, null)
        }

    }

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
        // The oval runs from 60 px left of the view to 500 px past its right edge. Vertically it
        // spans from half the child's height above its bottom to a quarter below. A child with
        // bottom 800 and height 400 gives y 600 to 900.
        canvas.drawOval(RectF((left - 60).toFloat(), (childView.bottom - childView.height / 2).toFloat(),
            (right + 500).toFloat(), (childView.bottom + childView.height / 4).toFloat()),
            paint)

        // CLEAR punches a transparent hole after the fills, so the hole cuts through both the
        // background and any overlapping shapes.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        // The circle is centred on the anchor's middle with a radius of 0.8 times its height. An
        // anchor at x 100, width 200, y 300, height 100 gives centre (200, 350) and radius 80.
        canvas.drawCircle((anchorViewX + anchorViewWidth / 2).toFloat(), (anchorViewYinHintView + anchorViewHeight / 2).toFloat(),
                (anchorViewHeight * 0.8).toFloat(),
                paint)

        return bitmap
    }

}
