/*
 * Shows a gate screen in front of conversation creation. It wires the toolbar and buttons, fills
 * four text views from string resources, and then observes the view model's openScreen flow. Each
 * ConversationState it receives either shows the progress bar or reveals a deactivated or
 * preparation layout. FeatureOpen instead records a tracking event and swaps in the participant
 * picker.
 */
package com.renvirix.presentation.screen.conversations.state

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.visible
import com.renvirix.databinding.FragmentConversatonsStateBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.conversations.participants.add.AddConversationParticipantsFragment
import com.renvirix.presentation.screen.conversations.state.ConversationStateViewModel.ConversationState
import com.renvirix.presentation.screen.userprofile.UserProfileActivity
import com.renvirix.tracking.TrackingEvent
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConversationStateFragment :
    BaseViewBindingFragment<ConversationStateViewModel, FragmentConversatonsStateBinding>(R.layout.fragment_conversatons_state) {

    override val viewModel: ConversationStateViewModel by viewModel()

    override val viewBinding: FragmentConversatonsStateBinding by viewBinding(CreateMethod.BIND)

    /**
     * Views are set up before the flow is observed, so the listeners and texts exist before the
     * first state is rendered.
     */
    override fun init() {
        super.init()
        initViews()
        initViewModel()
    }

    private fun initViews(): Unit = with(viewBinding) {
        tbToolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        tvDoNotAskAgain.setOnClickListener {
            // This view is revealed only in the FeatureOpenUserInvisibleForTeacher state.
            viewModel.setAlertScreenVisibility()
        }
        btnGoToProfile.setOnClickListener {
            moveToSettingsPage()
        }
        tvChatTitle.setText(getString(R.string.conversations_get_ready_title))
        tvAdminHasDisabled.setText(getString(R.string.the_admin_disabled_conversations))
        tvOnlyAdminCanActivateFeature.setText(getString(R.string.conversation_deactivated_admin))
        tvChatsCanBeActivelyStarted.setText(getString(R.string.conversations_can_be_started_by_educators))
    }

    private fun initViewModel(): Unit = with(viewBinding) {
        // The observer is bound to viewLifecycleOwner rather than the fragment, so it follows the
        // view's lifetime. Every branch except FeatureLoading hides flProgressBar. Branches only
        // ever reveal views: none of them hides a layout that another branch has shown.
        FlowObserverImpl(viewLifecycleOwner, viewModel.openScreen) {
            when (it) {
                is ConversationState.FeatureLoading -> {
                    flProgressBar.visible()
                }
                is ConversationState.FeatureCloseForParent -> {
                    flProgressBar.gone()
                    icState.visible()
                    llDeactivatedState.visible()
                }
                is ConversationState.FeatureOpenUserInvisibleForParent -> {
                    flProgressBar.gone()
                    icState.visible()
                    llPreparationState.visible()
                }
                is ConversationState.FeatureOpenUserInvisibleForTeacher -> {
                    flProgressBar.gone()
                    icState.visible()
                    tvDoNotAskAgain.visible()
                    llPreparationState.visible()
                }
                is ConversationState.FeatureOpen -> {
                    // The screen event is tracked before the transaction, which replaces whatever
                    // occupies R.id.fragmentContainer. The transaction is committed without being
                    // added to the back stack.
                    trackingClient.trackEvent(TrackingEvent.Screen.CreateConversation)
                    parentFragmentManager.beginTransaction()
                        .replace(
                            R.id.fragmentContainer,
                            AddConversationParticipantsFragment.newInstance(),
                            "AddConversationParticipantsFragment"
                        ).commit()
                }
            }
        }
    }

    private fun moveToSettingsPage() {
        startActivity(
            UserProfileActivity.getInstance(requireContext())
        )
        // This is called after startActivity so the profile screen slides up while the current
        // activity stays still.
        requireActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.stay)
    }

    companion object {
        /**
         * This tag is not used inside this class.
         */
        const val TAG = "ConversationStateFragment"

        fun newInstance(): ConversationStateFragment = ConversationStateFragment()
    }
}
