/*
 * Shows a hint view full-screen over the caller, placed by anchor coordinates passed in the
 * launching Intent. A caller builds that Intent with create, which stores the anchor's x, y,
 * height and width and the HintView class to show. onCreate reads these extras lazily and creates
 * the class by reflection, with the activity as the only constructor argument. It hands the view
 * the anchor geometry and sets the activity as its click listener. Any tap on the hint then
 * finishes the activity with a fade.
 */
package com.renvirix.ui.activities.hint

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import com.renvirix.ui.activities.LocalizationActivity
import com.renvirix.ui.views.hint.HintView
import com.renvirix.ui.views.hint.ViewCoordinate
import kotlin.reflect.full.primaryConstructor

open class ShowHintActivity : LocalizationActivity(), View.OnClickListener {

    /**
     * Each anchor value is read from the Intent on first use; a missing extra or a null intent
     * gives 0.
     */
    val anchorViewY by lazy { intent?.getIntExtra(ANCHOR_VIEW_Y_EXTRA, 0) ?: 0 }
    val anchorViewX by lazy { intent?.getIntExtra(ANCHOR_VIEW_X_EXTRA, 0) ?: 0 }
    val anchorViewHeight by lazy { intent?.getIntExtra(ANCHOR_VIEW_HEIGHT_EXTRA, 0) ?: 0 }
    val anchorViewWidth by lazy { intent?.getIntExtra(ANCHOR_VIEW_WIDTH_EXTRA, 0) ?: 0 }
    /**
     * This cast is unchecked; it expects the Class stored under HINT_VIEW_CLASS by create.
     */
    val hintViewClass: Class<HintView> by lazy { intent?.getSerializableExtra(HINT_VIEW_CLASS) as Class<HintView> }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Building the content view here is the first access to the lazy anchor values and hint
        // class.
        setContentView(getTooltipView())
        windowManager

        // Orientation is left unspecified only on API 26 (Android O); every other version is
        // locked to portrait.
        requestedOrientation = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) // Only for Android O
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * Every click on the hint view lands here, because getTooltipView registers this activity as
     * its listener.
     */
    override fun onClick(v: View?) {
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * The hint class must have a primary constructor that takes just the activity; without a
     * primary constructor this returns null. Subclasses may override it to supply another view.
     */
    protected open fun getTooltipView(): View? {
        val tooltipView = hintViewClass.kotlin.primaryConstructor?.call(this)
            ?: return null
        tooltipView.setAnchorViewHeight(anchorViewHeight)
        tooltipView.setAnchorViewWidth(anchorViewWidth)
        tooltipView.setAnchorViewX(anchorViewX)
        tooltipView.setAnchorViewY(anchorViewY)
        tooltipView.setOnClickListener(this)
        return tooltipView
    }

    companion object {

        private const val ANCHOR_VIEW_Y_EXTRA = "ANCHOR_VIEW_Y_EXTRA"
        private const val ANCHOR_VIEW_X_EXTRA = "ANCHOR_VIEW_X_EXTRA"
        private const val ANCHOR_VIEW_WIDTH_EXTRA = "ANCHOR_VIEW_WIDTH_EXTRA"
        private const val ANCHOR_VIEW_HEIGHT_EXTRA = "ANCHOR_VIEW_HEIGHT_EXTRA"
        private const val HINT_VIEW_CLASS = "HINT_VIEW_CLASS"

        /**
         * The Intent always targets ShowHintActivity itself. The HintView class travels as a
         * Serializable extra.
         */
        fun create(context: Context, viewNavigationCoordinate: ViewCoordinate, hintView: Class<out HintView>): Intent {
            val intent = Intent(context, ShowHintActivity::class.java)
            intent.putExtra(ANCHOR_VIEW_X_EXTRA, viewNavigationCoordinate.anchorViewX)
            intent.putExtra(ANCHOR_VIEW_Y_EXTRA, viewNavigationCoordinate.anchorViewY)
            intent.putExtra(ANCHOR_VIEW_HEIGHT_EXTRA, viewNavigationCoordinate.anchorViewHeight)
            intent.putExtra(ANCHOR_VIEW_WIDTH_EXTRA, viewNavigationCoordinate.anchorViewWidth)
            intent.putExtra(HINT_VIEW_CLASS, hintView)
            return intent
        }
    }
}
