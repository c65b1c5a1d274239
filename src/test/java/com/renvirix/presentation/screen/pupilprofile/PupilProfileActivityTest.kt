package com.renvirix.presentation.screen.pupilprofile

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.backendRow
import com.renvirix.presentation.screen.countries.ChooseCountryActivity
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.pupilsabsences.PupilsAndAbsencesActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class PupilProfileActivityTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun aPupilsProfileOpensFromThePupilListWithHerDetailsAndCountryChoiceAndSavesANewName() {
        val main = app.openMain()
        idleUntil { main.findViewById<View?>(R.id.cv_pupil_list) != null }
        main.findViewById<View>(R.id.cv_pupil_list).performClick()
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        val list = Robolectric.buildActivity(PupilsAndAbsencesActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val pupils = list.findViewById<RecyclerView>(R.id.rv_pupils)
        idleUntil { (0 until pupils.childCount).any { pupils.getChildAt(it).findViewById<TextView?>(R.id.tv_name)?.text?.toString() == "Lena Huber" } }
        (0 until pupils.childCount).map { pupils.getChildAt(it) }.single { it.findViewById<TextView?>(R.id.tv_name)?.text?.toString() == "Lena Huber" }.performClick()
        idleUntil { shadowOf(list).peekNextStartedActivity() != null }

        val profile = Robolectric.buildActivity(PupilProfileActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val firstName = profile.findViewById<TextView>(R.id.et_first_name)
        idleUntil { firstName.text.isNotEmpty() }

        assertEquals("Lena", firstName.text.toString())
        assertEquals("Huber", profile.findViewById<TextView>(R.id.et_last_name).text.toString())

        // Its country field leads to the country choice.
        profile.findViewById<View>(R.id.et_country).performClick()
        idleUntil { shadowOf(profile).peekNextStartedActivity() != null }
        assertEquals(ChooseCountryActivity::class.java.name, shadowOf(profile).nextStartedActivity.component?.className)

        // The teacher renames her and saves.
        firstName.setText("Lea")
        profile.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save, 0)
        idleUntil { profile.isFinishing }
        assertEquals("Lea", backendRow("Pupils", "pupil-1").get("firstName").asString)
    }
}
