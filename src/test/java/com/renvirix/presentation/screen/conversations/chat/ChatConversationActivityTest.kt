package com.renvirix.presentation.screen.conversations.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.entities.AttachmentFile
import com.renvirix.data.facades.MSClient_
import com.renvirix.domain.model.ConversationItem
import com.renvirix.presentation.screen.backendRow
import com.renvirix.presentation.screen.backendRows
import com.renvirix.presentation.screen.conversations.awaitUntil
import com.renvirix.presentation.screen.conversations.chat.files.ConversationSendFilesViewModel
import com.renvirix.richeditor.editor.RichEditor
import com.renvirix.ui.adapters.conversations_delegate.ConversationMessagesAdapter
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class ChatConversationActivityTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun sentMessageReachesTheBackendAndShowsInTheChat() {
        val context = RuntimeEnvironment.getApplication()
        val activity = openSeededChat()
        val messages = { (activity.findViewById<RecyclerView>(R.id.rv_messages)?.adapter as? ConversationMessagesAdapter)?.items.orEmpty() }
        awaitUntil { messages().any { it is ConversationItem.Message } }

        activity.findViewById<RichEditor>(R.id.re_answer)!!.setHtml("Bitte Jause mitnehmen")
        activity.findViewById<View>(R.id.btn_send)!!.performClick()
        val sent = { m: Any -> m is ConversationItem.Message.ConversationUserMessage && "Bitte Jause mitnehmen" in m.content }
        awaitUntil { messages().any(sent) }

        val client = MSClient_.getInstance_(context).serviceClient
        val stored = client.request("GET", client.tableUrl("ConversationMessages", null, mapOf("\$filter" to "conversationId eq 'conversation-1'")), null)
        assertEquals(2, stored.asJsonArray.size())
        assertTrue(messages().any(sent))
    }

    @Test
    fun aFileSentFromTheChatIsAttachedToTheFileMessageThatCarriesTheText() {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "Plan.txt").apply { writeText("Treffpunkt 8 Uhr") }
        val viewModel = GlobalContext.get().get<ConversationSendFilesViewModel> {
            parametersOf("conversation-1", "Der Plan", AttachmentFile(file.path, file.length(), file.name))
        }
        val scope = MainScope()
        var closed = false
        scope.launch { viewModel.onClose.collect { closed = true } }

        viewModel.sendMessage()
        awaitUntil { closed }
        scope.cancel()
        assertTrue(closed)

        val attachment = backendRows("ConversationAttachments").single()
        val message = backendRow("ConversationMessages", attachment.get("messageId").asString)
        assertEquals(listOf("File", "Der Plan"), listOf(message.get("messageType").asString, message.get("content").asString))
    }
}

/** The chat screen of the seeded conversation, as the chats list opens it. */
internal fun openSeededChat(): ChatConversationActivity = Robolectric.buildActivity(
    ChatConversationActivity::class.java, ChatConversationActivity.newIntent(RuntimeEnvironment.getApplication(), "conversation-1")
).setup().get()
