/*
 * Covers the country picker reached from a pupil's profile. openTheCountryList goes from the main
 * screen's pupil list card to the pupils activity, then to the pupil's row and her profile. Each
 * started activity is built by hand from the intent Robolectric recorded. It returns the intent
 * that the profile's country field started for a result. Each test builds ChooseCountryActivity
 * from that intent; one taps a country and hands the result back to the stored profile, the other
 * filters the list through the toolbar's SearchView.
 */
package com.renvirix.presentation.screen.countries

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.pupilprofile.PupilProfileActivity
import com.renvirix.presentation.screen.pupilsabsences.PupilsAndAbsencesActivity
import com.renvirix.presentation.screen.rowWith
import com.renvirix.presentation.screen.scrolledTo
import com.renvirix.presentation.screen.tap
import com.renvirix.presentation.screen.texts
import com.renvirix.presentation.screen.returnTo
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** On Lena's profile (class tab, pupil list, Lena) the teacher picks her country from the list, or searches it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class ChooseCountryTest {

    @get:Rule
    val app = SignedInToAClass()

    /**
     * Set by openTheCountryList, so each test must call it before touching the profile; returnTo
     * hands the picker's result back to this activity.
     */
    private lateinit var profile: PupilProfileActivity

    /** Lena's profile opens from the pupil list of the class tab, and its country field opens the country list. */
    private fun openTheCountryList(): Intent {
        val main = app.openMain()
        idleUntil { main.findViewById<View?>(R.id.cv_pupil_list) != null }
        tap(main.findViewById<View>(R.id.cv_pupil_list))
        // Robolectric records started activities without launching them; the intent is peeked
        // until present, then taken with nextStartedActivity and built with setup.
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        val list = Robolectric.buildActivity(PupilsAndAbsencesActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Scans only the RecyclerView's attached children, so the row is found once it has been
        // laid out.
        val lena = { list.findViewById<RecyclerView>(R.id.rv_pupils).let { rows -> (0 until rows.childCount).map { rows.getChildAt(it) } }
            .firstOrNull { it.findViewById<TextView?>(R.id.tv_name)?.text?.toString() == "Lena Huber" } }
        idleUntil { lena() != null }
        tap(lena()!!)
        idleUntil { shadowOf(list).peekNextStartedActivity() != null }
        profile = Robolectric.buildActivity(PupilProfileActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        // A filled first name marks the profile as loaded before its country field is used.
        idleUntil { profile.findViewById<TextView>(R.id.et_first_name).text.isNotEmpty() }

        tap(scrolledTo(profile.findViewById<View>(R.id.et_country)))
        // The country list is started for a result; its recorded intent is returned, so each test
        // can build the picker itself.
        idleUntil { shadowOf(profile).peekNextStartedActivityForResult() != null }
        return shadowOf(profile).nextStartedActivityForResult.intent
    }

    @Test
    fun theTappedCountryGoesIntoTheProfile() {
        val request = openTheCountryList()
        val choose = Robolectric.buildActivity(ChooseCountryActivity::class.java, request).setup().get()
        val countries = choose.findViewById<RecyclerView>(R.id.rv_countries)
        tap(rowWith(countries, "Österreich"))
        // returnTo delivers the picker's result to the profile, whose country field then fills.
        returnTo(profile, choose)
        idleUntil { profile.findViewById<TextView>(R.id.et_country).text.isNotEmpty() }

        // The list shows each country in its own language; the profile keeps and shows its name.
        assertEquals("Austria", profile.findViewById<TextView>(R.id.et_country).text.toString())
    }

    @Test
    fun theSearchKeepsTheCountriesWhoseNameHoldsWhatIsTyped() {
        val choose = Robolectric.buildActivity(ChooseCountryActivity::class.java, openTheCountryList()).setup().get()
        val countries = choose.findViewById<RecyclerView>(R.id.rv_countries)
        // Flattens the texts of all attached rows and drops empty ones, so blank text views in a
        // row do not count.
        val shown = { (0 until countries.childCount).flatMap { texts(countries.getChildAt(it)) }.filter { it.isNotEmpty() } }
        idleUntil { shown().size == 3 }
        // The three countries are expected in exactly this order.
        assertEquals(listOf("Deutschland", "Schweiz", "Österreich"), shown())
        val search = choose.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search).actionView as SearchView
        // The search field exists only after the collapsed SearchView's search button has been
        // tapped.
        tap(search.findViewById<View>(androidx.appcompat.R.id.search_button))
        val field = search.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)

        // A partial name keeps only the country that contains it.
        field.setText("Öster")
        idleUntil { shown() == listOf("Österreich") }
        assertEquals(listOf("Österreich"), shown())
        // A name that no country holds leaves the list empty.
        field.setText("Atlantis")
        idleUntil { shown().isEmpty() }
        assertEquals(emptyList<String>(), shown())
    }
}
