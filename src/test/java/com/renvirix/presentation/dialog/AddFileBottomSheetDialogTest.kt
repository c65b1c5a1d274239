package com.renvirix.presentation.dialog

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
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
class AddFileBottomSheetDialogTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun theAddFileSheetShowsItsChoicesAndImageOpensTheImagePicker() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val dialog = AddFileBottomSheetDialog.newInstance()
        dialog.show(activity.supportFragmentManager, AddFileBottomSheetDialog.TAG)
        shadowOf(Looper.getMainLooper()).idle()

        val view = dialog.requireView()
        listOf(R.id.tv_take_photo, R.id.tv_image, R.id.tv_document).forEach {
            assertEquals(View.VISIBLE, view.findViewById<View>(it).visibility)
        }
        view.findViewById<View>(R.id.tv_image).performClick()

        val chooser = shadowOf(activity).nextStartedActivityForResult.intent
        val picker = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        assertEquals("image/*", picker.type)
    }
}
