/*
 * Groups shared values into nested objects by topic: password limits, platform and role strings,
 * preference keys, message template names, date formats and service category keys. Every member
 * except RESTRICTED_FILES_TYPES is a const val, which Kotlin inlines into callers at compile time,
 * so changing one needs every module that uses it to be recompiled.
 */
package com.renvirix.common

object Constants {
    const val DEFAULT_ID = "00000000-0000-0000-0000-000000000000"

    /**
     * The two limits differ: a 7-character password meets MIN_PASSWORD_LENGTH (6) but falls short
     * of MIN_REGISTER_PASSWORD_LENGTH (9).
     */
    object LoginSettings {
        const val MIN_PASSWORD_LENGTH: Int = 6
        const val MIN_REGISTER_PASSWORD_LENGTH: Int = 9
    }

    object ParentsRelation {
        const val OTHER: String = "Other"
    }

    object ApplicationType {
        const val THERESIANUM = "Theresianum"
        const val WIBI = "Wibi"
    }

    object Platform {
        const val APP_PLATFORM: String = "Android"
        const val APP_PLATFORM_HUAWEI: String = "Huawei"
    }

    /**
     * Gender is carried as consecutive Int codes starting at 0, not as strings.
     */
    object Gender {
        const val MALE: Int = 0
        const val FEMALE: Int = 1
        const val OTHER: Int = 2
    }

    object HolderType {
        const val HOLDER: String = "Holder"
    }

    /**
     * Extensions are lowercase and have no leading dot. Arrays can't be const val, so this is an
     * ordinary val, built when Constants is first loaded.
     */
    val RESTRICTED_FILES_TYPES: Array<String> = arrayOf("exe", "bat", "sh")

    /**
     * The parent and teacher addresses differ only in their last path segment.
     */
    object ServiceLink {
        const val PARENT_SERVICE_LINK = "https://school-portal.example/de/parents/"
        const val TEACHER_SERVICE_LINK = "https://school-portal.example/de/teachers/"
    }

    /**
     * These values are snake_case, unlike the PascalCase strings in the other groups.
     */
    object ErrorMessage {
        const val NOT_VIDEO_CONFERENCE = "not_video_conference"
        const val LIMIT_ERROR = "out_of_units"
    }

