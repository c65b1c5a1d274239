package com.renvirix.presentation.screen.conversations.info

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.toDDMMYY
import com.renvirix.databinding.FragmentConversationsInfoBinding
import com.renvirix.presentation.screen.conversations.base.BaseConversationFragment
import com.renvirix.presentation.screen.conversations.info.class_participant_actions.ClassParticipantActionsBottomSheet
import com.renvirix.presentation.screen.conversations.info.class_participant_actions.ClassParticipantActionsViewModel
import com.renvirix.presentation.screen.conversations.info.delete.SmartClassDeleteFragment
import com.renvirix.presentation.screen.conversations.info.media_library.ConversationMediaLibraryFragment
import com.renvirix.presentation.screen.conversations.info.more_description.ConversationsMoreDescriptionFragment
import com.renvirix.presentation.screen.conversations.info.participants.SmartClassChatParticipantsFragment
import com.renvirix.presentation.screen.conversations.name.edit.EditConversationNameFragment
import com.renvirix.presentation.screen.conversations.participants.smartclass.edit.EditSmartChatParticipantsFragment
import com.renvirix.ui.adapters.SmartClassChatUserGroupsAdapter
import com.renvirix.utils.DialogUtils
import com.renvirix.utils.DialogsUtils
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

/**
 * Details of a smart class chat: as ConversationsInfoFragment, with the participating classes in
 * place of the participants and no leave action.
 */
