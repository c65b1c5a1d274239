package com.renvirix.di

import com.renvirix.presentation.base.viewmodel.DownloadFolderViewModel
import com.renvirix.presentation.screen.start.NewAppPopUpViewModel
import com.renvirix.presentation.screen.start.StartViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The view models of the screens; each one is created for the activity or fragment that asks for
 * it through Koin's viewModel/sharedViewModel delegates.
 */
val viewModelModule: Module = module {
    viewModel { DownloadFolderViewModel(get(), get(), get()) }
    viewModel { StartViewModel(get(), get(), get(), get()) }
    viewModel { NewAppPopUpViewModel(get(), get()) }
}