    /**
     * Changing a key string means values saved under the old string are no longer found by that
     * key. Values don't always mirror constant names: KEY_ACTOR_TYPE_ID is "allActorTypeIds" and
     * KEY_IS_SHOULD_SKIP_CONVERSATION_SETTINGS_SCREEN is "skipConversationSettingsScreen", so
     * search by the string value when tracing stored data.
     */
    object Settings {
        const val PREF_NAME = "Settings"
        const val KEY_TOKENS: String = "tokens"
        const val KEY_FCM_TOKEN: String = "FCMToken"
        const val KEY_CURRENT_SCHOOL_ID: String = "currentSchoolId"
        const val KEY_CURRENT_PUPIL_ID = "currentPupilId"
        const val KEY_CURRENT_INVENTORY_ID = "currentInventoryId"
        const val KEY_LAST_PUSH_REGISTRATION_DATE = "pushRegistrationDate"
        const val KEY_USER = "user"
        const val KEY_REGISTRATION_ID = "registrationId"
        const val KEY_CONVERSATIONS_STATUS = "isConversationsEnabled"
        const val KEY_LAST_SEEN_CLASS_FEED = "lastSeenClassFeed"
        const val KEY_LAST_SEEN_GLOBAL_FEED = "lastSeenGlobalFeed"
        const val KEY_PARTICIPANTS_TYPE = "organizationParticipantsType"
        const val KEY_EMPLOYEES_TYPE = "organizationEmployeesType"
        const val KEY_ORGANIZATION_MAX_ROLE = "organizationMaxRoles"
        const val KEY_SCHOOL_ORGANIZATION_TYPE = "schoolOrganizationType"
        const val KEY_ATTENDANCE_TYPE = "attendanceType"
        const val KEY_CLASS_TIMETABLE = "classTimeTable"
        const val KEY_FOX_DRIVE_SORT_TYPE = "foxDriveSortType"
        const val KEY_PORTFOLIO_SORT_TYPE = "portfolioSortType"
        const val KEY_ROLE = "role"
        const val KEY_GO_STUDENT_ADVERTISING_TIME = "goStudentAdvertisingTime"
        const val KEY_DATA_FOR_IGNORE_FEATURE_BANNER = "dataForIgnoreFeatureBanner"
        const val KEY_DATA_FOR_IGNORE_PHONE_NUMBER_BANNER = "dataForIgnorePhoneNumberBanner"
        const val KEY_HAS_NEWS_UNREAD_DATA = "hasNewsUnreadData"
        const val KEY_PLAN_EXPIRATION_NOTIFY_SKIP_DATES = "planExpirationNotifySkipDates"
        const val KEY_CURRENT_ACTIVITY_NAME = "currentActivityName"
        const val KEY_HINT_IS_SHOWN = "hintIsShown"
        const val KEY_NEED_SHOW_TUTORIAL = "needShowTutorial"
        const val KEY_ACTOR_TYPE_ID = "allActorTypeIds"
        const val KEY_IS_CLASS_VIEW = "isClassView"
        const val KEY_NEED_SHOW_PRIVATE_MODE = "needShowHintPrivateMode"
        const val KEY_SMART_CLASS_CHAT_INFO_IS_SHOWN = "smartClassChatInfoIsShown"
        const val KEY_NEW_APP_POP_UP = "newAppPopUp"
        const val KEY_LAST_VISITED_SCREEN = "lastVisitedScreen"
        const val KEY_IS_MESSAGES_BANNER_SHOWN = "isMessagesBannerShown"
        const val KEY_IS_MARKED_NAMES_HIDDEN = "isMarkedNamesHidden"
        const val KEY_CURRENT_PROHIBITED_PROPERTY = "currentProhibitedPropertyForBottomNavigation"
        const val KEY_IS_SHOULD_SKIP_CONVERSATION_SETTINGS_SCREEN = "skipConversationSettingsScreen"
        const val KEY_CURRENT_CLASS_ID = "currentClassId"
        const val KEY_TRANSLATION_PERMISSION_NEEDED = "translatePermissionNeeded"
    }

    /**
     * Some values differ from their constant names: LEAVING_TIME is "ComingLeavingTime" and
     * MEDICAL is "MedicalInfo".
     */
    object MessageTemplate {
        const val ABSENCE: String = "Absence"
        const val UNDEFINED: String = "Undefined"
        const val LEAVING_TIME: String = "ComingLeavingTime"
        const val ILLNESS: String = "Illness"
        const val SCHOOL_EVENT: String = "SchoolEvent"
        const val HOMEWORK: String = "Homework"
        const val EVENT: String = "Event"
        const val EMERGENCY: String = "Emergency"
        const val MEETING: String = "Meeting"
        const val BEHAVIOR: String = "Behavior"
        const val EXCURSION: String = "Excursion"
        const val APPOINTMENT: String = "Appointment"
        const val SURVEY: String = "Survey"
        const val MEDICAL: String = "MedicalInfo"
        const val PAYMENT: String = "Payment"
        const val TIMETABLE_CHANGE: String = "TimetableChange"
    }

    object DateTime {
        /**
         * 'T' and 'Z' are quoted, so a formatter writes them as literal characters and does no
         * zone conversion; the Z suffix is correct only if the formatter using this pattern is set
         * to UTC.
         */
        const val FULL_TIME_PATTERN: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        /**
         * Follows FULL_TIME_PATTERN, with the largest value each field allows.
         */
        const val MAX_DATE_VALUE: String = "9999-12-31T23:59:59.999Z"
    }

    object UserProfile {
        /**
         * Taken as a from–until pair, the range crosses midnight: 18:00 to 06:00 covers 12 hours,
         * with the start later in the day than the end.
         */
        const val DEFAULT_FROM: String = "18:00"
        const val DEFAULT_UNTIL: String = "06:00"
    }

    object ServicesCategoryKey {
        const val TEACHING = "TeachingContent"
        const val TUTORING = "Tutoring"
        const val TRAININGS = "Trainings"
        const val HARDWARE = "Hardware"
        const val APPS = "Apps"
        const val SCHOOL_MATERIALS = "SchoolMaterials"
        const val MORE = "More"
    }
}
