/*
 * Shows a bottom sheet of actions for one class taking part in a conversation: the class name, an
 * admin-only removal option, a link to the class's members, and cancel. `newInstance` stores the
 * participant and the admin flag in the arguments, which the lazy properties read back. Removal
 * either opens a confirm-closing screen or, after a yes/no dialog, asks the view model to remove
 * the class. The view model is shared with the host activity, and its flows then post fragment
 * results, dismiss the sheet or finish the activity.
 */
package com.renvirix.presentation.screen.conversations.info.class_participant_actions

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.visible
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.BottomSheetDialogParticipantOptionsBinding
import com.renvirix.domain.model.SmartClassChatClassParticipantInfo
import com.renvirix.presentation.base.dialog.BaseViewBindingBottomSheetDialog
import com.renvirix.presentation.screen.conversations.info.participants.SmartClassChatUserGroupParticipantsFragment
import com.renvirix.utils.DialogUtils
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ClassParticipantActionsBottomSheet :
    BaseViewBindingBottomSheetDialog<BottomSheetDialogParticipantOptionsBinding>(R.layout.bottom_sheet_dialog_participant_options) {

    override val viewBinding: BottomSheetDialogParticipantOptionsBinding by viewBinding(CreateMethod.BIND)

    private val viewModel: ClassParticipantActionsViewModel by sharedViewModel()

    /**
     * Null when no arguments were set; the click handlers use `!!` on it, so they throw in that
     * case.
     */
    val participantInfo by lazy {
        arguments?.getParcelable<SmartClassChatClassParticipantInfo>(CONVERSATION_PARTICIPANT)
    }

    /**
     * Nullable; a missing flag fails the `== true` check below and is treated as not admin.
     */
    val isCurrentUserAdmin by lazy {
        arguments?.getBoolean(IS_ADMIN_OF_CONVERSATION)
    }

    /**
     * Views are set up before the observers are registered.
     */
    override fun init() {
        super.init()
        initViews()
        initViewModel()
    }

    private fun initViews() = with(viewBinding) {
        tvUserName.text = participantInfo?.className

        // Both flags must be true, so an admin looking at a class whose `isOrganizationPowerUser`
        // is false sees neither the divider nor the removal row.
        val canRemoveFromConversation =
            isCurrentUserAdmin == true && participantInfo?.isOrganizationPowerUser == true

        vDivider.visibleOrGone(canRemoveFromConversation)
        llRemoveFromConversation.visibleOrGone(canRemoveFromConversation)

        llRemoveFromConversation.setOnClickListener {
            // An open chat with fewer than two participants asks to confirm closing the chat instead
            val smartClassChaCloseOption =
                !participantInfo?.isChatClosed!! && participantInfo?.numberOfParticipants!! < 2

            if (smartClassChaCloseOption) {
                // Replaces the content of `fragmentContainer` in the parent's manager and adds
                // that to the back stack, so Back returns to the previous screen; the sheet then
                // dismisses itself.
                parentFragmentManager.beginTransaction().apply {
                    replace(
                        R.id.fragmentContainer,
                        ConfirmSmartClassClosingFragment.newInstance(
                            participantInfo!!
                        ),
                        "ConfirmDeletionFragment"
                    )
                    addToBackStack("ConfirmDeletionFragment")
                    commit()
                }
                dismiss()
            } else {
                DialogUtils.createAndShowDialog(
                    requireContext(),
                    getString(R.string.do_you_really_want_to_remove, participantInfo?.className),
                    getString(R.string.users_from_this_class_will_no_longer_see_messages),
                    R.string.remove_from_conversation,
                    R.string.cancel,
                    object : DialogUtils.YesNoListener {
                        override fun onPositiveButtonClick(): Boolean {
                            // Removal is asynchronous; the sheet reacts to the outcome through the
                            // `participantWasRemoved` observer below.
                            viewModel.removeClassFromConversation(participantInfo)
                            return true
                        }

                        override fun onNegativeButtonClick(): Boolean = false
                    }
                )
            }
        }

        llViewParticipants.visible()
        // Opens the member list of this class's user group within the conversation. It uses the
        // same replace, back stack and dismiss pattern as the confirm-closing screen.
        llViewParticipants.setOnClickListener {
            parentFragmentManager.beginTransaction().apply {
                replace(
                    R.id.fragmentContainer,
                    SmartClassChatUserGroupParticipantsFragment.newInstance(
                        conversationId = participantInfo!!.conversationId,
                        userGroupId = participantInfo!!.userGroupId,
                        className = participantInfo!!.className,
                    ),
                    "SmartClassChatUserGroupParticipantsFragment"
                )
                addToBackStack("SmartClassChatUserGroupParticipantsFragment")
                commit()
            }
            dismiss()
        }

        btnCancel.setOnClickListener {
            dismiss()
        }
    }

    private fun initViewModel() {
        // Passes the emitted value on as a fragment result under the role-change key, then closes
        // the sheet.
        FlowObserverImpl(viewLifecycleOwner, viewModel.isRoleChangedToAdmin) {
            setFragmentResult(
                CONVERSATION_PARTICIPANT_CHANGE_ROLE_KEY,
                bundleOf(CONVERSATION_PARTICIPANT_CHANGE_ROLE_RESULT to it)
            )
            dismiss()
        }

        FlowObserverImpl(viewLifecycleOwner, viewModel.participantWasRemoved) {
            // Always reports true under the participant-amount key, so a listener knows the
            // participant count changed.
            setFragmentResult(
                CHAT_CLASS_PARTICIPANT_CHANGE_AMOUNT_KEY,
                bundleOf(CHAT_CLASS_PARTICIPANT_CHANGE_AMOUNT_RESULT to true)
            )
            dismiss()
        }

        FlowObserverImpl(viewLifecycleOwner, viewModel.dismiss) {
            dismiss()
        }

        // Finishes the whole host activity, not just this sheet.
        FlowObserverImpl(viewLifecycleOwner, viewModel.closeConversation) {
            requireActivity().finish()
        }
    }

    companion object {

        /**
         * Private argument keys; only `newInstance` writes them and only the lazy properties read
         * them.
         */
        private const val CONVERSATION_PARTICIPANT = "CONVERSATION_PARTICIPANT"
        private const val IS_ADMIN_OF_CONVERSATION = "IS_ADMIN_OF_CONVERSATION"

        const val TAG = "ParticipantActionsBottomSheet"

        private const val CONVERSATION_PARTICIPANT_CHANGE_ROLE_KEY =
            "CONVERSATION_PARTICIPANT_CHANGE_ROLE_KEY"
        private const val CONVERSATION_PARTICIPANT_CHANGE_ROLE_RESULT =
            "CONVERSATION_PARTICIPANT_CHANGE_ROLE_RESULT"

        private const val CHAT_CLASS_PARTICIPANT_CHANGE_AMOUNT_KEY =
            "CHAT_CLASS_PARTICIPANT_CHANGE_AMOUNT_KEY"
        private const val CHAT_CLASS_PARTICIPANT_CHANGE_AMOUNT_RESULT =
            "CHAT_CLASS_PARTICIPANT_CHANGE_AMOUNT_RESULT"

        /**
         * The only path in this class that fills both arguments; a sheet created any other way has
         * null `participantInfo` and `isCurrentUserAdmin`.
         */
        fun newInstance(
            smartClassChatClassParticipantInfo: SmartClassChatClassParticipantInfo,
            isCurrentUserAdmin: Boolean
        ) =
            ClassParticipantActionsBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable(CONVERSATION_PARTICIPANT, smartClassChatClassParticipantInfo)
                    putBoolean(IS_ADMIN_OF_CONVERSATION, isCurrentUserAdmin)

                }
            }
    }
}
