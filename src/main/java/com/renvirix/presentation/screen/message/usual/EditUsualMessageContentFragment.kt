/*
 * Shows the message-content step of the usual-message editor and binds its toolbar, template icon,
 * date label and topic field to an EditUsualMessageViewModel. The view model is taken from the
 * parent fragment, so every step under that parent shares one instance. The toolbar starts as a
 * new message whose next action leads to the recipient step, and the edit-mode observer can later
 * switch it. Each resume puts focus and the keyboard on the topic field.
 */
package com.renvirix.presentation.screen.message.usual

import android.view.View
import com.renvirix.R
import com.renvirix.common.extension.setTextSafely
import com.renvirix.common.extension.showSoftKeyboard
import com.renvirix.common.extension.toDDMMYYYY_SPACE_HHMM
import com.renvirix.presentation.screen.message.BaseMessageContentFragment
import com.renvirix.presentation.screen.message.creation.CreateEditMessageViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class EditUsualMessageContentFragment : BaseMessageContentFragment<EditUsualMessageViewModel>() {

    companion object {
        const val TAG = "MessageContentFragment"

        fun newInstance(): EditUsualMessageContentFragment {
            return EditUsualMessageContentFragment()
        }
    }

    /**
     * Lazy, so it resolves only on first access, when the fragment must already have a parent
     * fragment.
     */
    override val viewModel: EditUsualMessageViewModel by lazy { requireParentFragment().getViewModel<EditUsualMessageViewModel>() }

    override fun initToolbar() {
        super.initToolbar()
        viewBinding.toolbar.setTitle(R.string.new_message)
        leadNextTo { CreateEditMessageViewModel.Step.RECIPIENT }
    }

    override fun initViewModel() {
        super.initViewModel()
        observeDiscardChanges()
        // A null edit-mode value is ignored, so the toolbar keeps its last title and actions until
        // a real Boolean arrives.
        viewModel.isEditMode.observe(viewLifecycleOwner) { isEdit ->
            isEdit?.let {
                viewBinding.toolbar.setTitle(if (isEdit) R.string.edit_message else R.string.new_message)
                // Next and continue get opposite values, so exactly one of the two is shown when
                // they exist.
                viewBinding.toolbar.menu.findItem(R.id.action_next)?.isVisible = !isEdit
                viewBinding.toolbar.menu.findItem(R.id.action_continue)?.isVisible = isEdit
            }
        }
        viewModel.templateEnabled.observe(viewLifecycleOwner) { enabled ->
            enabled?.let {
                viewBinding.llMessage.ivTemplate.visibility = if (enabled) View.VISIBLE else View.GONE
            }
        }
        // A null date shows the add-a-date prompt instead of a formatted time.
        viewModel.date.observe(viewLifecycleOwner) { date ->
            viewBinding.llMessage.tvDate.setTextSafely(date?.toDDMMYYYY_SPACE_HHMM() ?: getString(R.string.add_a_date))
        }
    }

    override fun onResume() {
        super.onResume()
        viewBinding.llMessage.etTopic.run {
            requestFocus()
            // Moves the cursor to the end, e.g. a topic of "Hello" gets selection 5.
            setSelection(length())
            requireContext().showSoftKeyboard(this)
        }
    }
}
