/*
 * Dims the screen around a hint for marking a message done, cuts a round hole over the anchor area
 * and shows the hint text and arrow below it. On the first draw the child layout is added and the
 * arrow is moved by its margins. Every draw then paints a fresh full-size bitmap over the view,
 * and the children are drawn after onDraw, so they appear on top of it.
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

/**
 * Hint below the mark-as-done control of a message: the control shows through a round hole and
 * the arrow points up at it.
 */
class HintMarkMessageAsDoneView(context: Context) : HintView(context) {

    override fun getChildViewLayoutId(): Int = R.layout.layout_hint_mark_message

    override fun getChildViewLayoutParams() =
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The child is built only while the view does not hold exactly one child, so later draws
        // keep the arrow position set here.
        if (childCount != 1) {
            removeAllViews()
            addView(childView, childLayoutParams)

            val imageView = childView.findViewById<ImageView>(R.id.iv_arrow)
            val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
            // The arrow's left edge lines up with anchorViewX and its top sits 50 px below the
            // anchor's bottom: with anchorViewYinHintView 300 and anchorViewHeight 100, the top
            // margin is 450.
            layoutParams.setMargins(anchorViewX, anchorViewYinHintView + anchorViewHeight + 50, 0, 0)
            imageView.layoutParams = layoutParams
        }

        canvas.drawBitmap(bitmapDraw(), 0F, 0F, null)
    }

    private fun bitmapDraw(): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.TRANSPARENT)
        val canvas = Canvas(bitmap)

        canvas.drawColor(context.color(R.color.hint_background))
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.FILL
        paint.color = context.color(R.color.colorPrimary)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        canvas.drawRect(left.toFloat(), childView.top.toFloat(), right.toFloat(), childView.bottom.toFloat(), paint)
        // The oval is 100 px wider than the panel and 280 px tall, centred on the child's bottom
        // edge, so the panel's lower edge curves out below the text.
        canvas.drawOval(RectF((left - 50).toFloat(), (childView.bottom - 140).toFloat(),
            (right + 50).toFloat(), (childView.bottom + 140).toFloat()), paint)

        // CLEAR wipes every pixel the circle covers, background and panel alike, so the bitmap is
        // transparent there. With anchorViewHeight 100 the radius is 80 and the hole reaches 30 px
        // past the anchor's top and bottom.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        canvas.drawCircle((anchorViewX + anchorViewWidth / 2).toFloat(),
            (anchorViewYinHintView + anchorViewHeight / 2).toFloat(),
            (anchorViewHeight * 0.8).toFloat(), paint)
        return bitmap
    }
}
