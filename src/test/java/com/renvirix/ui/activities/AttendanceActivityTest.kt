package com.renvirix.ui.activities

import android.os.Looper
import android.widget.TextView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.insertRow
import com.renvirix.presentation.screen.online
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class AttendanceActivityTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun theTeacherSeesWhichParentsComeAsTheBackendHasTheirAnswers() {
        online()
        insertRow("Messages", "id" to "message-att", "schoolClassId" to "class-1a", "topic" to "Elternabend",
            "content" to "Kommen Sie?", "messageType" to "Normal", "recipientsType" to "All", "createdBy" to "user-teacher")
        insertRow("MessageRelatedPupils", "id" to "mrp-att-1", "messageId" to "message-att", "pupilId" to "pupil-1", "isAttending" to true, "isRead" to true)
        insertRow("MessageRelatedPupils", "id" to "mrp-att-2", "messageId" to "message-att", "pupilId" to "pupil-2", "isAttending" to false, "isRead" to true)
        val intent = AttendanceActivity_.intent(RuntimeEnvironment.getApplication()).messageId("message-att").get()
        val activity = Robolectric.buildActivity(AttendanceActivity_::class.java, intent).setup().get()
        val topic = activity.findViewById<TextView>(R.id.topic)
        val deadline = System.currentTimeMillis() + 10_000
        while (topic.text.isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals("Elternabend", topic.text.toString())
        assertEquals(
            activity.getString(R.string.signatures_attend_parents_summary, 1),
            activity.findViewById<TextView>(R.id.attendance_summary).text.toString()
        )
    }
}
