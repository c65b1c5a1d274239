/*
 * Hosts the create/edit flow for an ordinary message by swapping child fragments as the shared
 * view model's current screen changes. Two view models are built from the same message id
 * argument: CreateEditMessageViewModel drives screen navigation, while EditUsualMessageViewModel
 * holds the edit state, the colleague-selection data and the send action. When a note screen is
 * requested, the note step is shown only if the content changed; otherwise the message is sent
 * straight away. Back presses go to the content fragment's view model while that fragment is
 * present.
 */
package com.renvirix.presentation.screen.message.usual

import android.os.Bundle

import com.renvirix.data.enums.MessageType
import com.renvirix.presentation.screen.message.creation.BaseCreateMessageFragment
import com.renvirix.presentation.screen.message.creation.CreateEditMessageViewModel
import com.renvirix.presentation.screen.messagechoosecolleagues.MessageChooseColleaguesFragment
import com.renvirix.settings.SettingsFacade
import com.renvirix.settings.SettingsFacade_

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CreateUsualMessageFragment : BaseCreateMessageFragment() {

    companion object {
        private const val MESSAGE_ID_ARG = "MESSAGE_ID_ARG"
        const val TAG = "CreateMessageFragment"

        /**
         * A null messageId is stored as a null string argument, so both view models then receive
         * null as their id.
         */
        fun newInstance(messageId: String?): CreateUsualMessageFragment =
            CreateUsualMessageFragment().apply {
                arguments = Bundle().apply {
                    putString(MESSAGE_ID_ARG, messageId)
                }
            }
    }

    override val viewModel by viewModel<CreateEditMessageViewModel> {
        parametersOf(arguments?.getString(MESSAGE_ID_ARG), MessageType.UNDEFINED)
    }

    private val editViewModel by viewModel<EditUsualMessageViewModel> {
        parametersOf(arguments?.getString(MESSAGE_ID_ARG))
    }

    private val settingsFacade: SettingsFacade by lazy { SettingsFacade_.getInstance_(activity) }

    override fun init() {
        super.init()
        initViewModel()
    }

    private fun initViewModel() {
        // Forces the lazily created edit view model to be instantiated
        editViewModel.toString()

        viewModel.currentScreen.observe(viewLifecycleOwner) { screen ->
            when (screen) {
                CreateEditMessageViewModel.Screen.MESSAGE_CONTENT -> {
                    loadFragment(EditUsualMessageContentFragment.newInstance(), "MessageContentFragment")
                }
                CreateEditMessageViewModel.Screen.RECIPIENTS -> {
                    loadFragment(EditUsualMessageChooseRecipientsFragment.newInstance(), "EditUsualMessageChooseRecipientsFragment")
                }
                // No fragment is loaded here for EDIT_NOTE; the note fragment is loaded only from
                // the noteScreen observer below.
                CreateEditMessageViewModel.Screen.EDIT_NOTE -> Unit
                CreateEditMessageViewModel.Screen.COLLEAGUES_RECIPIENTS -> {
                    // If navigateToChooseColleagues holds no value yet, this screen change loads
                    // nothing.
                    editViewModel.navigateToChooseColleagues.value?.let {
                        loadFragment(
                            MessageChooseColleaguesFragment.newInstance(
                                it.messageId,
                                it.coSendersIds
                            ),
                            "MessageChooseColleaguesFragment"
                        )
                    }
                }
                else -> Unit
            }
        }

        viewModel.noteScreen.observe(viewLifecycleOwner) {
            if (editViewModel.isContentChanged()) {
                loadFragment(EditUsualMessageNoteFragment.newInstance(), "EditUsualMessageNoteFragment")
            } else {
                editViewModel.onSendMessageClicked()
            }
        }

        editViewModel.messageCreatedEvent.observe(viewLifecycleOwner) {
            // Only true is passed on; false or null leaves the setting untouched.
            if (it == true) {
                settingsFacade.setIsMessageCreatedOrSignedEvent(it)
            }
        }
    }

    override fun onBackPressed() {
        // This tag must match the one used for the content fragment in the MESSAGE_CONTENT branch;
        // if the two differ, back presses fall through to the outer view model.
        val contentFragment = childFragmentManager.findFragmentByTag("MessageContentFragment")
        if (contentFragment != null) {
            (contentFragment as EditUsualMessageContentFragment).viewModel.onBackPressed()
        } else {
            viewModel.onBackPressed()
        }
    }
}
