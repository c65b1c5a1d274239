package com.renvirix.presentation.screen.conversations.info

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

// Uses the host activity as the owner, so the view model is shared with it.
class SmartClassChatInfoActivityOwner(
    private val fragment: Fragment
) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        // Throws if the fragment is not attached, so invoke only while an activity exists.
        return ViewModelOwner.from(
            fragment.requireActivity(),
            fragment.requireActivity()
        )
    }
}
