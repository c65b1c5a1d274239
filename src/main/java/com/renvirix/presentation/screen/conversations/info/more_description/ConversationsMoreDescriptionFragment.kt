/*
 * Shows one conversation's topic as the toolbar title and its notes as the description, refreshing
 * both whenever the shared view model's conversation flow emits. Callers build the fragment
 * through newInstance, which puts the id in the arguments. The id is read lazily and handed to
 * Koin as a parameter when the view model is first resolved. init wires back navigation before it
 * starts observing.
 */
package com.renvirix.presentation.screen.conversations.info.more_description

import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.data.model.conversations.ConversationInfo
import com.renvirix.databinding.FragmentConversationsMoreDescriptionBinding
import com.renvirix.presentation.screen.conversations.base.BaseConversationFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

class ConversationsMoreDescriptionFragment : BaseConversationFragment<ConversationsMoreDescriptionViewModel, FragmentConversationsMoreDescriptionBinding>(
        R.layout.fragment_conversations_more_description) {

    companion object {
        private const val CONVERSATION_ID_EXTRA = "CONVERSATION_ID_EXTRA"

        const val TAG = "ConversationsInfoFragment"

        fun newInstance(conversationId: String) = ConversationsMoreDescriptionFragment().apply {
            arguments = bundleOf(CONVERSATION_ID_EXTRA to conversationId)
        }
    }

    /**
     * Lazy, so the arguments are read only once they are needed; a missing id becomes an empty
     * string.
     */
    private val conversationId by lazy {
        arguments?.getString(CONVERSATION_ID_EXTRA) ?: ""
    }

    override val viewBinding by viewBinding<FragmentConversationsMoreDescriptionBinding>(CreateMethod.BIND)

    /**
     * Scoped to the host activity, so conversationId is used only when that activity has no
     * instance yet.
     */
    override val viewModel by sharedViewModel<ConversationsMoreDescriptionViewModel>(
            parameters = { parametersOf(conversationId) }
    )

    override fun init() {
        super.init()

        initToolbar()

        initViewModel()
    }

    private fun initToolbar() {
        // Pops the parent manager's back stack instead of finishing the activity.
        viewBinding.tbToolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
    }

    private fun initViewModel() {
        viewBinding.run {
            // Bound to viewLifecycleOwner, so emissions stop updating views once this fragment's
            // view is destroyed.
            FlowObserverImpl(viewLifecycleOwner, viewModel.conversation) { conversationInfo: ConversationInfo ->
                tbToolbar.title = conversationInfo.topic
                tvDescription.text = conversationInfo.notes
            }
        }
    }
}
