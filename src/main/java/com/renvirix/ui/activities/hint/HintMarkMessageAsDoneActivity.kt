/*
 * Opens the hint for marking a message as done. getIntent unpacks a ViewCoordinate into the base
 * class extras, with isParent always false. The base onCreate then calls getTooltipView, which
 * builds a HintMarkMessageAsDoneView, copies the anchor values that were already read from the
 * intent, and routes the view's clicks back to the activity so that a tap dismisses it.
 */
package com.renvirix.ui.activities.hint

import android.content.Context
import android.content.Intent
import android.view.View

import com.renvirix.ui.views.hint.HintMarkMessageAsDoneView

class HintMarkMessageAsDoneActivity: BaseShowHintActivity() {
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
            intent = Intent(context, HintMarkMessageAsDoneActivity::class.java)
        )
    }

    override fun getTooltipView(): View {
        return HintMarkMessageAsDoneView(this).apply {
            this.anchorViewHeight = this@HintMarkMessageAsDoneActivity.anchorViewHeight
            this.anchorViewWidth = this@HintMarkMessageAsDoneActivity.anchorViewWidth
            this.anchorViewX = this@HintMarkMessageAsDoneActivity.anchorViewX
            this.anchorViewY = this@HintMarkMessageAsDoneActivity.anchorViewY
            // The listener is the activity's inherited onClick, which finishes with a fade.
            this.setOnClickListener(this@HintMarkMessageAsDoneActivity)
        }
    }
}
