/*
 * Lets the user edit a conversation's subject and description and save them. The view model is
 * built with the conversation id from the fragment arguments. The save action reads both fields at
 * the moment of the tap, and observers tie the screen to the view model: they fill the fields from
 * the loaded info, enable or disable save, and close the screen once a save finishes.
 */
package com.renvirix.presentation.screen.conversations.name.edit

import androidx.core.os.bundleOf
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.hideKeyboard
import com.renvirix.presentation.screen.conversations.name.ConversationNameFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EditConversationNameFragment : ConversationNameFragment<EditConversationNameViewModel>() {

    /**
     * The id is null when the fragment has no arguments, meaning it was not built through
     * newInstance.
     */
    override val viewModel: EditConversationNameViewModel by viewModel { parametersOf(arguments?.getString(CONVERSATION_ID_EXTRA)) }

    override fun init() {
        super.init()
        initToolbar()
        initViewModel()
    }

    private fun initToolbar() = with(viewBinding) {
        toolbar.inflateMenu(R.menu.menu_save)
        toolbar.setTitle(getString(R.string.edit_conversation))
        toolbar.menu.findItem(R.id.action_save)?.setOnMenuItemClickListener {
            // A tap while a save runs starts no second one; once it fails, a tap tries again
            if (viewModel.showProgress.value == true) return@setOnMenuItemClickListener true
            viewModel.saveConversation(etSubject.text.toString(), etDescription.text.toString())
            true
        }
    }

    private fun initViewModel() {
        FlowObserverImpl(viewLifecycleOwner, viewModel.isToolbarActionEnabled) { isEnabled ->
            viewBinding.toolbar.menu.findItem(R.id.action_save)?.isEnabled = isEnabled
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.conversationInfo) { success ->
            viewBinding.etSubject.setText(success.value.topic)
            viewBinding.etDescription.setText(success.value.notes)
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.saveChanges) {
            // The keyboard is hidden before popping so it does not stay open over the previous
            // screen.
            hideKeyboard()
            parentFragmentManager.popBackStack()
        }
    }

    companion object {

        const val TAG = "EditConversationNameFragment"
        private const val CONVERSATION_ID_EXTRA = "CONVERSATION_ID_EXTRA"

        /**
         * Stores the id under the same key that the viewModel delegate reads.
         */
        fun newInstance(conversationId: String) = EditConversationNameFragment().apply {
            arguments = bundleOf(
                CONVERSATION_ID_EXTRA to conversationId
            )
        }
    }
}
