/*
 * Hosts one chat conversation inside the shared container layout. Callers launch it through
 * newIntent with a conversation id. Once the container view model reports the organization type,
 * the activity applies matching resources and adds ConversationChatFragment for that id. The id
 * can also be read back through getCurrentConversationId.
 */
package com.renvirix.presentation.screen.conversations.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import com.renvirix.R
import com.renvirix.data.enums.SchoolOrganizationType
import com.renvirix.presentation.base.activity.BaseContainerActivity
import com.renvirix.presentation.screen.classsettings.ContainerViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChatConversationActivity :
    BaseContainerActivity<ContainerViewModel>(R.layout.activity_container) {

    companion object {
        private const val CONVERSATION_ID_ARG = "CONVERSATION_ID_ARG"

        /**
         * The extra key stays private, so this factory is the only shown way to pass the id.
         */
        fun newIntent(context: Context, conversationId: String) = Intent(
            context,
            ChatConversationActivity::class.java
        ).putExtra(CONVERSATION_ID_ARG, conversationId)
    }

    override val viewModel: ContainerViewModel by viewModel()
    /**
     * Read lazily from the launching intent; a missing extra becomes an empty string rather than
     * null.
     */
    private val conversationId by lazy { intent.getStringExtra(CONVERSATION_ID_ARG).orEmpty() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.schoolOrganizationType.observe(this) { type ->
            set_customResources(SchoolOrganizationType.get(type))
            // The observer can fire more than once, and after recreation the manager restores the
            // fragment itself, so the tag check stops a second copy being added.
            if (supportFragmentManager.findFragmentByTag("ConversationChatFragment") == null) {
                supportFragmentManager.commit {
                    replace(
                        R.id.fragmentContainer,
                        ConversationChatFragment.newInstance(conversationId),
                        "ConversationChatFragment",
                    )
                }
            }
        }
    }

    fun getCurrentConversationId() = conversationId
}
