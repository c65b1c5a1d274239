/*
 * Fills the shared conversation info screen for a chat whose members are class groups. The
 * overrides hand the base class the fragment-and-tag pairs for the participants, add-participants
 * and delete pages, and the close, mute and reply listeners. init then creates the group list
 * adapter and subscribes it to the view model's flows. The view model is shared at activity scope
 * and keyed by conversationId. Errors from the participant-actions sheet arrive through a second
 * activity-scoped view model observed here. A fragment result under
 * CHAT_CLASS_PARTICIPANT_CHANGE_AMOUNT_KEY makes the view model reload its groups.
 */
package com.renvirix.presentation.screen.conversations.info

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.presentation.screen.conversations.info.class_participant_actions.ClassParticipantActionsBottomSheet
import com.renvirix.presentation.screen.conversations.info.class_participant_actions.ClassParticipantActionsViewModel
import com.renvirix.presentation.screen.conversations.info.delete.SmartClassDeleteFragment
import com.renvirix.presentation.screen.conversations.info.participants.SmartClassChatParticipantsFragment
import com.renvirix.presentation.screen.conversations.participants.smartclass.edit.EditSmartChatParticipantsFragment
import com.renvirix.ui.adapters.SmartClassChatUserGroupsAdapter
import com.renvirix.utils.DialogsUtils
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

/**
 * Details of a smart class chat: as ConversationsInfoFragment, with the participating classes in
 * place of the participants and no leave action.
 */
class SmartClassChatInfoFragment : BaseConversationInfoFragment<SmartClassChatInfoViewModel>() {

    /**
     * Activity-scoped, so SmartClassDeleteFragment works on the same instance.
     */
    public override val viewModel: SmartClassChatInfoViewModel by sharedViewModel { parametersOf(conversationId) }

    /**
     * Lazy, so viewModel is not resolved while the fragment is being constructed. The arguments
     * are positional: three function references first, then the flows, in the order the
     * InfoViewModel constructor takes them.
     */
    override val info by lazy {
        with(viewModel) {
            InfoViewModel(
                ::openEditScreen, ::onMoreDescriptionClicked, ::openConversation, ::isDescriptionEllipsized,
                isAddParticipantsVisible, isShowAddDescription, isShowMoreDescription, buttonsVisibility,
                dividersVisibility, openEditInfoScreen, openMoreDescriptionScreen
            )
        }
    }

    /**
     * Activity-scoped and created without parameters, so any screen in the same activity that also
     * takes it shared can post the errors that this fragment shows.
     */
    private val participantActionViewModel: ClassParticipantActionsViewModel by sharedViewModel()

    /**
     * Set in initViews, which init runs before initViewModel subscribes the flows that feed it.
     */
    private var adapter: SmartClassChatUserGroupsAdapter? = null

    /**
     * Each page factory returns the new fragment paired with the tag it is added under.
     */
    override fun participantsPage() =
        SmartClassChatParticipantsFragment.newInstance(conversationId) to SmartClassChatParticipantsFragment.TAG

    override fun addParticipantsPage() =
        EditSmartChatParticipantsFragment.newInstance(conversationId) to EditSmartChatParticipantsFragment.TAG

    override fun deletePage() = SmartClassDeleteFragment.newInstance() to SmartClassDeleteFragment.TAG

    override fun closeListener() = CloseConversationDialogListener(this)

    override fun muteListener() = MuteConversationListener(viewBinding, this)

    override fun disableRepliesListener() = DisableRepliesListener(viewBinding, this)

    /**
     * The order matters: initViews must create the adapter before initViewModel routes flow values
     * into it.
     */
    override fun init() {
        super.init()
        initViews()
        initViewModel()
        // The boolean from the bundle is passed straight to updateUserGroups. getBoolean gives
        // false when the result key is missing.
        setFragmentResultListener(CHAT_CLASS_PARTICIPANT_CHANGE_AMOUNT_KEY) { _, bundle ->
            viewModel.updateUserGroups(bundle.getBoolean(CHAT_CLASS_PARTICIPANT_CHANGE_AMOUNT_RESULT))
        }
    }

    private fun initViews() {
        // Taps are forwarded to the view model rather than handled here.
        adapter = SmartClassChatUserGroupsAdapter { viewModel.onSmartClassChatUserGroupClicked(it) }
        viewBinding.rvParticipants.adapter = adapter
    }

    private fun initViewModel() {
        // The list shows userGroupsInInfo, while the full userGroups flow goes to
        // ParticipantGroupsCountUpdater.
        FlowObserverImpl(viewLifecycleOwner, viewModel.userGroupsInInfo) { adapter?.submitList(it) }
        FlowObserverImpl(viewLifecycleOwner, viewModel.userGroups, ParticipantGroupsCountUpdater(viewBinding, this)::update)
        FlowObserverImpl(viewLifecycleOwner, viewModel.isMoreUserGroupsEnabled) { adapter?.setIsMoreEnabled(it) }
        FlowObserverImpl(viewLifecycleOwner, viewModel.currentUserId) { adapter?.setCurrentUserId(it) }
        // The pair's first and second values become the two arguments of the bottom sheet, which
        // is shown in the parent fragment manager.
        FlowObserverImpl(viewLifecycleOwner, viewModel.openUserGroupsMenu) {
            ClassParticipantActionsBottomSheet.newInstance(it.first, it.second)
                .show(parentFragmentManager, ClassParticipantActionsBottomSheet.TAG)
        }
        // A null title becomes an empty string through orEmpty, so the dialog still opens with
        // just the message.
        participantActionViewModel.showErrorAction.observe(viewLifecycleOwner) {
            DialogsUtils.showDialogNeutralButton(
                requireContext(), it.title?.let(::getString).orEmpty(), getString(it.messageResId), it.listener, it.isCancelable
            )
        }
        viewModel.showProgress.observe(viewLifecycleOwner, ProgressVisibilityListener(viewBinding))
    }

    companion object {
        const val TAG = "SmartClassChatInfoFragment"
        private const val CHAT_CLASS_PARTICIPANT_CHANGE_AMOUNT_KEY = "CHAT_CLASS_PARTICIPANT_CHANGE_AMOUNT_KEY"
        private const val CHAT_CLASS_PARTICIPANT_CHANGE_AMOUNT_RESULT = "CHAT_CLASS_PARTICIPANT_CHANGE_AMOUNT_RESULT"

        fun newInstance(conversationId: String) = SmartClassChatInfoFragment().apply {
            arguments = bundleOf(CONVERSATION_ID_EXTRA to conversationId)
        }
    }
}
