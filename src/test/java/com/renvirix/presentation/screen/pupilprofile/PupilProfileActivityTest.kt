/*
 * Robolectric tests of the pupil profile screen, reached as a teacher would through the main
 * screen's pupil-list card and then Lena's row. The shared path is lenasProfile, which also keeps
 * her list row in lenasRow, so the parents-count check must run after it. The tests read the
 * filled name fields and open the country choice. They save a new name and check it reached the
 * backend's Pupils row. They check what the parents tab shows with and without the father's quiet
 * hours, and that a cleared first name blocks the save and leaves the stored name as it was.
 */
package com.renvirix.presentation.screen.pupilprofile

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.facades.MSClient_
import com.renvirix.presentation.screen.backendRow
import com.renvirix.presentation.screen.countries.ChooseCountryActivity
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.pupilsabsences.PupilsAndAbsencesActivity
import com.renvirix.presentation.screen.rowWith
import com.renvirix.presentation.screen.scrolledTo
import com.renvirix.presentation.screen.startedBy
import com.renvirix.presentation.screen.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class PupilProfileActivityTest {

    /**
     * Each test gets a fresh signed-in app from this rule; its openMain gives the main screen that
     * every path here starts from.
     */
    @get:Rule
    val app = SignedInToAClass()

    /** Lena's row in the pupil list. */
    private lateinit var lenasRow: View

    /** The teacher taps the pupil list, then Lena; her profile shows once her first name is there. */
    private fun lenasProfile(): PupilProfileActivity {
        // Opens the main screen anew on each call, so each test walks the whole path from the
        // start.
        val main = app.openMain()
        // The card may not exist yet right after openMain, so the lookup is nullable and waited on
        // before the tap.
        idleUntil { main.findViewById<View?>(R.id.cv_pupil_list) != null }
        tap(main.findViewById<View>(R.id.cv_pupil_list))
        val list = startedBy<PupilsAndAbsencesActivity>(main)
        // Kept in the field because the parents-count assertion later reads this list row; reading
        // the lateinit field before this line runs throws.
        lenasRow = rowWith(list.findViewById<ViewGroup>(R.id.rv_pupils), "Lena Huber")
        tap(lenasRow)
        val profile = startedBy<PupilProfileActivity>(list)
        // An empty first name means the profile has not loaded Lena yet; without this wait the
        // callers' assertions could read blank fields.
        idleUntil { profile.findViewById<TextView>(R.id.et_first_name).text.isNotEmpty() }
        return profile
    }

    /**
     * Lena's profile shows her first and last names, its country field starts the country choice,
     * and a saved new first name reaches the backend.
     */
    @Test
    fun aPupilsProfileOpensFromThePupilListWithHerDetailsAndCountryChoiceAndSavesANewName() {
        val profile = lenasProfile()
        val firstName = profile.findViewById<TextView>(R.id.et_first_name)

        assertEquals("Lena", firstName.text.toString())
        assertEquals("Huber", profile.findViewById<TextView>(R.id.et_last_name).text.toString())

        // Its country field leads to the country choice.
        tap(scrolledTo(profile.findViewById<View>(R.id.et_country)))
        // Peeking leaves the recorded start in place, so the next line can still take it and check
        // which screen it targets.
        idleUntil { shadowOf(profile).peekNextStartedActivity() != null }
        assertEquals(ChooseCountryActivity::class.java.name, shadowOf(profile).nextStartedActivity.component?.className)

        // The teacher renames her and saves.
        firstName.setText("Lea")
        // Runs the save as a tap on the toolbar's save item would.
        profile.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save, 0)
        // The screen finishing marks the end of the save, so the backend is read only after this.
        idleUntil { profile.isFinishing }
        // pupil-1 is Lena's row; its stored first name must now be the one typed above.
        assertEquals("Lea", backendRow("Pupils", "pupil-1").get("firstName").asString)
    }

    /** The pupil list counts Lena's one parent, and her profile's parents tab shows him and the teacher's caller-id setting. */
    @Test
    fun theParentsTabShowsLenasFatherWithoutTheQuietHoursThatHeKeepsNone() {
        val profile = lenasProfile()
        // The list row was captured before the profile opened and still shows her parent count,
        // here exactly one.
        assertEquals("1", lenasRow.findViewById<TextView>(R.id.tv_parents_count).text.toString())
        // Tab index 1 is the parents tab.
        profile.findViewById<TabLayout>(R.id.tl_pupil_profile).getTabAt(1)!!.select()
        val father = rowWith(profile.findViewById(R.id.rv_parents), "Paul")
        val quietHours = father.findViewById<View>(R.id.tv_quiet_hours_label)
        // Paul has no quiet hours in the seed, so the label is expected to end up hidden; the wait
        // lets the tab finish binding first.
        idleUntil { !quietHours.isShown }

        assertFalse(quietHours.isShown)
        // The teacher's own caller-id setting heads the tab.
        assertTrue(profile.findViewById<View>(R.id.blocking_caller_card).isShown)
    }

    /** Paul keeps quiet hours (set on his phone); tapping their icon explains them and Lena's profile stays. */
    @Test
    fun tappingTheQuietHoursOfLenasFatherExplainsThemOnHerProfile() {
        // Before the profile opens, the parent user's backend row is patched with a quiet-hours
        // span, so the parents tab loads it and shows the icon.
        val client = MSClient_.getInstance_(RuntimeEnvironment.getApplication()).serviceClient
        client.request("PATCH", client.tableUrl("Users", "user-parent", emptyMap()),
            JsonObject().apply { addProperty("quietHoursFromUtc", "18:00"); addProperty("quietHoursToUtc", "06:00") })
        val profile = lenasProfile()
        val pager = profile.findViewById<ViewPager>(R.id.vp_pupil_profile)
        profile.findViewById<TabLayout>(R.id.tl_pupil_profile).getTabAt(1)!!.select()
        // The pager slides to the tab as frames are drawn, which this window doesn't do.
        idleUntil { pager.computeScroll(); pager.scrollX == pager.width }
        // The icon is scrolled into sight first so the tap lands on a shown view.
        tap(scrolledTo(rowWith(profile.findViewById(R.id.rv_parents), "Paul").findViewById(R.id.iv_quiet_hours_icon)))
        // The explanation appears as a dialog, which ShadowDialog records as the latest one.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }

        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
        // The tap only explains the quiet hours; it must not close the profile.
        assertFalse(profile.isFinishing)
    }

    /**
     * Clearing the first name shows the empty-field error on its input and disables save, so
     * nothing is sent and the backend keeps "Lena".
     */
    @Test
    fun aClearedFirstNameIsMarkedAndCannotBeSaved() {
        val profile = lenasProfile()
        // Fetched once and watched, since clearing the field switches this same item off.
        val save = profile.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_save)

        profile.findViewById<TextView>(R.id.et_first_name).setText("")
        // The save item turns off only after the text change is handled, hence the wait.
        idleUntil { !save.isEnabled }

        assertEquals(profile.getString(R.string.empty_field_error), profile.findViewById<TextInputLayout>(R.id.til_first_name).error)
        // performIdentifierAction returns false here because the disabled save item is not
        // performed.
        assertFalse(profile.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save, 0))
        // The stored first name is still the seeded one, showing no save reached the backend.
        assertEquals("Lena", backendRow("Pupils", "pupil-1").get("firstName").asString)
    }
}
