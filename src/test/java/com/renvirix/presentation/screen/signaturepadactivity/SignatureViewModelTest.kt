package com.renvirix.presentation.screen.signaturepadactivity

import android.graphics.Bitmap
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.message.awaitUntil
import com.renvirix.utils.FileUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class SignatureViewModelTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun aDrawnSignatureIsKeptForSigningTheMessage() {
        val viewModel = GlobalContext.get().get<SignatureViewModel> { parametersOf("message-1") }

        viewModel.saveSignatureAndFinish(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888))
        awaitUntil { viewModel.pop.value != null }

        assertEquals(true, viewModel.pop.value)
        assertTrue(File(FileUtils.getSignatureMessagePath(RuntimeEnvironment.getApplication(), "message-1")).length() > 0)
    }
}
