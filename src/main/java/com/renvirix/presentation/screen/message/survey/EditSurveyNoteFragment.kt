/*
 * Shows the note step of a survey's create or edit flow. It uses the survey view model and step
 * view model scoped to the parent fragment, so it shares their state with the other steps. It adds
 * back navigation and a progress overlay to the base note screen.
 */
package com.renvirix.presentation.screen.message.survey

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.renvirix.presentation.screen.message.EditMessageNoteFragment
import com.renvirix.presentation.screen.message.creation.CreateEditMessageViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class EditSurveyNoteFragment : EditMessageNoteFragment<EditSurveyViewModel>() {

    override val viewModel by lazy {
        requireParentFragment().getViewModel<EditSurveyViewModel>()
    }
    private val parentViewModel by lazy {
        requireParentFragment().getViewModel<CreateEditMessageViewModel>()
    }

    /**
     * Does not call super, so the base toolbar setup is replaced and only back navigation, handled
     * by the parent step model, is wired.
     */
    override fun initToolbar() {
        viewBinding.toolbar.setNavigationOnClickListener {
            parentViewModel.onBackPressed()
        }
    }

    override fun initViewModel() {
        super.initViewModel()

        // The overlay tracks showProgress for as long as the view lifecycle is active.
        viewModel.showProgress.observe(viewLifecycleOwner) { show ->
            viewBinding.messageNotesContainer.flProgress.isVisible = show
        }
    }

    companion object {
        const val TAG = "EditSurveyNoteFragment"

        fun newInstance(): Fragment {
            return EditSurveyNoteFragment()
        }
    }
}
