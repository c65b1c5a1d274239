package com.renvirix.presentation.screen.feed.main

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.domain.model.FeedItem
import com.renvirix.presentation.screen.deepLinks.openLink
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.main.MainActivity
import com.renvirix.presentation.screen.message.openedMessageText
import com.renvirix.presentation.screen.online
import com.renvirix.presentation.screen.rowWith
import com.renvirix.presentation.screen.tap
import com.renvirix.ui.adapters.delegate.ActivityFeedAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The bell of the class tab's toolbar opens the class's feed; its red dot tells of items not seen yet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class FeedActivityTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun theBellOpensWhatHappenedInTheClass() {
        online()
        val main = app.openMain()
        idleUntil { main.findViewById<View?>(R.id.iv_bell)?.isShown == true }
        val redDot = (main.findViewById<View>(R.id.iv_bell).parent as View).findViewById<View>(R.id.iv_red_dot)
        idleUntil { redDot.isShown }
        // The class's feed holds items that this user has never opened.
        assertTrue(redDot.isShown)
        tap(main.findViewById<View>(R.id.iv_bell))
        var opened: android.content.Intent? = null
        idleUntil {
            opened = generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == FeedActivity::class.java.name }
            opened != null
        }
        val feed = Robolectric.buildActivity(FeedActivity::class.java, opened).setup().get()
        val items = { (feed.findViewById<RecyclerView>(R.id.rv_activity_feed).adapter as ActivityFeedAdapter).items.orEmpty() }
        idleUntil { items().any { it is FeedItem.ActivityFeed } }

        assertEquals(listOf("Tina Lehrer", "Tina Lehrer"), items().filterIsInstance<FeedItem.ActivityFeed>().map { it.actorName })
        // Each row tells what was done, with its message's title, and no failure shows.
        rowWith(feed.findViewById(R.id.rv_activity_feed), "Tina Lehrer sent the message \"Wandertag\"")
        assertFalse(feed.findViewById<View>(R.id.item_banner_access_error).isShown)
        // Once the feed was opened, its newest item counts as seen and the dot goes.
        idleUntil { !redDot.isShown }
        assertFalse(redDot.isShown)

        // A tapped row opens the message that it tells of, through the app's link.
        tap(rowWith(feed.findViewById(R.id.rv_activity_feed), "Tina Lehrer sent the message \"Wandertag\""))
        openLink(checkNotNull(shadowOf(feed).nextStartedActivity?.dataString) { "the row opened nothing" })
        val context = RuntimeEnvironment.getApplication()
        idleUntil { shadowOf(context).peekNextStartedActivity() != null }
        assertEquals("Am Freitag gehen wir wandern.", openedMessageText(Robolectric.buildActivity(MainActivity::class.java, shadowOf(context).nextStartedActivity).setup().get()))
    }
}
