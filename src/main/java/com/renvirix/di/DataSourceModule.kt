package com.renvirix.di

import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.PersistenceFacade_
import com.renvirix.data.source.feed.FeedRepository
import com.renvirix.data.source.feed.RealFeedRepository
import com.renvirix.data.source.feed.local.FeedLocalDataSource
import com.renvirix.data.source.feed.remote.FeedRemoteDataSource
import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.foxdrive.RealFoxDriveRepository
import com.renvirix.data.source.foxdrive.local.FoxDriveLocalDataSource
import com.renvirix.data.source.foxdrive.remote.FoxDriveRemoteDataSource
import com.renvirix.data.source.meetings.MeetingsRepository
import com.renvirix.data.source.meetings.RealMeetingsRepository
import com.renvirix.data.source.meetings.local.MeetingsLocalDataSource
import com.renvirix.data.source.meetings.remote.MeetingsRemoteDataSource
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.messages.RealMessagesRepository
import com.renvirix.data.source.messages.local.MessagesLocalDataSource
import com.renvirix.data.source.messages.remote.MessagesRemoteDataSource
import com.renvirix.data.source.messages.payments.local.PaymentLocalDataSource
import com.renvirix.data.source.messages.payments.remote.PaymentRemoteDataSource
import com.renvirix.settings.SettingsFacade
import com.renvirix.settings.SettingsFacade_
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Definition order here does not matter, because Koin builds each single lazily on first request.
 * Every bare get() must match a definition in some loaded module, or resolution fails when that
 * instance is first created.
 */
val dataSourceModule: Module = module {
    // Bound to the SettingsFacade type, so callers must request SettingsFacade; asking for
    // SettingsFacade_ finds no definition.
    single<SettingsFacade> { SettingsFacade_.getInstance_(get()) }
    single<PersistenceFacade> { PersistenceFacade_.getInstance_(get()) }

    single { FoxDriveLocalDataSource(get()) }
    single { FoxDriveRemoteDataSource(get(), get(), get()) }
    // The explicit type arguments pick the data sources registered under their own class types.
    // Repositories are exposed only through their interface types.
    single<FoxDriveRepository> { RealFoxDriveRepository(get<FoxDriveLocalDataSource>(), get<FoxDriveRemoteDataSource>()) }

    single { FeedLocalDataSource(get()) }
    single { FeedRemoteDataSource(get(), get()) }
    single<FeedRepository> { RealFeedRepository(get<FeedLocalDataSource>(), get<FeedRemoteDataSource>()) }

    single { MeetingsLocalDataSource(get()) }
    single { MeetingsRemoteDataSource(get(), get()) }
    single<MeetingsRepository> { RealMeetingsRepository(get<MeetingsLocalDataSource>(), get<MeetingsRemoteDataSource>()) }

    single { MessagesLocalDataSource(get()) }
    single { MessagesRemoteDataSource(get(), get()) }
    single<MessagesRepository> { RealMessagesRepository(get<MessagesLocalDataSource>(), get<MessagesRemoteDataSource>()) }

    // Payment data sources get no repository binding here, so consumers inject these classes
    // directly.
    single { PaymentLocalDataSource(get()) }
    single { PaymentRemoteDataSource(get(), get()) }
}
