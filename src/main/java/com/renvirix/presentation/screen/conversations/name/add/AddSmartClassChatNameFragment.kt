/*
 * Screen for naming a new smart class chat before it is created. init prefills the subject with
 * the class name passed in arguments, and wires the toolbar create action to the view model with
 * the participants chosen in the shared participants view model. It also observes the view model's
 * flows. A created conversation finishes this activity and opens the chat, while the
 * list-conversation event finishes it with RESULT_OK.
 */
package com.renvirix.presentation.screen.conversations.name.add

import android.app.Activity
import androidx.core.os.bundleOf
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.hideKeyboard
import com.renvirix.presentation.screen.conversations.chat.ChatConversationActivity
import com.renvirix.presentation.screen.conversations.name.ConversationNameFragment
import com.renvirix.presentation.screen.conversations.participants.smartclass.AddSmartClassChatParticipantsViewModel
import com.renvirix.tracking.TrackingEvent
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddSmartClassChatNameFragment :
    ConversationNameFragment<AddSmartClassChatNameViewModel>() {

    companion object {
        const val TAG = "AddSmartClassChatNameFragment"

        const val ONE_CLASS_NAME = "ONE_CLASS_NAME"

        /**
         * The class name is stored under ONE_CLASS_NAME and read back in initViews, so the
         * fragment must be built here to get a prefilled subject.
         */
        fun newInstance(oneClassName: String) = AddSmartClassChatNameFragment()
            .apply {
                arguments = bundleOf(
                    ONE_CLASS_NAME to oneClassName,
                )
            }
    }

    /**
     * Scoped to the hosting activity rather than to this fragment, so the name state lives as long
     * as the activity.
     */
    override val viewModel: AddSmartClassChatNameViewModel by viewModel(
        owner = { ViewModelOwner(requireActivity()) }
    )

    private val addSmartClassChatParticipantsViewModel: AddSmartClassChatParticipantsViewModel by sharedViewModel()

    override fun init() {
        super.init()
        initToolbar()
        initViews()
        initViewModel()
    }

    private fun initToolbar() =
        with(viewBinding) {
            toolbar.apply {
                inflateMenu(R.menu.menu_create)
                title = getString(R.string.new_conversation_toolbar)
                // The create action starts disabled; only isToolbarActionEnabled, observed in
                // initViewModel, turns it on.
                menu.findItem(R.id.action_create)?.isEnabled = false
            }
            toolbar.menu.findItem(R.id.action_create).apply {
                setOnMenuItemClickListener {
                    // A tap while a creation runs starts no second one; once it fails, a tap
                    // tries again.
                    if (viewModel.showProgress.value == true) return@setOnMenuItemClickListener true
                    viewModel.createSmartClassChat(
                        addSmartClassChatParticipantsViewModel.selectedParticipants.value
                    )
                    true
                }
            }
        }

    private fun initViews() {
        // A missing argument gives an empty subject.
        viewModel.updateSubject(
            arguments?.getString(ONE_CLASS_NAME) ?: ""
        )
    }

    private fun initViewModel() {
        with(viewBinding) {
            viewModel.apply {
                FlowObserverImpl(viewLifecycleOwner, viewModel.isToolbarActionEnabled) {
                    toolbar.menu.findItem(R.id.action_create)?.isEnabled = it
                }
                // Each emitted string is passed to ChatConversationActivity.newIntent. Finishing
                // first still lets the chat start, since finish only schedules this activity's
                // teardown.
                FlowObserverImpl(viewLifecycleOwner, openConversation) {
                    hideKeyboard()
                    // finish to don't return to AddSmartClassChatNameFragment
                    requireActivity().finish()
                    trackingClient.trackEvent(TrackingEvent.Screen.ConversationMessages)
                    startActivity(
                        ChatConversationActivity.newIntent(
                            requireContext(),
                            it
                        )
                    )
                }
                // RESULT_OK is set before finishing so the caller receives it instead of the
                // default canceled result.
                FlowObserverImpl(viewLifecycleOwner, goToListConversation) {
                    hideKeyboard()
                    requireActivity().setResult(Activity.RESULT_OK)
                    requireActivity().finish()
                }
            }
        }
    }
}
