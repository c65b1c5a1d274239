package com.renvirix.di

import com.renvirix.domain.attendance.CreateAttendanceHistoryRecordUseCase
import com.renvirix.domain.attendance.DeleteAttendanceUseCase
import com.renvirix.domain.attendance.EditAttendanceHistoryRecordUseCase
import com.renvirix.domain.attendance.GetAttendanceTypeUseCase
import com.renvirix.domain.attendance.GetClassRegisterAttendanceItemUseCase
import com.renvirix.domain.attendance.GetClassRegisterAttendancesForClassUseCase
import com.renvirix.domain.attendance.GetClassRegisterAttendancesUseCase
import com.renvirix.domain.auth.ActivateSsoConnectionUseCase
import com.renvirix.domain.auth.CheckAccessForLinkUseCase
import com.renvirix.domain.auth.CheckLinkDataUseCase
import com.renvirix.domain.auth.CheckTokenUseCase
import com.renvirix.domain.auth.ClearDataUseCase
import com.renvirix.domain.auth.DeactivateSsoConnectionUseCase
import com.renvirix.domain.auth.GetFcmTokenFlowUseCase
import com.renvirix.domain.auth.GetUntisLoginDataUseCase
import com.renvirix.domain.auth.HasAccessToClassUseCase
import com.renvirix.domain.auth.LoginUseCase
import com.renvirix.domain.auth.LoginWithSsoUseCase
import com.renvirix.domain.auth.RegisterWithSsoUseCase
import com.renvirix.domain.childclassinfo.GetChildClassInfoUseCase
import com.renvirix.domain.classregister.AddClassRegisterRecordAttachmentsUseCase
import com.renvirix.domain.classregister.DeleteClassRegisterRecordAttachmentUseCase
import com.renvirix.domain.classregister.DeleteClassRegisterRecordUseCase
import com.renvirix.domain.classregister.DeleteLocalRecordUseCase
import com.renvirix.domain.classregister.DownloadClassRegisterAttachmentUseCase
import com.renvirix.domain.classregister.GetAttendanceStatusUseCase
import com.renvirix.domain.classregister.GetClassRegisterApproveStatusUseCase
import com.renvirix.domain.classregister.GetClassRegisterFeatureStatusUseCase
import com.renvirix.domain.classregister.GetClassRegisterForSchoolUseCase
import com.renvirix.domain.classregister.GetClassRegisterRecordAttachmentsUseCase
import com.renvirix.domain.classregister.GetClassRegisterRecordsListUseCase
import com.renvirix.domain.classregister.GetClassRegisterSettingsFullInfoUseCase
import com.renvirix.domain.classregister.GetClassRegisterSubjectsForCurrentClassRegisterUseCase
import com.renvirix.domain.classregister.GetClassRegisterSubjectsForCurrentClassUseCase
import com.renvirix.domain.classregister.SaveClassRegisterRecordUseCase
import com.renvirix.domain.classregister.UpdateClassRegisterDisabledSubjectsUseCase
import com.renvirix.domain.classregister.UpdateClassRegisterRecordUseCase
import com.renvirix.domain.common.CheckIsUserHasOnlyAdminRole
import com.renvirix.domain.common.CurrentLanguageFlowUseCase
import com.renvirix.domain.common.GetAllCountriesUseCase
import com.renvirix.domain.common.GetCountryByNameUseCase
import com.renvirix.domain.common.GetCurrentSchoolOrgTypeUseCase
import com.renvirix.domain.common.GetCurrentUserFlowUseCase
import com.renvirix.domain.common.GetCurrentUserInfoUseCase
import com.renvirix.domain.common.GetInternetConnectiveStatusFlowUseCase
import com.renvirix.domain.common.GetIsSchoolHasSpecialLicenseUseCase
import com.renvirix.domain.common.GetOrganizationRoleUseCase
import com.renvirix.domain.common.IsNeededShowTutorialUseCase
import com.renvirix.domain.common.IsParentRoleFlowUseCase
import com.renvirix.domain.common.IsParentRoleUseCase
import com.renvirix.domain.common.IsTeacherRoleUseCase
import com.renvirix.domain.common.IsTranslatePermissionNeededUseCase
import com.renvirix.domain.common.IsTranslationAllowedByClassAdminUseCase
import com.renvirix.domain.common.IsTranslationAllowedBySchoolAdminUseCase
import com.renvirix.domain.common.IsTranslationsAllowedUseCase
import com.renvirix.domain.common.ResetCurrentClassAndPupilUseCase
import com.renvirix.domain.common.SetInventoryIdsUseCase
import com.renvirix.domain.common.SetSchoolUseCase
import com.renvirix.domain.common.SetTranslatePermissionNotNeededUseCase
import com.renvirix.domain.common.UpdateCurrentSchoolOrgTypeUseCase
import com.renvirix.domain.consultations.CancelAppointmentUseCase
import com.renvirix.domain.consultations.CreateConsultationDayUseCase
import com.renvirix.domain.consultations.DeleteConsultationDayUseCase
import com.renvirix.domain.consultations.GetAppointmentByIdUseCase
import com.renvirix.domain.consultations.GetConsultationsListUseCase
import com.renvirix.domain.consultations.GetHostDetailsByIdUseCase
import com.renvirix.domain.consultations.GetHostPupilsByIdUseCase
import com.renvirix.domain.consultations.GetHostSlotsByIdUseCase
import com.renvirix.domain.consultations.GetHostSlotsUseCase
import com.renvirix.domain.consultations.GetVideoRoomLinkUseCase
import com.renvirix.domain.consultations.SetHostAvailabilitiesUseCase
import com.renvirix.domain.conversations.AddConversationParticipantsUseCase
import com.renvirix.domain.conversations.ChangeIsConversationMutedUseCase
import com.renvirix.domain.conversations.ChangeParticipantRoleUseCase
import com.renvirix.domain.conversations.ChangePinnedStatusUseCase
import com.renvirix.domain.conversations.CloseConversationUseCase
import com.renvirix.domain.conversations.CreateConversationUseCase
import com.renvirix.domain.conversations.DeleteConversationFileUseCase
import com.renvirix.domain.conversations.DeleteConversationUseCase
import com.renvirix.domain.conversations.DownloadConversationFileUseCase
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
import com.renvirix.domain.conversations.GetMessageBannerVisibilityUseCase
import com.renvirix.domain.conversations.LeaveConversationUseCase
import com.renvirix.domain.conversations.OpenConversationUseCase
import com.renvirix.domain.conversations.RemoveFromConversationUseCase
import com.renvirix.domain.conversations.SendConversationFileMessageUseCase
import com.renvirix.domain.conversations.SetConversationMembersReadonlyUseCase
import com.renvirix.domain.conversations.UpdateMessageBannerVisibilityUseCase
import com.renvirix.domain.conversations.smart_class.AddUserGroupToChatStatusUseCase
import com.renvirix.domain.conversations.smart_class.AddUserGroupToChatUseCase
import com.renvirix.domain.conversations.smart_class.CreateSmartClassChatUseCase
import com.renvirix.domain.conversations.smart_class.GetActiveSmartClassChatUserGroupUsersUseCase
import com.renvirix.domain.conversations.smart_class.GetActiveSmartClassChatUserGroupsUseCase
import com.renvirix.domain.conversations.smart_class.RemoveGroupFromChatUseCase
import com.renvirix.domain.conversations.smart_class.StartSmartClassChatUseCase
import com.renvirix.domain.currency.GetCurrencyPaymentUseCase
import com.renvirix.domain.discussions.GetDiscussionsUseCase
import com.renvirix.domain.discussions.IsHasUnreadDiscussionsUseCase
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
import com.renvirix.domain.foxservices.GetServicesStatusUseCase
import com.renvirix.domain.foxservices.GetServicesUseCase
import com.renvirix.domain.hint.GetIsHintShownUseCase
import com.renvirix.domain.hint.GetNeedShowPrivateModeHintUseCase
import com.renvirix.domain.hint.SetIsHintShownUseCase
import com.renvirix.domain.inventory.CurrentInventoryFlowUseCase
import com.renvirix.domain.inventory.CurrentInventoryIdFlowUseCase
import com.renvirix.domain.inventory.GetDialogReadStatusUseCase
import com.renvirix.domain.inventory.GetExistingHolderUseCase
import com.renvirix.domain.inventory.GetInventoriesUseCase
import com.renvirix.domain.inventory.GetInventoryItemTypeUseCase
import com.renvirix.domain.inventory.GetUpdatingAppStatusUseCase
import com.renvirix.domain.inventory.GetUserRoleUseCase
import com.renvirix.domain.inventory.GetUserRolesForSchoolUseCase
import com.renvirix.domain.inventory.SetDialogReadStatusUseCase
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
import com.renvirix.domain.messages.GetMessageCoSendersUseCase
import com.renvirix.domain.messages.GetMessageDetailsUseCase
import com.renvirix.domain.messages.GetMessageParticipantsUseCase
import com.renvirix.domain.messages.GetMessageRelatedPupilsUseCase
import com.renvirix.domain.messages.GetMessageUseCase
import com.renvirix.domain.messages.GetMessagesUseCase
import com.renvirix.domain.messages.GetParentTeacherMeetingsUseCase
import com.renvirix.domain.messages.GetParentTeachersInterviewUseCase
import com.renvirix.domain.messages.GetRemainingFeatureUnitsUseCase
import com.renvirix.domain.messages.GetSurveyOptionsUseCase
import com.renvirix.domain.messages.GetTodayAbsenceMessagesUseCase
import com.renvirix.domain.messages.GetTranslatedMessageUseCase
import com.renvirix.domain.messages.GetVideoConferenceLinkUseCase
import com.renvirix.domain.messages.IsAbsenceExistsUseCase
import com.renvirix.domain.messages.IsReachedFeatureLimitUseCase
import com.renvirix.domain.messages.IsUserMessageOwnerAndNotParent
import com.renvirix.domain.messages.LoadMessageAttachmentsUseCase
import com.renvirix.domain.messages.MarkMessageAsDoneUseCase
import com.renvirix.domain.messages.SaveMessageUseCase
import com.renvirix.domain.messages.SendMessageAfterSaveUseCase
import com.renvirix.domain.messages.SendMessageReminderUseCase
import com.renvirix.domain.messages.SendMessageUseCase
import com.renvirix.domain.messages.SignMessageUseCase
import com.renvirix.domain.messages.SignSignatureMessageUseCase
import com.renvirix.domain.messages.UpdateAttendanceUseCase
import com.renvirix.domain.messages.UpdateMessageUseCase
import com.renvirix.domain.messages.payment.ChangePaymentPaidAmountUseCase
import com.renvirix.domain.messages.payment.GetMessagePaymentDetailsUseCase
import com.renvirix.domain.messages.payment.GetOrganizationPaymentMethodUseCase
import com.renvirix.domain.messages.payment.GetPaymentMemberUseCase
import com.renvirix.domain.messages.payment.GetPaymentMembersForTeacherUseCase
import com.renvirix.domain.messages.payment.GetPaymentRequestDetailsForParentUseCase
import com.renvirix.domain.messages.payment.GetPaymentRequestDetailsUseCase
import com.renvirix.domain.messages.payment.PaymentMarkMemberAsUnpaidUseCase
import com.renvirix.domain.messages.suvey.GetSurveyQuestionAnswersUseCase
import com.renvirix.domain.messages.suvey.GetSurveyQuestionUseCase
import com.renvirix.domain.messages.suvey.GetSurveyQuestionsUseCase
import com.renvirix.domain.portfolio.ApprovePortfolioAllFilesUseCase
import com.renvirix.domain.portfolio.ApprovePortfolioFileUseCase
import com.renvirix.domain.portfolio.DeletePortfolioAllFilesUseCase
import com.renvirix.domain.portfolio.DeletePortfolioFileUseCase
import com.renvirix.domain.portfolio.DisablePortfolioClassUseCase
import com.renvirix.domain.portfolio.GetClassRegionUseCase
import com.renvirix.domain.portfolio.GetPortfolioDefaultSettingsUseCase
import com.renvirix.domain.portfolio.GetPortfolioDriveItemUseCase
import com.renvirix.domain.portfolio.GetPortfolioDriveItemsListUseCase
import com.renvirix.domain.portfolio.GetPortfolioSettingsUseCase
import com.renvirix.domain.portfolio.GetPortfolioStatusClassUseCase
import com.renvirix.domain.portfolio.GetPortfolioUserInfoFlowUseCase
import com.renvirix.domain.portfolio.GetPortfolioUserInfoUseCase
import com.renvirix.domain.portfolio.SavePortfolioSubfolderUseCase
import com.renvirix.domain.portfolio.UpdatePortfolioSettingsUseCase
import com.renvirix.domain.pupil.GetPupilParentsUseCase
import com.renvirix.domain.pupil.GetPupilUseCase
import com.renvirix.domain.pupil.GetPupilsFromClassUseCase
import com.renvirix.domain.pupil.UpdatePupilUseCase
import com.renvirix.domain.pupilschecklists.ClearPupilsTableUseCase
import com.renvirix.domain.pupilschecklists.GetPupilsListItemsUseCase
import com.renvirix.domain.pupilschecklists.IsMarkedNamesHiddenFlowUseCase
import com.renvirix.domain.pupilschecklists.ResetPupilsListsUseCase
import com.renvirix.domain.pupilschecklists.SavePupilsListUseCase
import com.renvirix.domain.pupilschecklists.SendReminderPupilsListUseCase
import com.renvirix.domain.pupilschecklists.SetIsMarkedNamesHiddenUseCase
import com.renvirix.domain.pupilschecklists.UpdatePupilsListItemsUseCase
import com.renvirix.domain.purchase.CheckExpirationUseCase
import com.renvirix.domain.purchase.CheckIsFeatureEnabledForClassUseCase
import com.renvirix.domain.purchase.CheckIsFeatureEnabledForSchoolUseCase
import com.renvirix.domain.purchase.SetExpirationPopupSkipDateUseCase
import com.renvirix.domain.purchase.SubmitPurchasedFeatureChangeRequestUseCase
import com.renvirix.domain.registration.CreateDemoClassUseCase
import com.renvirix.domain.registration.RegisterParentUseCase
import com.renvirix.domain.registration.RegisterTeacherUseCase
import com.renvirix.domain.registration.ResendDemoClassEmailUseCase
import com.renvirix.domain.registration.gostudentlead.CreateLeadUseCase
import com.renvirix.domain.registration.gostudentlead.GetLeadSubjectsUseCase
import com.renvirix.domain.registration.gostudentlead.RejectGoStudentUseCase
import com.renvirix.domain.schoolclass.GetColleaguesListItemsUseCase
import com.renvirix.domain.schoolclass.GetCurrentTeacherToClassUseCase
import com.renvirix.domain.schoolclass.GetOrganizationEmployeesTypeUseCase
import com.renvirix.domain.schoolclass.GetOrganizationParticipantsTypeUseCase
import com.renvirix.domain.schoolclass.GetPrincipalsToSchoolUseCase
import com.renvirix.domain.schoolclass.GetSchoolClassUseCase
import com.renvirix.domain.schoolclass.GetTeacherClassesByUserIdUseCase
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
import com.renvirix.domain.timetable.GetTimetableItemsUseCase
import com.renvirix.domain.timetable.GetTimetableTypesUseCase
import com.renvirix.domain.timetable.SetCurrentClassTimetableUseCase
import com.renvirix.domain.timetable.SetCurrentTimetableUseCase
import com.renvirix.domain.timetable.SyncLessonTimesUseCase
import com.renvirix.domain.timetable.SyncTeacherAbsencesUseCase
import com.renvirix.domain.tracking.SendLogUseCase
import com.renvirix.domain.tracking.TrackErrorUseCase
import com.renvirix.domain.tracking.TrackEventUseCase
import com.renvirix.domain.tracking.TrackLastActivityUseCase
import com.renvirix.domain.user.ClearUserInfoUseCase
import com.renvirix.domain.user.ConfirmEmailUseCase
import com.renvirix.domain.user.GetSupportLoginCodeUseCase
import com.renvirix.domain.user.RemindThePasswordUseCase
import com.renvirix.domain.user.RequestDeleteAccountUseCase
import com.renvirix.domain.user.ResetPasswordUseCase
import com.renvirix.domain.user.SyncUserDataUseCase
import com.renvirix.domain.user.UpdateUserUseCase
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Every use case of the domain layer; each is built anew for each request.
 */
