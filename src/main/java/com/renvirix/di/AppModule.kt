package com.renvirix.di

import com.renvirix.data.helpers.ExpirationHelper
import com.renvirix.data.helpers.FileHelper
import com.renvirix.event_queue.EventQueue
import com.renvirix.tracking.RealTrackingClient
import com.renvirix.tracking.TrackingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

val appModule: Module = module {
    // One queue for the app: deep links put their events in, the activities take them out.
    single { EventQueue() }
    single { FileHelper(androidContext()) }
    // Each screen that shows expiration screens has its own helper, with itself as the listener.
    factory { ExpirationHelper(get(), androidContext()) }
    single<TrackingClient> {
        RealTrackingClient(get(), get(), get(), get(), androidContext(), CoroutineScope(SupervisorJob() + Dispatchers.IO))
    }
}
