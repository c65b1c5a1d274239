/*
 * Lets the user draw a signature and, after a yes/no confirmation, hands the drawn bitmap to
 * SignatureViewModel for saving. The save request travels from the Done menu item to showDialog,
 * then to viewModel.onClickSaveSignaturePad, then back as the saveSignaturePad event observed in
 * initViewModel. There the bitmap is captured from the pad and passed to saveSignatureAndFinish.
 * The pad's listener callbacks keep the hint text and the Clear menu item in step with whether
 * anything is drawn. The view model's showProgress flag drives a progress dialog.
 */
package com.renvirix.presentation.screen.signaturepadactivity

import android.os.Bundle

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.renvirix.R
import com.renvirix.common.extension.invisible
import com.renvirix.common.extension.visible
import com.renvirix.databinding.FragmentSignaturePadBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.utils.BitmapHelper
import com.renvirix.utils.DialogUtils
import com.renvirix.utils.DialogsUtils
import com.github.gcacace.signaturepad.views.SignaturePad

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SignaturePadFragment : BaseViewBindingFragment<SignatureViewModel, FragmentSignaturePadBinding>(
    R.layout.fragment_signature_pad
) {
    companion object {
        const val KEY_MESSAGE_ID = "messageId"
        const val TAG = "SignaturePadFragment"

        fun getInstance(messageId: String): SignaturePadFragment {
            return SignaturePadFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_MESSAGE_ID, messageId)
                }
            }
        }
    }

    /**
     * Koin passes the id stored by getInstance as the view model's constructor parameter, and a
     * missing key yields an empty string.
     */
    override val viewModel: SignatureViewModel by viewModel { parametersOf(arguments?.getString(KEY_MESSAGE_ID, "")) }
    override val viewBinding: FragmentSignaturePadBinding by viewBinding(CreateMethod.BIND)

    override fun init() {
        super.init()
        initViewModel()
        addListenerForSignaturePad()
        initToolbar()
    }

    private fun initToolbar() {
        // The menu must be inflated before setVisibilityForClearActionMenu runs, because that
        // method looks up the Clear item in this menu.
        viewBinding.tbClassSignaturePadToolbar.inflateMenu(R.menu.menu_signature_pad)
        // Clear starts hidden on an empty pad and visible if the pad already holds strokes.
        setVisibilityForClearActionMenu(!viewBinding.signaturePad.isEmpty)
        viewBinding.tbClassSignaturePadToolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                // Clearing fires the pad's onClear callback, which restores the hint and hides
                // Clear again.
                R.id.action_clear -> viewBinding.signaturePad.clear()
                // Done on an empty pad does nothing, so no blank signature is ever confirmed.
                R.id.action_done -> if (!viewBinding.signaturePad.isEmpty) showDialog()
            }
            // Every item click is reported as handled.
            true
        }
        viewBinding.tbClassSignaturePadToolbar.setNavigationOnClickListener {
            // Reports cancellation through the same pop action used on success, with false instead
            // of true.
            viewModel.canceledAndFinishActivity()
        }
    }

    fun initViewModel() {
        viewModel.saveSignaturePad.observe(viewLifecycleOwner) {
            // Capturing the bitmap here rather than in the view model is needed because only the
            // fragment holds the pad view.
            if (it != null) {
                val bitmap = BitmapHelper.getBitmapForSignaturePad(
                    requireContext(),
                    viewBinding.signaturePad
                )
                viewModel.saveSignatureAndFinish(bitmap)
            }
        }

        // A null value is ignored, so only explicit true or false changes the dialog.
        viewModel.showProgress.observe(viewLifecycleOwner) { needShow ->
            if (needShow == true) {
                DialogUtils.showProgressDialog(childFragmentManager)
            } else if (needShow == false) {
                DialogUtils.hideProgressDialog(childFragmentManager)
            }
        }
    }

    fun addListenerForSignaturePad() {
        viewBinding.signaturePad.setOnSignedListener(object : SignaturePad.OnSignedListener {
            override fun onStartSigning() {
                // The hint hides as soon as the first stroke begins.
                viewBinding.signMessage.invisible()
            }

            override fun onSigned() {
                setVisibilityForClearActionMenu(true)
            }

            override fun onClear() {
                viewBinding.signMessage.visible()
                setVisibilityForClearActionMenu(false)
            }
        })
    }

    fun showDialog() {
        // The trailing callback requests the save, which only signals the fragment to capture the
        // bitmap.
        DialogsUtils.showYesNoDialog(
            requireContext(),
            getString(R.string.msg_sign_dialog_title),
            getString(R.string.msg_sign_dialog_text)
        ) { viewModel.onClickSaveSignaturePad() }
    }

    fun setVisibilityForClearActionMenu(visibility: Boolean) {
        viewBinding.tbClassSignaturePadToolbar.menu.findItem(R.id.action_clear).isVisible = visibility
    }
}
