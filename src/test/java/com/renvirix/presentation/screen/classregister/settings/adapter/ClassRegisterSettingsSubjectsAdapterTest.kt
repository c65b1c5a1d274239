package com.renvirix.presentation.screen.classregister.settings.adapter

import android.widget.FrameLayout
import androidx.appcompat.R as AppCompatR
import org.robolectric.RuntimeEnvironment
import android.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class ClassRegisterSettingsSubjectsAdapterTest {

    @Test
    fun tappingASubjectTellsTheListenerItsId() {
        val selected = mutableListOf<String>()
        val adapter = ClassRegisterSettingsSubjectsAdapter(object : ClassRegisterSettingsSubjectsClickListener {
            override fun onSelectSubject(subjectId: String) {
                selected += subjectId
            }
        })
        adapter.setItems(listOf(ClassRegisterSettingsSubjectUIBlock("math-id", "Math")))
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), AppCompatR.style.Theme_AppCompat)
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)

        val checkBox = holder.binding.classRegisterSettingsSubjectCheckBox
        assertTrue(checkBox.isChecked)
        checkBox.performClick()

        assertEquals(listOf("math-id"), selected)
    }
}
