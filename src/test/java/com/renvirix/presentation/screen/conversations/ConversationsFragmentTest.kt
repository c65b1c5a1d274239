package com.renvirix.presentation.screen.conversations

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.domain.conversations.CreateConversationUseCase
import com.renvirix.presentation.screen.main.MainActivity
import com.renvirix.ui.views.CustomBottomNavigation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class ConversationsFragmentTest {

    @get:Rule
    val app = SignedInToAClass()

    /** The topics that the chats tab lists once it holds [count] conversations. */
    private fun chatsTabTopics(count: Int): List<String> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        awaitUntil { activity.findViewById<CustomBottomNavigation>(R.id.btm_navigation_bar)!!.menu.findItem(R.id.navigation_conversations) != null }
        activity.findViewById<CustomBottomNavigation>(R.id.btm_navigation_bar)!!.selectedItemId = R.id.navigation_conversations

        val list = { activity.findViewById<RecyclerView>(R.id.rv_conversations) }
        awaitUntil { (list()?.adapter?.itemCount ?: 0) >= count }

        return (0 until count).map {
            list()!!.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_conversation_topic)!!.text.toString()
        }
    }

    @Test
    fun chatsTabListsTheSeededConversations() {
        assertEquals(listOf("Ausflug der 1a"), chatsTabTopics(1))
    }

    @Test
    fun aConversationStartedInTheAppListsFirstInTheChats() {
        runBlocking {
            GlobalContext.get().get<CreateConversationUseCase>()(CreateConversationUseCase.Params("Elternabend", "", listOf("user-parent")))
        }

        assertEquals(listOf("Elternabend", "Ausflug der 1a"), chatsTabTopics(2))
    }
}

internal fun awaitUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 15_000
    while (!condition() && System.currentTimeMillis() < deadline) {
        // Main-thread delays (debounce) wait for the looper's clock, so it moves on with the real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }
}