val useCaseModule: Module = module {
    factoryOf(::CreateAttendanceHistoryRecordUseCase)
    factoryOf(::DeleteAttendanceUseCase)
    factoryOf(::EditAttendanceHistoryRecordUseCase)
    factoryOf(::GetAttendanceTypeUseCase)
    factoryOf(::GetClassRegisterAttendanceItemUseCase)
    factoryOf(::GetClassRegisterAttendancesForClassUseCase)
    factoryOf(::GetClassRegisterAttendancesUseCase)
    factoryOf(::ActivateSsoConnectionUseCase)
    factoryOf(::CheckAccessForLinkUseCase)
    factoryOf(::CheckLinkDataUseCase)
    factoryOf(::CheckTokenUseCase)
    factoryOf(::ClearDataUseCase)
    factoryOf(::DeactivateSsoConnectionUseCase)
    factoryOf(::GetFcmTokenFlowUseCase)
    factoryOf(::GetUntisLoginDataUseCase)
    factoryOf(::HasAccessToClassUseCase)
    factoryOf(::LoginUseCase)
    factoryOf(::LoginWithSsoUseCase)
    factoryOf(::RegisterWithSsoUseCase)
    factoryOf(::GetChildClassInfoUseCase)
    factoryOf(::AddClassRegisterRecordAttachmentsUseCase)
    factoryOf(::DeleteClassRegisterRecordAttachmentUseCase)
    factoryOf(::DeleteClassRegisterRecordUseCase)
    factoryOf(::DeleteLocalRecordUseCase)
    factoryOf(::DownloadClassRegisterAttachmentUseCase)
    factoryOf(::GetAttendanceStatusUseCase)
    factoryOf(::GetClassRegisterApproveStatusUseCase)
    factoryOf(::GetClassRegisterFeatureStatusUseCase)
    factoryOf(::GetClassRegisterForSchoolUseCase)
    factoryOf(::GetClassRegisterRecordAttachmentsUseCase)
    factoryOf(::GetClassRegisterRecordsListUseCase)
    factoryOf(::GetClassRegisterSettingsFullInfoUseCase)
    factoryOf(::GetClassRegisterSubjectsForCurrentClassRegisterUseCase)
    factoryOf(::GetClassRegisterSubjectsForCurrentClassUseCase)
    factoryOf(::SaveClassRegisterRecordUseCase)
    factoryOf(::UpdateClassRegisterDisabledSubjectsUseCase)
    factoryOf(::UpdateClassRegisterRecordUseCase)
    factoryOf(::CheckIsUserHasOnlyAdminRole)
    factoryOf(::CurrentLanguageFlowUseCase)
    factoryOf(::GetAllCountriesUseCase)
    factoryOf(::GetCountryByNameUseCase)
    factoryOf(::GetCurrentSchoolOrgTypeUseCase)
    factoryOf(::GetCurrentUserFlowUseCase)
    factoryOf(::GetCurrentUserInfoUseCase)
    factoryOf(::GetInternetConnectiveStatusFlowUseCase)
    factoryOf(::GetIsSchoolHasSpecialLicenseUseCase)
    factoryOf(::GetOrganizationRoleUseCase)
    factoryOf(::IsNeededShowTutorialUseCase)
    factoryOf(::IsParentRoleFlowUseCase)
    factoryOf(::IsParentRoleUseCase)
    factoryOf(::IsTeacherRoleUseCase)
    factoryOf(::IsTranslatePermissionNeededUseCase)
    factoryOf(::IsTranslationAllowedByClassAdminUseCase)
    factoryOf(::IsTranslationAllowedBySchoolAdminUseCase)
    factoryOf(::IsTranslationsAllowedUseCase)
    factoryOf(::ResetCurrentClassAndPupilUseCase)
    factoryOf(::SetInventoryIdsUseCase)
    factoryOf(::SetSchoolUseCase)
    factoryOf(::SetTranslatePermissionNotNeededUseCase)
    factoryOf(::UpdateCurrentSchoolOrgTypeUseCase)
    factoryOf(::CancelAppointmentUseCase)
    factoryOf(::CreateConsultationDayUseCase)
    factoryOf(::DeleteConsultationDayUseCase)
    factoryOf(::GetAppointmentByIdUseCase)
    factoryOf(::GetConsultationsListUseCase)
    factoryOf(::GetHostDetailsByIdUseCase)
    factoryOf(::GetHostPupilsByIdUseCase)
    factoryOf(::GetHostSlotsByIdUseCase)
    factoryOf(::GetHostSlotsUseCase)
    factoryOf(::GetVideoRoomLinkUseCase)
    factoryOf(::SetHostAvailabilitiesUseCase)
    factoryOf(::AddConversationParticipantsUseCase)
    factoryOf(::ChangeIsConversationMutedUseCase)
    factoryOf(::ChangeParticipantRoleUseCase)
    factoryOf(::ChangePinnedStatusUseCase)
    factoryOf(::CloseConversationUseCase)
    factoryOf(::CreateConversationUseCase)
    factoryOf(::DeleteConversationFileUseCase)
    factoryOf(::DeleteConversationUseCase)
    factoryOf(::DownloadConversationFileUseCase)
    factoryOf(::EditConversationUseCase)
    factoryOf(::GetActiveConversationParticipantUseCase)
    factoryOf(::GetActiveConversationParticipantsUseCase)
    factoryOf(::GetAllConversationClassesUseCase)
    factoryOf(::GetConversationAttachmentFilesPreviewUseCase)
    factoryOf(::GetConversationAttachmentFilesUseCase)
    factoryOf(::GetConversationByIdUseCase)
    factoryOf(::GetConversationClassesUseCase)
    factoryOf(::GetConversationMessagesUseCase)
    factoryOf(::GetConversationParticipantsUseCase)
    factoryOf(::GetConversationStatusUseCase)
    factoryOf(::GetConversationsUseCase)
    factoryOf(::GetMessageBannerVisibilityUseCase)
    factoryOf(::LeaveConversationUseCase)
    factoryOf(::OpenConversationUseCase)
    factoryOf(::RemoveFromConversationUseCase)
    factoryOf(::SendConversationFileMessageUseCase)
    factoryOf(::SetConversationMembersReadonlyUseCase)
    factoryOf(::UpdateMessageBannerVisibilityUseCase)
    factoryOf(::AddUserGroupToChatStatusUseCase)
    factoryOf(::AddUserGroupToChatUseCase)
    factoryOf(::CreateSmartClassChatUseCase)
    factoryOf(::GetActiveSmartClassChatUserGroupUsersUseCase)
    factoryOf(::GetActiveSmartClassChatUserGroupsUseCase)
    factoryOf(::RemoveGroupFromChatUseCase)
    factoryOf(::StartSmartClassChatUseCase)
    factoryOf(::GetCurrencyPaymentUseCase)
    factoryOf(::GetDiscussionsUseCase)
    factoryOf(::IsHasUnreadDiscussionsUseCase)
    factoryOf(::GetClassNameForFeedUseCase)
    factoryOf(::GetFeedListUseCase)
    factoryOf(::SaveSeenFeedUseCase)
    factoryOf(::UpdateLastSeenFeedUseCase)
    factoryOf(::CreateFoxDriveLinkUseCase)
    factoryOf(::CreateFoxDriveNoteUseCase)
    factoryOf(::DeleteFoxDriveItemUseCase)
    factoryOf(::GetDownloadFolderUrlUseCase)
    factoryOf(::GetFoxDriveFolderParticipantIdsUseCase)
    factoryOf(::GetFoxDriveFolderParticipantItemsUseCase)
    factoryOf(::GetFoxDriveItemUseCase)
    factoryOf(::GetFoxDriveItemsListUseCase)
    factoryOf(::GetFoxDriveLinkUseCase)
    factoryOf(::GetFoxDriveNoteUseCase)
    factoryOf(::GetFoxDriveSizeUseCase)
    factoryOf(::GetFoxDriveSortingOrderUseCase)
    factoryOf(::GetImportedFolderNameUseCase)
    factoryOf(::ImportFolderRenameUseCase)
    factoryOf(::ImportFolderUseCase)
    factoryOf(::MoveItemToFolderUseCase)
    factoryOf(::SetFoxDriveSortingOrderUseCase)
    factoryOf(::UpdateFoxDriveLinkUseCase)
    factoryOf(::UpdateFoxDriveNoteUseCase)
    factoryOf(::GetServicesCategoriesUseCase)
    factoryOf(::GetServicesStatusUseCase)
    factoryOf(::GetServicesUseCase)
    factoryOf(::GetIsHintShownUseCase)
    factoryOf(::GetNeedShowPrivateModeHintUseCase)
    factoryOf(::SetIsHintShownUseCase)
    factoryOf(::CurrentInventoryFlowUseCase)
    factoryOf(::CurrentInventoryIdFlowUseCase)
    factoryOf(::GetDialogReadStatusUseCase)
    factoryOf(::GetExistingHolderUseCase)
    factoryOf(::GetInventoriesUseCase)
    factoryOf(::GetInventoryItemTypeUseCase)
    factoryOf(::GetUpdatingAppStatusUseCase)
    factoryOf(::GetUserRoleUseCase)
    factoryOf(::GetUserRolesForSchoolUseCase)
    factoryOf(::SetDialogReadStatusUseCase)
    factoryOf(::IsNeedShowNewAppPopUpUseCase)
    factoryOf(::SetNeedShowTutorialUseCase)
    factoryOf(::SetNewAppPopUpShownUseCase)
    factoryOf(::BookMeetingSlotUseCase)
    factoryOf(::GetMeetingSlotsByMeetingIdUseCase)
    factoryOf(::GetMeetingUseCase)
    factoryOf(::GetMeetingVideoCallUseCase)
    factoryOf(::ChangePaymentStatusUseCase)
    factoryOf(::CloseOrReopenPaymentUseCase)
    factoryOf(::DeleteSignatureMessageUseCase)
    factoryOf(::EnableInstantMessagesUseCase)
    factoryOf(::GetMessageCoSendersUseCase)
    factoryOf(::GetMessageDetailsUseCase)
    factoryOf(::GetMessageParticipantsUseCase)
    factoryOf(::GetMessageRelatedPupilsUseCase)
    factoryOf(::GetMessageUseCase)
    factoryOf(::GetMessagesUseCase)
    factoryOf(::GetParentTeacherMeetingsUseCase)
    factoryOf(::GetParentTeachersInterviewUseCase)
    factoryOf(::GetRemainingFeatureUnitsUseCase)
    factoryOf(::GetSurveyOptionsUseCase)
    factoryOf(::GetTodayAbsenceMessagesUseCase)
    factoryOf(::GetTranslatedMessageUseCase)
    factoryOf(::GetVideoConferenceLinkUseCase)
    factoryOf(::IsAbsenceExistsUseCase)
    factoryOf(::IsReachedFeatureLimitUseCase)
    factoryOf(::IsUserMessageOwnerAndNotParent)
    factoryOf(::LoadMessageAttachmentsUseCase)
    factoryOf(::MarkMessageAsDoneUseCase)
    factoryOf(::SaveMessageUseCase)
    factoryOf(::SendMessageAfterSaveUseCase)
    factoryOf(::SendMessageReminderUseCase)
    factoryOf(::SendMessageUseCase)
    factoryOf(::SignMessageUseCase)
    factoryOf(::SignSignatureMessageUseCase)
    factoryOf(::UpdateAttendanceUseCase)
    factoryOf(::UpdateMessageUseCase)
    factoryOf(::ChangePaymentPaidAmountUseCase)
    factoryOf(::GetMessagePaymentDetailsUseCase)
    factoryOf(::GetOrganizationPaymentMethodUseCase)
    factoryOf(::GetPaymentMemberUseCase)
    factoryOf(::GetPaymentMembersForTeacherUseCase)
    factoryOf(::GetPaymentRequestDetailsForParentUseCase)
    factoryOf(::GetPaymentRequestDetailsUseCase)
    factoryOf(::PaymentMarkMemberAsUnpaidUseCase)
    factoryOf(::GetSurveyQuestionAnswersUseCase)
    factoryOf(::GetSurveyQuestionUseCase)
    factoryOf(::GetSurveyQuestionsUseCase)
    factoryOf(::ApprovePortfolioAllFilesUseCase)
    factoryOf(::ApprovePortfolioFileUseCase)
    factoryOf(::DeletePortfolioAllFilesUseCase)
    factoryOf(::DeletePortfolioFileUseCase)
    factoryOf(::DisablePortfolioClassUseCase)
    factoryOf(::GetClassRegionUseCase)
    factoryOf(::GetPortfolioDefaultSettingsUseCase)
    factoryOf(::GetPortfolioDriveItemUseCase)
    factoryOf(::GetPortfolioDriveItemsListUseCase)
    factoryOf(::GetPortfolioSettingsUseCase)
    factoryOf(::GetPortfolioStatusClassUseCase)
    factoryOf(::GetPortfolioUserInfoFlowUseCase)
    factoryOf(::GetPortfolioUserInfoUseCase)
    factoryOf(::SavePortfolioSubfolderUseCase)
    factoryOf(::UpdatePortfolioSettingsUseCase)
    factoryOf(::GetPupilParentsUseCase)
    factoryOf(::GetPupilUseCase)
    factoryOf(::GetPupilsFromClassUseCase)
    factoryOf(::UpdatePupilUseCase)
    factoryOf(::ClearPupilsTableUseCase)
    factoryOf(::GetPupilsListItemsUseCase)
    factoryOf(::IsMarkedNamesHiddenFlowUseCase)
    factoryOf(::ResetPupilsListsUseCase)
    factoryOf(::SavePupilsListUseCase)
    factoryOf(::SendReminderPupilsListUseCase)
    factoryOf(::SetIsMarkedNamesHiddenUseCase)
    factoryOf(::UpdatePupilsListItemsUseCase)
    factoryOf(::CheckExpirationUseCase)
    factoryOf(::CheckIsFeatureEnabledForClassUseCase)
    factoryOf(::CheckIsFeatureEnabledForSchoolUseCase)
    factoryOf(::SetExpirationPopupSkipDateUseCase)
    factoryOf(::SubmitPurchasedFeatureChangeRequestUseCase)
    factoryOf(::CreateDemoClassUseCase)
    factoryOf(::RegisterParentUseCase)
    factoryOf(::RegisterTeacherUseCase)
    factoryOf(::ResendDemoClassEmailUseCase)
    factoryOf(::CreateLeadUseCase)
    factoryOf(::GetLeadSubjectsUseCase)
    factoryOf(::RejectGoStudentUseCase)
    factoryOf(::GetColleaguesListItemsUseCase)
    factoryOf(::GetCurrentTeacherToClassUseCase)
    factoryOf(::GetOrganizationEmployeesTypeUseCase)
    factoryOf(::GetOrganizationParticipantsTypeUseCase)
    factoryOf(::GetPrincipalsToSchoolUseCase)
    factoryOf(::GetSchoolClassUseCase)
    factoryOf(::GetTeacherClassesByUserIdUseCase)
    factoryOf(::GetTeacherToClassByUserIdUseCase)
    factoryOf(::GetTeachersToClassUseCase)
    factoryOf(::IsSchoolClassBasicUseCase)
    factoryOf(::IsSchoolClassPlusDemoUseCase)
    factoryOf(::IsSchoolClassPlusMaxDemoUseCase)
    factoryOf(::IsSchoolClassPlusUseCase)
    factoryOf(::IsTeamSchoolClassUseCase)
    factoryOf(::SyncSchoolClassUseCase)
    factoryOf(::ClearUnreadStatusUseCase)
    factoryOf(::GetSchoolInfoAttachmentUseCase)
    factoryOf(::GetSchoolInfoItemAttachmentsUseCase)
    factoryOf(::GetSchoolInfoUseCase)
    factoryOf(::GetUniventionSchoolsUseCase)
    factoryOf(::GetUntisSchoolsUseCase)
    factoryOf(::UpdateUnreadDataUseCase)
    factoryOf(::GetSchoolProhibitedPropertiesByIdUseCase)
    factoryOf(::GetSchoolProhibitedPropertiesWithSyncUseCase)
    factoryOf(::SetCurrentSchoolProhibitedPropertiesUseCase)
    factoryOf(::SaveSignatureUseCase)
    factoryOf(::IsSmartClassChatInfoShownUseCase)
    factoryOf(::SetSmartClassChatInfoShownUseCase)
    factoryOf(::GetChooseTimetableClassItemsUseCase)
    factoryOf(::GetChooseTimetableTeacherItemsUseCase)
    factoryOf(::GetCurrentTimeTableUseCase)
    factoryOf(::GetTimetableItemsUseCase)
    factoryOf(::GetTimetableTypesUseCase)
    factoryOf(::SetCurrentClassTimetableUseCase)
    factoryOf(::SetCurrentTimetableUseCase)
    factoryOf(::SyncLessonTimesUseCase)
    factoryOf(::SyncTeacherAbsencesUseCase)
    factoryOf(::SendLogUseCase)
    factoryOf(::TrackErrorUseCase)
    factoryOf(::TrackEventUseCase)
    factoryOf(::TrackLastActivityUseCase)
    factoryOf(::ClearUserInfoUseCase)
    factoryOf(::ConfirmEmailUseCase)
    factoryOf(::GetSupportLoginCodeUseCase)
    factoryOf(::RemindThePasswordUseCase)
    factoryOf(::RequestDeleteAccountUseCase)
    factoryOf(::ResetPasswordUseCase)
    factoryOf(::SyncUserDataUseCase)
    factoryOf(::UpdateUserUseCase)
}