class SmartClassChatInfoFragment : BaseConversationFragment<SmartClassChatInfoViewModel, FragmentConversationsInfoBinding>(
    R.layout.fragment_conversations_info
) {

    override val viewBinding: FragmentConversationsInfoBinding by viewBinding(CreateMethod.BIND)

    /**
     * Activity-scoped, so SmartClassDeleteFragment works on the same instance.
     */
    public override val viewModel: SmartClassChatInfoViewModel by sharedViewModel { parametersOf(conversationId) }

    private val participantActionViewModel: ClassParticipantActionsViewModel by sharedViewModel()

    private val conversationId by lazy { arguments?.getString(CONVERSATION_ID_EXTRA).orEmpty() }

    private var adapter: SmartClassChatUserGroupsAdapter? = null

    override fun init() {
        super.init()
        initViews()
        initViewModel()
        setFragmentResultListener(CHAT_CLASS_PARTICIPANT_CHANGE_AMOUNT_KEY) { _, bundle ->
            viewModel.updateUserGroups(bundle.getBoolean(CHAT_CLASS_PARTICIPANT_CHANGE_AMOUNT_RESULT))
        }
    }

    private fun initViews() = with(viewBinding) {
        tbToolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        adapter = SmartClassChatUserGroupsAdapter { viewModel.onSmartClassChatUserGroupClicked(it) }
        rvParticipants.layoutManager = LinearLayoutManager(requireContext())
        rvParticipants.adapter = adapter
        tvConversationName.setOnSingleClickListener { viewModel.openEditScreen() }
        tvAddDescription.setOnSingleClickListener { viewModel.openEditScreen() }
        tvMoreDescription.setOnSingleClickListener { viewModel.onMoreDescriptionClicked() }
        tvViewAll.setOnSingleClickListener { open(SmartClassChatParticipantsFragment.newInstance(conversationId), SmartClassChatParticipantsFragment.TAG) }
        llAddParticipants.setOnSingleClickListener {
            open(EditSmartChatParticipantsFragment.newInstance(conversationId), EditSmartChatParticipantsFragment.TAG)
        }
        llMediaLibrary.setOnSingleClickListener {
            open(ConversationMediaLibraryFragment.newInstance(conversationId), ConversationMediaLibraryFragment.TAG)
        }
        cvDeleteConversation.setOnSingleClickListener {
            open(SmartClassDeleteFragment.newInstance(), SmartClassDeleteFragment.TAG)
        }
        tvCloseConversation.setOnSingleClickListener {
            DialogUtils.createAndShowDialog(
                requireContext(), tvCloseConversation.text.toString(), "", R.string.yes, R.string.cancel,
                CloseConversationDialogListener(this@SmartClassChatInfoFragment)
            )
        }
        tvReopenConversation.setOnSingleClickListener { viewModel.openConversation() }
    }

    private fun initViewModel() = with(viewBinding) {
        FlowObserverImpl(viewLifecycleOwner, viewModel.conversation) { conversation ->
            tvConversationName.text = conversation.topic
            tvConversationDescription.text = conversation.notes
            tvConversationDescription.post {
                val layout = tvConversationDescription.layout ?: return@post
                viewModel.isDescriptionEllipsized(layout.lineCount > 0 && layout.getEllipsisCount(layout.lineCount - 1) > 0)
            }
            tvCreationInfo.text = getString(
                R.string.conversation_creation_info,
                conversation.createdAt?.toDDMMYY().orEmpty(),
                "${conversation.creatorFirstName} ${conversation.creatorLastName}"
            )
            tvNumberOfAttachments.text = getString(R.string.attachments_count, conversation.numberOfAttachments.toString())
            // The switches are set without their listeners, which would send the state back.
            cswMuteConversation.setOnCheckedChangeListener {}
            cswMuteConversation.setChecked(conversation.muteConversation)
            cswMuteConversation.isEnabled = true
            cswMuteConversation.setOnCheckedChangeListener(MuteConversationListener(viewBinding, this@SmartClassChatInfoFragment))
            cswDisableReplies.setOnCheckedChangeListener {}
            cswDisableReplies.setChecked(conversation.isReadOnlyForMembers)
            cswDisableReplies.isEnabled = true
            cswDisableReplies.setOnCheckedChangeListener(DisableRepliesListener(viewBinding, this@SmartClassChatInfoFragment))
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.userGroupsInInfo) { adapter?.submitList(it) }
        FlowObserverImpl(viewLifecycleOwner, viewModel.userGroups, ParticipantGroupsCountUpdater(viewBinding, this@SmartClassChatInfoFragment)::update)
        FlowObserverImpl(viewLifecycleOwner, viewModel.isMoreUserGroupsEnabled) { adapter?.setIsMoreEnabled(it) }
        FlowObserverImpl(viewLifecycleOwner, viewModel.currentUserId) { adapter?.setCurrentUserId(it) }
        FlowObserverImpl(viewLifecycleOwner, viewModel.openUserGroupsMenu) {
            ClassParticipantActionsBottomSheet.newInstance(it.first, it.second)
                .show(parentFragmentManager, ClassParticipantActionsBottomSheet.TAG)
        }
        participantActionViewModel.showErrorAction.observe(viewLifecycleOwner) {
            DialogsUtils.showDialogNeutralButton(
                requireContext(), it.title?.let(::getString).orEmpty(), getString(it.messageResId), it.listener, it.isCancelable
            )
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.isAddParticipantsVisible, AddParticipantsVisibilityUpdater(viewBinding)::update)
        FlowObserverImpl(viewLifecycleOwner, viewModel.isShowAddDescription, AddDescriptionVisibilityUpdater(viewBinding)::update)
        FlowObserverImpl(viewLifecycleOwner, viewModel.isShowMoreDescription, MoreDescriptionVisibilityUpdater(viewBinding)::update)
        FlowObserverImpl(viewLifecycleOwner, viewModel.buttonsVisibility, ButtonsVisibilityBinder(viewBinding)::bind)
        FlowObserverImpl(viewLifecycleOwner, viewModel.dividersVisibility, DividersVisibilityBinder(viewBinding)::bind)
        FlowObserverImpl(viewLifecycleOwner, viewModel.openEditInfoScreen) {
            open(EditConversationNameFragment.newInstance(it), EditConversationNameFragment.TAG)
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.openMoreDescriptionScreen) {
            open(ConversationsMoreDescriptionFragment.newInstance(it), ConversationsMoreDescriptionFragment.TAG)
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.closeConversation) { requireActivity().finish() }
        viewModel.showProgress.observe(viewLifecycleOwner, ProgressVisibilityListener(viewBinding))
    }

    private fun open(fragment: Fragment, tag: String) {
        parentFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    companion object {
        const val TAG = "SmartClassChatInfoFragment"
        private const val CONVERSATION_ID_EXTRA = "CONVERSATION_ID_EXTRA"
        private const val CHAT_CLASS_PARTICIPANT_CHANGE_AMOUNT_KEY = "CHAT_CLASS_PARTICIPANT_CHANGE_AMOUNT_KEY"
        private const val CHAT_CLASS_PARTICIPANT_CHANGE_AMOUNT_RESULT = "CHAT_CLASS_PARTICIPANT_CHANGE_AMOUNT_RESULT"

        fun newInstance(conversationId: String) = SmartClassChatInfoFragment().apply {
            arguments = bundleOf(CONVERSATION_ID_EXTRA to conversationId)
        }
    }
}
