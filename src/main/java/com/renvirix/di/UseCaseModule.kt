package com.renvirix.di

import com.renvirix.domain.attendance.GetClassRegisterAttendanceItemUseCase
import com.renvirix.domain.auth.CheckAccessForLinkUseCase
import com.renvirix.domain.auth.HasAccessToClassUseCase
import com.renvirix.domain.auth.LoginUseCase
import com.renvirix.domain.auth.LoginWithSsoUseCase
import com.renvirix.domain.auth.RegisterWithSsoUseCase
import com.renvirix.domain.common.GetAllCountriesUseCase
import com.renvirix.domain.common.GetCountryByNameUseCase
import com.renvirix.domain.foxdrive.GetImportedFolderNameUseCase
import com.renvirix.domain.inventory.GetUserRoleUseCase
import com.renvirix.domain.inventory.GetUserRolesForSchoolUseCase
import com.renvirix.domain.meeting.GetMeetingSlotsByMeetingIdUseCase
import com.renvirix.domain.meeting.GetMeetingUseCase
import com.renvirix.domain.meeting.GetMeetingVideoCallUseCase
import com.renvirix.domain.messages.ChangePaymentStatusUseCase
import com.renvirix.domain.messages.CloseOrReopenPaymentUseCase
import com.renvirix.domain.messages.DeleteSignatureMessageUseCase
import com.renvirix.domain.messages.EnableInstantMessagesUseCase
import com.renvirix.domain.messages.GetMessageRelatedPupilsUseCase
import com.renvirix.domain.messages.GetMessageUseCase
import com.renvirix.domain.messages.GetSurveyOptionsUseCase
import com.renvirix.domain.messages.IsAbsenceExistsUseCase
import com.renvirix.domain.messages.payment.ChangePaymentPaidAmountUseCase
import com.renvirix.domain.messages.payment.PaymentMarkMemberAsUnpaidUseCase
import com.renvirix.domain.portfolio.ApprovePortfolioAllFilesUseCase
import com.renvirix.domain.portfolio.ApprovePortfolioFileUseCase
import com.renvirix.domain.portfolio.DeletePortfolioAllFilesUseCase
import com.renvirix.domain.portfolio.DeletePortfolioFileUseCase
import com.renvirix.domain.portfolio.DisablePortfolioClassUseCase
import com.renvirix.domain.portfolio.GetPortfolioSettingsUseCase
import com.renvirix.domain.portfolio.UpdatePortfolioSettingsUseCase
import com.renvirix.domain.pupilschecklists.ClearPupilsTableUseCase
import com.renvirix.domain.pupilschecklists.SendReminderPupilsListUseCase
import com.renvirix.domain.pupilschecklists.UpdatePupilsListItemsUseCase
import com.renvirix.domain.purchase.CheckIsFeatureEnabledForSchoolUseCase
import com.renvirix.domain.purchase.SubmitPurchasedFeatureChangeRequestUseCase
import com.renvirix.domain.registration.CreateDemoClassUseCase
import com.renvirix.domain.registration.RegisterParentUseCase
import com.renvirix.domain.registration.RegisterTeacherUseCase
import com.renvirix.domain.registration.ResendDemoClassEmailUseCase
import com.renvirix.domain.registration.gostudentlead.RejectGoStudentUseCase
import com.renvirix.domain.schoolinfo.ClearUnreadStatusUseCase
import com.renvirix.domain.schoolinfo.GetSchoolInfoAttachmentUseCase
import com.renvirix.domain.schoolinfo.GetSchoolInfoUseCase
import com.renvirix.domain.schoolinfo.GetUniventionSchoolsUseCase
import com.renvirix.domain.schoolinfo.GetUntisSchoolsUseCase
import com.renvirix.domain.signaturepad.SaveSignatureUseCase
import com.renvirix.domain.timetable.GetChooseTimetableClassItemsUseCase
import com.renvirix.domain.timetable.GetChooseTimetableTeacherItemsUseCase
import com.renvirix.domain.timetable.GetTimetableTypesUseCase
import com.renvirix.domain.timetable.SyncLessonTimesUseCase
import com.renvirix.domain.user.ConfirmEmailUseCase
import com.renvirix.domain.user.GetSupportLoginCodeUseCase
import com.renvirix.domain.user.RemindThePasswordUseCase
import com.renvirix.domain.user.RequestDeleteAccountUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Every use case of the domain layer; each is built anew for each request.
 */
