package com.renvirix.presentation.screen.consultation

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.R
import com.renvirix.data.model.consultations.Consultation
import com.renvirix.data.source.consultations.ConsultationsRepository
import com.renvirix.presentation.screen.consultation.consultationdays.ConsultationDaysActivity
import com.renvirix.presentation.screen.consultation.consultationdays.ConsultationDaysViewModel
import com.renvirix.presentation.screen.consultation_details.ConsultationDetailsActivity
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [condition] holds; fails when it doesn't within 10 s. */
internal fun awaitUntil(condition: () -> Boolean) {
    idleUntil(condition)
    assertTrue(condition())
}

/** The screen that [from] started last, built and shown as the system would. */
internal fun <T : Activity> startedBy(from: Activity): T {
    awaitUntil { shadowOf(from).peekNextStartedActivity() != null }
    val intent = shadowOf(from).nextStartedActivity
    @Suppress("UNCHECKED_CAST")
    return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
}

/** Taps the consultation-day button of the school row in the main screen's drawer. */
internal fun openConsultationDays(main: MainActivity): ConsultationDaysActivity {
    val drawer = main.findViewById<View>(R.id.fcv_inventory_container)
    awaitUntil { drawer.findViewById<View>(R.id.btn_consultation_day) != null }
    drawer.findViewById<View>(R.id.btn_consultation_day).performClick()
    return startedBy(main)
}

/** Opens the consultation days list from the drawer and taps the day [title]. */
internal fun openConsultationDay(main: MainActivity, title: String): ConsultationDetailsActivity {
    val list = openConsultationDays(main)
    rowWith(list.findViewById(R.id.rv_consultation_days), title).performClick()
    return startedBy(list)
}

/** The row of [list] that shows [text], once the list shows it. */
internal fun rowWith(list: RecyclerView, text: String): View {
    fun View.texts(): List<String> = if (this is TextView) listOf(this.text.toString())
    else (this as? android.view.ViewGroup)?.children?.flatMap { it.texts() }?.toList().orEmpty()
    awaitUntil { list.children.any { text in it.texts() } }
    return list.children.first { text in it.texts() }
}

/** The appointments of school 1 on the backend: pupil and start of each. */
internal fun appointments() = runBlocking {
    GlobalContext.get().get<ConsultationsRepository>().getConsultationAppointments("school-1", null, true)
        .map { it.pupilMasterDataId to it.start }
}

/** The consultation days of school 1 as the days list loads them when it opens. */
internal fun consultationDays(): List<Consultation> {
    val viewModel = GlobalContext.get().get<ConsultationDaysViewModel> { parametersOf("school-1") }
    awaitUntil { viewModel.consultationDaysList.replayCache.isNotEmpty() }
    return viewModel.consultationDaysList.replayCache.single()
}
