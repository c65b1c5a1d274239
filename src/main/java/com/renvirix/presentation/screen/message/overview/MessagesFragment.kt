package com.renvirix.presentation.screen.message.overview

import androidx.fragment.app.Fragment

/**
 * The class tab's messages list (fragment_messages): the messages part fills it in.
 */
class MessagesFragment : Fragment() {

    companion object {
        const val TAG = "MessagesFragment"

        fun newInstance() = MessagesFragment()
    }
}
