/*
 * Shows the full info screen of a regular conversation. It adds the participant list, the leave
 * action and two fragment result listeners to the shared base. It supplies the pages and the
 * listener helpers, which receive the binding and this fragment. Results from participant pages
 * show a role banner and reload the participants. The participant list, its count, the "more"
 * state and the current user id come from separate flows, and each is fed to the adapter or to a
 * helper.
 */
package com.renvirix.presentation.screen.conversations.info

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.presentation.screen.conversations.info.delete.ConversationDeleteFragment
import com.renvirix.presentation.screen.conversations.info.participant_actions.ParticipantActionsBottomSheet
import com.renvirix.presentation.screen.conversations.info.participants.ConversationParticipantsFragment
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
class ConversationsInfoFragment : BaseConversationInfoFragment<ConversationsInfoViewModel>() {

    /**
     * Activity-scoped, so ConversationDeleteFragment works on the same instance.
     */
    public override val viewModel: ConversationsInfoViewModel by sharedViewModel { parametersOf(conversationId) }

    /**
     * Lazy so the view model is first resolved when the base reads info, after the arguments are
     * set.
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
     * Nullable because it is built in initViews and reached from the observers.
     */
    private var adapter: ConversationParticipantsAdapter? = null

    override fun participantsPage() =
        ConversationParticipantsFragment.newInstance(conversationId) to ConversationParticipantsFragment.TAG

    override fun addParticipantsPage() =
        EditConversationParticipantsFragment.newInstance(conversationId) to EditConversationParticipantsFragment.TAG

    /**
     * Takes no id; the page works through the activity-scoped view model.
     */
    override fun deletePage() = ConversationDeleteFragment.newInstance() to ConversationDeleteFragment.TAG

    override fun closeListener() = CloseConversationListener(this)

    /**
     * Each call builds a new listener object and hands out its invoke function.
     */
    override fun muteListener() = MuteConversationToggleListener(viewBinding, this)::invoke

    override fun disableRepliesListener() = DisableRepliesToggleListener(viewBinding, this)::invoke

    override fun init() {
        // super.init runs the base class's own private initViews and initViewModel first. The
        // private methods with the same names here do not override them, so both sets run.
        super.init()
        initViews()
        initViewModel()
        // A true result shows "now admin" and false shows "no longer admin", and a missing value
        // reads as false. The participants are then reloaded with force.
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
        adapter = ConversationParticipantsAdapter { viewModel.onConversationParticipantClicked(it) }
        rvParticipants.adapter = adapter
        tvLeaveConversation.setOnSingleClickListener {
            DialogUtils.createAndShowDialog(
                requireContext(), tvLeaveConversation.text.toString(), "", R.string.yes, R.string.cancel,
                LeaveConversationListener(this@ConversationsInfoFragment)
            )
        }
    }

    private fun initViewModel() {
        // The shortened list for this page comes from participantsInInfo, while the count is taken
        // from the full participants flow.
        FlowObserverImpl(viewLifecycleOwner, viewModel.participantsInInfo) { adapter?.submitList(it) }
        FlowObserverImpl(viewLifecycleOwner, viewModel.participants, ParticipantsCountUpdater(viewBinding, this)::update)
        FlowObserverImpl(viewLifecycleOwner, viewModel.isMoreParticipantsEnabled) { adapter?.setIsMoreEnabled(it) }
        FlowObserverImpl(viewLifecycleOwner, viewModel.currentUserId) { adapter?.setCurrentUserId(it) }
        FlowObserverImpl(viewLifecycleOwner, viewModel.openParticipantMenu) {
            // The sheet gets the pair's first and second values, with false in between, and shows
            // on the parent fragment manager.
            ParticipantActionsBottomSheet.newInstance(it.first, false, it.second)
                .show(parentFragmentManager, ParticipantActionsBottomSheet.TAG)
        }
        // Progress arrives through LiveData rather than a flow, so it is observed directly.
        viewModel.showProgress.observe(viewLifecycleOwner, ProgressVisibilityObserver(viewBinding)::invoke)
    }

    companion object {
        const val TAG = "ConversationsInfoFragment"
        private const val CONVERSATION_PARTICIPANT_CHANGE_ROLE_KEY = "CONVERSATION_PARTICIPANT_CHANGE_ROLE_KEY"
        private const val CONVERSATION_PARTICIPANT_CHANGE_ROLE_RESULT = "CONVERSATION_PARTICIPANT_CHANGE_ROLE_RESULT"
        private const val CONVERSATION_PARTICIPANT_CHANGE_AMOUNT_KEY = "CONVERSATION_PARTICIPANT_CHANGE_AMOUNT_KEY"
        private const val CONVERSATION_PARTICIPANT_CHANGE_AMOUNT_RESULT = "CONVERSATION_PARTICIPANT_CHANGE_AMOUNT_RESULT"

        /**
         * Uses the base class's key, so the base's conversationId reads the same argument.
         */
        fun newInstance(conversationId: String) = ConversationsInfoFragment().apply {
            arguments = bundleOf(CONVERSATION_ID_EXTRA to conversationId)
        }
    }
}
