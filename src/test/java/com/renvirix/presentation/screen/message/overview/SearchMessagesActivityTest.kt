package com.renvirix.presentation.screen.message.overview

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.model.message.BaseMessageItem
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.presentation.adapter.messages.MessagesAdapter
import com.renvirix.presentation.model.messages.MessagesFilter
import com.renvirix.presentation.model.messages.SearchFilter
import com.renvirix.ui.views.CustomSearchView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class SearchMessagesActivityTest {

    @get:Rule
    val app = SignedInToAClass()

    private fun idle() = repeat(5) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }

    @Test
    fun searchingByTextShowsTheMatchingMessages() {
        // The search reads the messages kept on the device, as after the list has synced.
        runBlocking {
            GlobalContext.get().get<MessagesRepository>().getMessages(
                "class-1a", null, MessagesFilter.NONE, SearchFilter.NONE, "", 20, true
            )
        }
        val controller = Robolectric.buildActivity(
            SearchMessagesActivity::class.java,
            SearchMessagesActivity.newIntent(RuntimeEnvironment.getApplication(), SearchFilter.NONE.ordinal)
        ).setup()
        val activity = controller.get()

        activity.findViewById<CustomSearchView>(R.id.csv_search).searchEditText.setText("wandertag")
        // The search field passes the text on after its 250 ms pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        idle()

        val adapter = activity.findViewById<RecyclerView>(R.id.rv_search_result).adapter as MessagesAdapter
        assertEquals(listOf("message-1"), adapter.currentList.map { (it as BaseMessageItem.MessageItem).id })
    }

    @Test
    fun aChosenDateFilterGoesBackToTheCaller() {
        val activity = Robolectric.buildActivity(
            SearchMessagesActivity::class.java,
            SearchMessagesActivity.newIntent(RuntimeEnvironment.getApplication(), SearchFilter.NONE.ordinal)
        ).setup().get()
        idle()

        val filters = activity.findViewById<RecyclerView>(R.id.rv_filter)
        filters.measure(0, 0)
        filters.layout(0, 0, 500, 1000)
        filters.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.tv_text).performClick()
        idle()

        val result = shadowOf(activity)
        assertEquals(true, activity.isFinishing)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(SearchFilter.DAYS_7.ordinal, result.resultIntent.getIntExtra(SearchMessagesActivity.SEARCH_FILTER_EXTRA, -1))
    }
}
