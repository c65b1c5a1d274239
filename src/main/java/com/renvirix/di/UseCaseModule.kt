/*
 * Registers the domain use cases, plus a few helpers, with Koin so callers can obtain them by
 * type. Nearly every entry is a factory, so each get or inject builds a new object, and its
 * constructor arguments are themselves resolved by type through get(). Only NotificationHelper at
 * the end is a single, built once for the life of the Koin container together with its own IO
 * scope. Definitions resolve lazily, so their order in the block does not matter, and a missing
 * dependency surfaces only when that entry is first requested.
 */
package com.renvirix.di

import com.renvirix.domain.schoolclass.GetPrincipalsToSchoolUseCase
import com.renvirix.domain.foxservices.GetServicesUseCase
import com.renvirix.domain.attendance.StartAttendanceUseCase
import com.renvirix.domain.attendance.EndAttendanceUseCase
import com.renvirix.domain.attendance.GetClassRegisterAttendanceHistoryUseCase
import com.renvirix.domain.classregister.GetClassRegisterSubjectsForCurrentClassRegisterUseCase
import com.renvirix.domain.common.IsTranslationsAllowedUseCase
import com.renvirix.data.helpers.TranslateContentHelper
import com.renvirix.domain.consultations.GetAppointmentByIdUseCase
import com.renvirix.presentation.screen.consultation_details.appointments.edit_availability.EditAvailabilityHelper
import com.renvirix.domain.schoolclass.GetTeacherClassesByUserIdUseCase
import com.renvirix.domain.consultations.SaveAppointmentUseCase
import com.renvirix.domain.consultations.GetConsultationDetailsUseCase
import com.renvirix.domain.consultations.GetConsultationPupilsUseCase
import com.renvirix.domain.consultations.TranslateConsultationInfoUseCase
import com.renvirix.domain.pupil.GetPupilParentsUseCase
import com.renvirix.domain.pupil.UpdatePupilUseCase
import com.renvirix.domain.pupilschecklists.DeletePupilsListUseCase
import com.renvirix.domain.pupilschecklists.GetPupilsListItemsUseCase
import com.renvirix.domain.pupilschecklists.GetPupilsListsUseCase
import com.renvirix.domain.pupilschecklists.ResetPupilsListsUseCase
import com.renvirix.domain.pupilschecklists.SavePupilsListUseCase
import com.renvirix.domain.pupilschecklists.SetPupilsListPupilsUseCase
import com.renvirix.domain.classregister.AddClassRegisterRecordAttachmentsUseCase
import com.renvirix.domain.classregister.DeleteClassRegisterRecordAttachmentUseCase
import com.renvirix.domain.classregister.DeleteClassRegisterRecordUseCase
import com.renvirix.domain.classregister.DeleteLocalRecordUseCase
import com.renvirix.domain.classregister.GetAttendanceStatusUseCase
import com.renvirix.domain.classregister.GetClassRegisterApproveStatusUseCase
import com.renvirix.domain.classregister.GetClassRegisterFeatureStatusUseCase
import com.renvirix.domain.classregister.GetClassRegisterForSchoolUseCase
import com.renvirix.domain.classregister.GetClassRegisterRecordAttachmentsUseCase
import com.renvirix.domain.classregister.GetClassRegisterRecordsListUseCase
import com.renvirix.domain.classregister.GetClassRegisterSettingsFullInfoUseCase
import com.renvirix.domain.classregister.GetClassRegisterSubjectsForCurrentClassUseCase
import com.renvirix.domain.classregister.SaveClassRegisterRecordUseCase
import com.renvirix.domain.classregister.UpdateClassRegisterDisabledSubjectsUseCase
import com.renvirix.domain.classregister.UpdateClassRegisterRecordUseCase
import com.renvirix.domain.attendance.GetClassRegisterAttendancesForClassUseCase
import com.renvirix.domain.attendance.GetClassRegisterAttendancesUseCase
import com.renvirix.domain.attendance.CreateAttendanceHistoryRecordUseCase
import com.renvirix.domain.attendance.DeleteAttendanceUseCase
import com.renvirix.domain.attendance.EditAttendanceHistoryRecordUseCase
import com.renvirix.domain.attendance.GetAttendanceTypeUseCase
import com.renvirix.domain.attendance.GetClassRegisterAttendanceItemUseCase
import com.renvirix.domain.auth.ActivateSsoConnectionUseCase
import com.renvirix.domain.auth.CheckAccessForLinkUseCase
import com.renvirix.domain.auth.CheckLinkDataUseCase
import com.renvirix.domain.auth.CheckTokenUseCase
import com.renvirix.domain.auth.ClearDataUseCase
import com.renvirix.domain.auth.DeactivateSsoConnectionUseCase
import com.renvirix.domain.auth.GetFcmTokenFlowUseCase
import com.renvirix.domain.auth.HasAccessToClassUseCase
import com.renvirix.domain.auth.LoginUseCase
import com.renvirix.domain.auth.LoginWithSsoUseCase
import com.renvirix.domain.auth.RegisterWithSsoUseCase
import com.renvirix.domain.classregister.DownloadClassRegisterAttachmentUseCase
import com.renvirix.domain.common.CurrentLanguageFlowUseCase
import com.renvirix.domain.common.GetAllCountriesUseCase
import com.renvirix.domain.common.GetCountryByNameUseCase
import com.renvirix.domain.common.GetCurrentSchoolOrgTypeUseCase
import com.renvirix.domain.common.GetCurrentUserFlowUseCase
import com.renvirix.domain.common.GetCurrentUserInfoUseCase
import com.renvirix.domain.common.GetIsSchoolHasSpecialLicenseUseCase
import com.renvirix.domain.common.GetOrganizationRoleUseCase
import com.renvirix.domain.common.IsNeededShowTutorialUseCase
import com.renvirix.domain.common.IsParentRoleFlowUseCase
import com.renvirix.domain.common.IsParentRoleUseCase
import com.renvirix.domain.common.IsTeacherRoleUseCase
import com.renvirix.domain.common.IsTranslatePermissionNeededUseCase
import com.renvirix.domain.common.IsTranslationAllowedBySchoolAdminUseCase
import com.renvirix.domain.common.IsTranslationAllowedByClassAdminUseCase
import com.renvirix.domain.common.ResetCurrentClassAndPupilUseCase
import com.renvirix.domain.common.SetInventoryIdsUseCase
import com.renvirix.domain.common.SetSchoolUseCase
import com.renvirix.domain.common.SetTranslatePermissionNotNeededUseCase
import com.renvirix.domain.common.UpdateCurrentSchoolOrgTypeUseCase
import com.renvirix.domain.consultations.CancelAppointmentUseCase
import com.renvirix.domain.consultations.CreateConsultationDayUseCase
import com.renvirix.domain.consultations.DeleteConsultationDayUseCase
import com.renvirix.domain.consultations.GetConsultationsListUseCase
import com.renvirix.domain.consultations.GetHostDetailsByIdUseCase
import com.renvirix.domain.consultations.GetHostPupilsByIdUseCase
import com.renvirix.domain.consultations.GetHostSlotsByIdUseCase
import com.renvirix.domain.consultations.GetHostSlotsUseCase
import com.renvirix.domain.consultations.GetVideoRoomLinkUseCase
import com.renvirix.domain.consultations.SetHostAvailabilitiesUseCase
import com.renvirix.domain.consultations.GetSlotsPreviewUseCase
import com.renvirix.domain.conversations.GetMessageBannerVisibilityUseCase
import com.renvirix.domain.conversations.UpdateMessageBannerVisibilityUseCase
import com.renvirix.domain.currency.GetCurrencyPaymentUseCase
import com.renvirix.domain.feed.GetClassNameForFeedUseCase
import com.renvirix.domain.feed.GetFeedListUseCase
import com.renvirix.domain.feed.SaveSeenFeedUseCase
import com.renvirix.domain.feed.UpdateLastSeenFeedUseCase
import com.renvirix.domain.foxdrive.CreateFoxDriveLinkUseCase
import com.renvirix.domain.foxdrive.CreateFoxDriveNoteUseCase
import com.renvirix.domain.foxdrive.DeleteFoxDriveItemUseCase
import com.renvirix.domain.foxdrive.GetDownloadFolderUrlUseCase
import com.renvirix.domain.foxdrive.GetFoxDriveFolderParticipantIdsUseCase
import com.renvirix.domain.foxdrive.GetFoxDriveFolderParticipantItemsUseCase
import com.renvirix.domain.foxdrive.GetFoxDriveItemUseCase
import com.renvirix.domain.foxdrive.GetFoxDriveItemsListUseCase
import com.renvirix.domain.foxdrive.GetFoxDriveLinkUseCase
import com.renvirix.domain.foxdrive.GetFoxDriveNoteUseCase
import com.renvirix.domain.foxdrive.GetFoxDriveSizeUseCase
import com.renvirix.domain.foxdrive.GetFoxDriveSortingOrderUseCase
import com.renvirix.domain.foxdrive.GetImportedFolderNameUseCase
import com.renvirix.domain.foxdrive.ImportFolderRenameUseCase
import com.renvirix.domain.foxdrive.ImportFolderUseCase
import com.renvirix.domain.foxdrive.MoveItemToFolderUseCase
import com.renvirix.domain.foxdrive.SetFoxDriveSortingOrderUseCase
import com.renvirix.domain.foxdrive.UpdateFoxDriveLinkUseCase
import com.renvirix.domain.foxdrive.UpdateFoxDriveNoteUseCase
import com.renvirix.domain.foxservices.GetServicesCategoriesUseCase
import com.renvirix.domain.hint.GetIsHintShownUseCase
import com.renvirix.domain.hint.GetNeedShowPrivateModeHintUseCase
import com.renvirix.domain.hint.SetIsHintShownUseCase
import com.renvirix.domain.inventory.CurrentInventoryIdFlowUseCase
import com.renvirix.domain.inventory.GetExistingHolderUseCase
import com.renvirix.domain.inventory.GetInventoryItemTypeUseCase
import com.renvirix.domain.inventory.GetUserRoleUseCase
import com.renvirix.domain.inventory.GetUserRolesForSchoolUseCase
import com.renvirix.domain.main.IsNeedShowNewAppPopUpUseCase
import com.renvirix.domain.main.SetNeedShowTutorialUseCase
import com.renvirix.domain.main.SetNewAppPopUpShownUseCase
import com.renvirix.domain.meeting.BookMeetingSlotUseCase
import com.renvirix.domain.meeting.GetMeetingSlotsByMeetingIdUseCase
import com.renvirix.domain.meeting.GetMeetingUseCase
import com.renvirix.domain.meeting.GetMeetingVideoCallUseCase
import com.renvirix.domain.messages.ChangePaymentStatusUseCase
import com.renvirix.domain.messages.CloseOrReopenPaymentUseCase
import com.renvirix.domain.messages.DeleteSignatureMessageUseCase
import com.renvirix.domain.messages.EnableInstantMessagesUseCase
import com.renvirix.domain.messages.GetMessageRelatedPupilsUseCase
import com.renvirix.domain.messages.GetMessageUseCase
import com.renvirix.domain.messages.GetParentTeacherMeetingsUseCase
import com.renvirix.domain.messages.GetParentTeachersInterviewUseCase
import com.renvirix.domain.messages.GetSurveyOptionsUseCase
import com.renvirix.domain.messages.GetTodayAbsenceMessagesUseCase
import com.renvirix.domain.messages.IsAbsenceExistsUseCase
import com.renvirix.domain.messages.IsUserMessageOwnerAndNotParent
import com.renvirix.domain.messages.SendMessageAfterSaveUseCase
import com.renvirix.domain.messages.payment.ChangePaymentPaidAmountUseCase
import com.renvirix.domain.messages.payment.PaymentMarkMemberAsUnpaidUseCase
import com.renvirix.domain.portfolio.ApprovePortfolioAllFilesUseCase
import com.renvirix.domain.portfolio.ApprovePortfolioFileUseCase
import com.renvirix.domain.portfolio.DeletePortfolioAllFilesUseCase
import com.renvirix.domain.portfolio.DeletePortfolioFileUseCase
import com.renvirix.domain.portfolio.DisablePortfolioClassUseCase
import com.renvirix.domain.portfolio.GetPortfolioDriveItemUseCase
import com.renvirix.domain.portfolio.GetPortfolioDriveItemsListUseCase
import com.renvirix.domain.portfolio.GetPortfolioSettingsUseCase
import com.renvirix.domain.portfolio.GetPortfolioStatusClassUseCase
import com.renvirix.domain.portfolio.SavePortfolioSubfolderUseCase
import com.renvirix.domain.portfolio.UpdatePortfolioSettingsUseCase
import com.renvirix.domain.pupil.GetPupilUseCase
import com.renvirix.domain.pupil.GetPupilsFromClassUseCase
import com.renvirix.domain.pupilschecklists.ClearPupilsTableUseCase
import com.renvirix.domain.pupilschecklists.IsMarkedNamesHiddenFlowUseCase
import com.renvirix.domain.pupilschecklists.SendReminderPupilsListUseCase
import com.renvirix.domain.pupilschecklists.SetIsMarkedNamesHiddenUseCase
import com.renvirix.domain.pupilschecklists.UpdatePupilsListItemsUseCase
import com.renvirix.domain.purchase.CheckExpirationUseCase
import com.renvirix.domain.purchase.CheckIsFeatureEnabledForClassUseCase
import com.renvirix.domain.purchase.CheckIsFeatureEnabledForSchoolUseCase
import com.renvirix.data.helpers.ReadOnlyPlusFeatureHelper
import com.renvirix.domain.purchase.SetExpirationPopupSkipDateUseCase
import com.renvirix.domain.purchase.SubmitPurchasedFeatureChangeRequestUseCase
import com.renvirix.domain.registration.CreateDemoClassUseCase
import com.renvirix.domain.registration.RegisterParentUseCase
import com.renvirix.domain.registration.RegisterTeacherUseCase
import com.renvirix.domain.registration.ResendDemoClassEmailUseCase
import com.renvirix.domain.registration.gostudentlead.RejectGoStudentUseCase
import com.renvirix.domain.schoolclass.GetColleaguesListItemsUseCase
import com.renvirix.domain.schoolclass.GetCurrentTeacherToClassUseCase
import com.renvirix.domain.schoolclass.GetOrganizationEmployeesTypeUseCase
import com.renvirix.domain.schoolclass.GetSchoolClassUseCase
import com.renvirix.domain.schoolclass.GetTeacherToClassByUserIdUseCase
import com.renvirix.domain.schoolclass.GetTeachersToClassUseCase
import com.renvirix.domain.schoolclass.IsSchoolClassBasicUseCase
import com.renvirix.domain.schoolclass.IsSchoolClassPlusDemoUseCase
import com.renvirix.domain.schoolclass.IsSchoolClassPlusMaxDemoUseCase
import com.renvirix.domain.schoolclass.IsSchoolClassPlusUseCase
import com.renvirix.domain.schoolclass.IsTeamSchoolClassUseCase
import com.renvirix.domain.schoolclass.SyncSchoolClassUseCase
import com.renvirix.domain.schoolinfo.ClearUnreadStatusUseCase
import com.renvirix.domain.schoolinfo.GetSchoolInfoAttachmentUseCase
import com.renvirix.domain.schoolinfo.GetSchoolInfoItemAttachmentsUseCase
import com.renvirix.domain.schoolinfo.GetSchoolInfoUseCase
import com.renvirix.domain.schoolinfo.GetUniventionSchoolsUseCase
import com.renvirix.domain.schoolinfo.GetUntisSchoolsUseCase
import com.renvirix.domain.schoolinfo.UpdateUnreadDataUseCase
import com.renvirix.domain.schoolproperties.GetSchoolProhibitedPropertiesByIdUseCase
import com.renvirix.domain.schoolproperties.GetSchoolProhibitedPropertiesWithSyncUseCase
import com.renvirix.domain.schoolproperties.SetCurrentSchoolProhibitedPropertiesUseCase
import com.renvirix.domain.signaturepad.SaveSignatureUseCase
import com.renvirix.domain.smartclasschat.IsSmartClassChatInfoShownUseCase
import com.renvirix.domain.smartclasschat.SetSmartClassChatInfoShownUseCase
import com.renvirix.domain.timetable.GetChooseTimetableClassItemsUseCase
import com.renvirix.domain.timetable.GetChooseTimetableTeacherItemsUseCase
import com.renvirix.domain.timetable.GetCurrentTimeTableUseCase
import com.renvirix.domain.timetable.GetTimetableTypesUseCase
import com.renvirix.domain.timetable.SetCurrentClassTimetableUseCase
import com.renvirix.domain.timetable.SetCurrentTimetableUseCase
import com.renvirix.domain.timetable.SyncLessonTimesUseCase
import com.renvirix.domain.tracking.SendLogUseCase
import com.renvirix.domain.tracking.TrackErrorUseCase
import com.renvirix.domain.tracking.TrackEventUseCase
import com.renvirix.domain.tracking.TrackLastActivityUseCase
import com.renvirix.domain.user.ClearUserInfoUseCase
import com.renvirix.domain.user.ConfirmEmailUseCase
import com.renvirix.domain.user.GetSupportLoginCodeUseCase
import com.renvirix.domain.user.RemindThePasswordUseCase
import com.renvirix.domain.user.RequestDeleteAccountUseCase
import com.renvirix.domain.user.SyncUserDataUseCase
import com.renvirix.domain.childclassinfo.GetChildClassInfoUseCase
import com.renvirix.domain.common.CheckIsUserHasOnlyAdminRole
import com.renvirix.domain.common.GetInternetConnectiveStatusFlowUseCase
import com.renvirix.domain.feed.GetHasUnreadNewsFlowUseCase
import com.renvirix.domain.feed.IsClassFeedHasUpdatesFlowUseCase
import com.renvirix.domain.foxservices.GetServicesStatusUseCase
import com.renvirix.domain.inventory.CurrentInventoryFlowUseCase
import com.renvirix.domain.inventory.GetDialogReadStatusUseCase
import com.renvirix.domain.inventory.GetInventoriesUseCase
import com.renvirix.domain.inventory.GetUpdatingAppStatusUseCase
import com.renvirix.domain.inventory.SetDialogReadStatusUseCase
import com.renvirix.domain.portfolio.GetClassRegionUseCase
import com.renvirix.domain.schoolclass.GetOrganizationParticipantsTypeUseCase
import com.renvirix.domain.user.ResetPasswordUseCase
import com.renvirix.domain.user.UpdateUserUseCase
import com.renvirix.domain.foxdrive.GetFoxDriveShareLinkUseCase
import com.renvirix.domain.foxdrive.RenameFoxDriveItemUseCase
import com.renvirix.domain.foxdrive.SaveFoxDriveFolderUseCase
import com.renvirix.domain.foxdrive.SaveFoxDriveShareLinkUseCase
import com.renvirix.domain.foxdrive.SendDownloadAllRequestUseCase
import com.renvirix.domain.portfolio.DownloadPortfolioFileUseCase
import com.renvirix.domain.portfolio.GetPortfolioDefaultSettingsUseCase
import com.renvirix.domain.portfolio.GetPortfolioUserInfoFlowUseCase
import com.renvirix.domain.portfolio.GetPortfolioUserInfoUseCase
import com.renvirix.domain.portfolio.UploadPortfolioFilesUseCase
import com.renvirix.data.helpers.NotificationHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.module.Module
import org.koin.dsl.module
import com.renvirix.domain.conversations.AddConversationParticipantsUseCase
import com.renvirix.domain.conversations.ChangeIsConversationMutedUseCase
import com.renvirix.domain.conversations.ChangeParticipantRoleUseCase
import com.renvirix.domain.conversations.ChangePinnedStatusUseCase
import com.renvirix.domain.conversations.CloseConversationUseCase
import com.renvirix.domain.conversations.CreateConversationUseCase
import com.renvirix.domain.conversations.DeleteConversationFileUseCase
import com.renvirix.domain.conversations.DeleteConversationMessageUseCase
import com.renvirix.domain.conversations.DeleteConversationUseCase
import com.renvirix.domain.conversations.DownloadConversationFileUseCase
import com.renvirix.domain.conversations.EditConversationMessageUseCase
import com.renvirix.domain.conversations.EditConversationUseCase
import com.renvirix.domain.conversations.GetActiveConversationParticipantUseCase
import com.renvirix.domain.conversations.GetActiveConversationParticipantsUseCase
import com.renvirix.domain.conversations.GetAllConversationClassesUseCase
import com.renvirix.domain.conversations.GetConversationAttachmentFilesPreviewUseCase
import com.renvirix.domain.conversations.GetConversationAttachmentFilesUseCase
import com.renvirix.domain.conversations.GetConversationByIdUseCase
import com.renvirix.domain.conversations.GetConversationClassesUseCase
import com.renvirix.domain.conversations.GetConversationMessagesUseCase
import com.renvirix.domain.conversations.GetConversationParticipantsUseCase
import com.renvirix.domain.conversations.GetConversationStatusUseCase
import com.renvirix.domain.conversations.GetConversationsUseCase
import com.renvirix.domain.conversations.IsConversationSettingsScreenSkippedUseCase
import com.renvirix.domain.conversations.LeaveConversationUseCase
import com.renvirix.domain.conversations.MarkAsReadConversationUseCase
import com.renvirix.domain.conversations.OpenConversationUseCase
import com.renvirix.domain.conversations.RemoveFromConversationUseCase
import com.renvirix.domain.conversations.SendConversationFileMessageUseCase
import com.renvirix.domain.conversations.SendConversationMessageUseCase
import com.renvirix.domain.conversations.SetConversationMembersReadonlyUseCase
import com.renvirix.domain.conversations.SetConversationSettingsScreenSkippedUseCase
import com.renvirix.domain.conversations.smart_class.AddUserGroupToChatStatusUseCase
import com.renvirix.domain.conversations.smart_class.AddUserGroupToChatUseCase
import com.renvirix.domain.conversations.smart_class.CreateSmartClassChatUseCase
import com.renvirix.domain.conversations.smart_class.GetActiveSmartClassChatUserGroupUsersUseCase
import com.renvirix.domain.conversations.smart_class.GetActiveSmartClassChatUserGroupsUseCase
import com.renvirix.domain.conversations.smart_class.RemoveGroupFromChatUseCase
import com.renvirix.domain.conversations.smart_class.StartSmartClassChatUseCase
import com.renvirix.domain.messages.GetMessageCoSendersUseCase
import com.renvirix.domain.messages.GetMessageDetailsUseCase
import com.renvirix.domain.messages.GetMessageParticipantsUseCase
import com.renvirix.domain.messages.GetMessagesUseCase
import com.renvirix.domain.messages.GetRemainingFeatureUnitsUseCase
import com.renvirix.domain.messages.GetTranslatedMessageUseCase
import com.renvirix.domain.messages.GetVideoConferenceLinkUseCase
import com.renvirix.domain.messages.IsReachedFeatureLimitUseCase
import com.renvirix.domain.messages.LoadMessageAttachmentsUseCase
import com.renvirix.domain.messages.MarkMessageAsDoneUseCase
import com.renvirix.domain.messages.SaveMessageUseCase
import com.renvirix.domain.messages.SendMessageReminderUseCase
import com.renvirix.domain.messages.SendMessageUseCase
import com.renvirix.domain.messages.SignMessageUseCase
import com.renvirix.domain.messages.SignSignatureMessageUseCase
import com.renvirix.domain.messages.UpdateAttendanceUseCase
import com.renvirix.domain.messages.UpdateMessageUseCase
import com.renvirix.domain.messages.payment.GetMessagePaymentDetailsUseCase
import com.renvirix.domain.messages.payment.GetOrganizationPaymentMethodUseCase
import com.renvirix.domain.messages.payment.GetPaymentMemberUseCase
import com.renvirix.domain.messages.payment.GetPaymentMembersForTeacherUseCase
import com.renvirix.domain.messages.payment.GetPaymentRequestDetailsForParentUseCase
import com.renvirix.domain.messages.payment.GetPaymentRequestDetailsUseCase
import com.renvirix.domain.messages.suvey.GetSurveyQuestionAnswersUseCase
import com.renvirix.domain.messages.suvey.GetSurveyQuestionUseCase
import com.renvirix.domain.messages.suvey.GetSurveyQuestionsUseCase
import com.renvirix.domain.auth.GetUntisLoginDataUseCase
import com.renvirix.domain.discussions.GetDiscussionsUseCase
import com.renvirix.domain.discussions.IsHasUnreadDiscussionsUseCase
import com.renvirix.domain.registration.CheckInvitationCodeUseCase
import com.renvirix.domain.registration.gostudentlead.GetLeadSubjectsUseCase
import com.renvirix.domain.registration.gostudentlead.CreateLeadUseCase
import com.renvirix.domain.timetable.GetTimetableItemsUseCase
import com.renvirix.domain.timetable.SyncTeacherAbsencesUseCase

