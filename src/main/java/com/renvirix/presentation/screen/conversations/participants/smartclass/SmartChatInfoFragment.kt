/*
 * Shows an intro screen for smart class chats and records in the shared view model that the intro
 * was seen. Both the toolbar back arrow and the get-started button set that flag before leaving.
 * Back goes through the activity dispatcher, while get-started swaps this fragment in
 * fragmentContainer for the participant picker.
 */
package com.renvirix.presentation.screen.conversations.participants.smartclass

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.databinding.FragmentSmartChatInfoBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SmartChatInfoFragment :
    BaseViewBindingFragment<CreateSmartClassChatViewModel, FragmentSmartChatInfoBinding>(R.layout.fragment_smart_chat_info) {

    companion object {
        const val TAG = "SmartChatInfoFragment"

        fun newInstance() = SmartChatInfoFragment()
    }

    // Shared with the hosting activity so the other smart class chat screens see the same state
    override val viewModel: CreateSmartClassChatViewModel by sharedViewModel()

    /**
     * BIND attaches to the view already inflated from the layout passed to the base constructor
     * instead of inflating a new one.
     */
    override val viewBinding: FragmentSmartChatInfoBinding by viewBinding<FragmentSmartChatInfoBinding>(CreateMethod.BIND)

    override fun init() {
        super.init()

        initToolbar()

        initViews()
    }

    private fun initToolbar() {
        viewBinding.tbToolbar.setNavigationOnClickListener {
            viewModel.setSmartClassInfoShown(true)
            // Going through the dispatcher lets any registered back callbacks handle the
            // navigation.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun initViews() {
        viewBinding.apply {
            tvSmartClassTitle.text = getString(R.string.smart_chats_saves_time)
            tvSmartChatDescription.text = getString(R.string.smart_class_chats_description)
            btnGetStarted.setOnClickListener {
                viewModel.setSmartClassInfoShown(true)
                // No addToBackStack call is made, so pressing back from the participant picker
                // does not return here.
                parentFragmentManager.beginTransaction().apply {
                    replace(
                        R.id.fragmentContainer,
                        AddSmartClassChatParticipantsFragment.newInstance(),
                        "AddSmartClassChatParticipantsFragment"
                    )
                    commit()
                }
            }
        }
    }
}
