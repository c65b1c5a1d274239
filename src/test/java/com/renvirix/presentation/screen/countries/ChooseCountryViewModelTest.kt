package com.renvirix.presentation.screen.countries

import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class ChooseCountryViewModelTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun theListShowsTheCountriesWithTheChosenOneMarked() {
        val viewModel = GlobalContext.get().get<ChooseCountryViewModel> { parametersOf("Austria") }
        viewModel.countries.observeForever {}
        idleUntil { !viewModel.countries.value.isNullOrEmpty() }

        assertEquals(listOf("Österreich" to true), viewModel.countries.value!!.map { it.country.nativeName to it.isSelected })
    }
}