/**
 * Every use case of the domain layer; each is built anew for each request.
 */
val useCaseModule: Module = module {
    // Each get() resolves by the type of the constructor parameter in that position. The number of
    // get() calls must therefore match the parameters that have no default, and this one asks the
    // container for two objects.
    factory { CreateAttendanceHistoryRecordUseCase(get(), get()) }
    factory { DeleteAttendanceUseCase(get(), get()) }
    factory { EditAttendanceHistoryRecordUseCase(get(), get()) }
    factory { GetAttendanceTypeUseCase(get()) }
    factory { GetClassRegisterAttendanceItemUseCase(get(), get()) }
    // If two constructor parameters share a type, both get() calls use the same definition. They
    // receive one shared object when that definition is a single, and two separate objects when it
    // is a factory.
    factory { ActivateSsoConnectionUseCase(get(), get()) }
    factory { CheckAccessForLinkUseCase(get(), get(), get()) }
    // The four dependencies resolve left to right when the factory runs. If any has no definition
    // in the loaded modules, Koin throws at this point rather than at startup.
    factory { CheckLinkDataUseCase(get(), get(), get(), get()) }
    factory { CheckTokenUseCase(get(), get()) }
    factory { ClearDataUseCase(get(), get()) }
    factory { DeactivateSsoConnectionUseCase(get(), get()) }
    // The Flow in the name says nothing about lifetime here: like its neighbours, each injection
    // gets a separate use case object.
    factory { GetFcmTokenFlowUseCase(get()) }
    factory { HasAccessToClassUseCase(get()) }
    // LoginUseCase and the two SSO entries below take one dependency each, and the container picks
    // it from the parameter's type alone.
    factory { LoginUseCase(get()) }
    factory { LoginWithSsoUseCase(get()) }
    factory { RegisterWithSsoUseCase(get()) }
    factory { DownloadClassRegisterAttachmentUseCase(get(), get()) }
    factory { CurrentLanguageFlowUseCase(get()) }
    factory { GetAllCountriesUseCase(get()) }
    factory { GetCountryByNameUseCase(get()) }
    factory { GetCurrentSchoolOrgTypeUseCase(get()) }
    factory { GetCurrentUserFlowUseCase(get()) }
    factory { GetCurrentUserInfoUseCase(get()) }
    // When a factory such as this is injected into a single, it is created once, at the single's
    // construction, and lives as long as that single.
    factory { GetIsSchoolHasSpecialLicenseUseCase(get(), get()) }
    factory { GetOrganizationRoleUseCase(get()) }
    factory { IsNeededShowTutorialUseCase(get()) }
    factory { IsParentRoleFlowUseCase(get()) }
    factory { IsParentRoleUseCase(get()) }
    factory { IsTeacherRoleUseCase(get()) }
    factory { IsTranslatePermissionNeededUseCase(get()) }
    // IsTranslationAllowedBySchoolAdminUseCase, IsTranslationAllowedByClassAdminUseCase and
    // IsTranslationsAllowedUseCase are three separate types with their own entries, and each takes
    // two dependencies. Requesting one never yields another.
    factory { IsTranslationAllowedBySchoolAdminUseCase(get(), get()) }
    factory { ResetCurrentClassAndPupilUseCase(get()) }
    factory { SetInventoryIdsUseCase(get()) }
    factory { SetSchoolUseCase(get()) }
    factory { SetTranslatePermissionNotNeededUseCase(get()) }
    factory { UpdateCurrentSchoolOrgTypeUseCase(get()) }
    // These consultation entries and those further down are in the same module block. The comment
    // headings there are plain comments, and Koin sees one flat list of definitions.
    factory { CancelAppointmentUseCase(get(), get()) }
    factory { CreateConsultationDayUseCase(get(), get()) }
    factory { DeleteConsultationDayUseCase(get(), get()) }
    factory { GetConsultationsListUseCase(get()) }
    factory { GetHostDetailsByIdUseCase(get(), get()) }
    factory { GetHostPupilsByIdUseCase(get(), get()) }
    factory { GetHostSlotsByIdUseCase(get(), get()) }
    factory { GetHostSlotsUseCase(get(), get()) }
    factory { GetVideoRoomLinkUseCase(get(), get()) }
    factory { SetHostAvailabilitiesUseCase(get(), get()) }
    factory { GetMessageBannerVisibilityUseCase(get()) }
    factory { UpdateMessageBannerVisibilityUseCase(get()) }
    factory { GetCurrencyPaymentUseCase(get(), get()) }
    factory { GetClassNameForFeedUseCase(get(), get()) }
    factory { GetFeedListUseCase(get(), get()) }
    factory { SaveSeenFeedUseCase(get(), get()) }
    factory { UpdateLastSeenFeedUseCase(get(), get()) }
    // The FoxDrive factories from here on take one or two dependencies. No instance is shared
    // between two injections, because each request runs the lambda again.
    factory { CreateFoxDriveLinkUseCase(get(), get()) }
    factory { CreateFoxDriveNoteUseCase(get(), get()) }
    factory { DeleteFoxDriveItemUseCase(get()) }
    factory { GetDownloadFolderUrlUseCase(get(), get()) }
    factory { GetFoxDriveFolderParticipantIdsUseCase(get()) }
    factory { GetFoxDriveFolderParticipantItemsUseCase(get()) }
    factory { GetFoxDriveItemUseCase(get(), get()) }
    factory { GetFoxDriveItemsListUseCase(get(), get()) }
    factory { GetFoxDriveLinkUseCase(get(), get()) }
    factory { GetFoxDriveNoteUseCase(get(), get()) }
    factory { GetFoxDriveSizeUseCase(get(), get()) }
    factory { GetFoxDriveSortingOrderUseCase(get()) }
    // No constructor arguments, so this entry pulls nothing from the container and cannot fail for
    // lack of a definition.
    factory { GetImportedFolderNameUseCase() }
    factory { ImportFolderRenameUseCase(get(), get()) }
    factory { ImportFolderUseCase(get(), get()) }
    factory { MoveItemToFolderUseCase(get()) }
    factory { SetFoxDriveSortingOrderUseCase(get()) }
    factory { UpdateFoxDriveLinkUseCase(get(), get()) }
    factory { UpdateFoxDriveNoteUseCase(get(), get()) }
    factory { GetServicesCategoriesUseCase(get(), get()) }
    // Because these are factories, any value a use case keeps in its own fields is gone once the
    // caller drops it. Anything that must outlive the caller has to sit in a dependency registered
    // as a single.
    factory { GetIsHintShownUseCase(get()) }
    factory { GetNeedShowPrivateModeHintUseCase(get()) }
    factory { SetIsHintShownUseCase(get()) }
    // CurrentInventoryIdFlowUseCase takes one dependency, while CurrentInventoryFlowUseCase
    // further down takes three. They are distinct types and resolve independently.
    factory { CurrentInventoryIdFlowUseCase(get()) }
    factory { GetExistingHolderUseCase(get()) }
    factory { GetInventoryItemTypeUseCase(get()) }
    factory { GetUserRoleUseCase(get()) }
    factory { GetUserRolesForSchoolUseCase(get()) }
    factory { IsNeedShowNewAppPopUpUseCase(get()) }
    factory { SetNeedShowTutorialUseCase(get()) }
    factory { SetNewAppPopUpShownUseCase(get()) }
    factory { BookMeetingSlotUseCase(get(), get()) }
    factory { GetMeetingSlotsByMeetingIdUseCase(get()) }
    factory { GetMeetingUseCase(get()) }
    factory { GetMeetingVideoCallUseCase(get()) }
    factory { ChangePaymentStatusUseCase(get()) }
    factory { CloseOrReopenPaymentUseCase(get()) }
    factory { DeleteSignatureMessageUseCase(get()) }
    factory { EnableInstantMessagesUseCase(get()) }
    factory { GetMessageRelatedPupilsUseCase(get()) }
    factory { GetMessageUseCase(get()) }
    factory { GetParentTeacherMeetingsUseCase(get(), get()) }
    factory { GetParentTeachersInterviewUseCase(get(), get()) }
    factory { GetSurveyOptionsUseCase(get()) }
    factory { GetTodayAbsenceMessagesUseCase(get(), get()) }
    factory { IsAbsenceExistsUseCase(get()) }
    // IsUserMessageOwnerAndNotParent has no UseCase suffix, but lookups go by class, so it is
    // registered and resolved like its neighbours.
    factory { IsUserMessageOwnerAndNotParent(get(), get()) }
    factory { SendMessageAfterSaveUseCase(get(), get()) }
    factory { ChangePaymentPaidAmountUseCase(get()) }
    factory { PaymentMarkMemberAsUnpaidUseCase(get()) }
    factory { ApprovePortfolioAllFilesUseCase(get()) }
    factory { ApprovePortfolioFileUseCase(get()) }
    factory { DeletePortfolioAllFilesUseCase(get()) }
    factory { DeletePortfolioFileUseCase(get()) }
    factory { DisablePortfolioClassUseCase(get()) }
    factory { GetPortfolioDriveItemUseCase(get(), get()) }
    factory { GetPortfolioDriveItemsListUseCase(get(), get()) }
    factory { GetPortfolioSettingsUseCase(get()) }
    factory { GetPortfolioStatusClassUseCase(get(), get()) }
    factory { SavePortfolioSubfolderUseCase(get(), get()) }
    factory { UpdatePortfolioSettingsUseCase(get()) }
    factory { GetPupilUseCase(get()) }
    factory { GetPupilsFromClassUseCase(get(), get()) }
    factory { ClearPupilsTableUseCase(get()) }
    factory { IsMarkedNamesHiddenFlowUseCase(get()) }
    factory { SendReminderPupilsListUseCase(get()) }
    factory { SetIsMarkedNamesHiddenUseCase(get()) }
    factory { UpdatePupilsListItemsUseCase(get()) }
    // CheckExpirationUseCase is one of the few four-argument entries. Adding a constructor
    // parameter without a default means adding a fifth get(), or this line stops compiling.
    factory { CheckExpirationUseCase(get(), get(), get(), get()) }
    factory { CheckIsFeatureEnabledForClassUseCase(get(), get()) }
    factory { CheckIsFeatureEnabledForSchoolUseCase(get()) }
    // Unlike its neighbours, this helper gets a CoroutineScope built right here. Every injection
    // creates a new scope with its own SupervisorJob on the IO dispatcher, not shared with other
    // instances. A failed child coroutine does not cancel the helper's other coroutines in that
    // scope.
    factory { ReadOnlyPlusFeatureHelper(get(), get(), CoroutineScope(SupervisorJob() + Dispatchers.IO)) }
    factory { SetExpirationPopupSkipDateUseCase(get()) }
    factory { SubmitPurchasedFeatureChangeRequestUseCase(get(), get()) }
    factory { CreateDemoClassUseCase(get()) }
    factory { RegisterParentUseCase(get()) }
    factory { RegisterTeacherUseCase(get()) }
    factory { ResendDemoClassEmailUseCase(get()) }
    factory { RejectGoStudentUseCase(get()) }
    // The school-class entries all take two dependencies. Because each request builds them anew,
    // results of checks such as IsSchoolClassPlusUseCase are not kept by the container between
    // requests.
    factory { GetColleaguesListItemsUseCase(get(), get()) }
    factory { GetCurrentTeacherToClassUseCase(get(), get()) }
    factory { GetOrganizationEmployeesTypeUseCase(get(), get()) }
    factory { GetSchoolClassUseCase(get(), get()) }
    factory { GetTeacherToClassByUserIdUseCase(get(), get()) }
    factory { GetTeachersToClassUseCase(get(), get()) }
    factory { IsSchoolClassBasicUseCase(get(), get()) }
    factory { IsSchoolClassPlusDemoUseCase(get(), get()) }
    factory { IsSchoolClassPlusMaxDemoUseCase(get(), get()) }
    factory { IsSchoolClassPlusUseCase(get(), get()) }
    factory { IsTeamSchoolClassUseCase(get(), get()) }
    factory { SyncSchoolClassUseCase(get(), get()) }
    factory { ClearUnreadStatusUseCase(get()) }
    factory { GetSchoolInfoAttachmentUseCase(get()) }
    factory { GetSchoolInfoItemAttachmentsUseCase(get()) }
    factory { GetSchoolInfoUseCase(get()) }
    factory { GetUniventionSchoolsUseCase(get()) }
    factory { GetUntisSchoolsUseCase(get()) }
    // All three dependencies are resolved each time the factory runs. If a definition throws while
    // building itself, this request fails too.
    factory { UpdateUnreadDataUseCase(get(), get(), get()) }
    factory { GetSchoolProhibitedPropertiesByIdUseCase(get()) }
    factory { GetSchoolProhibitedPropertiesWithSyncUseCase(get()) }
    factory { SetCurrentSchoolProhibitedPropertiesUseCase(get()) }
    factory { SaveSignatureUseCase(get()) }
    factory { IsSmartClassChatInfoShownUseCase(get()) }
    factory { SetSmartClassChatInfoShownUseCase(get()) }
    factory { GetChooseTimetableClassItemsUseCase(get()) }
    factory { GetChooseTimetableTeacherItemsUseCase(get()) }
    factory { GetCurrentTimeTableUseCase(get()) }
    // Like GetImportedFolderNameUseCase, this is built with an empty constructor call and no
    // container lookups.
    factory { GetTimetableTypesUseCase() }
    factory { SetCurrentClassTimetableUseCase(get(), get()) }
    factory { SetCurrentTimetableUseCase(get()) }
    factory { SyncLessonTimesUseCase(get()) }
    // The tracking use cases take their dependencies from the container. Any of them that ask for
    // TrackingClient get the one client registered as a single in appModule.
    factory { SendLogUseCase(get(), get()) }
    factory { TrackErrorUseCase(get(), get()) }
    factory { TrackEventUseCase(get(), get()) }
    factory { TrackLastActivityUseCase(get()) }
    factory { ClearUserInfoUseCase(get(), get()) }
    factory { ConfirmEmailUseCase(get()) }
    factory { GetSupportLoginCodeUseCase(get()) }
    factory { RemindThePasswordUseCase(get()) }
    factory { RequestDeleteAccountUseCase(get()) }
    factory { SyncUserDataUseCase(get(), get()) }
    // consult
    factory { GetAppointmentByIdUseCase(get(), get()) }
    // The consult, pmain, conv and other headings group entries for reading only. A type's place
    // in the list does not change how or when it resolves.
    factory { SaveAppointmentUseCase(get(), get()) }
    factory { GetConsultationDetailsUseCase(get(), get()) }
    factory { GetConsultationPupilsUseCase(get(), get()) }
    factory { TranslateConsultationInfoUseCase(get(), get()) }
    // TranslateContentHelper sits among the use cases but is built the same way, with two
    // dependencies and a new instance per request.
    factory { TranslateContentHelper(get(), get()) }
    // EditAvailabilityHelper takes nothing from the container. Each injection receives its own
    // object, so two screens never hold the same one.
    factory { EditAvailabilityHelper() }
    factory { GetTeacherClassesByUserIdUseCase(get(), get()) }
    // pmain
    factory { GetInternetConnectiveStatusFlowUseCase(get()) }
    factory { CurrentInventoryFlowUseCase(get(), get(), get()) }
    factory { GetInventoriesUseCase(get()) }
    factory { GetUpdatingAppStatusUseCase(get()) }
    factory { GetDialogReadStatusUseCase(get()) }
    factory { SetDialogReadStatusUseCase(get()) }
    factory { GetClassRegionUseCase(get(), get()) }
    factory { GetOrganizationParticipantsTypeUseCase(get(), get()) }
    factory { GetHasUnreadNewsFlowUseCase(get()) }
    factory { IsClassFeedHasUpdatesFlowUseCase(get(), get()) }
    // GetServicesStatusUseCase needs three dependencies. GetServicesUseCase near the end needs
    // five, the most get() calls of any entry here.
    factory { GetServicesStatusUseCase(get(), get(), get()) }
    factory { GetChildClassInfoUseCase(get(), get(), get()) }
    // CheckIsUserHasOnlyAdminRole also lacks the UseCase suffix. Lookups go by class, so the name
    // has no effect on resolution.
    factory { CheckIsUserHasOnlyAdminRole(get(), get()) }
    // conv
    factory { AddConversationParticipantsUseCase(get(), get()) }
    // Nearly all conversation entries take two dependencies. If no definition exists for a
    // parameter's type, the error appears when the use case is first requested, not when the
    // module loads.
    factory { ChangeIsConversationMutedUseCase(get(), get()) }
    factory { ChangeParticipantRoleUseCase(get(), get()) }
    factory { ChangePinnedStatusUseCase(get(), get()) }
    factory { CloseConversationUseCase(get(), get()) }
    factory { CreateConversationUseCase(get(), get()) }
    factory { DeleteConversationFileUseCase(get(), get()) }
    factory { DeleteConversationMessageUseCase(get(), get()) }
    factory { DeleteConversationUseCase(get(), get()) }
    factory { DownloadConversationFileUseCase(get(), get()) }
    factory { EditConversationMessageUseCase(get(), get()) }
    factory { EditConversationUseCase(get(), get()) }
    factory { GetActiveConversationParticipantUseCase(get(), get()) }
    factory { GetActiveConversationParticipantsUseCase(get(), get()) }
    factory { GetAllConversationClassesUseCase(get(), get()) }
    // One of the few conversation entries with a single dependency.
    // GetConversationAttachmentFilesUseCase below needs three.
    factory { GetConversationAttachmentFilesPreviewUseCase(get()) }
    factory { GetConversationAttachmentFilesUseCase(get(), get(), get()) }
    factory { GetConversationByIdUseCase(get()) }
    factory { GetConversationClassesUseCase(get(), get()) }
    factory { GetConversationMessagesUseCase(get(), get()) }
    factory { GetConversationParticipantsUseCase(get(), get()) }
    factory { GetConversationStatusUseCase(get(), get()) }
    factory { GetConversationsUseCase(get(), get()) }
    factory { IsConversationSettingsScreenSkippedUseCase(get()) }
    factory { LeaveConversationUseCase(get(), get()) }
    factory { MarkAsReadConversationUseCase(get(), get()) }
    factory { OpenConversationUseCase(get(), get()) }
    factory { RemoveFromConversationUseCase(get(), get()) }
    factory { SendConversationFileMessageUseCase(get(), get()) }
    factory { SendConversationMessageUseCase(get(), get()) }
    factory { SetConversationMembersReadonlyUseCase(get(), get()) }
    factory { SetConversationSettingsScreenSkippedUseCase(get()) }
    // The smart class chat entries follow the same factory lifetime as the other conversation use
    // cases. Each injection builds a new one with one or two dependencies.
    factory { AddUserGroupToChatStatusUseCase(get()) }
    factory { AddUserGroupToChatUseCase(get(), get()) }
    factory { CreateSmartClassChatUseCase(get(), get()) }
    factory { GetActiveSmartClassChatUserGroupUsersUseCase(get(), get()) }
    factory { GetActiveSmartClassChatUserGroupsUseCase(get(), get()) }
    factory { RemoveGroupFromChatUseCase(get(), get()) }
    factory { StartSmartClassChatUseCase(get(), get()) }
    // UpdateUserUseCase and ResetPasswordUseCase come from the user package, as their imports
    // show, although they sit under the conv heading.
    factory { UpdateUserUseCase(get(), get()) }
    factory { ResetPasswordUseCase(get(), get()) }
    // msg
    factory { GetMessageCoSendersUseCase(get()) }
    factory { GetMessageDetailsUseCase(get()) }
    // GetMessageParticipantsUseCase, GetRemainingFeatureUnitsUseCase and
    // IsReachedFeatureLimitUseCase each take four dependencies. Every request resolves all four
    // again, which builds new objects for any of them that are factories themselves.
    factory { GetMessageParticipantsUseCase(get(), get(), get(), get()) }
    factory { GetMessagesUseCase(get(), get()) }
    factory { GetRemainingFeatureUnitsUseCase(get(), get(), get(), get()) }
    factory { GetTranslatedMessageUseCase(get()) }
    factory { GetVideoConferenceLinkUseCase(get()) }
    factory { IsReachedFeatureLimitUseCase(get(), get(), get(), get()) }
    factory { LoadMessageAttachmentsUseCase(get()) }
    factory { MarkMessageAsDoneUseCase(get(), get()) }
    factory { SaveMessageUseCase(get(), get()) }
    factory { SendMessageReminderUseCase(get()) }
    // SendMessageUseCase and SendMessageAfterSaveUseCase, registered earlier, are separate
    // factories with two dependencies each.
    factory { SendMessageUseCase(get(), get()) }
    factory { SignMessageUseCase(get()) }
    factory { SignSignatureMessageUseCase(get(), get()) }
    factory { UpdateAttendanceUseCase(get()) }
    factory { UpdateMessageUseCase(get()) }
    // These payment entries come from the messages.payment package. ChangePaymentPaidAmountUseCase
    // and PaymentMarkMemberAsUnpaidUseCase from the same package are registered earlier in the
    // list.
    factory { GetMessagePaymentDetailsUseCase(get()) }
    factory { GetOrganizationPaymentMethodUseCase(get(), get()) }
    factory { GetPaymentMemberUseCase(get()) }
    factory { GetPaymentMembersForTeacherUseCase(get()) }
    factory { GetPaymentRequestDetailsForParentUseCase(get(), get()) }
    factory { GetPaymentRequestDetailsUseCase(get()) }
    factory { GetSurveyQuestionAnswersUseCase(get()) }
    factory { GetSurveyQuestionUseCase(get()) }
    factory { GetSurveyQuestionsUseCase(get()) }
    // drive
    factory { GetFoxDriveShareLinkUseCase(get(), get()) }
    factory { RenameFoxDriveItemUseCase(get()) }
    factory { SaveFoxDriveFolderUseCase(get()) }
    factory { SaveFoxDriveShareLinkUseCase(get(), get()) }
    factory { SendDownloadAllRequestUseCase(get(), get()) }
    // The portfolio entries here add to those registered earlier, from
    // ApprovePortfolioAllFilesUseCase on. All are factories, whatever heading they sit under.
    factory { DownloadPortfolioFileUseCase(get(), get()) }
    factory { GetPortfolioDefaultSettingsUseCase(get()) }
    factory { GetPortfolioUserInfoFlowUseCase(get(), get()) }
    factory { GetPortfolioUserInfoUseCase(get()) }
    factory { UploadPortfolioFilesUseCase(get(), get()) }
    // register
    factory { GetPupilParentsUseCase(get(), get()) }
    // The pupil and pupils-list entries here join GetPupilUseCase, ClearPupilsTableUseCase and the
    // others registered earlier. All of them are factories.
    factory { UpdatePupilUseCase(get()) }
    factory { DeletePupilsListUseCase(get()) }
    // Three dependencies, one more than most pupils-list entries. All three are resolved again on
    // every request.
    factory { GetPupilsListItemsUseCase(get(), get(), get()) }
    factory { GetPupilsListsUseCase(get(), get()) }
    factory { ResetPupilsListsUseCase(get(), get()) }
    factory { SavePupilsListUseCase(get(), get()) }
    factory { SetPupilsListPupilsUseCase(get()) }
    factory { AddClassRegisterRecordAttachmentsUseCase(get(), get()) }
    factory { DeleteClassRegisterRecordAttachmentUseCase(get(), get()) }
    factory { DeleteClassRegisterRecordUseCase(get(), get()) }
    factory { DeleteLocalRecordUseCase(get()) }
    // GetAttendanceStatusUseCase comes from the classregister package, not the attendance package,
    // as its import shows.
    factory { GetAttendanceStatusUseCase(get(), get()) }
    factory { GetClassRegisterApproveStatusUseCase(get(), get()) }
    factory { GetClassRegisterFeatureStatusUseCase(get(), get()) }
    factory { GetClassRegisterForSchoolUseCase(get(), get()) }
    factory { GetClassRegisterRecordAttachmentsUseCase(get(), get()) }
    factory { GetClassRegisterRecordsListUseCase(get(), get()) }
    // GetClassRegisterSettingsFullInfoUseCase needs three dependencies, one more than most class
    // register entries.
    factory { GetClassRegisterSettingsFullInfoUseCase(get(), get(), get()) }
    factory { GetClassRegisterSubjectsForCurrentClassUseCase(get(), get()) }
    factory { SaveClassRegisterRecordUseCase(get(), get()) }
    factory { UpdateClassRegisterDisabledSubjectsUseCase(get(), get()) }
    factory { UpdateClassRegisterRecordUseCase(get(), get()) }
    factory { GetClassRegisterAttendancesForClassUseCase(get(), get(), get()) }
    // GetClassRegisterAttendancesUseCase needs four dependencies, one more than the ForClass
    // variant above it. The two are distinct types.
    factory { GetClassRegisterAttendancesUseCase(get(), get(), get(), get()) }
    // misc
    factory { GetUntisLoginDataUseCase(get()) }
    factory { CheckInvitationCodeUseCase(get()) }
    factory { GetLeadSubjectsUseCase(get()) }
    // GetDiscussionsUseCase takes three dependencies and IsHasUnreadDiscussionsUseCase takes two.
    // The two never share an instance.
    factory { GetDiscussionsUseCase(get(), get(), get()) }
    factory { CreateLeadUseCase(get()) }
    factory { IsHasUnreadDiscussionsUseCase(get(), get()) }
    // timetable
    factory { GetTimetableItemsUseCase(get(), get()) }
    factory { SyncTeacherAbsencesUseCase(get()) }
    // attendance
    factory { StartAttendanceUseCase(get(), get()) }
    // StartAttendanceUseCase and EndAttendanceUseCase are separate factories, so a screen that
    // injects both gets two objects. They share state only through dependencies that resolve to
    // the same single.
    factory { EndAttendanceUseCase(get(), get()) }
    factory { GetClassRegisterAttendanceHistoryUseCase(get(), get(), get()) }
    // GetClassRegisterSubjectsForCurrentClassRegisterUseCase takes one dependency. It is a
    // different type from GetClassRegisterSubjectsForCurrentClassUseCase, which takes two.
    factory { GetClassRegisterSubjectsForCurrentClassRegisterUseCase(get()) }
    // messages
    factory { IsTranslationsAllowedUseCase(get(), get()) }
    // misc
    factory { IsTranslationAllowedByClassAdminUseCase(get(), get()) }
    factory { GetSlotsPreviewUseCase(get(), get()) }
    // screens
    factory { GetServicesUseCase(get(), get(), get(), get(), get()) }
    // The NotificationHelper definition after this one is a single: the first request builds it
    // and its IO scope, and later requests get that same object. Any factory it asks for is built
    // once at that moment and held by it.
    factory { GetPrincipalsToSchoolUseCase(get(), get(), get()) }
    // push
    single { NotificationHelper(get(), get(), get(), get(), CoroutineScope(SupervisorJob() + Dispatchers.IO)) }
}
