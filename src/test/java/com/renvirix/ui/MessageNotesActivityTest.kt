package com.renvirix.ui

import android.app.Activity
import android.content.DialogInterface
import android.widget.EditText
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.entities.SendMessageInfo
import com.renvirix.domain.messages.GetMessageUseCase
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.presentation.screen.message.awaitUntil
import com.renvirix.presentation.screen.message.openNewMessageScreen
import com.renvirix.presentation.screen.message.storedMessage
import com.renvirix.ui.activities.MessageNotesActivity_
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class MessageNotesActivityTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun aNoteIsAddedToTheMessagesChanges() {
        openNewMessageScreen()
        val message = runBlocking {
            GlobalContext.get().get<GetMessageUseCase>()(GetMessageUseCase.Params("message-1", true)).getValueOrNull()!!
        }
        val intent = MessageNotesActivity_.intent(RuntimeEnvironment.getApplication())
            .sendMessageInfo(SendMessageInfo(message)).get()
        val activity = Robolectric.buildActivity(MessageNotesActivity_::class.java, intent).setup().get()

        activity.findViewById<EditText>(R.id.notes).setText("Treffpunkt 8 Uhr")
        activity.findViewById<android.view.View>(R.id.notify_recipients_btn).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitUntil { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(storedMessage("message-1").first.get("messageProperties").asString.contains("Treffpunkt 8 Uhr"))
    }
}
