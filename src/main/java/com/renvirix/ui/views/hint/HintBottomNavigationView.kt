/*
 * On its first draw this view places the child layout with its bottom at the anchor's top and
 * moves the arrow; each draw then paints a new bitmap with a dimmed background, a domed primary
 * band behind the child and a transparent stripe over the anchor.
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
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvirix.R
import com.renvirix.common.extension.color

/**
 * Hint above the bottom navigation: the whole bar shows through and the arrow points down at it.
 */
class HintBottomNavigationView(context: Context) : HintView(context) {

    init {
        childLayoutParams.gravity = Gravity.BOTTOM
    }

    override fun getChildViewLayoutId(): Int = R.layout.layout_hint_bottom_navigation

    override fun getChildViewLayoutParams() =
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Once childView is the only child, later draws skip this block.
        if (childCount != 1) {
            removeAllViews()
            // The hint text sits above the anchor, with room for the arrow.
            childLayoutParams.bottomMargin = height - anchorViewYinHintView
            addView(childView, childLayoutParams)

            val imageView = childView.findViewById<ImageView>(R.id.iv_arrow_down)
            val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
            // Only the left margin is set, so the arrow's left edge sits at the anchor's middle:
            // anchorViewX 0 and width 1080 give 540.
            layoutParams.setMargins(anchorViewX + anchorViewWidth / 2, 0, 0, 0)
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
        // With the child's top at 1500 the oval spans 1360 to 1640, so its upper half forms a dome
        // over the band.
        canvas.drawOval(RectF((left - 50).toFloat(), (childView.top - 140).toFloat(),
            (right + 50).toFloat(), (childView.top + 140).toFloat()), paint)

        // CLEAR makes these pixels fully transparent, so across the anchor's height the whole
        // navigation bar beneath shows through.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        canvas.drawRect(0f, anchorViewYinHintView.toFloat(), width.toFloat(),
            (anchorViewYinHintView + anchorViewHeight).toFloat(), paint)
        return bitmap
    }
}
