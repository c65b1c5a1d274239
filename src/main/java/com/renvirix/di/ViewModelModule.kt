package com.renvirix.di

import com.renvirix.data.model.consultations.AppointmentData
import com.renvirix.data.model.consultations.ConsultationCreateOrEditData
import com.renvirix.presentation.screen.consultation.consultation_create_or_edit.CreateOrEditConsultationDayViewModel
import com.renvirix.presentation.screen.consultation_appointment.booking.BookingAppointmentViewModel
import com.renvirix.presentation.screen.consultation_appointment.details.AppointmentDetailsViewModel
import com.renvirix.presentation.screen.consultation_appointment.pager.ConsultationAppointmentBaseViewModel
import com.renvirix.presentation.screen.consultation_appointment.video_room.AppointmentVideoRoomViewModel
import com.renvirix.presentation.screen.meeting.BookingMeetingSlotsViewModel
import com.renvirix.presentation.screen.meeting.videocall.MeetingVideoCallViewModel
import com.renvirix.presentation.screen.consultation_details.details.ConsultationDetailsViewModel
import com.renvirix.presentation.screen.consultation_details.details.pupils.ConsultationPupilsDurationViewModel
import com.renvirix.presentation.screen.classregister.settings.ClassRegisterSettingsSubjectsViewModel
import com.renvirix.presentation.screen.classregister.settings.ClassRegisterSettingsViewModel
import com.renvirix.data.enums.MessageType
import com.renvirix.presentation.screen.go_student.GoStudentAdvertisingViewModel
import com.renvirix.presentation.screen.sso_auth.web.WebSsoViewModel
import com.renvirix.data.entities.PortfolioUserInfo
import com.renvirix.presentation.base.viewmodel.DownloadFolderViewModel
import com.renvirix.presentation.dialog.DownloadAllViewModel
import com.renvirix.presentation.model.portfolio.PortfolioAttachmentFile
import com.renvirix.presentation.screen.accountDeletion.DeleteAccountViewModel
import com.renvirix.presentation.screen.classsettings.ContainerViewModel
import com.renvirix.presentation.screen.conversations.participants.smartclass.CreateSmartClassChatViewModel
import com.renvirix.presentation.screen.foxdrive.link.tab.edit.EditLinkFoxDriveViewModel
import com.renvirix.presentation.screen.foxdrive.note.NoteFoxDriveViewModel
import com.renvirix.presentation.screen.foxdrive.note.tab.edit.EditNoteFoxDriveViewModel
import com.renvirix.presentation.screen.message.creation.CreateEditMessageViewModel
import com.renvirix.presentation.screen.messagechoosecolleagues.MessageChooseColleaguesViewModel
import com.renvirix.presentation.screen.portfolio.drive.imagepreview.PortfolioImagePreviewViewModel
import com.renvirix.presentation.screen.portfolio.participants.PortfolioParticipantsViewModel
import com.renvirix.presentation.screen.portfolio.role_host_screen.BasePortfolioRoleViewModel
import com.renvirix.presentation.screen.purchase.blocker.UpgradePlanViewModel
import com.renvirix.presentation.screen.purchase.contactsales.ContactSalesViewModel
import com.renvirix.presentation.screen.registration.steps.emailpassword.EmailPasswordViewModel
import com.renvirix.presentation.screen.registration.steps.entername.EnterNameViewModel
import com.renvirix.presentation.screen.registration.steps.organizationinfo.OrganizationInfoViewModel
import com.renvirix.presentation.screen.resendemailpassword.ResourcesForResendEmailPassword
import com.renvirix.presentation.screen.resendemailpassword.cantlogin.CantLoginViewModel
import com.renvirix.presentation.screen.resendemailpassword.resend.ResendEmailPasswordViewModel
import com.renvirix.presentation.screen.signaturepadactivity.SignatureViewModel
import com.renvirix.presentation.screen.sso_auth.login.univention.UniventionSearchSchoolViewModel
import com.renvirix.presentation.screen.sso_auth.login.untis.UntisSearchSchoolViewModel
import com.renvirix.presentation.screen.start.NewAppPopUpViewModel
import com.renvirix.presentation.screen.syncuserdata.SyncUserDataViewModel
import com.renvirix.presentation.screen.systemmessage.CriticalUpdateViewModel
import com.renvirix.presentation.screen.childclassinfo.ChildClassInfoViewModel
import com.renvirix.presentation.screen.class_info.ClassContainerViewModel
import com.renvirix.presentation.screen.foxservices.FoxServiceCategoriesViewModel
import com.renvirix.presentation.screen.main.MainViewModel
import com.renvirix.data.entities.PortfolioStatusClass
import com.renvirix.presentation.screen.downloadfolder.DownloadCheckEmailViewModel
import com.renvirix.presentation.screen.foxdrive.folder.importstarted.ImportFolderStartedViewModel
import com.renvirix.presentation.screen.foxdrive.folder.participants.FoxDriveFolderParticipantsViewModel
import com.renvirix.presentation.screen.foxdrive.folder.share.ShareFolderLinkViewModel
import com.renvirix.presentation.screen.foxdrive.link.LinkFoxDriveViewModel
import com.renvirix.presentation.screen.portfolio.drive.imagepreview.PlayerViewViewModel
import com.renvirix.presentation.screen.portfolio.main.PortfolioViewModel
import com.renvirix.presentation.screen.portfolio.setup.settings.PortfolioSettingsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import com.renvirix.presentation.screen.message.payment.teacher_details.PaymentPartialValueViewModel
import com.renvirix.presentation.screen.messages.survey.questions.voting.SurveyVotingInfoViewModel
import com.renvirix.presentation.screen.countries.ChooseCountryViewModel
import com.renvirix.presentation.screen.demo.AccessDemoClassViewModel
import com.renvirix.presentation.screen.discussions.search.SearchDiscussionsViewModel
import com.renvirix.presentation.screen.deepLinks.main.DeepLinksViewModel
import com.renvirix.presentation.screen.message.absence.AbsenceMessageChooseRecipientsViewModel
import com.renvirix.presentation.screen.message.emergency.EmergencyMessageViewModel
import com.renvirix.presentation.screen.message.event.EditEventMessageViewModel
import com.renvirix.presentation.screen.message.overview.SearchMessagesViewModel
import com.renvirix.data.entities.SendMessageInfo

