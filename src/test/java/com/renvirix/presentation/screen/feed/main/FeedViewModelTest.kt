package com.renvirix.presentation.screen.feed.main

import androidx.lifecycle.asLiveData
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.domain.model.FeedItem
import com.renvirix.presentation.screen.await
import com.renvirix.presentation.screen.online
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class FeedViewModelTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun theClassFeedShowsWhatHappenedInTheClass() {
        online()
        val viewModel = GlobalContext.get().get<FeedViewModel> { parametersOf(true) }

        val feed = viewModel.activityFeed.asLiveData().await { list -> list.any { it is FeedItem.ActivityFeed } }
        assertEquals(listOf("Tina Lehrer", "Tina Lehrer"), feed?.filterIsInstance<FeedItem.ActivityFeed>()?.map { it.actorName })
    }
}
