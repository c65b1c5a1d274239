/*
 * Implements SettingsRepository by forwarding every call to one SettingsDataSource, adding no
 * caching, validation or threading of its own. Writes are mostly suspend setters and reads are
 * mostly Flow getters, so callers usually observe stored values over time instead of reading them
 * once. A few reads, such as tokens, actor ids, skip dates and timetable items, are one-shot
 * suspend calls instead. The class holds no state, so ordering, persistence and clearing all live
 * in the data source. The only values it creates itself are the current-time Date objects passed
 * when a banner is dismissed.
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

class RealSettingsRepository(
    private val local: SettingsDataSource
) : SettingsRepository {

    /**
     * Writes SchoolProperties objects, but getCurrentProhibitedProperty emits lists of
     * SchoolPropertiesType. Going from one shape to the other is left to the data source; nothing
     * here converts them.
     */
    override suspend fun setCurrentProhibitedProperty(list: List<SchoolProperties>) {
        local.setCurrentProhibitedProperty(list)
    }

    override fun getCurrentProhibitedProperty(): Flow<List<SchoolPropertiesType>> {
        return local.getCurrentProhibitedProperty()
    }

    override suspend fun setCurrentInventoryId(id: String) {
        local.setCurrentInventoryId(id)
    }

    override fun getCurrentInventoryId(): Flow<String> {
        return local.getCurrentInventoryId()
    }

    override suspend fun setCurrentPupilId(id: String) {
        local.setCurrentPupilId(id)
    }

    override fun getCurrentPupilId(): Flow<String> {
        return local.getCurrentPupilId()
    }

    override suspend fun setCurrentClassId(id: String) {
        local.setCurrentClassId(id)
    }

    override fun getCurrentClassId(): Flow<String> {
        return local.getCurrentClassId()
    }

    override suspend fun setHasNewsUnreadData(hasUnread: Boolean) {
        local.setHasNewsUnreadData(hasUnread)
    }

    override fun getHasNewsUnreadData(): Flow<Boolean> {
        return local.getHasNewsUnreadData()
    }

    override suspend fun setActiveRole(role: RoleType) {
        local.setActiveRole(role)
    }

    override fun getActiveRole(): Flow<RoleType?> {
        return local.getActiveRole()
    }

    override suspend fun setFoxDriveSortingOrder(sortType: SortType) {
        local.setFoxDriveSortingOrder(sortType)
    }

    override fun getFoxDriveSortingOrder(): Flow<SortType?> {
        return local.getFoxDriveSortingOrder()
    }

    override suspend fun setPortfolioSortingOrder(sortType: SortType) {
        local.setPortfolioSortingOrder(sortType)
    }

    override fun getPortfolioSortingOrder(): Flow<SortType?> {
        return local.getPortfolioSortingOrder()
    }

    /**
     * Not suspend, unlike most setters, so plain non-coroutine code can call it. The matching
     * getNeedShowTutorial is a suspend call that returns one Boolean rather than a Flow.
     */
    override fun setNeedShowTutorial(flag: Boolean) {
        local.setNeedShowTutorial(flag)
    }

    override suspend fun getNeedShowTutorial(): Boolean {
        return local.getNeedShowTutorial()
    }

    /**
     * Takes one token per role. The return type of getTokens below is inferred, so it follows
     * whatever the data source's getTokens declares.
     */
    override suspend fun setToken(tokens: Map<RoleType, String>) {
        local.setToken(tokens)
    }

    override suspend fun getTokens() = local.getTokens()

    /**
     * Another non-suspend setter. It pairs with a Flow getter whose Users value is nullable, so
     * collectors must handle a null user.
     */
    override fun setUser(user: Users) {
        local.setUser(user)
    }

    override fun getUser(): Flow<Users?> {
        return local.getUser()
    }

    /**
     * The date is stored against an id and read back with that same id. The read is a one-shot
     * suspend call whose result is nullable.
     */
    override suspend fun setExpirationNotifySkipDate(id: String, date: Date) {
        local.setExpirationNotifySkipDate(id, date)
    }

    override suspend fun getExpirationNotifySkipDate(id: String): Date? {
        return local.getExpirationNotifySkipDate(id)
    }

    /**
     * Timetable items are passed and read per schoolId, and the read is a one-shot nullable result
     * rather than a Flow.
     */
    override suspend fun setCurrentTimetableItem(schoolId: String, current: CurrentTimetable) {
        local.setCurrentTimetableItem(schoolId, current)
    }

    override suspend fun getCurrentTimetableItem(schoolId: String): CurrentTimetable? {
        return local.getCurrentTimetableItem(schoolId)
    }

    override suspend fun setLastActivityName(name: String) {
        local.setLastActivityName(name)
    }

    override fun getLastActivityName(): Flow<String> {
        return local.getLastActivityName()
    }

    override suspend fun setAllActorTypeIds(allIds: Map<RoleType, String>) {
        local.setAllActorTypeIds(allIds)
    }

    override suspend fun getAllActorTypeIds(): Map<RoleType, String> {
        return local.getAllActorTypeIds()
    }

    override suspend fun setOrganizationMaxRoles(organizationMaxRoles: Map<String, UserType>) {
        local.setOrganizationMaxRoles(organizationMaxRoles)
    }

    override fun getOrganizationMaxRoles(): Flow<Map<String, UserType>> {
        return local.getOrganizationMaxRoles()
    }

    override suspend fun setHintShown(hint: Hint) {
        local.setHintShown(hint)
    }

    override fun isHintShown(hint: Hint): Flow<Boolean> {
        return local.isHintShown(hint)
    }

    /**
     * Forwards to the data source's setSmartClassChatInfoShown. The repository name drops the Chat
     * part, and the getter below reads through the matching isSmartClassChatInfoShown.
     */
    override suspend fun setSmartClassInfoShown(shown: Boolean) {
        local.setSmartClassChatInfoShown(shown)
    }

    override fun isSmartClassInfoShown(): Flow<Boolean> {
        return local.isSmartClassChatInfoShown()
    }

    override suspend fun setFCMToken(fcmToken: String) {
        local.setFCMToken(fcmToken)
    }

    override fun getFCMToken(): Flow<String> {
        return local.getFCMToken()
    }

    /**
     * Both clear methods only delegate. How much each of clearUserInfo and clearAllData removes is
     * defined entirely by the data source.
     */
    override suspend fun clearUserInfo() {
        local.clearUserInfo()
    }

    /**
     * The employees and participants types are write-only from this class; no getter here exposes
     * either of them.
     */
    override suspend fun setOrganizationEmployeesType(type: OrganizationEmployeesType) {
        local.setOrganizationEmployeesType(type)
    }

    override suspend fun setOrganizationParticipantsType(type: OrganizationParticipantsType) {
        local.setOrganizationParticipantsType(type)
    }

    override suspend fun clearAllData() {
        local.clearAllData()
    }

    /**
     * Takes no argument, so this class can only mark the pop-up as shown; no method here passes a
     * false value for it.
     */
    override suspend fun setNewAppPopUpShown() {
        local.setNewAppPopUpShown()
    }

    override fun isNewAppPopShown(): Flow<Boolean> {
        return local.isNewAppPopShown()
    }

    override fun getCurrentVersionName(): Flow<String> = local.getCurrentVersionName()

    override suspend fun setCurrentVersionName(versionName: String) {
        local.setCurrentVersionName(versionName)
    }

    /**
     * Read status is keyed by a version name string. Callers pass the version they care about, for
     * example the value emitted by getCurrentVersionName.
     */
    override fun getDialogReadStatus(versionName: String): Flow<Boolean> =
        local.getDialogReadStatus(versionName)

    override suspend fun setDialogReadStatus(versionName: String) {
        local.setDialogReadStatus(versionName)
    }

    override suspend fun setIsMarkedNamesHidden(pupilsListsId: String, isHidden: Boolean) {
        local.setIsMarkedNamesHidden(pupilsListsId, isHidden)
    }

    override fun isMarkedNamesHidden(pupilsListsId: String): Flow<Boolean> {
        return local.isMarkedNamesHidden(pupilsListsId)
    }

    override suspend fun setCurrentSchoolId(id: String) {
        local.setCurrentSchoolId(id)
    }

    override fun getCurrentSchoolId(): Flow<String> {
        return local.getCurrentSchoolId()
    }

    /**
     * Stamps the moment of the call with Date(), so callers cannot choose the date. The getter
     * exposes the stored value as a nullable Long, which means the data source handles going from
     * Date to Long.
     */
    override suspend fun setDayForIgnorePhoneNumberBanner() {
        local.setDayForIgnorePhoneNumberBanner(Date())
    }

    override fun getDateForIgnoreShowPhoneNumberBanner(): Flow<Long?> {
        return local.getDayForIgnorePhoneNumberBanner()
    }

    /**
     * Same pattern as the phone number banner: the current time is captured here, and the read
     * returns a nullable Long from the data source.
     */
    override suspend fun setDayForIgnoreFeatureBanner() {
        local.setDayForIgnoreFeatureBanner(Date())
    }

    override fun getDateForIgnoreShowFeatureBanner(): Flow<Long?> {
        return local.getDateForIgnoreFeatureBanner()
    }

    override suspend fun setLastVisitedMainScreen(screenTag: String) {
        local.setLastVisitedMainScreen(screenTag)
    }

    override fun getLastVisitedMainScreen(): Flow<String?> {
        return local.getLastVisitedMainScreen()
    }

    override fun getNeedShowHintPrivateMode(): Flow<Boolean> {
        return local.getNeedShowHintPrivateMode()
    }

    /**
     * One-way setter with no argument; the getter above emits the Boolean that the data source
     * derives from it.
     */
    override suspend fun setNeedShowHintPrivateMode() {
        local.setNeedShowHintPrivateMode()
    }

    /**
     * Named as a question, but it forwards to getTranslationPermissionNeeded. The only write is
     * setTranslationPermissionNotNeeded, which takes no value.
     */
    override fun isTranslationPermissionNeeded(): Flow<Boolean> {
        return local.getTranslationPermissionNeeded()
    }

    override suspend fun setTranslationPermissionNotNeeded() {
        local.setTranslationPermissionNotNeeded()
    }

    override suspend fun setLastSeenGlobalFeedId(id: String) {
        local.setLastSeenGlobalFeedId(id)
    }

    override fun getLastSeenGlobalFeedId(): Flow<String?> {
        return local.getLastSeenGlobalFeedId()
    }

    override suspend fun setLastSeenClassFeedId(id: String) {
        local.setLastSeenClassFeedId(id)
    }

    override fun getLastSeenClassFeedId(): Flow<String?> {
        return local.getLastSeenClassFeedId()
    }

    override suspend fun setConversationStatus(conversationsStatus: String) {
        local.setConversationStatus(conversationsStatus)
    }

    override fun getConversationsStatus(): Flow<String?> {
        return local.getConversationsStatus()
    }

    /**
     * The parameter is called shouldSkip while the getter is named after a showing status. The
     * Boolean is forwarded unchanged, so callers must agree on what true means.
     */
    override suspend fun setConversationSettingsScreenShowingStatus(shouldSkip: Boolean) {
        local.setConversationSettingsScreenShowingStatus(shouldSkip)
    }

    override fun getConversationSettingsScreenShowingStatus(): Flow<Boolean> {
        return local.getConversationSettingsScreenShowingStatus()
    }

    override suspend fun setNeedToShowMessagesBanner(flag: Boolean) {
        local.setNeedToShowMessagesBanner(flag)
    }

    override fun getNeedToShowMessagesBanner(): Flow<Boolean> {
        return local.getNeedToShowMessagesBanner()
    }

    /**
     * Takes the enum, but getSchoolOrganizationType emits a nullable String, so readers have to
     * map the text back to SchoolOrganizationType themselves.
     */
    override suspend fun setLastSchoolOrganizationType(schoolOrganizationType: SchoolOrganizationType) {
        local.setLastSchoolOrganizationType(schoolOrganizationType)
    }

    override fun getSchoolOrganizationType(): Flow<String?> {
        return local.getSchoolOrganizationType()
    }

    /**
     * Same asymmetry as the organization type: an AttendanceType goes in, and a nullable String
     * comes out of getAttendanceType.
     */
    override suspend fun setLastAttendanceType(attendanceType: AttendanceType) {
        local.setLastAttendanceType(attendanceType)
    }

    override fun getAttendanceType(): Flow<String?> {
        return local.getAttendanceType()
    }

    /**
     * The setter takes a plain Boolean named isClassView, while the getter's element is nullable,
     * so collectors must handle null as well as true and false.
     */
    override suspend fun setConsultationAppointmentsFilter(isClassView: Boolean) {
        local.setConsultationAppointmentsFilter(isClassView)
    }

    override fun getConsultationAppointmentsFilter(): Flow<Boolean?> {
        return local.getConsultationAppointmentsFilter()
    }

    /**
     * The time travels as a String in both directions, so its format is whatever callers pass in;
     * nothing here parses or checks it.
     */
    override suspend fun setGoStudentAdvertisingTime(time: String) {
        local.setGoStudentAdvertisingTime(time)
    }

    override fun getGoStudentAdvertisingTime(): Flow<String?> {
        return local.getGoStudentAdvertisingTime()
    }
}
