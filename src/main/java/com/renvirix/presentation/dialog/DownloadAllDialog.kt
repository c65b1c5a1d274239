/*
 * Tells the user that a download of everything has started, in a centered dialog 90% of the screen
 * wide with a transparent window background. onCreateView inflates the layout, the view binding
 * binds to it, and initViews wires a close button and a "don't show again" button. The second
 * button records Hint.DOWNLOAD_ALL through DownloadAllViewModel before closing.
 */
package com.renvirix.presentation.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.databinding.DialogDownloadStartedBinding
import com.renvirix.settings.Hint
import org.koin.androidx.viewmodel.ext.android.viewModel

class DownloadAllDialog : AppCompatDialogFragment() {

    /**
     * CreateMethod.BIND binds to the view that onCreateView inflates, so that inflation has to
     * stay in place.
     */
    private val viewBinding: DialogDownloadStartedBinding by viewBinding(CreateMethod.BIND)
    private val viewModel: DownloadAllViewModel by viewModel()

    companion object {
        const val TAG = "DownloadAllDialog"

        fun newInstance(): DownloadAllDialog {
            return DownloadAllDialog()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_download_started, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Tapping outside closes the dialog only when it is cancelable.
            setCanceledOnTouchOutside(isCancelable)
            window?.attributes?.windowAnimations = R.style.AppTheme_DialogAnimation
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog

        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Width is 90% of the display width, so a 1080 px wide display gives 972 px; the
            // height wraps the content.
            val size = Point()
            windowManager?.defaultDisplay?.getSize(size)
            setGravity(Gravity.CENTER)
            setLayout(
                (size.x * 0.9).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
    }

    private fun initViews() {
        viewBinding.btnClose.setOnSingleClickListener {
            // dismissAllowingStateLoss lets the dialog close even after the host's state has been
            // saved.
            dismissAllowingStateLoss()
        }
        viewBinding.tvDontShowAgain.setOnSingleClickListener {
            viewModel.setHintShow(Hint.DOWNLOAD_ALL)
            dismissAllowingStateLoss()
        }
    }

}