/**
 * The view models of the screens; each one is created for the activity or fragment that asks for
 * it through Koin's viewModel/sharedViewModel delegates. Values a screen hands over come in
 * through parametersOf, in the order of the constructor.
 */
val viewModelModule: Module = module {
    viewModel { DownloadFolderViewModel(get(), get(), get()) }
    viewModel { DownloadAllViewModel(get()) }
    viewModel { NewAppPopUpViewModel(get(), get()) }
    viewModel { ContainerViewModel() }
    viewModel { (messageId: String?, messageType: MessageType) -> CreateEditMessageViewModel(messageId, messageType) }
    viewModel { DeleteAccountViewModel(get(), get(), get()) }
    viewModel { CreateSmartClassChatViewModel(get(), get()) }
    viewModel { EditLinkFoxDriveViewModel() }
    viewModel { (id: String?, folderId: String, edit: Boolean, schoolId: String?) -> NoteFoxDriveViewModel(id, folderId, edit, schoolId, get(), get(), get(), get(), get(), get(), get()) }
    viewModel { EditNoteFoxDriveViewModel() }
    viewModel { (messageId: String?, checkedColleaguesIds: ArrayList<String>?) -> MessageChooseColleaguesViewModel(messageId, checkedColleaguesIds, get(), get()) }
    viewModel { (file: PortfolioAttachmentFile) -> PortfolioImagePreviewViewModel(file, get(), get()) }
    viewModel { (currentFolderId: String) -> PortfolioParticipantsViewModel(currentFolderId, get()) }
    viewModel { (portfolioUserInfo: PortfolioUserInfo) -> BasePortfolioRoleViewModel(portfolioUserInfo, get(), get()) }
    viewModel { UpgradePlanViewModel() }
    viewModel { (id: String, purchaseId: String, isPrincipal: Boolean, isAskMeTomorrowEnabled: Boolean, isUpSelling: Boolean) -> ContactSalesViewModel(id, purchaseId, isPrincipal, isAskMeTomorrowEnabled, isUpSelling, get(), get(), get()) }
    viewModel { EmailPasswordViewModel() }
    viewModel { EnterNameViewModel() }
    viewModel { OrganizationInfoViewModel() }
    viewModel { (startEmail: String?) -> CantLoginViewModel(startEmail) }
    viewModel { (problemType: ResourcesForResendEmailPassword, startEmail: String) -> ResendEmailPasswordViewModel(problemType, startEmail, get(), get()) }
    viewModel { (messageId: String) -> SignatureViewModel(get(), messageId) }
    viewModel { UniventionSearchSchoolViewModel(get()) }
    viewModel { UntisSearchSchoolViewModel(get()) }
    viewModel { SyncUserDataViewModel(get()) }
    viewModel { CriticalUpdateViewModel() }
    // pregister
    viewModel { GoStudentAdvertisingViewModel(get()) }
    viewModel { WebSsoViewModel() }
    // consult
    viewModel { (consultationData: ConsultationCreateOrEditData) -> CreateOrEditConsultationDayViewModel(consultationData, get()) }
    viewModel { (appointmentId: String?, isParentAppointment: Boolean) -> ConsultationAppointmentBaseViewModel(appointmentId, isParentAppointment, get(), get(), get(), get()) }
    viewModel { (appointmentId: String?, isParent: Boolean) -> AppointmentDetailsViewModel(appointmentId, isParent, get(), get(), get(), get(), get(), get()) }
    viewModel { (appointmentId: String?) -> AppointmentVideoRoomViewModel(appointmentId, get(), get()) }
    viewModel { (appointmentData: AppointmentData) -> BookingAppointmentViewModel(appointmentData, get(), get()) }
    viewModel { (meetingId: String) -> BookingMeetingSlotsViewModel(meetingId, get(), get(), get(), get()) }
    viewModel { (id: String, pupilName: String) -> MeetingVideoCallViewModel(id, pupilName, get(), get(), get()) }
    viewModel { (consultationId: String?, isParent: Boolean) -> ConsultationDetailsViewModel(consultationId, isParent, get(), get(), get(), get(), get(), get()) }
    viewModel { (consultationId: String?, classId: String?) -> ConsultationPupilsDurationViewModel(consultationId, classId, get(), get()) }
    // pmain
    viewModel { MainViewModel(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { FoxServiceCategoriesViewModel(get(), get()) }
    viewModel { ChildClassInfoViewModel(get(), get()) }
    viewModel { ClassContainerViewModel(get()) }
    // drive
    viewModel { (id: String?, folderId: String, edit: Boolean, schoolId: String?) -> LinkFoxDriveViewModel(id, folderId, edit, schoolId, get(), get(), get(), get(), get(), get(), get()) }
    viewModel { (id: String?) -> FoxDriveFolderParticipantsViewModel(id, get()) }
    viewModel { (itemId: String?, parentId: String?, pupilId: String?) -> ShareFolderLinkViewModel(itemId, parentId, pupilId, get(), get()) }
    viewModel { ImportFolderStartedViewModel() }
    viewModel { (folderId: String?) -> DownloadCheckEmailViewModel(folderId, get(), get()) }
    viewModel { PlayerViewViewModel() }
    viewModel { PortfolioViewModel(get()) }
    viewModel { (isActivationSettings: Boolean, portfolioStatusClass: PortfolioStatusClass) -> PortfolioSettingsViewModel(isActivationSettings, portfolioStatusClass, get(), get(), get(), get(), get(), get()) }
    // register
    viewModel { (registerId: String) -> ClassRegisterSettingsSubjectsViewModel(registerId, get(), get()) }
    viewModel { ClassRegisterSettingsViewModel(get()) }
    // misc
    viewModel { (selectedCountry: String?) -> ChooseCountryViewModel(selectedCountry, get()) }
    viewModel { AccessDemoClassViewModel(get(), get()) }
    viewModel { SearchDiscussionsViewModel(get(), get()) }
    viewModel { DeepLinksViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // msg
    viewModel { PaymentPartialValueViewModel(get(), get(), get(), get(), get()) }
    viewModel { (messageId: String, surveyQuestionId: String, optionName: String) -> SurveyVotingInfoViewModel(messageId, surveyQuestionId, optionName, get(), get()) }
    viewModel { (messageId: String?, messageInfo: SendMessageInfo) -> AbsenceMessageChooseRecipientsViewModel(messageId, messageInfo, get(), get()) }
    viewModel { (id: String?, messageInfo: SendMessageInfo?, schoolId: String?) -> EmergencyMessageViewModel(id, messageInfo, schoolId, get(), get(), get(), get()) }
    viewModel { (id: String?, isVideoLessonChecked: Boolean, schoolId: String?) -> EditEventMessageViewModel(id, isVideoLessonChecked, schoolId, get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { (filter: Int) -> SearchMessagesViewModel(filter, get()) }
}

