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
import com.renvirix.presentation.screen.conversations.info.delete.ConversationDeleteFragment
import com.renvirix.presentation.screen.conversations.info.media_library.ConversationMediaLibraryFragment
import com.renvirix.presentation.screen.conversations.info.more_description.ConversationsMoreDescriptionFragment
import com.renvirix.presentation.screen.conversations.info.participant_actions.ParticipantActionsBottomSheet
import com.renvirix.presentation.screen.conversations.info.participants.ConversationParticipantsFragment
import com.renvirix.presentation.screen.conversations.name.edit.EditConversationNameFragment
import com.renvirix.presentation.screen.conversations.participants.edit.EditConversationParticipantsFragment
import com.renvirix.ui.adapters.ConversationParticipantsAdapter
import com.renvirix.utils.DialogUtils
import com.renvirix.utils.ViewUtils
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

/**
 * Details of a conversation: name, description, the first participants, files and the actions
 * (mute, disable replies, leave, close, reopen, delete). Opened from the chat's toolbar.
 */
class ConversationsInfoFragment : BaseConversationFragment<ConversationsInfoViewModel, FragmentConversationsInfoBinding>(
    R.layout.fragment_conversations_info
) {

    override val viewBinding: FragmentConversationsInfoBinding by viewBinding(CreateMethod.BIND)

    /**
     * Activity-scoped, so ConversationDeleteFragment works on the same instance.
     */
    public override val viewModel: ConversationsInfoViewModel by sharedViewModel { parametersOf(conversationId) }

    private val conversationId by lazy { arguments?.getString(CONVERSATION_ID_EXTRA).orEmpty() }

    private var adapter: ConversationParticipantsAdapter? = null

    override fun init() {
        super.init()
        initViews()
        initViewModel()
        setFragmentResultListener(CONVERSATION_PARTICIPANT_CHANGE_ROLE_KEY) { _, bundle ->
            viewBinding.itemBannerGreenAddAdmin.tvAdminRoleWasEdit.text = getString(
                if (bundle.getBoolean(CONVERSATION_PARTICIPANT_CHANGE_ROLE_RESULT)) R.string.participant_is_now_admin
                else R.string.participant_is_not_longer_admin
            )
            with(ViewUtils) { viewBinding.itemBannerGreenAddAdmin.root.showFadeAnimationBanner() }
            viewModel.updateParticipants(true)
        }
        setFragmentResultListener(CONVERSATION_PARTICIPANT_CHANGE_AMOUNT_KEY) { _, bundle ->
            viewModel.updateParticipants(bundle.getBoolean(CONVERSATION_PARTICIPANT_CHANGE_AMOUNT_RESULT))
        }
    }

    private fun initViews() = with(viewBinding) {
        tbToolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        adapter = ConversationParticipantsAdapter { viewModel.onConversationParticipantClicked(it) }
        rvParticipants.layoutManager = LinearLayoutManager(requireContext())
        rvParticipants.adapter = adapter
        tvConversationName.setOnSingleClickListener { viewModel.openEditScreen() }
        tvAddDescription.setOnSingleClickListener { viewModel.openEditScreen() }
        tvMoreDescription.setOnSingleClickListener { viewModel.onMoreDescriptionClicked() }
        tvViewAll.setOnSingleClickListener { open(ConversationParticipantsFragment.newInstance(conversationId), ConversationParticipantsFragment.TAG) }
        llAddParticipants.setOnSingleClickListener {
            open(EditConversationParticipantsFragment.newInstance(conversationId), EditConversationParticipantsFragment.TAG)
        }
        llMediaLibrary.setOnSingleClickListener {
            open(ConversationMediaLibraryFragment.newInstance(conversationId), ConversationMediaLibraryFragment.TAG)
        }
        cvDeleteConversation.setOnSingleClickListener {
            open(ConversationDeleteFragment.newInstance(), ConversationDeleteFragment.TAG)
        }
        tvLeaveConversation.setOnSingleClickListener {
            DialogUtils.createAndShowDialog(
                requireContext(), tvLeaveConversation.text.toString(), "", R.string.yes, R.string.cancel,
                LeaveConversationListener(this@ConversationsInfoFragment)
            )
        }
        tvCloseConversation.setOnSingleClickListener {
            DialogUtils.createAndShowDialog(
                requireContext(), tvCloseConversation.text.toString(), "", R.string.yes, R.string.cancel,
                CloseConversationListener(this@ConversationsInfoFragment)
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
            cswMuteConversation.setOnCheckedChangeListener(MuteConversationToggleListener(viewBinding, this@ConversationsInfoFragment)::invoke)
            cswDisableReplies.setOnCheckedChangeListener {}
            cswDisableReplies.setChecked(conversation.isReadOnlyForMembers)
            cswDisableReplies.isEnabled = true
            cswDisableReplies.setOnCheckedChangeListener(DisableRepliesToggleListener(viewBinding, this@ConversationsInfoFragment)::invoke)
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.participantsInInfo) { adapter?.submitList(it) }
        FlowObserverImpl(viewLifecycleOwner, viewModel.participants, ParticipantsCountUpdater(viewBinding, this@ConversationsInfoFragment)::update)
        FlowObserverImpl(viewLifecycleOwner, viewModel.isMoreParticipantsEnabled) { adapter?.setIsMoreEnabled(it) }
        FlowObserverImpl(viewLifecycleOwner, viewModel.currentUserId) { adapter?.setCurrentUserId(it) }
        FlowObserverImpl(viewLifecycleOwner, viewModel.openParticipantMenu) {
            ParticipantActionsBottomSheet.newInstance(it.first, false, it.second)
                .show(parentFragmentManager, ParticipantActionsBottomSheet.TAG)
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
        viewModel.showProgress.observe(viewLifecycleOwner, ProgressVisibilityObserver(viewBinding)::invoke)
    }

    private fun open(fragment: Fragment, tag: String) {
        parentFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    companion object {
        const val TAG = "ConversationsInfoFragment"
        private const val CONVERSATION_ID_EXTRA = "CONVERSATION_ID_EXTRA"
        private const val CONVERSATION_PARTICIPANT_CHANGE_ROLE_KEY = "CONVERSATION_PARTICIPANT_CHANGE_ROLE_KEY"
        private const val CONVERSATION_PARTICIPANT_CHANGE_ROLE_RESULT = "CONVERSATION_PARTICIPANT_CHANGE_ROLE_RESULT"
        private const val CONVERSATION_PARTICIPANT_CHANGE_AMOUNT_KEY = "CONVERSATION_PARTICIPANT_CHANGE_AMOUNT_KEY"
        private const val CONVERSATION_PARTICIPANT_CHANGE_AMOUNT_RESULT = "CONVERSATION_PARTICIPANT_CHANGE_AMOUNT_RESULT"

        fun newInstance(conversationId: String) = ConversationsInfoFragment().apply {
            arguments = bundleOf(CONVERSATION_ID_EXTRA to conversationId)
        }
    }
}