val useCaseModule: Module = module {
    factory { GetClassRegisterAttendanceItemUseCase(get()) }
    factory { CheckAccessForLinkUseCase(get(), get(), get()) }
    factory { HasAccessToClassUseCase(get()) }
    factory { LoginUseCase(get()) }
    factory { LoginWithSsoUseCase(get()) }
    factory { RegisterWithSsoUseCase(get()) }
    factory { GetAllCountriesUseCase(get()) }
    factory { GetCountryByNameUseCase(get()) }
    factory { GetImportedFolderNameUseCase() }
    factory { GetUserRoleUseCase(get()) }
    factory { GetUserRolesForSchoolUseCase(get()) }
    factory { GetMeetingSlotsByMeetingIdUseCase(get()) }
    factory { GetMeetingUseCase(get()) }
    factory { GetMeetingVideoCallUseCase(get()) }
    factory { ChangePaymentStatusUseCase(get()) }
    factory { CloseOrReopenPaymentUseCase(get()) }
    factory { DeleteSignatureMessageUseCase(get()) }
    factory { EnableInstantMessagesUseCase(get()) }
    factory { GetMessageRelatedPupilsUseCase(get()) }
    factory { GetMessageUseCase(get()) }
    factory { GetSurveyOptionsUseCase(get()) }
    factory { IsAbsenceExistsUseCase(get()) }
    factory { ChangePaymentPaidAmountUseCase(get()) }
    factory { PaymentMarkMemberAsUnpaidUseCase(get()) }
    factory { ApprovePortfolioAllFilesUseCase(get()) }
    factory { ApprovePortfolioFileUseCase(get()) }
    factory { DeletePortfolioAllFilesUseCase(get()) }
    factory { DeletePortfolioFileUseCase(get()) }
    factory { DisablePortfolioClassUseCase(get()) }
    factory { GetPortfolioSettingsUseCase(get()) }
    factory { UpdatePortfolioSettingsUseCase(get()) }
    factory { ClearPupilsTableUseCase(get()) }
    factory { SendReminderPupilsListUseCase(get()) }
    factory { UpdatePupilsListItemsUseCase(get()) }
    factory { CheckIsFeatureEnabledForSchoolUseCase(get()) }
    factory { SubmitPurchasedFeatureChangeRequestUseCase(get(), get()) }
    factory { CreateDemoClassUseCase(get()) }
    factory { RegisterParentUseCase(get()) }
    factory { RegisterTeacherUseCase(get()) }
    factory { ResendDemoClassEmailUseCase(get()) }
    factory { RejectGoStudentUseCase(get()) }
    factory { ClearUnreadStatusUseCase(get()) }
    factory { GetSchoolInfoAttachmentUseCase(get()) }
    factory { GetSchoolInfoUseCase(get()) }
    factory { GetUniventionSchoolsUseCase(get()) }
    factory { GetUntisSchoolsUseCase(get()) }
    factory { SaveSignatureUseCase(get()) }
    factory { GetChooseTimetableClassItemsUseCase(get()) }
    factory { GetChooseTimetableTeacherItemsUseCase(get()) }
    factory { GetTimetableTypesUseCase() }
    factory { SyncLessonTimesUseCase(get()) }
    factory { ConfirmEmailUseCase(get()) }
    factory { GetSupportLoginCodeUseCase(get()) }
    factory { RemindThePasswordUseCase(get()) }
    factory { RequestDeleteAccountUseCase(get()) }
}
