/*
 * Opens the details screen for one message: newIntent stores the message id in the intent, and
 * onCreate reads it back and puts a MessageDetailsBaseFragment for that id into the container. The
 * tab position constants are shared with that fragment, which uses them to title and select its
 * tabs.
 */
package com.renvirix.presentation.screen.messages

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.renvirix.R
import com.renvirix.presentation.screen.messages.pager.MessageDetailsBaseFragment
import com.renvirix.ui.activities.ToolbarActivity

class ContainerMessageDetailsActivity : ToolbarActivity() {
    /**
     * If the extra is missing, this is an empty string, which is still passed to the fragment.
     */
    private val messageId: String by lazy {
        intent.getStringExtra(MESSAGE_ID_ARG) ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)

        title = ""
        // Replace swaps out whatever fragment already sits in the container, so running onCreate
        // again does not stack a second copy.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragmentContainer,
                MessageDetailsBaseFragment.newInstance(messageId),
                MessageDetailsBaseFragment.TAG
            )
            .commit()
    }

    companion object {
        fun newIntent(context: Context, messageId: String): Intent {
            return Intent(context, ContainerMessageDetailsActivity::class.java)
                .putExtra(MESSAGE_ID_ARG, messageId)
        }

        private const val MESSAGE_ID_ARG = "MESSAGE_ID_ARG"

        const val MESSAGE_TAB_POSITION = 0

        const val ANSWERS_TAB_POSITION = 1
    }
}
