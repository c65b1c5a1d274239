/*
 * Opens the more-features hint. It is built the same way as the other hint activities: getIntent
 * turns a ViewCoordinate into base extras, with isParent false. getTooltipView, run from the base
 * onCreate after the extras are read, creates a HintMoreFeaturesView and gives it the anchor
 * height, width, x and y.
 */
package com.renvirix.ui.activities.hint

import android.content.Context
import android.content.Intent
import android.view.View

import com.renvirix.ui.views.hint.HintMoreFeaturesView

class HintMoreFeaturesActivity: BaseShowHintActivity() {
    companion object {
        fun getIntent(
            viewNavigationCoordinate: ViewCoordinate,
            context: Context
        ): Intent = BaseShowHintActivity.getInstance(
            anchorViewHeight = viewNavigationCoordinate.anchorViewHeight,
            anchorViewWidth = viewNavigationCoordinate.anchorViewWidth,
            anchorViewX = viewNavigationCoordinate.anchorViewX,
            anchorViewY = viewNavigationCoordinate.anchorViewY,
            isParent = false,
            intent = Intent(context, HintMoreFeaturesActivity::class.java)
        )
    }

    override fun getTooltipView(): View {
        return HintMoreFeaturesView(this).apply {
            this.anchorViewHeight = this@HintMoreFeaturesActivity.anchorViewHeight
            this.anchorViewWidth = this@HintMoreFeaturesActivity.anchorViewWidth
            this.anchorViewX = this@HintMoreFeaturesActivity.anchorViewX
            this.anchorViewY = this@HintMoreFeaturesActivity.anchorViewY
            // Hands clicks to the base onClick, so tapping the hint view finishes the activity
            // with a fade.
            this.setOnClickListener(this@HintMoreFeaturesActivity)
        }
    }
}
