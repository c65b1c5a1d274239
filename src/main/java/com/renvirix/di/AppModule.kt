package com.renvirix.di

import com.renvirix.tracking.RealTrackingClient
import com.renvirix.tracking.TrackingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

val appModule: Module = module {
    single<TrackingClient> {
        RealTrackingClient(get(), get(), get(), get(), androidContext(), CoroutineScope(SupervisorJob() + Dispatchers.IO))
    }
}
