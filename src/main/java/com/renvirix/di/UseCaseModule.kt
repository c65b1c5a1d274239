package com.renvirix.di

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
import com.renvirix.domain.classregister.DownloadClassRegisterAttachmentUseCase
import com.renvirix.domain.classregister.GetAttendanceStatusUseCase
import com.renvirix.domain.common.CheckIsUserHasOnlyAdminRole
import com.renvirix.domain.common.CurrentLanguageFlowUseCase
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
import com.renvirix.domain.common.UpdateCurrentSchoolOrgTypeUseCase
import com.renvirix.domain.consultations.CreateConsultationDayUseCase
import com.renvirix.domain.consultations.GetAppointmentByIdUseCase
import com.renvirix.domain.consultations.GetHostDetailsByIdUseCase
import com.renvirix.domain.consultations.GetHostPupilsByIdUseCase
import com.renvirix.domain.consultations.GetHostSlotsByIdUseCase
import com.renvirix.domain.consultations.GetHostSlotsUseCase
import com.renvirix.domain.conversations.AddConversationParticipantsUseCase
import com.renvirix.domain.conversations.ChangeIsConversationMutedUseCase
import com.renvirix.domain.conversations.ChangeParticipantRoleUseCase
import com.renvirix.domain.conversations.ChangePinnedStatusUseCase
import com.renvirix.domain.conversations.CloseConversationUseCase
import com.renvirix.domain.conversations.GetConversationAttachmentFilesUseCase
import com.renvirix.domain.conversations.GetConversationByIdUseCase
import com.renvirix.domain.conversations.GetConversationClassesUseCase
import com.renvirix.domain.conversations.GetConversationMessagesUseCase
import com.renvirix.domain.conversations.GetConversationParticipantsUseCase
import com.renvirix.domain.foxservices.GetServicesCategoriesUseCase
import com.renvirix.domain.foxservices.GetServicesStatusUseCase
import com.renvirix.domain.foxservices.GetServicesUseCase
import com.renvirix.domain.hint.GetIsHintShownUseCase
import com.renvirix.domain.hint.GetNeedShowPrivateModeHintUseCase
import com.renvirix.domain.inventory.CurrentInventoryFlowUseCase
import com.renvirix.domain.inventory.CurrentInventoryIdFlowUseCase
import com.renvirix.domain.inventory.GetDialogReadStatusUseCase
import com.renvirix.domain.inventory.GetExistingHolderUseCase
import com.renvirix.domain.inventory.GetInventoriesUseCase
import com.renvirix.domain.inventory.GetInventoryItemTypeUseCase
import com.renvirix.domain.inventory.GetUpdatingAppStatusUseCase
import com.renvirix.domain.inventory.SetDialogReadStatusUseCase
import com.renvirix.domain.main.IsNeedShowNewAppPopUpUseCase
import com.renvirix.domain.main.SetNeedShowTutorialUseCase
import com.renvirix.domain.main.SetNewAppPopUpShownUseCase
import com.renvirix.domain.meeting.GetMeetingUseCase
import com.renvirix.domain.meeting.GetMeetingVideoCallUseCase
import com.renvirix.domain.messages.ChangePaymentStatusUseCase
import com.renvirix.domain.messages.CloseOrReopenPaymentUseCase
import com.renvirix.domain.messages.EnableInstantMessagesUseCase
import com.renvirix.domain.messages.GetMessageParticipantsUseCase
import com.renvirix.domain.messages.GetMessageRelatedPupilsUseCase
import com.renvirix.domain.messages.GetParentTeacherMeetingsUseCase
import com.renvirix.domain.messages.GetParentTeachersInterviewUseCase
import com.renvirix.domain.messages.GetRemainingFeatureUnitsUseCase
import com.renvirix.domain.messages.GetSurveyOptionsUseCase
import com.renvirix.domain.messages.GetTodayAbsenceMessagesUseCase
import com.renvirix.domain.messages.IsReachedFeatureLimitUseCase
import com.renvirix.domain.messages.IsUserMessageOwnerAndNotParent
import com.renvirix.domain.portfolio.ApprovePortfolioAllFilesUseCase
import com.renvirix.domain.portfolio.ApprovePortfolioFileUseCase
import com.renvirix.domain.portfolio.DeletePortfolioAllFilesUseCase
import com.renvirix.domain.portfolio.DeletePortfolioFileUseCase
import com.renvirix.domain.portfolio.DisablePortfolioClassUseCase
import com.renvirix.domain.portfolio.GetClassRegionUseCase
import com.renvirix.domain.portfolio.GetPortfolioSettingsUseCase
import com.renvirix.domain.portfolio.GetPortfolioStatusClassUseCase
import com.renvirix.domain.portfolio.GetPortfolioUserInfoFlowUseCase
import com.renvirix.domain.portfolio.UpdatePortfolioSettingsUseCase
import com.renvirix.domain.pupil.GetPupilParentsUseCase
import com.renvirix.domain.pupil.GetPupilUseCase
import com.renvirix.domain.pupil.GetPupilsFromClassUseCase
import com.renvirix.domain.pupilschecklists.IsMarkedNamesHiddenFlowUseCase
import com.renvirix.domain.pupilschecklists.ResetPupilsListsUseCase
import com.renvirix.domain.pupilschecklists.SavePupilsListUseCase
import com.renvirix.domain.pupilschecklists.SendReminderPupilsListUseCase
import com.renvirix.domain.schoolclass.GetOrganizationEmployeesTypeUseCase
import com.renvirix.domain.schoolclass.GetOrganizationParticipantsTypeUseCase
import com.renvirix.domain.schoolclass.GetPrincipalsToSchoolUseCase
import com.renvirix.domain.schoolclass.GetSchoolClassUseCase
import com.renvirix.domain.schoolclass.GetTeacherClassesByUserIdUseCase
import com.renvirix.domain.schoolclass.GetTeacherToClassByUserIdUseCase
import com.renvirix.domain.schoolclass.IsSchoolClassPlusMaxDemoUseCase
import com.renvirix.domain.schoolclass.IsSchoolClassPlusUseCase
import com.renvirix.domain.schoolclass.IsTeamSchoolClassUseCase
import com.renvirix.domain.timetable.GetTimetableItemsUseCase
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
    factoryOf(::DownloadClassRegisterAttachmentUseCase)
    factoryOf(::GetAttendanceStatusUseCase)
    factoryOf(::CheckIsUserHasOnlyAdminRole)
    factoryOf(::CurrentLanguageFlowUseCase)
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
    factoryOf(::UpdateCurrentSchoolOrgTypeUseCase)
    factoryOf(::CreateConsultationDayUseCase)
    factoryOf(::GetAppointmentByIdUseCase)
    factoryOf(::GetHostDetailsByIdUseCase)
    factoryOf(::GetHostPupilsByIdUseCase)
    factoryOf(::GetHostSlotsByIdUseCase)
    factoryOf(::GetHostSlotsUseCase)
    factoryOf(::AddConversationParticipantsUseCase)
    factoryOf(::ChangeIsConversationMutedUseCase)
    factoryOf(::ChangeParticipantRoleUseCase)
    factoryOf(::ChangePinnedStatusUseCase)
    factoryOf(::CloseConversationUseCase)
    factoryOf(::GetConversationAttachmentFilesUseCase)
    factoryOf(::GetConversationByIdUseCase)
    factoryOf(::GetConversationClassesUseCase)
    factoryOf(::GetConversationMessagesUseCase)
    factoryOf(::GetConversationParticipantsUseCase)
    factoryOf(::GetServicesCategoriesUseCase)
    factoryOf(::GetServicesStatusUseCase)
    factoryOf(::GetServicesUseCase)
    factoryOf(::GetIsHintShownUseCase)
    factoryOf(::GetNeedShowPrivateModeHintUseCase)
    factoryOf(::CurrentInventoryFlowUseCase)
    factoryOf(::CurrentInventoryIdFlowUseCase)
    factoryOf(::GetDialogReadStatusUseCase)
    factoryOf(::GetExistingHolderUseCase)
    factoryOf(::GetInventoriesUseCase)
    factoryOf(::GetInventoryItemTypeUseCase)
    factoryOf(::GetUpdatingAppStatusUseCase)
    factoryOf(::SetDialogReadStatusUseCase)
    factoryOf(::IsNeedShowNewAppPopUpUseCase)
    factoryOf(::SetNeedShowTutorialUseCase)
    factoryOf(::SetNewAppPopUpShownUseCase)
    factoryOf(::GetMeetingUseCase)
    factoryOf(::GetMeetingVideoCallUseCase)
    factoryOf(::ChangePaymentStatusUseCase)
    factoryOf(::CloseOrReopenPaymentUseCase)
    factoryOf(::EnableInstantMessagesUseCase)
    factoryOf(::GetMessageParticipantsUseCase)
    factoryOf(::GetMessageRelatedPupilsUseCase)
    factoryOf(::GetParentTeacherMeetingsUseCase)
    factoryOf(::GetParentTeachersInterviewUseCase)
    factoryOf(::GetRemainingFeatureUnitsUseCase)
    factoryOf(::GetSurveyOptionsUseCase)
    factoryOf(::GetTodayAbsenceMessagesUseCase)
    factoryOf(::IsReachedFeatureLimitUseCase)
    factoryOf(::IsUserMessageOwnerAndNotParent)
    factoryOf(::ApprovePortfolioAllFilesUseCase)
    factoryOf(::ApprovePortfolioFileUseCase)
    factoryOf(::DeletePortfolioAllFilesUseCase)
    factoryOf(::DeletePortfolioFileUseCase)
    factoryOf(::DisablePortfolioClassUseCase)
    factoryOf(::GetClassRegionUseCase)
    factoryOf(::GetPortfolioSettingsUseCase)
    factoryOf(::GetPortfolioStatusClassUseCase)
    factoryOf(::GetPortfolioUserInfoFlowUseCase)
    factoryOf(::UpdatePortfolioSettingsUseCase)
    factoryOf(::GetPupilParentsUseCase)
    factoryOf(::GetPupilUseCase)
    factoryOf(::GetPupilsFromClassUseCase)
    factoryOf(::IsMarkedNamesHiddenFlowUseCase)
    factoryOf(::ResetPupilsListsUseCase)
    factoryOf(::SavePupilsListUseCase)
    factoryOf(::SendReminderPupilsListUseCase)
    factoryOf(::GetOrganizationEmployeesTypeUseCase)
    factoryOf(::GetOrganizationParticipantsTypeUseCase)
    factoryOf(::GetPrincipalsToSchoolUseCase)
    factoryOf(::GetSchoolClassUseCase)
    factoryOf(::GetTeacherClassesByUserIdUseCase)
    factoryOf(::GetTeacherToClassByUserIdUseCase)
    factoryOf(::IsSchoolClassPlusMaxDemoUseCase)
    factoryOf(::IsSchoolClassPlusUseCase)
    factoryOf(::IsTeamSchoolClassUseCase)
    factoryOf(::GetTimetableItemsUseCase)
    factoryOf(::ClearUserInfoUseCase)
    factoryOf(::ConfirmEmailUseCase)
    factoryOf(::GetSupportLoginCodeUseCase)
    factoryOf(::RemindThePasswordUseCase)
    factoryOf(::RequestDeleteAccountUseCase)
    factoryOf(::ResetPasswordUseCase)
    factoryOf(::SyncUserDataUseCase)
    factoryOf(::UpdateUserUseCase)
}
