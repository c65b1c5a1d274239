package com.renvirix.di

import com.renvirix.presentation.screen.inventory.InventoryViewModel
import com.renvirix.presentation.screen.classregister.entry.ClassRegisterCreateOrEditEntryViewModel
import com.renvirix.presentation.screen.classregister.entry.ClassRegisterEntryDetailsViewModel
import com.renvirix.presentation.screen.classregister.remark.ClassRegisterRemarkDetailsViewModel
import com.renvirix.presentation.screen.feed.main.FeedViewModel
import com.renvirix.presentation.screen.foxservices.FoxServicesViewModel
import com.renvirix.presentation.screen.message.absence.AbsenceMessageViewModel
import com.renvirix.ui.activities.MessageNotesViewModel
import com.renvirix.data.helpers.ExpirationHelper
import com.renvirix.presentation.model.foxservices.ServicesCategoryItem
import com.renvirix.presentation.screen.attendance.main.tabs.pupilattendance.history.edit.EditAttendanceHistoryViewModel
import com.renvirix.presentation.screen.classregister.dashboard.ClassRegisterDashboardViewModel
import com.renvirix.presentation.screen.classregister.entry_list.ClassRegisterEntryListViewModel
import com.renvirix.presentation.screen.classregister.remark.ClassRegisterCreateOrEditRemarkViewModel
import com.renvirix.presentation.screen.classregister.entry.model.RecordUiModel
import com.renvirix.presentation.screen.attendance.main.AttendanceAndAbsenceViewModel
import com.renvirix.presentation.screen.attendance.main.tabs.pupilattendance.search.SearchAttendancesViewModel
import com.renvirix.presentation.screen.attendance.main.tabs.pupilattendance.history.AttendanceHistoryViewModel
import com.renvirix.presentation.screen.message.absence.EditAbsenceViewModel
import com.renvirix.presentation.screen.message.details.MessageDetailsViewModel
import com.renvirix.presentation.screen.message.usual.EditUsualMessageViewModel
import com.renvirix.data.model.consultations.AppointmentData
import com.renvirix.data.model.consultations.ConsultationCreateOrEditData
import com.renvirix.presentation.screen.consultation_details.appointments.edit_availability.EditAvailabilityViewModel
import com.renvirix.presentation.screen.consultation.consultation_create_or_edit.CreateOrEditConsultationDayViewModel
import com.renvirix.presentation.screen.consultation_appointment.booking.BookingAppointmentViewModel
import com.renvirix.presentation.screen.consultation_appointment.details.AppointmentDetailsViewModel
import com.renvirix.presentation.screen.consultation_appointment.pager.ConsultationAppointmentBaseViewModel
import com.renvirix.presentation.screen.consultation_appointment.video_room.AppointmentVideoRoomViewModel
import com.renvirix.presentation.screen.meeting.BookingMeetingSlotsViewModel
import com.renvirix.presentation.screen.meeting.videocall.MeetingVideoCallViewModel
import com.renvirix.presentation.screen.consultation_details.appointments.create_appointment.ConsultationCreateAppointmentViewModel
import com.renvirix.presentation.screen.consultation_details.appointments.ConsultationAppointmentsViewModel
import com.renvirix.presentation.screen.consultation_details.appointments.edit_availability.availability_specific_date.EditAvailabilitiesSpecificDatesViewModel
import com.renvirix.presentation.model.meeting.VideoConferenceData
import com.renvirix.presentation.screen.consultation.consultationdays.ConsultationDaysViewModel
import com.renvirix.presentation.screen.consultation_details.appointments.edit_availability.additional_details.CreateConsultationDetailsViewModel
import com.renvirix.presentation.screen.meeting.videocall.StartVideoMeetingViewModel
import com.renvirix.presentation.screen.consultation_details.details.ConsultationDetailsViewModel
import com.renvirix.presentation.screen.consultation_details.details.pupils.ConsultationPupilsDurationViewModel
import com.renvirix.presentation.screen.classregister.settings.ClassRegisterSettingsSubjectsViewModel
import com.renvirix.presentation.screen.attendance.base.AttendanceBaseViewModel
import com.renvirix.presentation.screen.classregister.entry.ClassRegisterAttachmentListViewModel
import com.renvirix.presentation.screen.pupilprofile.PupilProfileViewModel
import com.renvirix.presentation.screen.pupilsabsences.tabs.absences.AbsencesListViewModel
import com.renvirix.presentation.screen.pupilschecklists.creation.PupilsCheckListDetailsViewModel
import com.renvirix.presentation.screen.pupilschecklists.creation.PupilsCheckListSettingsViewModel
import com.renvirix.presentation.screen.pupilschecklists.PupilsCheckListsViewModel
import com.renvirix.presentation.screen.pupilsabsences.PupilsAndAbsencesViewModel
import com.renvirix.presentation.screen.pupilsabsences.tabs.pupils.PupilsListViewModel
import com.renvirix.presentation.screen.pupilsabsences.tabs.pupils.search.SearchPupilsViewModel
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
import com.renvirix.presentation.screen.message.survey.EditSurveyViewModel
import com.renvirix.presentation.screen.message.payment.EditPaymentViewModel
import com.renvirix.presentation.screen.message.payment.details.MessagePaymentDetailsViewModel
import com.renvirix.data.entities.MessagesInfo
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
import com.renvirix.presentation.screen.start.StartViewModel
import com.renvirix.presentation.screen.syncuserdata.SyncUserDataViewModel
import com.renvirix.presentation.screen.systemmessage.CriticalUpdateViewModel
import com.renvirix.presentation.screen.childclassinfo.ChildClassInfoViewModel
import com.renvirix.presentation.screen.class_info.ClassContainerViewModel
import com.renvirix.presentation.screen.foxservices.FoxServiceCategoriesViewModel
import com.renvirix.presentation.screen.main.MainViewModel
import com.renvirix.presentation.screen.schoolinfo.SchoolInfoViewModel
import com.renvirix.presentation.screen.schoolinfo.attachments.SchoolInfoAttachmentsViewModel
import com.renvirix.presentation.screen.userprofile.UserProfileViewModel
import com.renvirix.data.entities.PortfolioStatusClass
import com.renvirix.presentation.screen.downloadfolder.DownloadCheckEmailViewModel
import com.renvirix.presentation.screen.foxdrive.folder.importstarted.ImportFolderStartedViewModel
import com.renvirix.presentation.screen.foxdrive.folder.participants.FoxDriveFolderParticipantsViewModel
import com.renvirix.presentation.screen.foxdrive.folder.share.ShareFolderLinkViewModel
import com.renvirix.presentation.screen.foxdrive.link.LinkFoxDriveViewModel
import com.renvirix.presentation.screen.portfolio.drive.imagepreview.PlayerViewViewModel
import com.renvirix.presentation.screen.portfolio.main.PortfolioViewModel
import com.renvirix.presentation.screen.portfolio.setup.settings.PortfolioSettingsViewModel
import com.renvirix.data.model.portfolio.SettingsPortfolio
import com.renvirix.presentation.screen.foxdrive.folder.edit.EditFolderFoxDriveViewModel
import com.renvirix.presentation.screen.foxdrive.folder.import_.ImportFolderRenameViewModel
import com.renvirix.presentation.screen.foxdrive.folder.import_.ImportFolderViewModel
import com.renvirix.presentation.screen.foxdrive.folder.main.FoxDriveMainFolderViewModel
import com.renvirix.presentation.screen.foxdrive.folder.sub.FoxDriveSubFolderViewModel
import com.renvirix.presentation.screen.foxdrive.folder.moveto.FoxDriveMoveToViewModel
import com.renvirix.presentation.screen.portfolio.activation.PortfolioActivationViewModel
import com.renvirix.presentation.screen.portfolio.drive.moveto.PortfolioMoveToViewModel
import com.renvirix.presentation.screen.portfolio.drive.pupilfolder.PortfolioPupilFolderViewModel
import com.renvirix.presentation.screen.portfolio.setup.share_with.PortfolioShareSettingsViewModel
import com.renvirix.presentation.screen.portfolio.subfolder.EditPortfolioSubfolderViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import com.renvirix.presentation.screen.message.payment.teacher_details.PaymentPartialValueViewModel
import com.renvirix.presentation.screen.messages.survey.questions.voting.SurveyVotingInfoViewModel
import com.renvirix.data.entities.AttachmentFile
import com.renvirix.presentation.screen.conversations.ConversationsViewModel
import com.renvirix.presentation.screen.conversations.chat.ConversationChatViewModel
import com.renvirix.presentation.screen.conversations.chat.files.ConversationSendFilesViewModel
import com.renvirix.presentation.screen.conversations.info.ConversationsInfoViewModel
import com.renvirix.presentation.screen.conversations.info.SmartClassChatInfoViewModel
import com.renvirix.presentation.screen.conversations.info.class_participant_actions.ClassParticipantActionsViewModel
import com.renvirix.presentation.screen.conversations.info.media_library.ConversationMediaLibraryViewModel
import com.renvirix.presentation.screen.conversations.info.more_description.ConversationsMoreDescriptionViewModel
import com.renvirix.presentation.screen.conversations.info.participant_actions.ParticipantActionsViewModel
import com.renvirix.presentation.screen.conversations.info.participants.ConversationParticipantsViewModel
import com.renvirix.presentation.screen.conversations.info.participants.SmartClassChatParticipantsViewModel
import com.renvirix.presentation.screen.conversations.info.participants.SmartClassChatUserGroupParticipantsViewModel
import com.renvirix.presentation.screen.conversations.info.preview.ConversationFilesPreviewViewModel
import com.renvirix.presentation.screen.conversations.name.add.AddConversationNameViewModel
import com.renvirix.presentation.screen.conversations.name.add.AddSmartClassChatNameViewModel
import com.renvirix.presentation.screen.conversations.name.edit.EditConversationNameViewModel
import com.renvirix.presentation.screen.conversations.participants.add.AddConversationParticipantsViewModel
import com.renvirix.presentation.screen.conversations.participants.edit.EditConversationParticipantsViewModel
import com.renvirix.presentation.screen.conversations.participants.filters.classes.ConversationClassesViewModel
import com.renvirix.presentation.screen.conversations.participants.smartclass.AddSmartClassChatParticipantsViewModel
import com.renvirix.presentation.screen.conversations.participants.smartclass.edit.EditSmartChatParticipantsViewModel
import com.renvirix.presentation.screen.conversations.search.SearchConversationsViewModel
import com.renvirix.presentation.screen.conversations.state.ConversationStateViewModel
import com.renvirix.presentation.screen.countries.ChooseCountryViewModel
import com.renvirix.presentation.screen.demo.AccessDemoClassViewModel
import com.renvirix.presentation.screen.discussions.search.SearchDiscussionsViewModel
import com.renvirix.presentation.screen.deepLinks.main.DeepLinksViewModel
import com.renvirix.data.entities.DiscussionParams
import com.renvirix.presentation.screen.discussions.list.DiscussionsListViewModel
import com.renvirix.presentation.screen.purchase.blocker.BlockerViewModel
import com.renvirix.presentation.screen.registration.RegistrationViewModel
import com.renvirix.presentation.screen.sso_auth.login.LoginWithSsoViewModel
import com.renvirix.presentation.screen.registration.steps.leadgen.creation.GoStudentCreationViewModel
import com.renvirix.presentation.screen.sso_auth.login.ActivateOrDeactivateSsoConnectionViewModel
import com.renvirix.presentation.screen.message.absence.AbsenceMessageChooseRecipientsViewModel
import com.renvirix.presentation.screen.message.emergency.EmergencyMessageViewModel
import com.renvirix.presentation.screen.message.event.EditEventMessageViewModel
import com.renvirix.presentation.screen.message.overview.MessagesViewModel
import com.renvirix.presentation.screen.message.overview.SearchMessagesViewModel
import com.renvirix.data.entities.SendMessageInfo
import com.renvirix.presentation.screen.timetable.TimetableViewModel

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
    viewModel { EditAvailabilitiesSpecificDatesViewModel(get()) }
    viewModel { (consultationId: String?, time: Long) -> ConsultationCreateAppointmentViewModel(consultationId, time, get(), get()) }
    viewModel { (consultationId: String?, isParent: Boolean) -> ConsultationAppointmentsViewModel(consultationId, isParent, get(), get(), get()) }
    viewModel { (organizationId: String?) -> ConsultationDaysViewModel(organizationId, get(), get(), get(), get()) }
    viewModel { (consultationId: String?) -> CreateConsultationDetailsViewModel(consultationId, get(), get(), get(), get(), get()) }
    viewModel { (videoConferenceData: VideoConferenceData) -> StartVideoMeetingViewModel(videoConferenceData, get(), get(), get(), get(), get(), get()) }
    // pmain
    viewModel { MainViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { FoxServiceCategoriesViewModel(get(), get()) }
    viewModel { ChildClassInfoViewModel(get(), get()) }
    viewModel { ClassContainerViewModel(get()) }
    viewModel { (schoolId: String, isFoxAdmin: Boolean, isHolderInfos: Boolean) -> SchoolInfoViewModel(schoolId, isFoxAdmin, isHolderInfos, get(), get(), get()) }
    viewModel { (schoolId: String, schoolInfoId: String, attachments: String) -> SchoolInfoAttachmentsViewModel(schoolId, schoolInfoId, attachments, get(), get()) }
    viewModel { UserProfileViewModel(get(), get(), get(), get()) }
    // conv
    viewModel { ConversationsViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { SearchConversationsViewModel(get(), get(), get()) }
    viewModel { ConversationStateViewModel(get(), get(), get(), get(), get()) }
    viewModel { (conversationId: String) -> ConversationChatViewModel(conversationId, get(), get(), get(), get(), get()) }
    viewModel { (conversationId: String, text: String, file: AttachmentFile) -> ConversationSendFilesViewModel(conversationId, text, file, get()) }
    viewModel { (conversationId: String) -> ConversationsInfoViewModel(conversationId, get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { (conversationId: String) -> SmartClassChatInfoViewModel(conversationId, get(), get(), get(), get(), get(), get()) }
    viewModel { ClassParticipantActionsViewModel(get()) }
    viewModel { (conversationId: String) -> ConversationMediaLibraryViewModel(conversationId, get(), get(), get()) }
    viewModel { (conversationId: String) -> ConversationsMoreDescriptionViewModel(conversationId) }
    viewModel { ParticipantActionsViewModel(get(), get()) }
    viewModel { (conversationId: String) -> ConversationParticipantsViewModel(conversationId) }
    viewModel { (conversationId: String) -> SmartClassChatParticipantsViewModel(conversationId) }
    viewModel { (conversationId: String, userGroupId: String) -> SmartClassChatUserGroupParticipantsViewModel(conversationId, userGroupId, get()) }
    viewModel { (conversationId: String, messageId: String?, fileIndex: Int, isAdmin: Boolean) -> ConversationFilesPreviewViewModel(conversationId, messageId, fileIndex, isAdmin, get(), get(), get()) }
    viewModel { AddConversationNameViewModel(get()) }
    viewModel { AddSmartClassChatNameViewModel(get(), get(), get(), get()) }
    viewModel { (conversationId: String) -> EditConversationNameViewModel(conversationId, get(), get()) }
    viewModel { AddConversationParticipantsViewModel(get()) }
    viewModel { (conversationId: String) -> EditConversationParticipantsViewModel(conversationId, get(), get()) }
    viewModel { ConversationClassesViewModel(get(), get()) }
    viewModel { AddSmartClassChatParticipantsViewModel() }
    viewModel { (conversationId: String) -> EditSmartChatParticipantsViewModel(conversationId, get(), get()) }
    // drive
    viewModel { (id: String?, folderId: String, edit: Boolean, schoolId: String?) -> LinkFoxDriveViewModel(id, folderId, edit, schoolId, get(), get(), get(), get(), get(), get(), get()) }
    viewModel { (id: String?) -> FoxDriveFolderParticipantsViewModel(id, get()) }
    viewModel { (itemId: String?, parentId: String?, pupilId: String?) -> ShareFolderLinkViewModel(itemId, parentId, pupilId, get(), get()) }
    viewModel { ImportFolderStartedViewModel() }
    viewModel { (folderId: String?) -> DownloadCheckEmailViewModel(folderId, get(), get()) }
    viewModel { PlayerViewViewModel() }
    viewModel { PortfolioViewModel(get()) }
    viewModel { (isActivationSettings: Boolean, portfolioStatusClass: PortfolioStatusClass) -> PortfolioSettingsViewModel(isActivationSettings, portfolioStatusClass, get(), get(), get(), get(), get(), get()) }
    viewModel { (id: String?, parentId: String?) -> EditFolderFoxDriveViewModel(id, parentId, get(), get(), get(), get(), get(), get(), get()) }
    viewModel { (url: String, targetFolderId: String?, importFolderError: String) -> ImportFolderRenameViewModel(url, targetFolderId, importFolderError, get(), get(), get()) }
    viewModel { (itemId: String?) -> ImportFolderViewModel(itemId, get(), get(), get()) }
    viewModel { FoxDriveMainFolderViewModel(get()) }
    viewModel { (folderId: String) -> FoxDriveSubFolderViewModel(folderId, get(), get(), get(), get()) } // classtab
    viewModel { (fileId: String, sourceFolderId: String) -> FoxDriveMoveToViewModel(fileId, sourceFolderId, get(), get()) }
    viewModel { (portfolioUserInfo: PortfolioUserInfo, portfolioStatusClass: PortfolioStatusClass) -> PortfolioActivationViewModel(portfolioUserInfo, portfolioStatusClass, get()) }
    viewModel { (rootFolderId: String?, sourceFolderId: String?, fileId: String) -> PortfolioMoveToViewModel(rootFolderId, sourceFolderId, fileId, get(), get(), get(), get()) }
    viewModel { (accessSettings: SettingsPortfolio.AccessSettings) -> PortfolioShareSettingsViewModel(accessSettings, get()) }
    viewModel { (id: String?, parentId: String?) -> EditPortfolioSubfolderViewModel(id, parentId, get(), get(), get(), get()) }
    viewModel { (folderId: String?) -> PortfolioPupilFolderViewModel(folderId, get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // register
    viewModel { (registerId: String) -> ClassRegisterSettingsSubjectsViewModel(registerId, get(), get()) }
    viewModel { ClassRegisterSettingsViewModel(get()) }
    viewModel { AttendanceBaseViewModel(get()) }
    viewModel { (recordId: String, recordCreator: String) -> ClassRegisterAttachmentListViewModel(recordId, recordCreator, get(), get(), get(), get(), get()) }
    viewModel { (pupilId: String?, pupilName: String?) -> PupilProfileViewModel(pupilId, pupilName, get(), get(), get(), get(), get(), get()) }
    viewModel { AbsencesListViewModel(get(), get()) }
    viewModel { (pupilsListId: String) -> PupilsCheckListDetailsViewModel(pupilsListId, get(), get(), get(), get(), get(), get(), get()) }
    viewModel { (pupilsListId: String?) -> PupilsCheckListSettingsViewModel(pupilsListId, get(), get(), get(), get(), get(), get()) }
    viewModel { PupilsCheckListsViewModel(get(), get()) }
    viewModel { PupilsAndAbsencesViewModel(get(), get(), get(), get()) }
    viewModel { PupilsListViewModel(get(), get(), get()) }
    viewModel { SearchPupilsViewModel(get(), get(), get()) }
    // misc
    viewModel { (selectedCountry: String?) -> ChooseCountryViewModel(selectedCountry, get()) }
    viewModel { AccessDemoClassViewModel(get(), get()) }
    viewModel { SearchDiscussionsViewModel(get(), get()) }
    viewModel { DeepLinksViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { GoStudentCreationViewModel(get(), get(), get()) }
    viewModel { ActivateOrDeactivateSsoConnectionViewModel(get(), get()) }
    viewModel { (discussionParams: DiscussionParams?) -> DiscussionsListViewModel(discussionParams, get(), get(), get(), get()) }
    viewModel { (id: String, canBeSkipped: Boolean) -> BlockerViewModel(id, canBeSkipped, get(), get()) }
    viewModel { (isAddCode: Boolean) -> RegistrationViewModel(isAddCode, get(), get(), get(), get(), get()) }
    viewModel { (urlParams: String) -> LoginWithSsoViewModel(urlParams, get()) }
    // msg
    viewModel { PaymentPartialValueViewModel(get(), get(), get(), get(), get()) }
    viewModel { (messageId: String, surveyQuestionId: String, optionName: String) -> SurveyVotingInfoViewModel(messageId, surveyQuestionId, optionName, get(), get()) }
    // start
    viewModel { StartViewModel(get(), get(), get(), get()) }
    viewModel { (messageId: String?, messageInfo: SendMessageInfo) -> AbsenceMessageChooseRecipientsViewModel(messageId, messageInfo, get(), get()) }
    viewModel { (id: String?, messageInfo: SendMessageInfo?, schoolId: String?) -> EmergencyMessageViewModel(id, messageInfo, schoolId, get(), get(), get(), get()) }
    viewModel { (id: String?, isVideoLessonChecked: Boolean, schoolId: String?) -> EditEventMessageViewModel(id, isVideoLessonChecked, schoolId, get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { (filter: Int) -> SearchMessagesViewModel(filter, get()) }
    viewModel { MessagesViewModel(get(), get()) }
    // timetable
    viewModel { (schoolId: String, isFoxAdmin: Boolean) -> TimetableViewModel(schoolId, isFoxAdmin, get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // attendance
    viewModel { (isEditMode: Boolean, itemId: String) -> EditAttendanceHistoryViewModel(isEditMode, itemId, get(), get(), get(), get(), get()) }
    viewModel { ClassRegisterDashboardViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { ClassRegisterEntryListViewModel(get(), get(), get(), get()) }
    viewModel { (remarkData: RecordUiModel) -> ClassRegisterCreateOrEditRemarkViewModel(remarkData, get(), get(), get(), get()) }
    viewModel { AttendanceAndAbsenceViewModel(get()) }
    viewModel { SearchAttendancesViewModel(get(), get(), get()) }
    viewModel { (pupilId: String?) -> AttendanceHistoryViewModel(pupilId, get()) }
    // messages
    viewModel { (id: String?, pupilId: String?) -> EditAbsenceViewModel(id, pupilId, get(), get(), get()) }
    viewModel { (id: String?) -> EditUsualMessageViewModel(id, get(), get(), get(), get()) }
    viewModel { (params: MessageDetailsViewModel.Params) -> MessageDetailsViewModel(params, get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // survey
    viewModel { (id: String?) -> EditSurveyViewModel(id, get(), get(), get()) }
    viewModel { (id: String?) -> EditPaymentViewModel(id, get(), get(), get()) }
    viewModel { (messageInfo: MessagesInfo) -> MessagePaymentDetailsViewModel(messageInfo, get(), get(), get(), get(), get(), get(), get(), get()) }
    // misc
    viewModel { (consultationId: String?, isConsultationCreateOrEdit: Boolean, consultationData: ConsultationCreateOrEditData) -> EditAvailabilityViewModel(consultationId, isConsultationCreateOrEdit, consultationData, get(), get(), get(), get(), get(), get(), get()) }
    // screens
    viewModel { InventoryViewModel(get(), get(), ExpirationHelper(get(), get()), get(), get(), get(), get(), get()) }
    viewModel { (recordData: RecordUiModel) -> ClassRegisterCreateOrEditEntryViewModel(recordData, get(), get(), get(), get(), get()) }
    viewModel { (recordData: RecordUiModel) -> ClassRegisterEntryDetailsViewModel(recordData, get(), get()) }
    viewModel { (remarkData: RecordUiModel) -> ClassRegisterRemarkDetailsViewModel(remarkData, get(), get()) }
    viewModel { (isClassFeed: Boolean) -> FeedViewModel(isClassFeed, get(), get(), get(), get()) }
    viewModel { (categoryItem: ServicesCategoryItem) -> FoxServicesViewModel(categoryItem, get(), get(), get()) }
    viewModel { (messageId: String?, messageInfo: SendMessageInfo) -> AbsenceMessageViewModel(messageId, messageInfo, get(), get()) }
    viewModel { MessageNotesViewModel(get()) }
}
