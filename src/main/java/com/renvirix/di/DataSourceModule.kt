/*
 * Declares the Koin module that wires the data layer. For most features it registers a local data
 * source, a remote data source and a repository that takes both, each as one shared instance for
 * the life of the Koin container. SettingsFacade, PersistenceFacade and RemoteFacade are
 * registered once, and data source constructors receive them through type-inferred get() calls.
 * Koin builds each definition lazily, on its first lookup, so the order of the blocks does not
 * matter. Every type a constructor asks for must still be registered, or creation fails at
 * runtime. Calls to androidContext() need Koin to have been started with an Android context.
 */
package com.renvirix.di

import android.content.Context
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.source.attendance.AttendanceRepository
import com.renvirix.data.source.attendance.RealAttendanceRepository
import com.renvirix.data.source.attendance.local.AttendanceLocalDataSource
import com.renvirix.data.source.attendance.remote.AttendanceRemoteDataSource
import com.renvirix.data.source.auth.AuthRepository
import com.renvirix.data.source.auth.RealAuthRepository
import com.renvirix.data.source.auth.local.AuthLocalDataSource
import com.renvirix.data.source.auth.remote.AuthRemoteDataSource
import com.renvirix.data.source.consultations.ConsultationsRepository
import com.renvirix.data.source.consultations.RealConsultationsRepository
import com.renvirix.data.source.consultations.local.ConsultationsLocalDataSource
import com.renvirix.data.source.consultations.remote.ConsultationsRemoteDataSource
import com.renvirix.data.source.countries.CountriesRepository
import com.renvirix.data.source.countries.local.CountriesLocalDataSource
import com.renvirix.data.source.countries.remote.CountriesRemoteDataSource
import com.renvirix.data.source.foxservices.FoxServicesRepository
import com.renvirix.data.source.foxservices.RealFoxServicesRepository
import com.renvirix.data.source.foxservices.local.FoxServicesLocalDataSource
import com.renvirix.data.source.foxservices.remote.FoxServicesRemoteDataSource
import com.renvirix.data.source.inventory.InventoryRepository
import com.renvirix.data.source.inventory.RealInventoryRepository
import com.renvirix.data.source.inventory.local.InventoryLocalDataSource
import com.renvirix.data.source.inventory.remote.InventoryRemoteDataSource
import com.renvirix.data.source.meetings.videocall.MeetingVideoCallRemoteDataSource
import com.renvirix.data.source.meetings.videocall.MeetingVideoCallRepository
import com.renvirix.data.source.meetings.videocall.RealMeetingVideoCallRepository
import com.renvirix.data.source.messages.payments.PaymentRepository
import com.renvirix.data.source.portfolio.PortfolioRepository
import com.renvirix.data.source.portfolio.RealPortfolioRepository
import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.data.source.pupils.local.PupilsLocalDataSource
import com.renvirix.data.source.pupils.remote.PupilsRemoteDataSource
import com.renvirix.data.source.pupilsParents.PupilsParentsRepository
import com.renvirix.data.source.pupilsParents.local.PupilsParentsLocalDataSource
import com.renvirix.data.source.pupilsParents.remote.PupilsParentsRemoteDataSource
import com.renvirix.data.source.registration.RealRegistrationRepository
import com.renvirix.data.source.registration.RegistrationRepository
import com.renvirix.data.source.registration.local.RegistrationLocalDataSource
import com.renvirix.data.source.registration.remote.RegistrationRemoteDataSource
import com.renvirix.data.source.school.RealSchoolRepository
import com.renvirix.data.source.school.SchoolRepository
import com.renvirix.data.source.school.local.SchoolLocalDataSource
import com.renvirix.data.source.school.remote.SchoolRemoteDataSource
import com.renvirix.data.source.schoolclass.RealSchoolClassRepository
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.schoolclass.memory.SchoolClassMemoryDataSource
import com.renvirix.data.source.schoolclass.remote.SchoolClassRemoteDataSource
import com.renvirix.data.source.schoolclassesshort.RealSchoolClassesShortRepository
import com.renvirix.data.source.schoolclassesshort.SchoolClassesShortRepository
import com.renvirix.data.source.schoolclassesshort.local.SchoolClassesShortLocalDataSource
import com.renvirix.data.source.schoolclassesshort.remote.SchoolClassesShortRemoteDataSource
import com.renvirix.data.source.schoolinfo.RealSchoolInfoRepository
import com.renvirix.data.source.schoolinfo.SchoolInfoRepository
import com.renvirix.data.source.schoolinfo.local.SchoolInfoLocalDataSource
import com.renvirix.data.source.schoolinfo.remote.SchoolInfoRemoteDataSource
import com.renvirix.data.source.schoolproperty.RealSchoolPropertyRepository
import com.renvirix.data.source.schoolproperty.SchoolPropertyRepository
import com.renvirix.data.source.schoolproperty.local.SchoolPropertyLocalDataSource
import com.renvirix.data.source.schoolproperty.remote.SchoolPropertyRemoteDataSource
import com.renvirix.data.source.settings.RealSettingsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.settings.local.SettingsLocalDataSource
import com.renvirix.data.source.systemMessages.RealSystemMessagesRepository
import com.renvirix.data.source.systemMessages.SystemMessagesRepository
import com.renvirix.data.source.systemMessages.local.SystemMessagesLocalDataSource
import com.renvirix.data.source.systemMessages.remote.SystemMessagesRemoteDataSource
import com.renvirix.data.source.teachers.RealTeachersRepository
import com.renvirix.data.source.teachers.TeachersRepository
import com.renvirix.data.source.teachers.local.TeachersLocalDataSource
import com.renvirix.data.source.teachers.remote.TeachersRemoteDataSource
import com.renvirix.data.source.teachertoclass.TeacherToClassRepository
import com.renvirix.data.source.teachertoclass.local.TeacherToClassLocalDataSource
import com.renvirix.data.source.teachertoclass.remote.TeacherToClassRemoteDataSource
import com.renvirix.data.source.timetable.RealTimetableItemsRepository
import com.renvirix.data.source.timetable.TimetableItemsRepository
import com.renvirix.data.source.timetable.local.TimetableItemsLocalDataSource
import com.renvirix.data.source.timetable.remote.TimetableItemsRemoteDataSource
import com.renvirix.data.source.tracking.RealTrackingRepository
import com.renvirix.data.source.tracking.TrackingRepository
import com.renvirix.data.source.tracking.local.TrackingLocalDataSource
import com.renvirix.data.source.tracking.remote.TrackingRemoteDataSource
import com.renvirix.data.source.user.RealUserRepository
import com.renvirix.data.source.user.UserRepository
import com.renvirix.data.source.user.local.UserLocalDataSource
import com.renvirix.data.source.user.remote.UserRemoteDataSource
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
import com.renvirix.data.source.classregister.ClassRegisterRepository
import com.renvirix.data.source.classregister.RealClassRegisterRepository
import com.renvirix.data.source.classregister.remote.ClassRegisterRemoteDataSource
import com.renvirix.data.source.conversations.ConversationsRepository
import com.renvirix.data.source.conversations.RealConversationsRepository
import com.renvirix.data.source.conversations.remote.ConversationsRemoteDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each single block runs at most once per container, and every later lookup of the same type gets
 * the cached result.
 */
