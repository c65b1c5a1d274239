/*
 * Shows a bottom sheet of actions for one conversation participant, configured from the arguments
 * that newInstance packs. It reads the participant and three flags lazily from those arguments,
 * then sets labels, visibility and click handlers, and only after that subscribes to the view
 * model's flows. Clicks only forward requests to the view model. Its flows then drive the outcome:
 * a fragment result for the parent followed by dismissal, a plain dismissal, or finishing the host
 * activity. The view model comes from Koin's sharedViewModel, so it is scoped to the host activity
 * rather than to this sheet.
 */
package com.renvirix.presentation.screen.conversations.info.participant_actions

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.visible
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.entities.ConversationUserRole
import com.renvirix.databinding.BottomSheetDialogParticipantOptionsBinding
import com.renvirix.domain.model.ParticipantInfo
import com.renvirix.presentation.base.dialog.BaseViewBindingBottomSheetDialog
import com.renvirix.utils.DialogUtils
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ParticipantActionsBottomSheet: BaseViewBindingBottomSheetDialog<BottomSheetDialogParticipantOptionsBinding>(R.layout.bottom_sheet_dialog_participant_options) {

    override val viewBinding: BottomSheetDialogParticipantOptionsBinding by viewBinding(CreateMethod.BIND)

    private val viewModel by sharedViewModel<ParticipantActionsViewModel>()

    /**
     * Null when the sheet was created without arguments. Prefer newInstance, which always sets
     * them.
     */
    val participantInfo by lazy { arguments?.getParcelable<ParticipantInfo>(CONVERSATION_PARTICIPANT) }
    /**
     * The flags are nullable. They are null when arguments are absent, and false when arguments
     * exist but lack the key.
     */
    private val isSmartClassParticipant by lazy { arguments?.getBoolean(IS_SMART_CLASS_PARTICIPANT) }
    private val isCurrentUserAdmin by lazy { arguments?.getBoolean(IS_ADMIN_OF_CONVERSATION) }
    private val isMoreThanTwoParticipants by lazy { arguments?.getBoolean(MORE_THAN_TWO_PARTICIPANTS) }

    /**
     * Views are wired before the flows are observed, so handlers exist by the time any emission
     * triggers a dismissal.
     */
    override fun init() {
        super.init()
        initViews()
        initViewModel()
    }

    private fun initViews() {
        with(viewBinding) {
            tvUserName.text = StringBuilder().append(participantInfo?.firstName).append(" ").append(participantInfo?.lastName).toString()

            llMakeConversationAdmin.visible()
            // Any role other than ADMIN, including a null participant, gets the make-admin label.
            // The same click handler serves both cases, so the view model decides which way to
            // change the role.
            tvMakeConversationAdmin.text = if (participantInfo?.role == ConversationUserRole.ADMIN) {
                requireContext().getString(R.string.remove_as_conversation_admin)
            } else {
                requireContext().getString(R.string.make_conversation_admin)
            }
            llMakeConversationAdmin.setOnClickListener {
                viewModel.changeParticipantRole(participantInfo)
            }

            // The remove option appears only for an explicit non-smart-class participant, an
            // explicit admin, and a participant count not explicitly marked as two or fewer. For
            // example, flags false, true, true show it; false, true, false hide it; a null
            // smart-class flag hides it, while a null count flag does not.
            val showOptionToRemovePeople = when {
                isSmartClassParticipant != false -> false
                isCurrentUserAdmin != true -> false
                isMoreThanTwoParticipants == false -> false
                else -> true
            }
            vDivider.visibleOrGone(showOptionToRemovePeople)
            llRemoveFromConversation.visibleOrGone(showOptionToRemovePeople)
            llRemoveFromConversation.setOnClickListener {
                // Removal waits for confirmation, and only the positive button calls the view
                // model.
                DialogUtils.createAndShowDialog(
                    requireContext(),
                    getString(R.string.do_you_really_want_to_remove,
                        StringBuilder().append(participantInfo?.firstName).append(" ").append(participantInfo?.lastName)
                            .toString()),
                    getString(R.string.user_will_no_longer_be_able_to_see_messages),
                    R.string.remove_from_conversation,
                    R.string.cancel,
                    object : DialogUtils.YesNoListener {
                        override fun onPositiveButtonClick(): Boolean {
                            viewModel.removeUserFromConversation(participantInfo)
                            return true
                        }

                        override fun onNegativeButtonClick(): Boolean = false
                    }
                )
            }

            btnCancel.setOnClickListener {
                dismiss()
            }
        }
    }

    private fun initViewModel() {
        // The emitted value is passed on as the role-change result, so the parent learns the new
        // state rather than just that a change happened.
        FlowObserverImpl(viewLifecycleOwner, viewModel.isRoleChangedToAdmin) {
            setFragmentResult(
                CONVERSATION_PARTICIPANT_CHANGE_ROLE_KEY,
                bundleOf(CONVERSATION_PARTICIPANT_CHANGE_ROLE_RESULT to it)
            )
            dismiss()
        }

        FlowObserverImpl(viewLifecycleOwner, viewModel.participantWasRemoved) {
            // The participant-count result is always true, which only signals that the list
            // changed.
            setFragmentResult(
                CONVERSATION_PARTICIPANT_CHANGE_AMOUNT_KEY,
                bundleOf(CONVERSATION_PARTICIPANT_CHANGE_AMOUNT_RESULT to true)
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
        private const val CONVERSATION_PARTICIPANT = "CONVERSATION_PARTICIPANT"
        private const val CONVERSATION_PARTICIPANT_CHANGE_AMOUNT_KEY = "CONVERSATION_PARTICIPANT_CHANGE_AMOUNT_KEY"
        private const val CONVERSATION_PARTICIPANT_CHANGE_AMOUNT_RESULT = "CONVERSATION_PARTICIPANT_CHANGE_AMOUNT_RESULT"
        private const val CONVERSATION_PARTICIPANT_CHANGE_ROLE_KEY = "CONVERSATION_PARTICIPANT_CHANGE_ROLE_KEY"
        private const val CONVERSATION_PARTICIPANT_CHANGE_ROLE_RESULT = "CONVERSATION_PARTICIPANT_CHANGE_ROLE_RESULT"
        private const val IS_ADMIN_OF_CONVERSATION = "IS_ADMIN_OF_CONVERSATION"
        private const val IS_SMART_CLASS_PARTICIPANT = "IS_SMART_CLASS_PARTICIPANT"
        private const val MORE_THAN_TWO_PARTICIPANTS = "MORE_THAN_TWO_PARTICIPANTS"
        const val TAG = "ParticipantActionsBottomSheet"

        /**
         * isMoreThanTwo defaults to true, so callers that omit it leave the remove option governed
         * by the other two flags alone.
         */
        fun newInstance(
            participantInfo: ParticipantInfo,
            isSmartClassParticipant: Boolean,
            isAdminOfConversation: Boolean,
            isMoreThanTwo: Boolean = true,
        ) = ParticipantActionsBottomSheet().also {
            it.arguments = bundleOf(
                CONVERSATION_PARTICIPANT to participantInfo,
                IS_SMART_CLASS_PARTICIPANT to isSmartClassParticipant,
                IS_ADMIN_OF_CONVERSATION to isAdminOfConversation,
                MORE_THAN_TWO_PARTICIPANTS to isMoreThanTwo
            )
        }
    }
}
