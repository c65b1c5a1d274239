/*
 * Declares the contract for a store of per-user app settings and session state: the selected
 * pupil, school, class and inventory ids, feed read markers, sort orders, role tokens, and hint
 * and banner flags. Most reads return a Flow so that callers can observe changes, and most writes
 * are suspend functions that must run inside a coroutine. A few reads are one-shot suspend calls
 * instead. Several values are kept per key, such as a school, a pupil list, a hint or a version
 * name.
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

interface SettingsRepository {

    fun getUser(): Flow<Users?>
    /**
     * Unlike most setters, this one is not suspend, so it can be called outside a coroutine; the
     * same holds for setNeedShowTutorial.
     */
    fun setUser(user: Users)
    fun getCurrentPupilId(): Flow<String>
    suspend fun setCurrentPupilId(id: String)
    fun getCurrentSchoolId(): Flow<String>
    suspend fun setCurrentSchoolId(id: String)
    fun getCurrentClassId(): Flow<String>
    suspend fun setCurrentClassId(id: String)
    fun getLastSeenGlobalFeedId(): Flow<String?>
    suspend fun setLastSeenGlobalFeedId(id: String)
    fun getLastSeenClassFeedId(): Flow<String?>
    suspend fun setLastSeenClassFeedId(id: String)
    fun getCurrentInventoryId(): Flow<String>
    suspend fun setCurrentInventoryId(id: String)
    /**
     * The setter takes SchoolProperties objects, but the getter emits SchoolPropertiesType values,
     * so what is written does not come back in the same form.
     */
    fun getCurrentProhibitedProperty(): Flow<List<SchoolPropertiesType>>
    suspend fun setCurrentProhibitedProperty(list: List<SchoolProperties>)
    fun getFoxDriveSortingOrder(): Flow<SortType?>
    suspend fun setFoxDriveSortingOrder(sortType: SortType)
    fun getPortfolioSortingOrder(): Flow<SortType?>
    suspend fun setPortfolioSortingOrder(sortType: SortType)
    /**
     * The setter takes an AttendanceType, but the getter emits a nullable String, so readers get a
     * text form and must handle null.
     */
    fun getAttendanceType(): Flow<String?>
    suspend fun setLastAttendanceType(attendanceType: AttendanceType)
    fun getSchoolOrganizationType(): Flow<String?>
    suspend fun setLastSchoolOrganizationType(schoolOrganizationType: SchoolOrganizationType)
    suspend fun setOrganizationEmployeesType(type: OrganizationEmployeesType)
    suspend fun setOrganizationParticipantsType(type: OrganizationParticipantsType)
    fun isMarkedNamesHidden(pupilsListsId: String): Flow<Boolean>
    suspend fun setIsMarkedNamesHidden(pupilsListsId: String, isHidden: Boolean)
    /**
     * Timetable items are kept per school id, and the read is a one-shot suspend call that may
     * return null.
     */
    suspend fun setCurrentTimetableItem(schoolId: String, current: CurrentTimetable)
    suspend fun getCurrentTimetableItem(schoolId: String): CurrentTimetable?
    suspend fun clearUserInfo()
    suspend fun clearAllData()
    suspend fun setFCMToken(fcmToken: String)
    fun getFCMToken(): Flow<String>
    suspend fun getNeedShowTutorial():Boolean
    fun setNeedShowTutorial(flag: Boolean)
    /**
     * Tokens and actor type ids are maps keyed by RoleType and are read back whole by one-shot
     * suspend calls; setActiveRole chooses the current role, and getActiveRole may emit null.
     */
    suspend fun setToken(tokens: Map<RoleType, String>)
    suspend fun getTokens():Map<RoleType, String>
    suspend fun setActiveRole(role: RoleType)
    suspend fun setAllActorTypeIds(allIds: Map<RoleType, String>)
    fun getActiveRole():Flow<RoleType?>
    suspend fun getAllActorTypeIds():Map<RoleType,String>
    suspend fun getExpirationNotifySkipDate(id: String): Date?
    suspend fun setExpirationNotifySkipDate(id: String, date: Date)
    fun isHintShown(hint: Hint): Flow<Boolean>
    suspend fun setHintShown(hint: Hint)
    fun isNewAppPopShown(): Flow<Boolean?>
    suspend fun setNewAppPopUpShown()
    fun getCurrentVersionName(): Flow<String>
    suspend fun setCurrentVersionName(versionName: String)
    fun getDialogReadStatus(versionName: String): Flow<Boolean>
    suspend fun setDialogReadStatus(versionName: String)
    suspend fun setNeedToShowMessagesBanner(flag: Boolean)
    fun getNeedToShowMessagesBanner(): Flow<Boolean?>
    suspend fun setOrganizationMaxRoles(organizationMaxRoles: Map<String, UserType>)
    fun getOrganizationMaxRoles(): Flow<Map<String, UserType>?>

    fun getHasNewsUnreadData(): Flow<Boolean>
    suspend fun setHasNewsUnreadData(hasUnread: Boolean)

    suspend fun setConversationStatus(conversationsStatus: String)
    fun getConversationsStatus(): Flow<String?>

    suspend fun setConversationSettingsScreenShowingStatus(shouldSkip: Boolean)
    fun getConversationSettingsScreenShowingStatus(): Flow<Boolean?>

    fun isSmartClassInfoShown(): Flow<Boolean?>
    suspend fun setSmartClassInfoShown(shown: Boolean)

    fun getNeedShowHintPrivateMode(): Flow<Boolean>
    /**
     * This setter takes no argument, like setNewAppPopUpShown and
     * setTranslationPermissionNotNeeded, so this interface can move the flag only one way.
     */
    suspend fun setNeedShowHintPrivateMode()

    fun getLastActivityName(): Flow<String>
    suspend fun setLastActivityName(name: String)

    suspend fun setGoStudentAdvertisingTime(time: String)
    /**
     * The returned Flow is itself nullable, so callers must check it before collecting.
     */
    fun getGoStudentAdvertisingTime(): Flow<String?>?

    fun isTranslationPermissionNeeded(): Flow<Boolean>
    suspend fun setTranslationPermissionNotNeeded()

    fun getConsultationAppointmentsFilter(): Flow<Boolean?>
    suspend fun setConsultationAppointmentsFilter(isClassView: Boolean)

    suspend fun setLastVisitedMainScreen(screenTag: String)
    fun getLastVisitedMainScreen(): Flow<String?>

    fun getDateForIgnoreShowPhoneNumberBanner(): Flow<Long?>
    /**
     * These setters take no value, so the implementation chooses the recorded moment; the getters
     * emit it as a nullable Long.
     */
    suspend fun setDayForIgnorePhoneNumberBanner()
    fun getDateForIgnoreShowFeatureBanner(): Flow<Long?>
    suspend fun setDayForIgnoreFeatureBanner()
}
