package com.renvirix.presentation.screen.purchase

import android.widget.TextView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.helpers.ReadOnlyPlusFeatureHelper
import com.renvirix.domain.model.FeatureForClassData
import com.renvirix.domain.model.Result
import com.renvirix.domain.purchase.CheckIsFeatureEnabledForClassUseCase
import com.renvirix.presentation.screen.purchase.disabled.DisabledFeatureListToContactSalesActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class DisabledFeatureTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun aTeacherOfABasicClassIsShownThePlusFeatureLock() {
        val context = RuntimeEnvironment.getApplication()
        val feature = runBlocking {
            GlobalContext.get().get<CheckIsFeatureEnabledForClassUseCase>()(CheckIsFeatureEnabledForClassUseCase.Params())
        }
        val disabled = (feature as Result.Success).value as FeatureForClassData.Disabled

        val screen = Robolectric.buildActivity(
            DisabledFeatureListToContactSalesActivity::class.java,
            ReadOnlyPlusFeatureHelper.getIntent(context, disabled).first
        ).setup().get()

        assertEquals(context.getString(R.string.feature_available_in_plus_plan), screen.findViewById<TextView>(R.id.tv_title2).text.toString())
    }
}
