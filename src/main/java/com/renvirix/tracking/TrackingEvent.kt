/*
 * Defines the catalogue of analytics events that a tracker reads through one interface: each event
 * reports a category string ("Screen" or "Action") and a readable event name. Most events are
 * singleton objects whose name is fixed when the object is built. Two data classes build their
 * name from a key passed in by the caller. One object keeps a mutable name, which the caller must
 * set before the event is tracked. Because Screen and Action are sealed and all their subclasses
 * are nested here, a `when` over either one can list every case.
 */
package com.renvirix.tracking

/**
 * Consumers see only these two strings, so two events with the same type and eventName are
 * indistinguishable once emitted, whatever their Kotlin class is. The interface itself is not
 * sealed, so other implementations can exist.
 */
interface TrackingEvent {
    val type: String
    val eventName: String

    /**
     * Each subclass passes only its event name to this constructor; the category is fixed below.
     * For example, Screen.Login reports type "Screen" and eventName "Login".
     */
    sealed class Screen(override val eventName: String) : TrackingEvent {
        /**
         * This is stored once in the base class, so every Screen object reports "Screen" and no
         * subclass changes it.
         */
        override val type: String = "Screen"

        object NewPaymentRequest : Screen("New payment request")
        object Absences : Screen("Absences")
        object PupilAccess : Screen("Pupil access")
        object ClassInfo : Screen("Class info")
        object Login : Screen("Login")
        object MessagesToDo : Screen("Messages TODO")
        object MessagesDone : Screen("Messages DONE")
        object MessagesEvent : Screen("Messages EVENTS")
        /**
         * This name is identical to Action.ForgotPassword, so the two can only be told apart by
         * type. It also differs from ForgotMyPassword ("Forgot my password") further down.
         */
        object ForgotPassword : Screen("Forgot password")
        object ForgotConfirmEmail : Screen("Forgot to confirm email")
        object Registration : Screen("Registration")
        /**
         * The object name and the emitted string differ here ("Event attendees"). Only the string
         * leaves the app, so go by it when matching reports.
         */
        object Attendance : Screen("Event attendees")
        object Signature : Screen("Signatures")
        object MessageTemplates : Screen("Message templates")
        object NewMessage : Screen("New message")
        object NewSurvey : Screen("New survey")
        object Answers : Screen("Answers")
        object SurveyResults : Screen("Survey results")
        object AddCode : Screen("Add code")
        object NewEvent : Screen("New event")
        object ActivityFeed : Screen("Activity feed")
        object ActivityFeedGlobal : Screen("Activity feed - Global")
        object NewVideoLesson : Screen("New video-lesson")
        object CreateClass : Screen("Create class")
        object Admin : Screen("Admin")
        object UserProfile : Screen("User profile")
        object Timetable : Screen("Timetable")
        object News : Screen("News")
        object NewAbsence : Screen("New absence")
        object NewEmergency : Screen("New emergency")
        object GiveFeedback : Screen("Give feedback")
        object ParentAppointments : Screen("Parents evening my appointments")
        object TimeSlots : Screen("Parents evening time slots")
        object Help : Screen("Help")
        object FoxServices : Screen("FoxServices")
        object AppStart : Screen("App Start")
        object MessageDetails : Screen("Message details")
        object EditMessage : Screen("Edit message")
        object FoxDrive : Screen("FoxDrive")
        object CreateFoxDriveLink : Screen("Create FoxDrive link")
        object UpdateFoxDriveLink : Screen("Update FoxDrive link")
        object CreateFoxDriveNote : Screen("Create FoxDrive note")
        object UpdateFoxDriveNote : Screen("Update FoxDrive note")
        object ClassSettings : Screen("Class settings")
        object CheckLists : Screen("Check lists")
        object ViewCheckList : Screen("View Check list")
        object EditCheckList : Screen("Edit Check list")
        object CreateCheckList : Screen("Create Check list")
        object Conversations : Screen("Conversations")
        object Discussions : Screen("Discussions")
        object DiscussionAttachments : Screen("Discussion attachments")
        object ConversationVideoRoom : Screen("Conversation video room")
        object ConversationInfoParticipants : Screen("Conversation info - Participants")
        object ConversationMessages : Screen("Conversation messages")
        object ConversationInfoGeneral : Screen("Conversation info - General")
        object ConversationInfoMedia : Screen("Conversation info - Media")
        object CreateConversation : Screen("Create Conversation")
        object CreateDiscussion : Screen("Create Discussion")
        object PupilsList : Screen("Pupils list")
        object PupilInfo: Screen("Pupil info")
        object ForgotMyPassword : Screen("Forgot my password")
    }

    /**
     * This follows the same pattern as Screen: the subclass supplies the name and every subclass
     * reports the fixed category "Action".
     */
    sealed class Action(override val eventName: String) : TrackingEvent {
        override val type: String = "Action"

