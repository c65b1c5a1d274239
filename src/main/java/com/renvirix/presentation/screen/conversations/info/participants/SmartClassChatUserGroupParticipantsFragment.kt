/*
 * Shows the members of one class user group in a conversation, with a sync notice above the list
 * and an empty state when there are no members. The conversation id, user group id and class name
 * come from the fragment arguments. The two ids go to the view model, and its flows feed a list
 * adapter. Tapping a row goes through the view model, which emits a pair that opens a participant
 * actions bottom sheet. A role change result shows a banner and reloads the members.
 */
package com.renvirix.presentation.screen.conversations.info.participants

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.dpToPx
import com.renvirix.common.extension.drawable
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.visible
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.FragmentConversationParticipantsBinding
import com.renvirix.presentation.screen.conversations.base.BaseConversationFragment
import com.renvirix.presentation.screen.conversations.info.class_participant_actions.ClassParticipantActionsViewModel
import com.renvirix.presentation.screen.conversations.info.participant_actions.ParticipantActionsBottomSheet
import com.renvirix.ui.adapters.SmartClassChatUserGroupParticipantsAdapter
import com.renvirix.ui.dividers.SimpleDividerItemDecorationForConversations
import com.renvirix.utils.DialogsUtils
import com.renvirix.utils.ViewUtils
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SmartClassChatUserGroupParticipantsFragment :
    BaseConversationFragment<SmartClassChatUserGroupParticipantsViewModel, FragmentConversationParticipantsBinding>(
        R.layout.fragment_conversation_participants
    ) {

    /**
     * Created in initAdapter; observers use safe calls, so anything they emit before it exists is
     * dropped.
     */
    private var adapter: SmartClassChatUserGroupParticipantsAdapter? = null

    /**
     * Lazy, so the arguments set by newInstance are read on first use; a missing argument becomes
     * an empty string instead of a crash.
     */
    private val conversationId by lazy {
        arguments?.getString(CONVERSATION_ID_EXTRA) ?: ""
    }

    private val className by lazy {
        arguments?.getString(CLASS_NAME_EXTRA) ?: ""
    }

    private val userGroupId by lazy {
        arguments?.getString(USER_GROUP_ID_EXTRA) ?: ""
    }

    override val viewBinding: FragmentConversationParticipantsBinding by viewBinding(
        FragmentConversationParticipantsBinding::class.java,
        CreateMethod.BIND
    )

    /**
     * The ids are passed as positional parameters in this order, conversation id then user group
     * id, and are resolved when viewModel is first accessed.
     */
    override val viewModel: SmartClassChatUserGroupParticipantsViewModel by viewModel {
        parametersOf(conversationId, userGroupId)
    }

    /**
     * Obtained through Koin's sharedViewModel, so the instance is shared with the hosting activity
     * rather than scoped to this fragment; only its error action is observed here.
     */
    private val participantActionViewModel: ClassParticipantActionsViewModel by sharedViewModel()

    /**
     * initAdapter must run before initViewModel, because the observers push lists and ids into the
     * adapter.
     */
    override fun init() {
        super.init()
        initToolbar()
        initAdapter()
        initViewModel()
        initViews()
        // The boolean picks the banner text: true gives the "now admin" string, while false, or a
        // bundle without the key (getBoolean returns false), gives the "no longer admin" string.
        // Then the members are reloaded.
        setFragmentResultListener(CONVERSATION_PARTICIPANT_CHANGE_ROLE_KEY) { _, bundle ->
            val isAdmin = bundle.getBoolean(CONVERSATION_PARTICIPANT_CHANGE_ROLE_RESULT)
            val container = viewBinding.itemBannerGreenAddAdmin.root
            val adminRoleBanner = viewBinding.itemBannerGreenAddAdmin.tvAdminRoleWasEdit
            adminRoleBanner.text = if (isAdmin) {
                requireContext().getString(R.string.participant_is_now_admin)
            } else {
                requireContext().getString(R.string.participant_is_not_longer_admin)
            }
            with(ViewUtils) { container.showFadeAnimationBanner() }
            viewModel.updateUserGroupUsers(true)
        }
    }

    private fun initToolbar() {
        with(viewBinding.tbToolbar) {
            setNavigationOnClickListener {
                parentFragmentManager.popBackStack()
            }

            title = className
        }
    }

    private fun initAdapter() {
        adapter = SmartClassChatUserGroupParticipantsAdapter { participant ->
            viewModel.onSmartClassChatUserClicked(participant)
        }
        with(viewBinding.rvAllParticipants) {
            layoutManager = LinearLayoutManager(requireContext())
            // The qualified this is needed because inside with(recyclerView) a bare adapter would
            // mean the RecyclerView's own property.
            adapter = this@SmartClassChatUserGroupParticipantsFragment.adapter
            val dividerDrawable = requireContext().drawable(R.drawable.bg_divider)
            // The divider starts 56 dp in, converted to pixels; the !! below throws if the divider
            // drawable cannot be loaded.
            val dividerInset = 56.dpToPx()
            addItemDecoration(
                SimpleDividerItemDecorationForConversations(
                    dividerDrawable!!,
                    dividerInset
                )
            )
        }
    }

    private fun initViewModel() {
        // A null title resource becomes an empty title, while the message resource is always
        // resolved.
        participantActionViewModel.showErrorAction.observe(viewLifecycleOwner) {
            DialogsUtils.showDialogNeutralButton(
                requireContext(),
                it.title?.let { title -> getString(title) }.orEmpty(),
                getString(it.messageResId),
                it.listener,
                it.isCancelable
            )
        }
        // An empty list only swaps the card for the empty state and is not submitted, so the
        // adapter keeps its previous rows while hidden.
        FlowObserverImpl(viewLifecycleOwner, viewModel.userGroupUsers) { participants ->
            if (participants.isEmpty()) {
                viewBinding.cvParticipants.gone()
                viewBinding.llEmptyState.visible()
            } else {
                viewBinding.cvParticipants.visible()
                viewBinding.llEmptyState.gone()
                adapter?.submitList(participants)
            }
        }

        // The pair's first and second values are passed with a fixed true in between, and the
        // sheet is shown on the parent fragment manager.
        FlowObserverImpl(viewLifecycleOwner, viewModel.openUserMenu) {
            ParticipantActionsBottomSheet
                .newInstance(it.first, true, it.second)
                .show(parentFragmentManager, "ParticipantActionsBottomSheet")
        }

        // This and the next two observers forward per-row display flags and ids to the adapter,
        // which applies them to every row.
        FlowObserverImpl(viewLifecycleOwner, viewModel.isMoreUserEnabled) {
            adapter?.setIsMoreEnabled(it)
        }

        FlowObserverImpl(viewLifecycleOwner, viewModel.currentUserId) {
            adapter?.setCurrentUserId(it)
        }

        FlowObserverImpl(viewLifecycleOwner, viewModel.chatCreatorId) {
            adapter?.setChatCreatorId(it)
        }

        viewModel.showProgress.observe(viewLifecycleOwner) { isShowProgress: Boolean ->
            viewBinding.flProgress.visibleOrGone(isShowProgress)
        }
        viewModel.showProgress.observe(viewLifecycleOwner) { isShowProgress: Boolean ->
            viewBinding.flProgress.visibleOrGone(isShowProgress)
        }
    }

    /**
     * The sync notice is always set and shown, whatever the list holds.
     */
    private fun initViews() {
        viewBinding.tvListStaysInSync.text =
            getString(R.string.this_participant_list_stays_in_sync)
        viewBinding.tvListStaysInSync.visible()
    }

    companion object {
        const val TAG = "SmartClassChatUserGroupParticipantsFragment"

        private const val CONVERSATION_ID_EXTRA = "CONVERSATION_ID_EXTRA"
        private const val CLASS_NAME_EXTRA = "CLASS_NAME_EXTRA"
        private const val USER_GROUP_ID_EXTRA = "USER_GROUP_ID_EXTRA"

        /**
         * Listened for in init; whichever screen sets this result must use the same key and put a
         * boolean under CONVERSATION_PARTICIPANT_CHANGE_ROLE_RESULT.
         */
        private const val CONVERSATION_PARTICIPANT_CHANGE_ROLE_KEY =
            "CONVERSATION_PARTICIPANT_CHANGE_ROLE_KEY"
        private const val CONVERSATION_PARTICIPANT_CHANGE_ROLE_RESULT =
            "CONVERSATION_PARTICIPANT_CHANGE_ROLE_RESULT"

        /**
         * The parameter order puts userGroupId before className, so callers passing plain strings
         * must match it; each value is stored under its own key.
         */
        fun newInstance(conversationId: String, userGroupId: String, className: String) =
            SmartClassChatUserGroupParticipantsFragment().apply {
                arguments = bundleOf(
                    CONVERSATION_ID_EXTRA to conversationId,
                    USER_GROUP_ID_EXTRA to userGroupId,
                    CLASS_NAME_EXTRA to className
                )
            }
    }

}
