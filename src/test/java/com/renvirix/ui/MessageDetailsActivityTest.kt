package com.renvirix.ui

import android.widget.TextView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.presentation.screen.message.awaitUntil
import com.renvirix.presentation.model.messages.MessagesFilter
import com.renvirix.presentation.model.messages.SearchFilter
import com.renvirix.ui.activities.MessageDetailsActivity_
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class MessageDetailsActivityTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun aSeededMessageOpensWithItsTopicAndText() {
        // The screen reads the message kept on the device, as after the list has synced.
        runBlocking {
            GlobalContext.get().get<MessagesRepository>().getMessages(
                "class-1a", null, MessagesFilter.NONE, SearchFilter.NONE, "", 20, true
            )
        }
        val intent = MessageDetailsActivity_.intent(RuntimeEnvironment.getApplication())
            .messageId("message-1").schoolId("school-1").get()
        val activity = Robolectric.buildActivity(MessageDetailsActivity_::class.java, intent).setup().get()

        awaitUntil { activity.findViewById<TextView>(R.id.tv_content)?.text.isNullOrEmpty().not() }
        assertEquals("Am Freitag gehen wir wandern.", activity.findViewById<TextView>(R.id.tv_content).text.toString())
        assertEquals("Wandertag", activity.findViewById<TextView>(R.id.et_topic).text.toString())
    }
}
