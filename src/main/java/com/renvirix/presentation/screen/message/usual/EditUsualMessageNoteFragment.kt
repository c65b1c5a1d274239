/*
 * Shows the note step of the same usual-message flow, sharing the parent's
 * EditUsualMessageViewModel and reading the parent's CreateEditMessageViewModel for navigation.
 * Back navigation goes to the parent view model, and the progress overlay follows showProgress.
 */
package com.renvirix.presentation.screen.message.usual

import android.view.View
import com.renvirix.presentation.screen.message.EditMessageNoteFragment
import com.renvirix.presentation.screen.message.creation.CreateEditMessageViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class EditUsualMessageNoteFragment : EditMessageNoteFragment<EditUsualMessageViewModel>() {

    companion object {
        const val TAG = "EditUsualMessageNoteFragment"

        fun newInstance(): EditUsualMessageNoteFragment {
            return EditUsualMessageNoteFragment()
        }
    }

    override val viewModel: EditUsualMessageViewModel by lazy { requireParentFragment().getViewModel<EditUsualMessageViewModel>() }
    private val parentViewModel: CreateEditMessageViewModel by lazy { requireParentFragment().getViewModel<CreateEditMessageViewModel>() }

    /**
     * Does not call super, so this toolbar setup replaces the base one and only wires the back
     * arrow.
     */
    override fun initToolbar() {
        viewBinding.toolbar.setNavigationOnClickListener {
            parentViewModel.onBackPressed()
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        // The overlay is removed with GONE rather than hidden, so it takes no layout space while
        // idle.
        viewModel.showProgress.observe(viewLifecycleOwner) {
            viewBinding.messageNotesContainer.flProgress.visibility = if (it) View.VISIBLE else View.GONE
        }
    }
}
