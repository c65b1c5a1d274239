/*
 * Shows one message in a tabbed pager whose layout depends on what the view model reports. Each
 * emission of messageContentIsParent builds a new pager adapter for the parent flag and replaces
 * the single tab-selection listener, which forwards selections to the view model. It also attaches
 * a new TabLayoutMediator that titles the tabs from the message type. Two flows move the
 * selection: a dialog event returns to the message tab and shows a dialog, and
 * navigateToExtraDetails switches to the answers tab. A sticky event-bus event triggers a refresh.
 */
package com.renvirix.presentation.screen.messages.pager

import androidx.core.os.bundleOf

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.data.events.ReloadMessageConfirmationEvent
import com.renvirix.databinding.FragmentMessageDetailsBaseBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.messages.ContainerMessageDetailsActivity
import com.renvirix.utils.DialogUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MessageDetailsBaseFragment : BaseViewBindingFragment<MessageDetailsBaseViewModel, FragmentMessageDetailsBaseBinding>(R.layout.fragment_message_details_base) {

    override val viewModel: MessageDetailsBaseViewModel by viewModel {
        // The id comes from the arguments that newInstance sets; without them, null is passed to
        // the view model.
        parametersOf(arguments?.getString(MESSAGE_ID))
    }

    override val viewBinding: FragmentMessageDetailsBaseBinding by viewBinding(CreateMethod.BIND)

    private lateinit var adapter: MessagesPagerAdapter

    /**
     * The mediator and listener are kept so the next rebuild can remove them first; otherwise a
     * stale listener would call onTabSelected again.
     */
    private var tabMediator: TabLayoutMediator? = null

    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    override fun init() {
        super.init()
        initViewModel()
    }

    private fun initViewModel() {
        viewModel.messageContentIsParent.observe(viewLifecycleOwner) { (message, isParent) ->
            tabMediator?.detach()
            initViewPager(isParent)
            tabMediator = TabLayoutMediator(viewBinding.tabMessages, viewBinding.vpMessageContent) { tab, position ->
                tab.text = when (position) {
                    ContainerMessageDetailsActivity.MESSAGE_TAB_POSITION -> getString(R.string.message)
                    // The answers tab has a title only when messageType is exactly "Survey"; any
                    // other type gets a blank title.
                    ContainerMessageDetailsActivity.ANSWERS_TAB_POSITION -> if (message.messageType == "Survey") {
                        getString(R.string.survey)
                    } else {
                        ""
                    }
                    else -> ""
                }
            }.also { it.attach() }
        }

        FlowObserverImpl(viewLifecycleOwner, viewModel.tabNavigationDialog) { dialogInfo ->
            dialogInfo?.let {
                // A null dialogInfo does nothing. Otherwise position 0 is selected before the
                // dialog shows, and a null title resource gives an empty title.
                viewBinding.tabMessages.selectTab(viewBinding.tabMessages.getTabAt(ContainerMessageDetailsActivity.MESSAGE_TAB_POSITION))

                DialogUtils.createAndShowDialog(
                    activity,
                    getString(it.messageResId),
                    dialogInfo.title?.let { getString(it) } ?: ""
                )
            }
        }

        FlowObserverImpl(viewLifecycleOwner, viewModel.navigateToExtraDetails) {
            // Selecting position 1 here also reaches viewModel.onTabSelected through the listener
            // if the selection changes.
            viewBinding.tabMessages.selectTab(viewBinding.tabMessages.getTabAt(ContainerMessageDetailsActivity.ANSWERS_TAB_POSITION))
        }
    }

    private fun initViewPager(isParent: Boolean) {
        // A missing id becomes an empty string for the adapter.
        adapter = MessagesPagerAdapter(arguments?.getString(MESSAGE_ID).orEmpty(), isParent, this)
        viewBinding.vpMessageContent.adapter = adapter
        // Swiping is off, so pages change only through the tabs.
        viewBinding.vpMessageContent.isUserInputEnabled = false

        tabSelectedListener?.let { viewBinding.tabMessages.removeOnTabSelectedListener(it) }
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewModel.onTabSelected(tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {}
        }.also { viewBinding.tabMessages.addOnTabSelectedListener(it) }
    }

    @Suppress("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSyncMessageWithTabChangingEvent(event: ReloadMessageConfirmationEvent) {
        viewModel.onRefresh(true)
        // The sticky event is removed so it is not delivered again on a later registration.
        SchoolFoxApplication.getEventBus().removeStickyEvent(event)
    }

    companion object {
        private const val MESSAGE_ID = "MESSAGE_ID"

        const val TAG = "MessageDetailsBaseFragment"

        /**
         * The id is stored under MESSAGE_ID, where both the view model and the pager adapter read
         * it.
         */
        fun newInstance(messageId: String): MessageDetailsBaseFragment {
            return MessageDetailsBaseFragment().apply {
                arguments = bundleOf(
                    MESSAGE_ID to messageId
                )
            }
        }
    }
}