val dataSourceModule: Module = module {
    // This is bound only to SettingsFacade, so consumers must ask for that type; a lookup of
    // SettingsFacade_ finds no definition in this module. The argument's type is inferred from
    // getInstance_'s parameter.
    single<SettingsFacade> { SettingsFacade_.getInstance_(get()) }
    // It follows the same pattern as the settings facade, so every constructor that asks for
    // PersistenceFacade receives the single object returned by getInstance_.
    single<PersistenceFacade> { PersistenceFacade_.getInstance_(get()) }

    // A plain single is keyed by its concrete class, which is why the repository lines name these
    // classes in get<...>().
    single { FoxDriveLocalDataSource(get()) }
    // Each of the three get() calls resolves by the matching constructor parameter type, and each
    // is filled from whatever single is registered for that type.
    single { FoxDriveRemoteDataSource(get(), get(), get()) }
    // The explicit type arguments pin each argument to one source. If the constructor's parameter
    // types changed places, this line would fail to compile rather than pass the sources swapped.
    // The definition is bound under FoxDriveRepository only, so RealFoxDriveRepository cannot be
    // looked up directly.
    single<FoxDriveRepository> { RealFoxDriveRepository(get<FoxDriveLocalDataSource>(), get<FoxDriveRemoteDataSource>()) }

    single { FeedLocalDataSource(get()) }
    single { FeedRemoteDataSource(get(), get()) }
    // This follows the same local-then-remote shape as the Fox Drive repository, and is bound only
    // under the FeedRepository interface.
    single<FeedRepository> { RealFeedRepository(get<FeedLocalDataSource>(), get<FeedRemoteDataSource>()) }

    single { MeetingsLocalDataSource(get()) }
    single { MeetingsRemoteDataSource(get(), get()) }
    single<MeetingsRepository> { RealMeetingsRepository(get<MeetingsLocalDataSource>(), get<MeetingsRemoteDataSource>()) }

    single { MessagesLocalDataSource(get()) }
    single { MessagesRemoteDataSource(get(), get()) }
    // The local source comes first and the remote second, in the order RealMessagesRepository's
    // constructor takes them.
    single<MessagesRepository> { RealMessagesRepository(get<MessagesLocalDataSource>(), get<MessagesRemoteDataSource>()) }

    // Registered under their own classes, where PaymentRepositoryDefinition looks them up.
    single { PaymentLocalDataSource(get()) }
    single { PaymentRemoteDataSource(get(), get()) }

    // The instance is built by a definition function that receives the resolving scope as this and
    // the lookup parameters as it. Because it is a single, parameters only count on the first
    // lookup; later lookups get the cached instance whatever they pass.
    single<RemoteFacade> { RemoteFacadeDefinition(this, it) }

    single { AttendanceLocalDataSource(get()) }
    single { AttendanceRemoteDataSource(get(), get()) }
    single<AttendanceRepository> { RealAttendanceRepository(get<AttendanceLocalDataSource>(), get<AttendanceRemoteDataSource>()) }

    // androidContext() throws if Koin was started without an Android context, so this source fails
    // in that setup. The same holds for the class register, conversations and tracking sources.
    single { AuthLocalDataSource(androidContext(), get()) }
    single { AuthRemoteDataSource(get(), get()) }
    // This constructor takes the remote source first, unlike most repositories here. The explicit
    // get<...>() types keep each argument matched to its parameter.
    single<AuthRepository> { RealAuthRepository(get<AuthRemoteDataSource>(), get<AuthLocalDataSource>()) }

    // No local class register source is registered here, so the repository below takes just this
    // one.
    single { ClassRegisterRemoteDataSource(androidContext(), get()) }
    single<ClassRegisterRepository> { RealClassRegisterRepository(get<ClassRegisterRemoteDataSource>()) }

    // It takes the context plus three resolved dependencies, which is the longest argument list of
    // any definition in this module.
    single { ConversationsRemoteDataSource(androidContext(), get(), get(), get()) }
    single<ConversationsRepository> { RealConversationsRepository(get<ConversationsRemoteDataSource>()) }

    single { ConsultationsLocalDataSource(get()) }
    single { ConsultationsRemoteDataSource(get(), get()) }
    // Like the auth repository, this one takes the remote source first and the local source
    // second.
    single<ConsultationsRepository> { RealConsultationsRepository(get<ConsultationsRemoteDataSource>(), get<ConsultationsLocalDataSource>()) }

    // All three countries definitions come from definition functions, so their constructor
    // arguments are chosen there. The types named in single<...> are the only keys by which they
    // can be found.
    single<CountriesLocalDataSource> { CountriesLocalDataSourceDefinition(this, it) }
    single<CountriesRemoteDataSource> { CountriesRemoteDataSourceDefinition(this, it) }
    single<CountriesRepository> { CountriesRepositoryDefinition(this, it) }

    single { FoxServicesLocalDataSource(get()) }
    single { FoxServicesRemoteDataSource(get(), get()) }
    // The local source is passed first and the remote second, both pinned by explicit type.
    single<FoxServicesRepository> { RealFoxServicesRepository(get<FoxServicesLocalDataSource>(), get<FoxServicesRemoteDataSource>()) }

    single { InventoryLocalDataSource(get()) }
    single { InventoryRemoteDataSource(get(), get()) }
    single<InventoryRepository> { RealInventoryRepository(get<InventoryLocalDataSource>(), get<InventoryRemoteDataSource>()) }

    // It has one dependency, and no video call local source is registered alongside it.
    single { MeetingVideoCallRemoteDataSource(get()) }
    single<MeetingVideoCallRepository> { RealMeetingVideoCallRepository(get<MeetingVideoCallRemoteDataSource>()) }

    // Which sources this receives is decided inside the definition function, which gets the scope
    // and parameters the same way as RemoteFacade.
    single<PaymentRepository> { PaymentRepositoryDefinition(this, it) }

    // The single argument is resolved by whatever type RealPortfolioRepository's constructor
    // declares, and no portfolio-specific source is registered in this module.
    single<PortfolioRepository> { RealPortfolioRepository(get()) }

    // For pupils, pupil parents and teacher-to-class, each layer is built by a definition
    // function, so the choice of sources each repository receives is made in those functions, not
    // here.
    single<PupilsLocalDataSource> { PupilsLocalDataSourceDefinition(this, it) }
    single<PupilsRemoteDataSource> { PupilsRemoteDataSourceDefinition(this, it) }
    single<PupilsRepository> { PupilsRepositoryDefinition(this, it) }

    single<PupilsParentsLocalDataSource> { PupilsParentsLocalDataSourceDefinition(this, it) }
    single<PupilsParentsRemoteDataSource> { PupilsParentsRemoteDataSourceDefinition(this, it) }
    single<PupilsParentsRepository> { PupilsParentsRepositoryDefinition(this, it) }

    // Only the registration local source uses a definition function; the remote source and
    // repository beside it are built inline.
    single<RegistrationLocalDataSource> { RegistrationLocalDataSourceDefinition(this, it) }
    single { RegistrationRemoteDataSource(get()) }
    // The local source is found under the type named in its single<...> above, which is the key
    // that get<RegistrationLocalDataSource>() looks up.
    single<RegistrationRepository> { RealRegistrationRepository(get<RegistrationLocalDataSource>(), get<RegistrationRemoteDataSource>()) }

    single { SchoolLocalDataSource(get()) }
    single { SchoolRemoteDataSource(get(), get()) }
    single<SchoolRepository> { RealSchoolRepository(get<SchoolLocalDataSource>(), get<SchoolRemoteDataSource>()) }

    // A memory source fills the first slot for school classes. As a single, any state it keeps is
    // shared by every holder of SchoolClassRepository for the container's lifetime.
    single { SchoolClassMemoryDataSource(get()) }
    single { SchoolClassRemoteDataSource(get(), get()) }
    // The memory source is passed first and the remote second, matching the constructor.
    single<SchoolClassRepository> { RealSchoolClassRepository(get<SchoolClassMemoryDataSource>(), get<SchoolClassRemoteDataSource>()) }

    single { SchoolClassesShortLocalDataSource(get()) }
    single { SchoolClassesShortRemoteDataSource(get(), get()) }
    // The short school class sources are separate singles from the full school class ones, so the
    // two repositories do not share sources.
    single<SchoolClassesShortRepository> { RealSchoolClassesShortRepository(get<SchoolClassesShortLocalDataSource>(), get<SchoolClassesShortRemoteDataSource>()) }

    single { SchoolInfoLocalDataSource(get()) }
    single { SchoolInfoRemoteDataSource(get(), get()) }
    single<SchoolInfoRepository> { RealSchoolInfoRepository(get<SchoolInfoLocalDataSource>(), get<SchoolInfoRemoteDataSource>()) }

    single { SchoolPropertyLocalDataSource(get()) }
    single { SchoolPropertyRemoteDataSource(get(), get()) }
    // This repository takes the remote source first, unlike the neighbouring school info and
    // school class repositories.
    single<SchoolPropertyRepository> { RealSchoolPropertyRepository(get<SchoolPropertyRemoteDataSource>(), get<SchoolPropertyLocalDataSource>()) }

    // The same "Settings" preferences file that SettingsFacade reads and writes.
    single { SettingsLocalDataSource(androidContext().getSharedPreferences("Settings", Context.MODE_PRIVATE), get()) }
    // Within a process, Android returns one SharedPreferences object per file name, so values
    // written through either path are visible to the other without reloading. Settings has no
    // remote source, so the repository takes only this one.
    single<SettingsRepository> { RealSettingsRepository(get<SettingsLocalDataSource>()) }

    single { SystemMessagesLocalDataSource(get()) }
    single { SystemMessagesRemoteDataSource(get(), get()) }
    // The local source is passed first and the remote second, each pinned by its explicit type.
    single<SystemMessagesRepository> { RealSystemMessagesRepository(get<SystemMessagesLocalDataSource>(), get<SystemMessagesRemoteDataSource>()) }

    single { TeachersLocalDataSource(get()) }
    single { TeachersRemoteDataSource(get(), get()) }
    single<TeachersRepository> { RealTeachersRepository(get<TeachersLocalDataSource>(), get<TeachersRemoteDataSource>()) }

    // It uses the same definition-function pattern as the pupil groups.
    single<TeacherToClassLocalDataSource> { TeacherToClassLocalDataSourceDefinition(this, it) }
    single<TeacherToClassRemoteDataSource> { TeacherToClassRemoteDataSourceDefinition(this, it) }
    single<TeacherToClassRepository> { TeacherToClassRepositoryDefinition(this, it) }

    single { TimetableItemsLocalDataSource(get()) }
    single { TimetableItemsRemoteDataSource(get(), get()) }
    // Both timetable sources are passed by explicit type, local first.
    single<TimetableItemsRepository> { RealTimetableItemsRepository(get<TimetableItemsLocalDataSource>(), get<TimetableItemsRemoteDataSource>()) }

    // Like AuthLocalDataSource, it takes the Android context directly in addition to one resolved
    // dependency.
    single { TrackingLocalDataSource(androidContext(), get()) }
    single { TrackingRemoteDataSource(get(), get()) }
    single<TrackingRepository> { RealTrackingRepository(get<TrackingLocalDataSource>(), get<TrackingRemoteDataSource>()) }

    single { UserLocalDataSource(get()) }
    single { UserRemoteDataSource(get(), get()) }
    // The remote source comes first and the local second, matching RealUserRepository's
    // constructor. Being the last definition in the block has no effect on when it is built.
    single<UserRepository> { RealUserRepository(get<UserRemoteDataSource>(), get<UserLocalDataSource>()) }
}
