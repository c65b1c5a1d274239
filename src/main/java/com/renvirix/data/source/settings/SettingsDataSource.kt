/*
 * Declares the app's stored settings and session values as pairs of writers and readers. Most
 * writers suspend and most readers return a Flow to collect, while the tutorial, token, actor id,
 * expiration-skip and timetable readers suspend once and return a single value. Several pairs take
 * one type in and give another back, so implementations convert between them.
 */
package com.renvirix.data.source.settings

import com.renvirix.data.entities.Users
import com.renvirix.data.enums.AttendanceType
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.enums.OrganizationParticipantsType
import com.renvirix.data.enums.RoleType
import com.renvirix.data.enums.SchoolOrganizationType
import com.renvirix.data.enums.SchoolPropertiesType
import com.renvirix.data.enums.SortType
import com.renvirix.data.enums.UserType
import com.renvirix.data.model.schoolproperties.SchoolProperties
import com.renvirix.data.model.timetable.CurrentTimetable
import com.renvirix.settings.Hint
import java.util.Date
import kotlinx.coroutines.flow.Flow

interface SettingsDataSource {
    /**
     * Takes a Date, but the matching reader emits a Long; the feature-banner pair works the same
     * way.
     */
    suspend fun setDayForIgnorePhoneNumberBanner(date: Date)

    fun getDayForIgnorePhoneNumberBanner(): Flow<Long>

    suspend fun setDayForIgnoreFeatureBanner(date: Date)

    fun getDateForIgnoreFeatureBanner(): Flow<Long>

    suspend fun setCurrentInventoryId(id: String)

    fun getCurrentInventoryId(): Flow<String>

    suspend fun setCurrentPupilId(id: String)

    fun getCurrentPupilId(): Flow<String>

    suspend fun setCurrentClassId(id: String)

    fun getCurrentClassId(): Flow<String>

    suspend fun setHasNewsUnreadData(hasUnread: Boolean)

    fun getHasNewsUnreadData(): Flow<Boolean>

    suspend fun setActiveRole(role: RoleType)

    fun getActiveRole(): Flow<RoleType>

    suspend fun setFoxDriveSortingOrder(sortType: SortType)

    fun getFoxDriveSortingOrder(): Flow<SortType>

    suspend fun setPortfolioSortingOrder(sortType: SortType)

    fun getPortfolioSortingOrder(): Flow<SortType>

    /**
     * This writer, setUser and setConversationStatus are plain functions callable outside a
     * coroutine, unlike most writers here.
     */
    fun setNeedShowTutorial(flag: Boolean)

    suspend fun getNeedShowTutorial(): Boolean

    /**
     * Tokens are stored as one map keyed by role; getTokens suspends and returns the map once, not
     * as a Flow.
     */
    suspend fun setToken(tokens: Map<RoleType, String>)

    suspend fun getTokens(): Map<RoleType, String>

    fun setUser(user: Users)

    fun getUser(): Flow<Users?>

    suspend fun setExpirationNotifySkipDate(id: String, date: Date)

    /**
     * Keyed by id, so each id keeps its own skip date; the reader returns Date?, so callers must
     * handle null.
     */
    suspend fun getExpirationNotifySkipDate(id: String): Date?

    suspend fun setCurrentTimetableItem(schoolId: String, current: CurrentTimetable)

    /**
     * Per school, like the skip date above, and likewise nullable.
     */
    suspend fun getCurrentTimetableItem(schoolId: String): CurrentTimetable?

    suspend fun setLastActivityName(name: String)

    fun getLastActivityName(): Flow<String>

    suspend fun setHintShown(hint: Hint)

    /**
     * One flag per Hint value, read as a Flow for the given hint.
     */
    fun isHintShown(hint: Hint): Flow<Boolean>

    suspend fun setSmartClassChatInfoShown(shown: Boolean)

    fun isSmartClassChatInfoShown(): Flow<Boolean>

    suspend fun setAllActorTypeIds(allIds: Map<RoleType, String>)

    suspend fun getAllActorTypeIds(): Map<RoleType, String>

    suspend fun setOrganizationMaxRoles(organizationMaxRoles: Map<String, UserType>)

    fun getOrganizationMaxRoles(): Flow<Map<String, UserType>>

    suspend fun setFCMToken(fcmToken: String)

    fun getFCMToken(): Flow<String>

    suspend fun clearUserInfo()

    /**
     * The two organization-type writers have no matching readers in this interface.
     */
    suspend fun setOrganizationEmployeesType(type: OrganizationEmployeesType)

    suspend fun setOrganizationParticipantsType(type: OrganizationParticipantsType)

    suspend fun clearAllData()

    suspend fun setNewAppPopUpShown()

    fun isNewAppPopShown(): Flow<Boolean>

    fun getCurrentVersionName(): Flow<String>

    suspend fun setCurrentVersionName(versionName: String)

    /**
     * Keyed by version name; the writer takes no flag, so the implementation decides the stored
     * value.
     */
    fun getDialogReadStatus(versionName: String): Flow<Boolean>

    suspend fun setDialogReadStatus(versionName: String)

    suspend fun setIsMarkedNamesHidden(pupilsListsId: String, isHidden: Boolean)

    fun isMarkedNamesHidden(pupilsListsId: String): Flow<Boolean>

    suspend fun setCurrentSchoolId(id: String)

    fun getCurrentSchoolId(): Flow<String>

    /**
     * Written as SchoolProperties but read back as SchoolPropertiesType values, so the
     * implementation maps one to the other.
     */
    suspend fun setCurrentProhibitedProperty(listProhibitedProperty: List<SchoolProperties>)

    fun getCurrentProhibitedProperty(): Flow<List<SchoolPropertiesType>>

    suspend fun setLastVisitedMainScreen(screenTag: String)

    fun getLastVisitedMainScreen(): Flow<String>

    fun getNeedShowHintPrivateMode(): Flow<Boolean>

    suspend fun setNeedShowHintPrivateMode()

    fun getTranslationPermissionNeeded(): Flow<Boolean>

    suspend fun setTranslationPermissionNotNeeded()

    suspend fun setLastSeenGlobalFeedId(id: String)

    fun getLastSeenGlobalFeedId(): Flow<String>

    suspend fun setLastSeenClassFeedId(id: String)

    fun getLastSeenClassFeedId(): Flow<String>

    fun setConversationStatus(conversationsStatus: String)

    fun getConversationsStatus(): Flow<String>

    suspend fun setConversationSettingsScreenShowingStatus(shouldSkip: Boolean)

    fun getConversationSettingsScreenShowingStatus(): Flow<Boolean>

    suspend fun setNeedToShowMessagesBanner(flag: Boolean)

    fun getNeedToShowMessagesBanner(): Flow<Boolean>

    /**
     * An enum goes in and a String comes out of getSchoolOrganizationType; the attendance-type
     * pair below does the same.
     */
    suspend fun setLastSchoolOrganizationType(schoolOrganizationType: SchoolOrganizationType)

    fun getSchoolOrganizationType(): Flow<String>

    suspend fun setLastAttendanceType(attendanceType: AttendanceType)

    fun getAttendanceType(): Flow<String>

    suspend fun setConsultationAppointmentsFilter(isClassView: Boolean)

    fun getConsultationAppointmentsFilter(): Flow<Boolean>

    suspend fun setGoStudentAdvertisingTime(time: String)

    fun getGoStudentAdvertisingTime(): Flow<String>
}
