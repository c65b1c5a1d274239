/*
 * Shows and edits the option list of a survey, passing each user edit to EditSurveyViewModel and
 * drawing whatever that view model publishes. onViewCreated sets up the toolbar, the replies
 * switch, the adapter and then the observers. Moving between the message-creation steps goes
 * through CreateEditMessageViewModel. Both view models are taken from the parent fragment.
 * Attachment results from onActivityResult are handed to the survey view model.
 */
package com.renvirix.presentation.screen.message.survey

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import butterknife.BindView
import com.renvirix.R
import com.renvirix.common.extension.hideKeyboard
import com.renvirix.presentation.adapter.messages.SurveyOptionsAdapter
import com.renvirix.presentation.base.fragment.BaseNewFragment
import com.renvirix.presentation.screen.message.creation.CreateEditMessageViewModel
import com.renvirix.ui.adapters.base.WrapContentLinearLayoutManager
import com.renvirix.utils.DialogUtils
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.switchmaterial.SwitchMaterial
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SurveyOptionsFragment : BaseNewFragment<EditSurveyViewModel>() {

    @BindView(R.id.cl_content)
    lateinit var clContent: ConstraintLayout

    @BindView(R.id.fl_progress)
    lateinit var flProgress: FrameLayout

    @BindView(R.id.rv_options)
    lateinit var rvOptions: RecyclerView

    @BindView(R.id.sw_allow_replies)
    lateinit var swAllowReplies: SwitchMaterial

    @BindView(R.id.toolbar)
    lateinit var toolbar: MaterialToolbar

    // Both view models are scoped to the parent fragment
    override val viewModel: EditSurveyViewModel by lazy { requireParentFragment().getViewModel() }
    /**
     * Taken from the parent fragment, so the CONTENT and RECIPIENT step requests made here go to
     * the same instance the parent holds.
     */
    private val parentViewModel: CreateEditMessageViewModel by lazy { requireParentFragment().getViewModel() }

    override fun getLayoutId(): Int = R.layout.fragment_survey_options

    private lateinit var adapter: SurveyOptionsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initViews()
        initAdapter()
        // Must run after initAdapter: the surveyOptions observer calls submitList on the lateinit
        // adapter, which would throw if it were not yet assigned.
        initViewModel()
    }

    private fun initToolbar() {
        toolbar.inflateMenu(R.menu.menu_create_message)
        toolbar.setNavigationOnClickListener {
            // The navigation icon does not pop this fragment; it asks the parent flow to return to
            // the CONTENT step.
            parentViewModel.onNextClicked(CreateEditMessageViewModel.Step.CONTENT) }
        toolbar.setOnMenuItemClickListener {
            hideKeyboard()
            // The item check runs inside a coroutine 100 ms after hideKeyboard. Because the
            // coroutine is tied to the fragment's lifecycle, a click is dropped if the fragment is
            // destroyed before the delay ends.
            lifecycleScope.launch {
                delay(100)
                if (it.itemId == R.id.action_next) {
                    viewModel.onNextClicked()
                }
            }
            // Reports every menu item as handled, including items other than action_next, which do
            // nothing.
            true
        }
    }

    private fun initAdapter() {
        adapter = SurveyOptionsAdapter(
            object: SurveyOptionsAdapter.OptionChangedListener {
                override fun onOptionChanged(text: CharSequence?, position: Int) {
                    // Null text is sent as an empty string, so the view model always receives a
                    // non-null value.
                    viewModel.onOptionChanged(text?.toString() ?: "", position)
                }
                override fun onOptionClearedFocus() {
                    // When an option field loses focus, the view model is asked to add options.
                    viewModel.addOptions()
                }
                override fun onDeleteOptionClicked(position: Int) {
                    viewModel.onDeleteOptionClicked(position)
                }
            }
        )
        rvOptions.layoutManager = WrapContentLinearLayoutManager(requireContext())
        (rvOptions.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        rvOptions.adapter = adapter
    }

    private fun initViews() {
        // This also fires when the allowMultipleReplies observer sets isChecked and the value
        // changes, so that value is passed back to the view model.
        swAllowReplies.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onAllowRepliesClicked(isChecked)
        }
    }

    private fun initViewModel() {

        viewModel.showProgress.observe(viewLifecycleOwner) {
            flProgress.visibility = if (it) View.VISIBLE else View.GONE
        }

        // Both this observer and showProgress set flProgress visibility, and the one that emits
        // last decides it. While the empty state is shown, the progress overlay appears and the
        // content is hidden.
        viewModel.showEmptyState.observe(viewLifecycleOwner) {
            flProgress.visibility = if (it) View.VISIBLE else View.GONE
            clContent.visibility = if (it) View.GONE else View.VISIBLE
        }

        viewModel.surveyOptions.observe(viewLifecycleOwner) { options ->
            adapter.submitList(options)
        }

        viewModel.allowMultipleReplies.observe(viewLifecycleOwner) {
            swAllowReplies.isChecked = it
        }

        // The emitted value is ignored; any emission moves the flow to the RECIPIENT step.
        viewModel.openRecipientsNoteScreen.observe(viewLifecycleOwner) {
            parentViewModel.onNextClicked(CreateEditMessageViewModel.Step.RECIPIENT)
        }

        viewModel.showConfirmDiscardChangesDialogAction.observe(viewLifecycleOwner) {
            // Null emissions are skipped, so no dialog is built without resource ids.
            it?.let {
                DialogUtils.createAndShowDialog(
                    requireContext(),
                    "",
                    getString(it.messageResId),
                    it.positiveButtonResId,
                    R.string.cancel,
                    object : DialogUtils.YesNoListener {
                        override fun onPositiveButtonClick(): Boolean {
                            viewModel.onDiscardChangesClicked()
                            return true
                        }

                        override fun onNegativeButtonClick() = true
                    }
                )
            }
        }

        // findItem can return null, and then the safe call leaves the menu untouched. The menu is
        // inflated in initToolbar, which runs before this observer is registered.
        viewModel.isOptionsValid.observe(viewLifecycleOwner) { isOptionsValid ->
            toolbar.menu.findItem(R.id.action_next)?.isEnabled = isOptionsValid
        }

        viewModel.isEditMode.observe(viewLifecycleOwner) {
            toolbar.setTitle(if (it) R.string.edit_survey else R.string.new_survey)
        }

        // isEditMode also sets the title, so the later emission wins. For example, an empty
        // toolbarTitle shows new_survey even in edit mode.
        viewModel.toolbarTitle.observe(viewLifecycleOwner) {
            toolbar.title = it.ifEmpty { getString(R.string.new_survey) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled. A missing extra becomes an empty list, so
        // onAttachmentsChanged never receives null.
        if (resultCode == Activity.RESULT_OK) {
            when(requestCode) {
                REQUEST_CODE_ATTACHMENTS -> {
                    viewModel.onAttachmentsChanged(data?.getParcelableArrayListExtra(
                        "EXTRA_ATTACHMENTS") ?: arrayListOf())
                }
            }
        }
    }

    companion object {
        const val TAG = "SurveyOptionsFragment"
        private const val REQUEST_CODE_ATTACHMENTS = 111

        fun newInstance() = SurveyOptionsFragment()
    }
}
