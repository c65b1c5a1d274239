/*
 * Opens the hint screen from a layout pass. After layout, it reads the checkbox's screen position
 * and measured size and passes them to the hint activity as anchor values.
 */
package com.renvirix.presentation.screen.message

import android.view.ViewTreeObserver
import com.renvirix.ui.activities.hint.HintPrivateModeActivity_

/**
 * Opens the private mode hint anchored to the private mode checkbox once it has been laid out.
 */
class PrivateModeHintLayoutListener(
    private val fragment: EditMessageChooseRecipientsFragment<*>
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // It removes itself first, so each registration opens the hint only once.
        fragment.viewBinding.cbPrivateMode.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val location = IntArray(2)
        fragment.viewBinding.cbPrivateMode.getLocationOnScreen(location)
        HintPrivateModeActivity_.intent(fragment.requireContext())
            .anchorViewHeight(fragment.viewBinding.cbPrivateMode.measuredHeight)
            .anchorViewWidth(fragment.viewBinding.cbPrivateMode.measuredWidth)
            .anchorViewX(location[0])
            .anchorViewY(location[1])
            .start()
    }
}