        object BlockCallerIdEnabled : Action("Block caller-ID enabled")
        object BlockCallerIdDisabled : Action("Block caller-ID disabled")
        object Logout : Action("Logout")
        object SendMessage : Action("Send message")
        object SendAnswer : Action("Send answer")
        object ChangeClassPicture : Action("Change class picture")
        object SearchPupil : Action("Search pupil")
        object OpenClass : Action("Open class")
        object TranslateMessage : Action("Translate message")
        object TodoMessage : Action("Mark messages as todo")
        object DoneMessage : Action("Mark messages as done")
        object OpenAttachment : Action("Open attachment")
        object CheckAttendances : Action("Check attendances")
        object CheckSignatures : Action("Check signatures")
        object UserAddNumber : Action("User add a phone number")
        object FilterAbsence : Action("Filter absences messages")
        object FilterByTime : Action("Filter messages by time")
        object SendReminder : Action("Send a signature reminder")
        object EditPupilNoteByParent : Action("User edit pupil's note")
        object EditPupilNoteByTeacher : Action("Teacher edit parent's note")
        object EditPupilInternalNote : Action("Teacher edit pupil's internal note")
        object OpenTeamClass : Action("Open team class")
        object SavePupilInfo : Action("Save pupil\u2019s info")
        object SaveSettings : Action("Save settings")
        object GenerateSupportCode : Action("Generate support code")
        object SignMessage : Action("Sign message")
        object SignMessageWithFinger : Action("Sign message with finger")
        object SearchMessage : Action("Search message")
        object OpenPupil : Action("Open pupil")
        object CloseConversation : Action("Close Conversation")
        object AddAttachment : Action("Add attachment")
        object SendConversationMessage : Action("Send Conversation message")
        object AddConversationAttachment : Action("Add Conversation attachment")
        object DownloadConversationAttachment : Action("Download Conversation attachment")
        object DownloadDiscussionAttachment : Action("Download Discussion attachment")
        object ResetCheckList : Action("Reset Check list")
        object SendDiscussionMessage : Action("Send Discussion message")
        object DeleteConversationAttachment : Action("Delete Conversation attachment")
        object DeleteDiscussionAttachment : Action("Delete Discussion attachment")
        object DeleteClassPicture : Action("Delete class picture")
        object CheckPupil : Action("Check pupil in Check list")
        object UncheckPupil : Action("Uncheck pupil in Check list")
        object SendReminderCheckList : Action("Send reminder in Check list")
        object ChangeCommentCheckList : Action("Change pupil comment in Check list")
        object DeleteCheckList : Action("Delete Check list")
        object DeleteConversation : Action("Delete Conversation")
        object LeaveConversation : Action("Leave Conversation")
        object CreateAccount : Action("Create account")
        /**
         * This has the same eventName as Screen.ForgotPassword and differs only in its type
         * string.
         */
        object ForgotPassword : Action("Forgot password")
        object LoginFailed : Action("Login failed")
        object TranslateConversationMessage : Action("Translate Conversation message")
        object QuitRegistration : Action("Quit a registration")
        object UserEditQuietHours : Action("User edits quiet hours")
        object ParentsEveningBook : Action("Parents evening book")
        object ParentsEveningSetSlots : Action("Parents evening set slots")
        object RenameFolderInFoxDrive : Action("Rename folder in FoxDrive")
        object RenameFileInFoxDrive : Action("Rename file in FoxDrive")
        object DeleteFolderInFoxDrive : Action("Delete folder in FoxDrive")
        object DeleteFileInFoxDrive : Action("Delete file in FoxDrive")
        object UploadToFoxDrive : Action("Upload to FoxDrive")
        object DownloadFromFoxDrive : Action("Download from FoxDrive")
        object ManualRefreshFoxDrive : Action("Manual refresh FoxDrive")
        /**
         * The name is built once at construction, so "reply" gives "Action - reply" and a null key
         * gives "Action - null". As a data class, two instances with equal keys are equal.
         */
        data class ActivityFeedAction(val actionKey: String?) : Action("Action - $actionKey")
        /**
         * This works the same way as ActivityFeedAction but with a different prefix, so "x" gives
         * "Promotion - x" and null gives "Promotion - null".
         */
        data class ActivityFeedPromotion(val promotionKey: String?) : Action("Promotion - $promotionKey")
        /**
         * The name is set to the opened service before each tracking.
         */
        object SERVICE_CATEGORY_OPENED : Action("FoxServices") {
            // The starting value matches the string passed to the Action constructor, so tracking
            // this object before any setEventName call emits "FoxServices".
            private var name = "FoxServices"
            // The getter overrides the base property and reads name on every access. The value
            // passed to the base constructor is therefore never returned, and whatever name is
            // current at read time is what gets tracked. Because this is a singleton, the name is
            // shared by every caller.
            override val eventName: String get() = name
            // This replaces the name for all later reads until it is called again. Nothing shown
            // here sets it back to "FoxServices", so an earlier caller's name stays in place if a
            // later caller does not set its own.
            fun setEventName(eventName: String) {
                name = eventName
            }
        }
    }
}
