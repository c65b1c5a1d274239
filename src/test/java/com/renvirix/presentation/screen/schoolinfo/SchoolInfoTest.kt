package com.renvirix.presentation.screen.schoolinfo

import android.view.View
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.tap
import com.renvirix.presentation.screen.texts
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The news button of a school's row in the class list opens the school's info page with its items. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class SchoolInfoTest {

    @get:Rule
    val app = SignedInToAClass(entry = null)

    @Test
    fun theSchoolsNewsButtonOpensItsInfoPage() {
        assertTrue(openedNews(app, R.id.btn_news).contains("Sprechstunden"))
    }
}

/** The holder signs in and reads the news of its organization from its row in the class list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class HolderNewsTest {

    @get:Rule
    val app = SignedInToAClass(entry = null, login = "holder@school.example" to "Holder-2024")

    @Test
    fun theHolderReadsItsOrganizationsNews() {
        assertTrue(openedNews(app, R.id.btn_news_holder).containsAll(listOf("Schulbeginn", "Schulstartgeld")))
    }
}

/** Taps the news button of the first row that has one; gives the texts of the info page that opens. */
private fun openedNews(app: SignedInToAClass, button: Int): List<String> {
    val context = RuntimeEnvironment.getApplication()
    var news: View? = null
    idleUntil { news = app.classList.findViewById(button); news != null }
    tap(news!!)
    idleUntil { shadowOf(context).peekNextStartedActivity() != null }
    val page = Robolectric.buildActivity(SchoolInfoActivity::class.java, shadowOf(context).nextStartedActivity).setup().get()
    val root = page.window.decorView
    idleUntil { texts(root).size > 5 && texts(root).any { it.startsWith("Sprech") || it.startsWith("Schul") } }
    return texts(root)
}
