package com.renvirix.presentation.screen.conversations

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.conversations.chat.ChatConversationActivity
import com.renvirix.presentation.screen.conversations.search.SearchConversationsActivity
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.main.MainActivity
import com.renvirix.presentation.screen.message.nextUserTakesOver
import com.renvirix.presentation.screen.rowWith
import com.renvirix.presentation.screen.startedBy
import com.renvirix.presentation.screen.tap
import com.renvirix.presentation.screen.conversations.state.createChat
import com.renvirix.richeditor.editor.RichEditor
import com.renvirix.domain.model.ConversationItem
import com.renvirix.ui.adapters.conversations_delegate.ConversationMessagesAdapter
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class ConversationsFragmentTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun chatsTabListsTheSeededConversationsToItsParticipantsOnly() {
        val main = openChats(app)
        idleUntil { chatTopics(main).isNotEmpty() }

        assertEquals(listOf("Ausflug der 1a"), chatTopics(main))
        // The search that the tab's search field opens lists the chats before anything is typed, and says "No results found" at no time.
        tap(main.findViewById(R.id.csv_search_conversation))
        val search = startedBy<SearchConversationsActivity>(main)
        val noResults = search.findViewById<View>(R.id.tv_empty_search)
        assertEquals(false, noResults.isShown)
        rowWith(search.findViewById(R.id.rv_search_result), "Ausflug der 1a")
        assertEquals(false, noResults.isShown)

        // Emma Wolf's mother (class 1b) is not in it: once her chats tab has loaded, it shows the hint to start one.
        val mother = openChats(app, nextUserTakesOver(main, "mother@school.example", "Mother-2024", "Emma Wolf"))
        idleUntil { mother.findViewById<View>(R.id.cl_create_discussion_hint).isShown && !mother.findViewById<SwipeRefreshLayout>(R.id.srl_refresh_discussions).isRefreshing }
        assertEquals(emptyList<String>(), chatTopics(mother))
    }

    @Test
    fun aSecondNewChatWithATextJoinsTheListAndTheFirstShowsItsLastMessage() {
        val main = openChats(app)
        val first = createChat(main, "Elternabend Mai")
        send(first, "Termin steht")
        send(first, "Bitte zusagen")
        first.finish()
        idleUntil { "Elternabend Mai" in chatTopics(main) }
        send(createChat(main, "Schulfest Planung"), "Wer hilft mit?")
        idleUntil { chatTopics(main).size == 3 }

        assertEquals(listOf("Schulfest Planung", "Elternabend Mai", "Ausflug der 1a"), chatTopics(main))
        assertEquals("Bitte zusagen", rowWith(main.findViewById(R.id.rv_conversations), "Elternabend Mai").findViewById<TextView>(R.id.tv_conversation_content).text.toString())
    }
}

/** Types [text] in the chat and sends it, once the chat shows it. */
private fun send(chat: ChatConversationActivity, text: String) {
    chat.findViewById<RichEditor>(R.id.re_answer).setHtml(text)
    tap(chat.findViewById(R.id.btn_send))
    val messages = { (chat.findViewById<RecyclerView>(R.id.rv_messages)?.adapter as? ConversationMessagesAdapter)?.items.orEmpty() }
    idleUntil { messages().any { it is ConversationItem.Message.ConversationUserMessage && text in it.content } }
}

/** The main screen (the class list's, unless given) with its chats tab, as the bottom navigation opens it. */
internal fun openChats(app: SignedInToAClass, main: MainActivity = app.openMain()): MainActivity {
    idleUntil { main.findViewById<View?>(R.id.navigation_conversations) != null }
    tap(main.findViewById(R.id.navigation_conversations))
    idleUntil { main.findViewById<View?>(R.id.rv_conversations) != null }
    return main
}

/** The topics that the chats tab lists. */
internal fun chatTopics(main: MainActivity): List<String> = main.findViewById<RecyclerView>(R.id.rv_conversations).let { list ->
    (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_conversation_topic).text.toString() }
}

/** The chat of the seeded conversation, as its row in the chats tab (of [main]) opens it. */
internal fun openSeededChat(app: SignedInToAClass, main: MainActivity = openChats(app)): ChatConversationActivity {
    tap(rowWith(main.findViewById<ViewGroup>(R.id.rv_conversations), "Ausflug der 1a").findViewById(R.id.cl_root))
    return startedBy(main)
}
