/*
 * Shows the confirmation screen after an account deletion request. The factory stores a flag in
 * the arguments, and a lazy property reads it once. Both the OK button and the system back action
 * go through navigate, which either logs out through the shared view model or closes the activity.
 */
package com.renvirix.presentation.screen.accountDeletion.request_send

import android.os.Bundle
import androidx.activity.addCallback
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.databinding.FragmentRequestSendBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.accountDeletion.DeleteAccountViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RequestSentFragment :
    BaseViewBindingFragment<DeleteAccountViewModel, FragmentRequestSendBinding>(R.layout.fragment_request_send) {
    /**
     * The view model is scoped to the activity, so logOut acts on the instance shared with the
     * other deletion screens.
     */
    override val viewModel: DeleteAccountViewModel by sharedViewModel()

    override val viewBinding: FragmentRequestSendBinding by viewBinding(CreateMethod.BIND)

    private val isRemovalScheduled by lazy {
        // With no arguments the flag defaults to true, so the screen logs out; a bundle lacking
        // the key yields false.
        arguments?.getBoolean(REMOVAL_SCHEDULED_KEY) ?: true
    }

    override fun init() {
        super.init()
        initViews()
        initOnBackPressedDispatcher()
    }

    private fun initViews() = with(viewBinding) {
        btnOk.setOnClickListener { navigate() }
    }

    private fun initOnBackPressedDispatcher() {
        // Tied to the view lifecycle, this callback is removed with the view and, while active,
        // replaces the default back behaviour.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) { navigate() }
    }

    private fun navigate() {
        if (isRemovalScheduled) viewModel.logOut() else requireActivity().finish()
    }

    companion object {

        private const val REMOVAL_SCHEDULED_KEY = "REMOVAL_SCHEDULED"

        const val TAG = "RequestSendFragment"

        fun newInstance(isRemovalScheduled: Boolean) = RequestSentFragment().apply {
            arguments = Bundle().apply {
                putBoolean(REMOVAL_SCHEDULED_KEY, isRemovalScheduled)
            }
        }
    }
}
