/*
 * Binds the shared info layout for the two info screens, and each subclass supplies its view
 * model's members and its own pages and listeners. init wires the click listeners first and then
 * the observers. Each conversation emission rewrites the texts and resets both switches. Every
 * page opens by replacing R.id.fragmentContainer and adding a back-stack entry under its tag, and
 * a close event finishes the whole activity.
 */
package com.renvirix.presentation.screen.conversations.info

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.toDDMMYY
import com.renvirix.databinding.FragmentConversationsInfoBinding
import com.renvirix.presentation.screen.conversations.base.BaseConversationFragment
import com.renvirix.presentation.screen.conversations.base.BaseConversationViewModel
import com.renvirix.presentation.screen.conversations.info.media_library.ConversationMediaLibraryFragment
import com.renvirix.presentation.screen.conversations.info.more_description.ConversationsMoreDescriptionFragment
import com.renvirix.presentation.screen.conversations.name.edit.EditConversationNameFragment
import com.renvirix.utils.DialogUtils
import kotlinx.coroutines.flow.Flow

/**
 * What ConversationsInfoFragment and SmartClassChatInfoFragment show alike: name, description,
 * creation info, the mute and disable-replies switches, the action buttons and the pages they open.
 */
abstract class BaseConversationInfoFragment<VM : BaseConversationViewModel> :
    BaseConversationFragment<VM, FragmentConversationsInfoBinding>(R.layout.fragment_conversations_info) {

    override val viewBinding: FragmentConversationsInfoBinding by viewBinding(CreateMethod.BIND)

    /**
     * Also used by the subclasses as the view model's parameter; empty when the argument is
     * missing.
     */
    protected val conversationId by lazy { arguments?.getString(CONVERSATION_ID_EXTRA).orEmpty() }

    /**
     * The members of the screen's view model that both screens bind alike; each view model
     * declares them on its own.
     */
    protected class InfoViewModel(
        val openEditScreen: () -> Unit,
        val onMoreDescriptionClicked: () -> Unit,
        val openConversation: () -> Unit,
        val isDescriptionEllipsized: (Boolean) -> Unit,
        val isAddParticipantsVisible: Flow<Boolean>,
        val isShowAddDescription: Flow<Boolean>,
        val isShowMoreDescription: Flow<Boolean>,
        val buttonsVisibility: Flow<ConversationsInfoViewModel.ButtonsVisibility>,
        val dividersVisibility: Flow<ConversationsInfoViewModel.DividersVisibility>,
        val openEditInfoScreen: Flow<String>,
        val openMoreDescriptionScreen: Flow<String>
    )

    /**
     * Read only from init onward; ConversationsInfoFragment builds it lazily from its view model.
     */
    protected abstract val info: InfoViewModel

    /** The screen's own pages (with their tags) and listeners. */
    protected abstract fun participantsPage(): Pair<Fragment, String>
    protected abstract fun addParticipantsPage(): Pair<Fragment, String>
    protected abstract fun deletePage(): Pair<Fragment, String>
    protected abstract fun closeListener(): DialogUtils.YesNoListener
    /**
     * Both listener functions are called on every conversation emission, so a fresh listener is
     * attached each time.
     */
    protected abstract fun muteListener(): (Boolean) -> Unit
    protected abstract fun disableRepliesListener(): (Boolean) -> Unit

    override fun init() {
        super.init()
        initViews()
        initViewModel()
    }

    private fun initViews() = with(viewBinding) {
        // Going back pops this page and returns to the chat beneath it.
        tbToolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        rvParticipants.layoutManager = LinearLayoutManager(requireContext())
        tvConversationName.setOnSingleClickListener { info.openEditScreen() }
        tvAddDescription.setOnSingleClickListener { info.openEditScreen() }
        tvMoreDescription.setOnSingleClickListener { info.onMoreDescriptionClicked() }
        // The page functions run on each click, so every click builds a new fragment.
        tvViewAll.setOnSingleClickListener { open(participantsPage()) }
        llAddParticipants.setOnSingleClickListener { open(addParticipantsPage()) }
        llMediaLibrary.setOnSingleClickListener {
            open(ConversationMediaLibraryFragment.newInstance(conversationId) to ConversationMediaLibraryFragment.TAG)
        }
        cvDeleteConversation.setOnSingleClickListener { open(deletePage()) }
        tvCloseConversation.setOnSingleClickListener {
            DialogUtils.createAndShowDialog(
                requireContext(), tvCloseConversation.text.toString(), "", R.string.yes, R.string.cancel, closeListener()
            )
        }
        tvReopenConversation.setOnSingleClickListener { info.openConversation() }
    }

    private fun initViewModel() = with(viewBinding) {
        FlowObserverImpl(viewLifecycleOwner, viewModel.conversation) { conversation ->
            tvConversationName.text = conversation.topic
            tvConversationDescription.text = conversation.notes
            // Posted so that the layout exists; if it is still null, nothing is reported. Only the
            // last line is checked: with three lines and an ellipsis count of 5 on the third, the
            // description counts as ellipsized.
            tvConversationDescription.post {
                val layout = tvConversationDescription.layout ?: return@post
                info.isDescriptionEllipsized(layout.lineCount > 0 && layout.getEllipsisCount(layout.lineCount - 1) > 0)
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
            cswMuteConversation.setOnCheckedChangeListener(muteListener())
            cswDisableReplies.setOnCheckedChangeListener {}
            cswDisableReplies.setChecked(conversation.isReadOnlyForMembers)
            cswDisableReplies.isEnabled = true
            cswDisableReplies.setOnCheckedChangeListener(disableRepliesListener())
        }
        // Each updater and binder is built once per view and holds the binding it changes.
        FlowObserverImpl(viewLifecycleOwner, info.isAddParticipantsVisible, AddParticipantsVisibilityUpdater(viewBinding)::update)
        FlowObserverImpl(viewLifecycleOwner, info.isShowAddDescription, AddDescriptionVisibilityUpdater(viewBinding)::update)
        FlowObserverImpl(viewLifecycleOwner, info.isShowMoreDescription, MoreDescriptionVisibilityUpdater(viewBinding)::update)
        FlowObserverImpl(viewLifecycleOwner, info.buttonsVisibility, ButtonsVisibilityBinder(viewBinding)::bind)
        FlowObserverImpl(viewLifecycleOwner, info.dividersVisibility, DividersVisibilityBinder(viewBinding)::bind)
        // Each event carries a string that is passed to the edit page's newInstance.
        FlowObserverImpl(viewLifecycleOwner, info.openEditInfoScreen) {
            open(EditConversationNameFragment.newInstance(it) to EditConversationNameFragment.TAG)
        }
        FlowObserverImpl(viewLifecycleOwner, info.openMoreDescriptionScreen) {
            open(ConversationsMoreDescriptionFragment.newInstance(it) to ConversationsMoreDescriptionFragment.TAG)
        }
        // Closing ends the whole activity rather than just popping this page.
        FlowObserverImpl(viewLifecycleOwner, viewModel.closeConversation) { requireActivity().finish() }
    }

    private fun open(page: Pair<Fragment, String>) {
        parentFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, page.first, page.second)
            .addToBackStack(page.second)
            .commit()
    }

    companion object {
        const val CONVERSATION_ID_EXTRA = "CONVERSATION_ID_EXTRA"
    }
}
