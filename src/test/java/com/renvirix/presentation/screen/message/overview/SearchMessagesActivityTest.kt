/*
 * Checks the message search screen end to end. Tapping the filter card on the messages tab starts
 * SearchMessagesActivity for a result, and the test builds that activity from the captured intent.
 * It then types a query and advances the main looper past the search field's pause. Finally it
 * reads the results from the RecyclerView's MessagesAdapter and checks that the filter list is
 * hidden.
 */
package com.renvirix.presentation.screen.message.overview

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.model.message.BaseMessageItem
import com.renvirix.presentation.adapter.messages.MessagesAdapter
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.tap
import com.renvirix.ui.views.CustomSearchView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class SearchMessagesActivityTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun searchingByTextShowsTheMatchingMessages() {
        // The search opens from the messages list's filter card, and reads the messages it pulled.
        val main = openMessagesTab(app)
        tap(main.findViewById(R.id.cv_current_filter))
        // Robolectric records the started activity without running it, so the test builds and sets
        // it up from the recorded intent.
        val activity = Robolectric.buildActivity(SearchMessagesActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent)
            .setup().get()

        activity.findViewById<CustomSearchView>(R.id.csv_search).searchEditText.setText("wandertag")
        // The search field passes the text on after its 250 ms pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val adapter = activity.findViewById<RecyclerView>(R.id.rv_search_result).adapter as MessagesAdapter
        // Waits for the adapter to fill, since the search result arrives asynchronously after the
        // looper advance.
        idleUntil { adapter.currentList.isNotEmpty() }

        // Each item is cast to MessageItem, so any other item type in the result list fails the
        // test with a cast error.
        assertEquals(listOf("message-1"), adapter.currentList.map { (it as BaseMessageItem.MessageItem).id })
        assertFalse("the filters stay with the results", activity.findViewById<View>(R.id.rv_filter).isShown)
    }
}
