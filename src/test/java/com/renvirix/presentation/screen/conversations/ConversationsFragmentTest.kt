package com.renvirix.presentation.screen.conversations

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.conversations.chat.ChatConversationActivity
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.main.MainActivity
import com.renvirix.presentation.screen.rowWith
import com.renvirix.presentation.screen.startedBy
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
    fun chatsTabListsTheSeededConversations() {
        val main = openChats(app)
        idleUntil { chatTopics(main).isNotEmpty() }

        assertEquals(listOf("Ausflug der 1a"), chatTopics(main))
    }
}

/** The main screen with its chats tab, as the bottom navigation opens it. */
internal fun openChats(app: SignedInToAClass): MainActivity {
    val main = app.openMain()
    idleUntil { main.findViewById<View?>(R.id.navigation_conversations) != null }
    main.findViewById<View>(R.id.navigation_conversations).performClick()
    idleUntil { main.findViewById<View?>(R.id.rv_conversations) != null }
    return main
}

/** The topics that the chats tab lists. */
internal fun chatTopics(main: MainActivity): List<String> = main.findViewById<RecyclerView>(R.id.rv_conversations).let { list ->
    (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_conversation_topic).text.toString() }
}

/** The chat of the seeded conversation, as its row in the chats tab opens it. */
internal fun openSeededChat(app: SignedInToAClass): ChatConversationActivity {
    val main = openChats(app)
    rowWith(main.findViewById<ViewGroup>(R.id.rv_conversations), "Ausflug der 1a").findViewById<View>(R.id.cl_root).performClick()
    return startedBy(main)
}
