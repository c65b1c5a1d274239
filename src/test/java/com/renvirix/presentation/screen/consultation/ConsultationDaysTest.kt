package com.renvirix.presentation.screen.consultation

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.entities.consultations.ConsultationInvitees
import com.renvirix.data.entities.consultations.request.ConsultationAvailabilitiesRequest
import com.renvirix.data.model.consultations.ConsultationAdditionalInfo
import com.renvirix.data.model.consultations.ConsultationCreateOrEditData
import com.renvirix.data.model.consultations.ConsultationInfo
import com.renvirix.presentation.screen.backendRows
import com.renvirix.presentation.screen.consultation.consultation_create_or_edit.CreateOrEditConsultationDayActivity
import com.renvirix.presentation.screen.consultation.consultationdays.ConsultationDaysViewModel
import com.renvirix.presentation.screen.consultation_details.ConsultationDetailsActivity
import com.renvirix.presentation.screen.consultation_details.appointments.edit_availability.additional_details.CreateConsultationDetailsViewModel
import java.util.Date
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class ConsultationDaysTest {

    /** Class 1b has the Max plan that creating a consultation day takes. */
    @get:Rule
    val app = SignedInToAClass(entry = "1b")

    @Test
    fun aTeacherCreatesADayFromTheDrawerAndOpensItsAppointments() {
        val list = openConsultationDays(app.openMain())
        val days = list.findViewById<RecyclerView>(R.id.rv_consultation_days)
        rowWith(days, "Elternsprechtag")

        list.findViewById<View>(R.id.fab_add_consultation).performClick()
        awaitUntil { shadowOf(list).peekNextStartedActivity() != null }
        assertEquals(CreateOrEditConsultationDayActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
        save(null, "Sprechtag Juni")

        assertTrue(backendRows("ConsultationResponse").any { it.get("title").asString == "Sprechtag Juni" })
        rowWith(days, "Sprechtag Juni").performClick()
        val day = startedBy<ConsultationDetailsActivity>(list)
        awaitUntil { day.findViewById<TextView>(R.id.tv_topic)?.text?.toString() == "Sprechtag Juni" }
    }

    /** The creator's last step, with what the availability editor hands it: a day of class 1a, Mondays 9 to 10. */
    private fun dayInfo(consultationId: String?, title: String) = ConsultationInfo(
        consultationId, "user-teacher", title, Date(1_900_000_000_000), Date(1_900_600_000_000), "Weekly", listOf("Monday"), 15,
        listOf(ConsultationInvitees("class-1a", "1a", entireClass = true, isActive = true)),
        listOf(ConsultationAvailabilitiesRequest(date = null, dayOfWeek = "Monday", startTime = "09:00", endTime = "10:00", isAvailable = true)),
        ConsultationAdditionalInfo(null, null, false, null)
    )

    private fun save(consultationId: String?, title: String) {
        val viewModel = GlobalContext.get().get<CreateConsultationDetailsViewModel> { parametersOf(consultationId) }
        var closed = false
        val scope = MainScope()
        scope.launch { viewModel.closeScreen.collect { closed = true } }
        try {
            viewModel.setConsultationInfo(dayInfo(consultationId, title))
            viewModel.createConsultation()
            awaitUntil { closed }
        } finally {
            scope.cancel()
        }
    }

    @Test
    fun reloadingTheListKeepsTheDaysThatDidNotChange() {
        save(null, "Sprechtag Juni")
        val viewModel = GlobalContext.get().get<ConsultationDaysViewModel> { parametersOf("school-1") }
        val lists = mutableListOf<List<String>>()
        val scope = MainScope()
        scope.launch { viewModel.consultationDaysList.collect { days -> lists.add(days.map { it.title }) } }
        try {
            awaitUntil { lists.isNotEmpty() }
            viewModel.onReload()
            awaitUntil { lists.size == 2 }
        } finally {
            scope.cancel()
        }

        assertEquals(listOf("Elternsprechtag", "Sprechtag Juni"), lists.last().sorted())
    }

    @Test
    fun editingADayRenamesItInTheList() {
        save("consultation-1", "Elternabend")

        assertEquals(listOf("Elternabend"), consultationDays().map { it.title })
    }

    @Test
    fun deletingADayClosesItsScreenAndTakesItOffTheList() {
        val intent = CreateOrEditConsultationDayActivity.newIntent(
            RuntimeEnvironment.getApplication(), ConsultationCreateOrEditData("consultation-1", "Elternsprechtag")
        )
        val activity = Robolectric.buildActivity(CreateOrEditConsultationDayActivity::class.java, intent).setup().get()

        activity.findViewById<Button>(R.id.removeConsultationDayButton).performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitUntil { activity.isFinishing }

        assertTrue(consultationDays().isEmpty())
    }
}
