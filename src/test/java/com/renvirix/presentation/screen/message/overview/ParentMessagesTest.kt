/*
 * Robolectric tests that sign in as a parent through the SignedInToAClass rule and open the
 * messages tab with openMessagesTab. Each test then polls with idleUntil until the asynchronously
 * loaded list or details screen has the state it checks. One test checks which topics the child's
 * tab lists. The other opens a message, triggers the translate menu item, and checks the content,
 * the translation label and the progress dialog.
 */
package com.renvirix.presentation.screen.message.overview

import android.app.ProgressDialog
import android.content.ContextWrapper
import android.view.View
import android.widget.TextView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Lena's father reads the messages that reach her. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class ParentMessagesTest {

    @get:Rule
    val app = SignedInToAClass(parent = true)

    @Test
    fun theChildsTabListsTheMessagesToHerClassAndToHer() {
        val main = openMessagesTab(app)
        // The wait checks only the count, so the set comparison below is not made on a partly
        // loaded list.
        idleUntil { topics(main).size == 2 }

        assertEquals(setOf("Wandertag", "Elterngespräch"), topics(main).toSet())
    }

    @Test
    fun aTranslatedMessageShowsItsTranslation() {
        val main = openMessagesTab(app)
        idleUntil { "Wandertag" in topics(main) }
        val details = openMessage(main, "Wandertag")
        // The label and translate checks need the details loaded first, which the wait confirms
        // through non-empty content.
        idleUntil { details.findViewById<TextView?>(R.id.tv_content)?.text.isNullOrEmpty().not() }

        val label = details.findViewById<View>(R.id.tv_translate)
        assertFalse("the original is labelled a translation", label.isShown)
        shadowOf(details).clickMenuItem(R.id.translate)
        val content = details.findViewById<TextView>(R.id.tv_content)
        idleUntil { content.text.toString() == "On Friday we go hiking." }

        assertEquals("On Friday we go hiking.", content.text.toString())
        assertTrue(label.isShown)
        // Only progress dialogs whose wrapped base context is this details screen count, so a
        // dialog from another activity cannot fail the check.
        assertFalse("the wait dialog goes", ShadowDialog.getShownDialogs()
            .any { it is ProgressDialog && it.isShowing && (it.context as ContextWrapper).baseContext === details })
    }
}
