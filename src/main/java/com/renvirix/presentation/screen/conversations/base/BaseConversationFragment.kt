/*
 * Base for conversation fragments that asks the view model to refresh its conversation on every
 * start, and to force a refresh when a ReloadConversationEvent arrives.
 */
package com.renvirix.presentation.screen.conversations.base

import androidx.viewbinding.ViewBinding
import com.renvirix.data.events.ReloadConversationEvent
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseConversationFragment<VM : BaseConversationViewModel, VB : ViewBinding> :
    BaseViewBindingFragment<VM, VB> {

    constructor() : super()

    constructor(layoutRes: Int) : super(layoutRes)

    override fun onStart() {
        super.onStart()
        // Runs on each start, including returns from the background, not only on first creation.
        viewModel.updateConversation()
    }

    //<editor-fold desc="EventBus">
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun reloadConversationEvent(event: ReloadConversationEvent) {
        // Sticky on the main thread, so an event posted before this subscriber registers is still
        // delivered once it does.
        viewModel.updateConversation(isForce = true)
    }
    //</editor-fold>
}
