/*
 * Shows a hint overlay tied to the on-screen position of an anchor view. A caller packs the
 * anchor's height, width, x, y and an isParent flag into an Intent with getInstance. onCreate
 * reads them back into the public fields, then asks the subclass for its content through
 * getTooltipView. Because the fields are filled before getTooltipView runs, subclasses can copy
 * them into their view. A click routed to onClick or a back press closes the screen with a fade,
 * and ViewCoordinate carries the four geometry values as a Parcelable.
 */
package com.renvirix.ui.activities.hint

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View

import com.renvirix.ui.activities.LocalizationActivity

abstract class BaseShowHintActivity : LocalizationActivity(), View.OnClickListener {

    companion object {
        private const val ANCHOR_VIEW_X_EXTRA = "ANCHOR_VIEW_X_EXTRA"
        private const val ANCHOR_VIEW_Y_EXTRA = "ANCHOR_VIEW_Y_EXTRA"
        private const val ANCHOR_VIEW_HEIGHT_EXTRA = "ANCHOR_VIEW_HEIGHT_EXTRA"
        private const val ANCHOR_VIEW_WIDTH_EXTRA = "ANCHOR_VIEW_WIDTH_EXTRA"
        private const val IS_PARENT_EXTRA = "IS_PARENT_EXTRA"

        /**
         * Writes the extras into the intent it is given and returns that same intent, so callers
         * pass a fresh Intent aimed at the target subclass. The parameter order (height, width, x,
         * y) differs from the order of the putExtra calls, but each value has its own key, so the
         * order does not matter.
         */
        fun getInstance(
            anchorViewHeight: Int,
            anchorViewWidth: Int,
            anchorViewX: Int,
            anchorViewY: Int,
            isParent: Boolean,
            intent: Intent
        ) = intent.apply {
            putExtra(ANCHOR_VIEW_X_EXTRA, anchorViewX)
            putExtra(ANCHOR_VIEW_Y_EXTRA, anchorViewY)
            putExtra(ANCHOR_VIEW_HEIGHT_EXTRA, anchorViewHeight)
            putExtra(ANCHOR_VIEW_WIDTH_EXTRA, anchorViewWidth)
            putExtra(IS_PARENT_EXTRA, isParent)
        }
    }

    var isParent: Boolean = false

    @JvmField
    var anchorViewY = 0
    @JvmField
    var anchorViewX = 0
    @JvmField
    var anchorViewHeight = 0
    @JvmField
    var anchorViewWidth = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getIntExtra yields 0 for a missing key, and the elvis covers a null intent, so an intent
        // without extras leaves every coordinate at 0 and isParent false.
        anchorViewY = intent?.getIntExtra(ANCHOR_VIEW_Y_EXTRA, 0) ?: 0
        anchorViewX = intent?.getIntExtra(ANCHOR_VIEW_X_EXTRA, 0) ?: 0
        anchorViewHeight = intent?.getIntExtra(ANCHOR_VIEW_HEIGHT_EXTRA, 0) ?: 0
        anchorViewWidth = intent?.getIntExtra(ANCHOR_VIEW_WIDTH_EXTRA, 0) ?: 0
        isParent = intent?.getBooleanExtra(IS_PARENT_EXTRA, false) ?: false

        // Must stay after the reads above, since getTooltipView implementations copy the anchor
        // fields when they build the view.
        setContentView(getTooltipView())
        // On API level 26 (Build.VERSION_CODES.O) the orientation is left unspecified; on every
        // other level it is locked to portrait.
        requestedOrientation =
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * Subclasses register this activity as the click listener of the whole tooltip view, so a tap
     * anywhere on the hint dismisses it.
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
     * Called once from onCreate, after the anchor fields are populated; the returned view becomes
     * the whole content of the activity.
     */
    protected abstract fun getTooltipView(): View

    data class ViewCoordinate(
        val anchorViewHeight: Int,
        val anchorViewWidth: Int,
        val anchorViewX: Int,
        val anchorViewY: Int
    ) : Parcelable {
        override fun describeContents(): Int = 0
        /**
         * Writes the fields in constructor order: height, width, x, y. createFromParcel reads them
         * back by position, so the two methods must change together.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeInt(anchorViewHeight)
                writeInt(anchorViewWidth)
                writeInt(anchorViewX)
                writeInt(anchorViewY)
            }
        }
        companion object CREATOR : Parcelable.Creator<ViewCoordinate> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                ViewCoordinate(readInt(), readInt(), readInt(), readInt())
            }

            override fun newArray(size: Int): Array<ViewCoordinate?> {
                return arrayOfNulls(size)
            }
        }
    }
}
