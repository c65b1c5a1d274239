package com.renvirix.presentation.screen.countries

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.pupilprofile.PupilProfileActivity
import com.renvirix.presentation.screen.pupilsabsences.PupilsAndAbsencesActivity
import com.renvirix.presentation.screen.texts
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** On Lena's profile (class tab, pupil list, Lena) the teacher picks her country from the list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class ChooseCountryTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun theTappedCountryGoesIntoTheProfile() {
        val main = app.openMain()
        idleUntil { main.findViewById<View?>(R.id.cv_pupil_list) != null }
        main.findViewById<View>(R.id.cv_pupil_list).performClick()
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        val list = Robolectric.buildActivity(PupilsAndAbsencesActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val lena = { list.findViewById<RecyclerView>(R.id.rv_pupils).let { rows -> (0 until rows.childCount).map { rows.getChildAt(it) } }
            .firstOrNull { it.findViewById<TextView?>(R.id.tv_name)?.text?.toString() == "Lena Huber" } }
        idleUntil { lena() != null }
        lena()!!.performClick()
        idleUntil { shadowOf(list).peekNextStartedActivity() != null }
        val profile = Robolectric.buildActivity(PupilProfileActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        idleUntil { profile.findViewById<TextView>(R.id.et_first_name).text.isNotEmpty() }

        profile.findViewById<View>(R.id.et_country).performClick()
        idleUntil { shadowOf(profile).peekNextStartedActivityForResult() != null }
        val request = shadowOf(profile).nextStartedActivityForResult
        val choose = Robolectric.buildActivity(ChooseCountryActivity::class.java, request.intent).setup().get()
        val countries = choose.findViewById<RecyclerView>(R.id.rv_countries)
        idleUntil { (countries.adapter?.itemCount ?: 0) > 0 }
        countries.measure(0, 0)
        countries.layout(0, 0, 500, 1000)
        val austria = (0 until countries.childCount).map { countries.getChildAt(it) }.single { "Österreich" in texts(it) }
        austria.performClick()
        shadowOf(profile).receiveResult(request.intent, shadowOf(choose).resultCode, shadowOf(choose).resultIntent)
        idleUntil { profile.findViewById<TextView>(R.id.et_country).text.isNotEmpty() }

        // The list shows each country in its own language; the profile keeps and shows its name.
        assertEquals("Austria", profile.findViewById<TextView>(R.id.et_country).text.toString())
    }
}
