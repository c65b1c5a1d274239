/*
 * Drives the recipient-choice step of a survey's create or edit flow inside a parent fragment. It
 * reads state from two view models scoped to that parent, so it shares them with the other steps.
 * Step changes and back navigation are handed to the parent's CreateEditMessageViewModel.
 * Co-senders picked on the colleagues step come back as a fragment result and are stored in the
 * survey view model.
 */
package com.renvirix.presentation.screen.message.survey

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import com.renvirix.R
import com.renvirix.common.extension.gone
import com.renvirix.presentation.screen.message.EditMessageChooseRecipientsFragment
import com.renvirix.presentation.screen.message.creation.CreateEditMessageViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class EditSurveyChooseRecipientsFragment : EditMessageChooseRecipientsFragment<EditSurveyViewModel>() {

    /**
     * Scoped to the parent fragment, so sibling step fragments that request it the same way get
     * the same instance; lazy access needs the fragment to be attached to a parent.
     */
    override val viewModel by lazy {
        requireParentFragment().getViewModel<EditSurveyViewModel>()
    }
    private val parentViewModel by lazy {
        requireParentFragment().getViewModel<CreateEditMessageViewModel>()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The sending fragment must publish under this request key, with the names stored under
        // the "COLLEAGUES_LIST" key.
        setFragmentResultListener("COLLEAGUES_LIST_BUNDLE") { _, bundle ->
            val colleagueList = bundle.getStringArrayList("COLLEAGUES_LIST") as ArrayList<String>
            viewModel.setCoSenders(colleagueList)
        }
    }

    override fun initToolbar() {
        super.initToolbar()

        // Set after super so it replaces any menu listener from the base class; returning true
        // marks the click as handled.
        viewBinding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_send -> {
                    // Edit mode -> next page
                    if (viewModel.isEditMode.value == true) {
                        parentViewModel.onNextClicked(CreateEditMessageViewModel.Step.NOTE)
                        false
                    // Creation mode -> send message
                    } else {
                        viewModel.onSendMessageClicked()
                        true
                    }
                }
                else -> {
                    // Default menu item -> next page
                    parentViewModel.onNextClicked(CreateEditMessageViewModel.Step.NOTE)
                    false
                }
            }
        }
        viewBinding.toolbar.setNavigationOnClickListener {
            parentViewModel.onBackPressed()
        }
    }

    override fun initViews() {
        super.initViews()

        // Surveys hide the answers checkbox that the shared base layout provides.
        viewBinding.cbAnswers.gone()
    }

    override fun initViewModel() {
        super.initViewModel()

        // Null values are ignored; a non-null value opens the colleagues step, whose result
        // arrives through the listener in onViewCreated.
        viewModel.navigateToChooseColleagues.observe(viewLifecycleOwner) { info ->
            info?.let {
                parentViewModel.onNextClicked(CreateEditMessageViewModel.Step.COLLEAGUES)
            }
        }
    }

    companion object {
        const val TAG = "EditSurveyChooseRecipientsFragment"

        fun newInstance(): Fragment {
            return EditSurveyChooseRecipientsFragment()
        }
    }
}
