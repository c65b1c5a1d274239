/*
 * Runs the smart class chat creation flow. Once the view is set up, it watches the view model's
 * flag for whether the smart class info was already shown. It then replaces the content of
 * fragmentContainer through the parent fragment manager with either the participant picker or the
 * info screen.
 */
package com.renvirix.presentation.screen.conversations.participants.smartclass

import androidx.fragment.app.commit
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.databinding.ActivityContainerBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateSmartClassChatFragment:
    BaseViewBindingFragment<CreateSmartClassChatViewModel, ActivityContainerBinding>(R.layout.activity_container)
{
    override val viewModel: CreateSmartClassChatViewModel by viewModel()
    /**
     * BIND binds to the view already inflated from the layout passed to the base class, so the
     * layout is not inflated a second time.
     */
    override val viewBinding: ActivityContainerBinding by viewBinding<ActivityContainerBinding>(CreateMethod.BIND)

    override fun init() {
        super.init()
        initViewModel()
    }

    private fun initViewModel() {
        // Collection follows the view lifecycle, and the flow replays one value, so a recreated
        // view receives the last flag again and repeats the replace.
        FlowObserverImpl(viewLifecycleOwner, viewModel.isSmartClassInfoShowed) {
            if (it) {
                parentFragmentManager.commit {
                    replace(
                        R.id.fragmentContainer,
                        AddSmartClassChatParticipantsFragment.newInstance(),
                        "AddSmartClassChatParticipantsFragment"
                    )
                }
            } else {
                parentFragmentManager.commit {
                    replace(
                        R.id.fragmentContainer,
                        SmartChatInfoFragment.newInstance(),
                        "SmartChatInfoFragment"
                    )
                }
            }
        }
    }

    companion object {
        const val TAG = "CreateSmartClassChatFragment"

        fun newInstance() = CreateSmartClassChatFragment()
    }
}
