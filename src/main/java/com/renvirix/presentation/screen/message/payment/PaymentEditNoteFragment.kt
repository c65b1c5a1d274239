/*
 * Shows the payment version of the shared message-note editing screen, with a toolbar back button
 * and a progress overlay. View models come from the parent fragment, so state is shared with the
 * surrounding create/edit flow.
 */
package com.renvirix.presentation.screen.message.payment

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.renvirix.presentation.screen.message.EditMessageNoteFragment
import com.renvirix.presentation.screen.message.creation.CreateEditMessageViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class PaymentEditNoteFragment: EditMessageNoteFragment<EditPaymentViewModel>() {
    companion object {
        const val TAG = "PaymentEditNoteFragment"
        fun newInstance(): Fragment = PaymentEditNoteFragment()
    }

    // Both view models are scoped to the parent fragment and shared with it
    private val parentViewModel: CreateEditMessageViewModel by lazy {
        requireParentFragment().getViewModel<CreateEditMessageViewModel>()
    }

    /**
     * Supplies the base note screen with the payment view model.
     */
    override val viewModel: EditPaymentViewModel by lazy {
        requireParentFragment().getViewModel<EditPaymentViewModel>()
    }

    override fun initToolbar() {
        // Back on the toolbar goes to the parent view model.
        viewBinding.toolbar.setNavigationOnClickListener {
            parentViewModel.onBackPressed()
        }
    }

    override fun initViewModel() {
        // Keeps the base class's observers.
        super.initViewModel()

        // Observing with viewLifecycleOwner ends the subscription when the view is destroyed.
        viewModel.showProgress.observe(viewLifecycleOwner) {
            // True shows the progress overlay and false hides it.
            viewBinding.messageNotesContainer.flProgress.isVisible = it
        }
    }
}
