/*
 * Checks RichEditor on its own: HTML set on it reads back unchanged with the expected plain text,
 * and selection-based styling commands rewrite the HTML and report the styles at the caret. The
 * last test drives the same editor through TextEditControls, whose bold button must both style the
 * selection and show itself selected. Each test gets a fresh editor because JUnit creates a new
 * instance per test method.
 */
package com.renvirix.richeditor.editor

import android.graphics.Color
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import com.renvirix.richeditor.R
import com.renvirix.richeditor.toolbar.TextEditControls
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class RichEditorTest {

    private val editor = RichEditor(RuntimeEnvironment.getApplication())

    @Test
    fun keepsFormattedHtml() {
        val html = "<b>Hello</b> <span style=\"color:#FF0000;\">class</span><ol><li>one</li><li>two</li></ol>"
        editor.html = html
        // List items come out as separate lines and tags are stripped, so only the text and line
        // breaks remain.
        assertEquals("Hello class\none\ntwo", editor.text.toString().trim())
        assertEquals(html, editor.html)
    }

    @Test
    fun toolbarCommandsStyleTheSelection() {
        val changes = mutableListOf<String>()
        var types: List<RichEditor.Type> = emptyList()
        // The text listener records every HTML change and the decoration listener keeps the latest
        // style list, so both can be checked after the commands.
        editor.setOnTextChangeListener { changes.add(it) }
        editor.setOnDecorationChangeListener { _, state -> types = state }
        editor.setText("Hello class")
        // Offsets 6 to 11 cover exactly "class" in "Hello class".
        editor.setSelection(6, 11)
        editor.setBold()
        editor.setTextColor(Color.BLUE)
        // Color.BLUE is 0xFF0000FF, so the span is written as #0000FF without its alpha, nested
        // inside the bold tag.
        assertEquals("Hello <b><span style=\"color:#0000FF;\">class</span></b>", editor.html)
        assertEquals(editor.html, changes.last())

        // A collapsed caret at the start is enough for the bullet command to wrap the whole
        // paragraph in a list.
        editor.setSelection(0)
        editor.setBullets()
        assertEquals("<ul><li>Hello <b><span style=\"color:#0000FF;\">class</span></b></li></ul>", editor.html)
        // Moving the caret to offset 8, inside "class", makes the editor report the styles active
        // there.
        editor.setSelection(8)
        assertTrue(types.any { it is RichEditor.Type.Bold })
        assertTrue(types.any { it is RichEditor.Type.UnorderedList })
        assertTrue(types.any { it is RichEditor.Type.Color && it.value == Color.BLUE })
    }

    @Test
    fun aTappedStyleButtonShowsItsStyleSelected() {
        // TextEditControls is built with the app theme and no attributes, then wired to the editor
        // whose selection it acts on.
        val controls = TextEditControls(ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.renvirix.R.style.AppTheme), null)
        controls.richEditor = editor
        editor.setText("Hello class")
        editor.setSelection(6, 11)
        val bold = controls.findViewById<View>(R.id.ib_bold)
        bold.performClick()
        // The click's effects are posted to the main looper, so it is drained before checking the
        // HTML and the button state.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Hello <b>class</b>", editor.html)
        assertTrue(bold.isSelected)
    }
}
