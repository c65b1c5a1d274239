/*
 * Shows the participant list of one conversation, whose id comes from the fragment arguments and
 * is passed to the view model as a Koin parameter. init sets up the toolbar, the adapter, the
 * observers and two fragment result listeners, in that order. A tap on a row goes to the view
 * model, whose openParticipantMenu pair opens ParticipantActionsBottomSheet. Results from that
 * flow and a sticky ReloadConversationParticipantsEvent each make the view model reload the list.
 * A role change also shows a fading banner.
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
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.events.ReloadConversationParticipantsEvent
import com.renvirix.databinding.FragmentConversationParticipantsBinding
import com.renvirix.presentation.screen.conversations.base.BaseConversationFragment
import com.renvirix.presentation.screen.conversations.info.participant_actions.ParticipantActionsBottomSheet
import com.renvirix.presentation.screen.conversations.info.participant_actions.ParticipantActionsViewModel
import com.renvirix.ui.adapters.ConversationParticipantsAdapter
import com.renvirix.ui.dividers.SimpleDividerItemDecorationForConversations
import com.renvirix.utils.DialogsUtils
import com.renvirix.utils.ViewUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ConversationParticipantsFragment : BaseConversationFragment<ConversationParticipantsViewModel, FragmentConversationParticipantsBinding>(
    R.layout.fragment_conversation_participants
) {

    override val viewBinding: FragmentConversationParticipantsBinding by viewBinding(CreateMethod.BIND)

    override val viewModel: ConversationParticipantsViewModel by viewModel {
        parametersOf(conversationId)
    }

    /**
     * Obtained through sharedViewModel, so the instance is shared with other fragments of the same
     * activity rather than scoped to this fragment.
     */
    private val participantActionViewModel: ParticipantActionsViewModel by sharedViewModel()

    /**
     * If the arguments or the key are missing, this is an empty string, so the view model always
     * gets a non-null String.
     */
    private val conversationId by lazy {
        arguments?.getString(CONVERSATION_ID_EXTRA) ?: ""
    }

    private var adapter: ConversationParticipantsAdapter? = null

    override fun init() {
        super.init()
        initToolbar()
        initAdapter()
        initViewModel()
        initViews()
        // The role result holds one boolean: true shows the "now admin" text, false the "no longer
        // admin" text, then the banner fades and the list reloads.
        setFragmentResultListener(CONVERSATION_PARTICIPANT_CHANGE_ROLE_KEY) { _, bundle ->
            val isAdmin = bundle.getBoolean(CONVERSATION_PARTICIPANT_CHANGE_ROLE_RESULT)
            viewBinding.itemBannerGreenAddAdmin.tvAdminRoleWasEdit.text =
                if (isAdmin) requireContext().getString(R.string.participant_is_now_admin) else requireContext().getString(R.string.participant_is_not_longer_admin)
            with(ViewUtils) { viewBinding.itemBannerGreenAddAdmin.root.showFadeAnimationBanner() }
            viewModel.updateParticipants(true)
        }
        // Unlike the role result, the boolean from the bundle is passed straight to
        // updateParticipants.
        setFragmentResultListener(CONVERSATION_PARTICIPANT_CHANGE_AMOUNT_KEY) { _, bundle ->
            viewModel.updateParticipants(bundle.getBoolean(CONVERSATION_PARTICIPANT_CHANGE_AMOUNT_RESULT))
        }
    }

    private fun initToolbar() {
        viewBinding.tbToolbar.run {
            setNavigationOnClickListener {
                // Back navigation pops this fragment's own back stack entry from the parent
                // manager.
                parentFragmentManager.popBackStack()
            }
            setTitle(R.string.participants)
        }
    }

    private fun initAdapter() {
        // Each clicked item goes to the view model, which decides whether a menu opens through
        // openParticipantMenu.
        adapter = ConversationParticipantsAdapter {
            viewModel.onConversationParticipantClicked(it)
        }
        viewBinding.rvAllParticipants.also {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
            val dividerDrawable = requireContext().drawable(R.drawable.bg_divider)
            // The !! throws if the divider drawable cannot be loaded; 56 dp is converted to pixels
            // before it reaches the decoration.
            it.addItemDecoration(SimpleDividerItemDecorationForConversations(dividerDrawable!!, 56.dpToPx()))
        }
    }

    private fun initViewModel() {
        viewBinding.run {
            participantActionViewModel.showErrorAction.observe(viewLifecycleOwner) {
                // A null title becomes an empty string, while the message is always resolved from
                // messageResId.
                DialogsUtils.showDialogNeutralButton(requireContext(), it.title?.let { title -> getString(title) } ?: "",
                    getString(it.messageResId), it.listener, it.isCancelable)
            }
            // Observers are bound to viewLifecycleOwner. The adapter is nullable, so an emission
            // with no adapter is dropped; init runs initAdapter before this method for that
            // reason.
            FlowObserverImpl(viewLifecycleOwner, viewModel.participants) {
                adapter?.submitList(it)
            }
            FlowObserverImpl(viewLifecycleOwner, viewModel.openParticipantMenu) {
                // first and second of the emitted pair go to the sheet with false between them,
                // and the sheet is shown in the parent manager.
                ParticipantActionsBottomSheet.newInstance(it.first, false, it.second)
                    .show(parentFragmentManager, "ParticipantActionsBottomSheet")
            }
            FlowObserverImpl(viewLifecycleOwner, viewModel.isMoreParticipantsEnabled) {
                adapter?.setIsMoreEnabled(it)
            }
            FlowObserverImpl(viewLifecycleOwner, viewModel.currentUserId) {
                adapter?.setCurrentUserId(it)
            }
            viewModel.showProgress.observe(viewLifecycleOwner) {
                // The progress overlay is visible while showProgress is true and gone otherwise.
                viewBinding.flProgress.visibleOrGone(it)
            }
        }
    }

    private fun initViews() {
        viewBinding.run {
            tvListStaysInSync.text = getString(R.string.this_participant_list_stays_in_sync)
            // The text is set but the view starts hidden.
            tvListStaysInSync.gone()
        }
    }

    /**
     * Runs on the main thread. Because it is sticky, an event posted before this subscriber is
     * registered is still delivered once it is.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun updateConversationParticipants(event: ReloadConversationParticipantsEvent) {
        viewModel.updateParticipants(true)
    }

    companion object {
        private const val CONVERSATION_ID_EXTRA = "CONVERSATION_ID_EXTRA"
        private const val CONVERSATION_PARTICIPANT_CHANGE_ROLE_KEY =
            "CONVERSATION_PARTICIPANT_CHANGE_ROLE_KEY"
        private const val CONVERSATION_PARTICIPANT_CHANGE_ROLE_RESULT =
            "CONVERSATION_PARTICIPANT_CHANGE_ROLE_RESULT"
        private const val CONVERSATION_PARTICIPANT_CHANGE_AMOUNT_KEY =
            "CONVERSATION_PARTICIPANT_CHANGE_AMOUNT_KEY"
        private const val CONVERSATION_PARTICIPANT_CHANGE_AMOUNT_RESULT =
            "CONVERSATION_PARTICIPANT_CHANGE_AMOUNT_RESULT"

        const val TAG = "ConversationParticipantsFragment"
        /**
         * Stores the id under the same key that conversationId reads.
         */
        fun newInstance(conversationId: String): ConversationParticipantsFragment {
            return ConversationParticipantsFragment().apply {
                arguments = bundleOf(
                    CONVERSATION_ID_EXTRA to conversationId
                )
            }
        }
    }
}
