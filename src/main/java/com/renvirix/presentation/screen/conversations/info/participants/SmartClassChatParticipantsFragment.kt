/*
 * Shows the participant groups of one class chat in a list and sends taps to a participant-actions
 * bottom sheet. The conversation id stored by newInstance is passed to the Koin view model. init
 * sets up the toolbar and builds the adapter, then subscribes to view-model flows that push the
 * list, the current user id and the more-enabled flag into that adapter. Reloads come from two
 * sources, a fragment result carrying a boolean and a sticky EventBus event, and both call
 * updateUserGroups. Errors come from an activity-shared actions view model and are shown as a
 * neutral dialog.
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
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.events.ReloadSmartClassChatUserGroupsEvent
import com.renvirix.databinding.FragmentSmartClassChatParticipantsBinding
import com.renvirix.presentation.screen.conversations.base.BaseConversationFragment
import com.renvirix.presentation.screen.conversations.info.class_participant_actions.ClassParticipantActionsBottomSheet
import com.renvirix.presentation.screen.conversations.info.class_participant_actions.ClassParticipantActionsViewModel
import com.renvirix.ui.adapters.SmartClassChatUserGroupsAdapter
import com.renvirix.ui.dividers.SimpleDividerItemDecorationForConversations
import com.renvirix.utils.DialogsUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SmartClassChatParticipantsFragment :
    BaseConversationFragment<SmartClassChatParticipantsViewModel, FragmentSmartClassChatParticipantsBinding>(
        R.layout.fragment_smart_class_chat_participants
    ) {

    /**
     * Read on first use. It falls back to an empty string when the fragment has no arguments, so
     * the view model always receives a non-null id.
     */
    private val conversationId by lazy {
        arguments?.getString(CONVERSATION_ID_EXTRA) ?: ""
    }

    override val viewBinding: FragmentSmartClassChatParticipantsBinding by viewBinding(CreateMethod.BIND)
    /**
     * The parameter lambda runs when the view model is first created, and that is when
     * conversationId is first read.
     */
    override val viewModel: SmartClassChatParticipantsViewModel by viewModel { parametersOf(conversationId) }

    /**
     * Koin's sharedViewModel takes the instance from the host activity, so the errors it reports
     * can come from other screens in the same activity.
     */
    private val participantActionViewModel: ClassParticipantActionsViewModel by sharedViewModel()

    /**
     * Set only by initAdapter. Observers reach it through safe calls, so an emission that arrives
     * while it is null is dropped.
     */
    private var adapter: SmartClassChatUserGroupsAdapter? = null

    override fun init() {
        super.init()

        initToolbar()
        // Must run before initViewModel so that the flow observers find the adapter already set.
        initAdapter()
        initViewModel()

        setFragmentResultListener(CHAT_CLASS_PARTICIPANT_CHANGE_AMOUNT_KEY) { _, bundle ->
            val result = bundle.getBoolean(CHAT_CLASS_PARTICIPANT_CHANGE_AMOUNT_RESULT)
            viewModel.updateUserGroups(result)
        }
    }

    private fun initToolbar() = with(viewBinding) {
        tbToolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }
    }

    private fun initAdapter() = with(viewBinding) {
        adapter = SmartClassChatUserGroupsAdapter { userGroup ->
            viewModel.onSmartClassChatUserGroupClicked(userGroup)
        }
        rvAllParticipants.layoutManager = LinearLayoutManager(requireContext())
        rvAllParticipants.adapter = adapter

        val dividerDrawable = requireContext().drawable(R.drawable.bg_divider)
        val dividerPadding = 56.dpToPx()

        rvAllParticipants.addItemDecoration(
            SimpleDividerItemDecorationForConversations(
                dividerDrawable!!,
                dividerPadding
            )
        )
    }

    private fun initViewModel() = with(viewBinding) {
        participantActionViewModel.apply {
            showErrorAction.observe(viewLifecycleOwner) {
                // A null title becomes an empty dialog title, while the message is always resolved
                // from a resource id.
                DialogsUtils.showDialogNeutralButton(
                    requireContext(),
                    if (it.title == null) "" else getString(it.title),
                    getString(it.messageResId),
                    it.listener,
                    it.isCancelable
                )
            }
        }
        viewModel.apply {
            FlowObserverImpl(viewLifecycleOwner, userGroups) { smartChatUserGroups ->
                adapter?.submitList(smartChatUserGroups)
            }
            // Each emission is a pair whose first and second values become the bottom sheet's
            // arguments. The sheet is shown on the parent fragment manager under a fixed tag.
            FlowObserverImpl(viewLifecycleOwner, openUserGroupsMenu) { smartChatUserGroup ->
                ClassParticipantActionsBottomSheet
                    .newInstance(
                        smartChatUserGroup.first,
                        smartChatUserGroup.second
                    )
                    .show(parentFragmentManager, "ParticipantActionsBottomSheet")
            }
            FlowObserverImpl(viewLifecycleOwner, isMoreUserGroupsEnabled) { isMoreEnabled ->
                adapter?.setIsMoreEnabled(isMoreEnabled)
            }
            FlowObserverImpl(viewLifecycleOwner, currentUserId) { userId ->
                adapter?.setCurrentUserId(userId)
            }
            showProgress.observe(viewLifecycleOwner) { isVisible ->
                viewBinding.flProgress.visibleOrGone(isVisible)
            }
        }
    }

    /**
     * Подписываемся на обновления списков групп пользователей для чата
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun updateSmartClassChatUserGroups(event: ReloadSmartClassChatUserGroupsEvent) {
        // The event's content is ignored, and every delivery asks for a reload with true. Because
        // the subscription is sticky, an event posted earlier is still delivered when this
        // subscriber registers.
        viewModel.updateUserGroups(true)
    }

    companion object {
        private const val CONVERSATION_ID_EXTRA = "CONVERSATION_ID_EXTRA"

        private const val CONVERSATION_PARTICIPANT_CHANGE_ROLE_KEY =
            "CONVERSATION_PARTICIPANT_CHANGE_ROLE_KEY"
        private const val CONVERSATION_PARTICIPANT_CHANGE_ROLE_RESULT =
            "CONVERSATION_PARTICIPANT_CHANGE_ROLE_RESULT"

        private const val CHAT_CLASS_PARTICIPANT_CHANGE_AMOUNT_KEY =
            "CHAT_CLASS_PARTICIPANT_CHANGE_AMOUNT_KEY"
        private const val CHAT_CLASS_PARTICIPANT_CHANGE_AMOUNT_RESULT =
            "CHAT_CLASS_PARTICIPANT_CHANGE_AMOUNT_RESULT"

        const val TAG = "SmartClassChatParticipantsFragment"

        /**
         * The conversation id is stored in arguments here. A fragment created any other way leaves
         * conversationId empty.
         */
        fun newInstance(conversationId: String) =
            SmartClassChatParticipantsFragment().apply {
                arguments = bundleOf(
                    CONVERSATION_ID_EXTRA to conversationId
                )
            }
    }
}
