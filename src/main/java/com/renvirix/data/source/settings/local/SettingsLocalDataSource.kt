/*
 * Persists per-device settings and session data in one SharedPreferences instance, implementing
 * SettingsDataSource. Simple values sit under fixed string keys, while maps and the user record
 * are stored as JSON strings written by the injected Gson and read back with a matching TypeToken.
 * Most writes use the KTX edit(commit = true), which commits synchronously on the calling thread.
 * clearUserInfo and clearAllData use apply(), which updates memory at once and persists in the
 * background. Readers either return a Flow from observeKey with a default for a missing key, or
 * read the stored value once per call.
 */
package com.renvirix.data.source.settings.local

import android.content.SharedPreferences
import androidx.core.content.edit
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
import com.renvirix.data.source.settings.SettingsDataSource
import com.renvirix.settings.Hint
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import java.util.Date

/**
 * The preferences field is internal, so other code in the same module can reach the same keys
 * directly.
 */
class SettingsLocalDataSource constructor(
    internal val preferences: SharedPreferences,
    private val gson: Gson
) : SettingsDataSource {

    /**
     * Stores epoch milliseconds; getDayForIgnorePhoneNumberBanner supplies 0 as long as nothing
     * has been stored.
     */
    override suspend fun setDayForIgnorePhoneNumberBanner(date: Date) {
        preferences.edit(commit = true) {
            putLong("dataForIgnorePhoneNumberBanner", date.time)
        }
    }

    override fun getDayForIgnorePhoneNumberBanner(): Flow<Long> =
        preferences.observeKey("dataForIgnorePhoneNumberBanner", 0L)

    /**
     * Same epoch-millisecond storage as the phone-number banner, under its own key; the getter's
     * default is 0.
     */
    override suspend fun setDayForIgnoreFeatureBanner(date: Date) {
        preferences.edit(commit = true) {
            putLong("dataForIgnoreFeatureBanner", date.time)
        }
    }

    override fun getDateForIgnoreFeatureBanner(): Flow<Long> =
        preferences.observeKey("dataForIgnoreFeatureBanner", 0L)

    /**
     * currentInventoryId, currentPupilId and currentClassId are all removed by clearUserInfo,
     * after which their getters fall back to "".
     */
    override suspend fun setCurrentInventoryId(id: String) {
        preferences.edit(commit = true) {
            putString("currentInventoryId", id)
        }
    }

    override fun getCurrentInventoryId(): Flow<String> =
        preferences.observeKey("currentInventoryId", "")

    override suspend fun setCurrentPupilId(id: String) {
        preferences.edit(commit = true) {
            putString("currentPupilId", id)
        }
    }

    override fun getCurrentPupilId(): Flow<String> =
        preferences.observeKey("currentPupilId", "")

    override suspend fun setCurrentClassId(id: String) {
        preferences.edit(commit = true) {
            putString("currentClassId", id)
        }
    }

    override fun getCurrentClassId(): Flow<String> =
        preferences.observeKey("currentClassId", "")

    override suspend fun setHasNewsUnreadData(hasUnread: Boolean) {
        preferences.edit(commit = true) {
            putBoolean("hasNewsUnreadData", hasUnread)
        }
    }

    override fun getHasNewsUnreadData(): Flow<Boolean> =
        preferences.observeKey("hasNewsUnreadData", false)

    override suspend fun setActiveRole(role: RoleType) {
        preferences.edit(commit = true) { putString("role", role.value) }
    }

    /**
     * Any stored string other than the PARENT or TEACHER value, including the default used when
     * nothing is stored, maps to RoleType.DEFAULT.
     */
    override fun getActiveRole(): Flow<RoleType> =
        preferences.observeKey("role", RoleType.DEFAULT.value).map { value ->
            when (value) {
                RoleType.PARENT.value -> RoleType.PARENT
                RoleType.TEACHER.value -> RoleType.TEACHER
                else -> RoleType.DEFAULT
            }
        }

    /**
     * Persists the enum ordinal, so a stored number's meaning depends on the declaration order of
     * SortType's constants.
     */
    override suspend fun setFoxDriveSortingOrder(sortType: SortType) {
        preferences.edit(commit = true) {
            putInt("foxDriveSortType", sortType.ordinal)
        }
    }

    /**
     * Indexes values() with the stored ordinal, the inverse of the setter; a missing key yields
     * the ordinal of NAME_ASCENDING.
     */
    override fun getFoxDriveSortingOrder(): Flow<SortType> =
        preferences.observeKey("foxDriveSortType", SortType.NAME_ASCENDING.ordinal)
            .map { ordinal -> SortType.values()[ordinal] }

    /**
     * Uses its own key, so the portfolio order is independent of the foxDrive order.
     */
    override suspend fun setPortfolioSortingOrder(sortType: SortType) {
        preferences.edit(commit = true) {
            putInt("portfolioSortType", sortType.ordinal)
        }
    }

    override fun getPortfolioSortingOrder(): Flow<SortType> =
        preferences.observeKey("portfolioSortType", SortType.NAME_ASCENDING.ordinal)
            .map { ordinal -> SortType.values()[ordinal] }

    /**
     * Not suspending, yet it still commits synchronously on the caller's thread.
     */
    override fun setNeedShowTutorial(flag: Boolean) {
        preferences.edit(commit = true) {
            putBoolean("needShowTutorial", flag)
        }
    }

    /**
     * Reads once instead of observing; the default true means the tutorial counts as needed until
     * false is stored.
     */
    override suspend fun getNeedShowTutorial(): Boolean =
        preferences.getBoolean("needShowTutorial", true)

    /**
     * The whole map is replaced with one JSON string; getTokens parses it with the same TypeToken
     * so keys and values round-trip as RoleType and String.
     */
    override suspend fun setToken(tokens: Map<RoleType, String>) {
        preferences.edit(commit = true) {
            putString("tokens", gson.toJson(tokens, object : TypeToken<Map<RoleType, String>>() {}.type))
        }
    }

    /**
     * A missing key falls back to "{}", which parses to an empty map.
     */
    override suspend fun getTokens(): Map<RoleType, String> {
        return gson.fromJson(
            preferences.getString("tokens", "{}"),
            object : TypeToken<Map<RoleType, String>>() {}.type
        )
    }

    override fun setUser(user: Users) {
        preferences.edit(commit = true) { putString("user", gson.toJson(user)) }
    }

    /**
     * An empty default or any exception from parsing yields null, so observers see null both when
     * no user is stored and when the stored JSON cannot be read.
     */
    override fun getUser(): Flow<Users?> =
        preferences.observeKey("user", "").map { json ->
            try {
                gson.fromJson<Users>(json, object : TypeToken<Users>() {}.type)
            } catch (e: Exception) {
                null
            }
        }

    /**
     * Read-modify-write of the whole id-to-millis map: other ids are kept and an existing id is
     * overwritten. Example: stored {"a":5} plus ("b", a Date with time 9) is written back as
     * {"a":5,"b":9}.
     */
    override suspend fun setExpirationNotifySkipDate(id: String, date: Date) {
        val previous = getExpirationDates().toMutableMap()
        previous[id] = date.time
        preferences.edit(commit = true) {
            putString(
                "planExpirationNotifySkipDates",
                gson.toJson(previous)
            )
        }
    }

    /**
     * Returns null when no skip date is stored for this id.
     */
    override suspend fun getExpirationNotifySkipDate(id: String): Date? {
        return getExpirationDates()[id]?.let { Date(it) }
    }

    /**
     * Same read-modify-write per school id; since getCurrentTimetableSet returns an empty map when
     * parsing fails, a write after unreadable JSON keeps only this school's entry.
     */
    override suspend fun setCurrentTimetableItem(schoolId: String, current: CurrentTimetable) {
        val dates = getCurrentTimetableSet()
        dates[schoolId] = current
        preferences.edit(commit = true) {
            putString(
                "classTimeTable",
                gson.toJson(dates)
            )
        }
    }

    /**
     * Returns a mutable copy so setCurrentTimetableItem can insert before writing back; a missing
     * key ("{}") or any parse exception gives an empty map.
     */
    private fun getCurrentTimetableSet(): MutableMap<String, CurrentTimetable> {
        val json = preferences.getString("classTimeTable", "{}")
        return try {
            gson.fromJson<Map<String, CurrentTimetable>>(
                json,
                object : TypeToken<Map<String, CurrentTimetable>>() {}.type
            ).toMutableMap()
        } catch (e: Exception) { mutableMapOf() }
    }

    override suspend fun getCurrentTimetableItem(schoolId: String): CurrentTimetable? {
        return getCurrentTimetableSet()[schoolId]
    }


    override suspend fun setLastActivityName(name: String) {
        preferences.edit(commit = true) {
            putString("currentActivityName", name)
        }
    }

    override fun getLastActivityName(): Flow<String> =
        preferences.observeKey("currentActivityName", "")

    /**
     * Copies into a new HashSet rather than adding to the returned set, since Android requires
     * that the set from getStringSet not be modified. Names only accumulate, and marking the same
     * hint twice leaves the set unchanged.
     */
    override suspend fun setHintShown(hint: Hint) {
        val hintNames = preferences.getStringSet("hintIsShown", mutableSetOf()) ?: mutableSetOf()
        val updatedHintNames = HashSet<String>().apply {
            add(hint.name)
            addAll(hintNames)
        }
        preferences.edit(commit = true) { putStringSet("hintIsShown", updatedHintNames) }
    }

    /**
     * Emits true once the hint's enum name is in the stored set; an empty set is the default.
     */
    override fun isHintShown(hint: Hint): Flow<Boolean> =
        preferences.observeKey("hintIsShown", mutableSetOf<String>())
            .map { hints -> hints.contains(hint.name) }

    override suspend fun setSmartClassChatInfoShown(shown: Boolean) {
        preferences.edit(commit = true) {
            putBoolean("smartClassChatInfoIsShown", shown)
        }
    }

    override fun isSmartClassChatInfoShown(): Flow<Boolean> =
        preferences.observeKey("smartClassChatInfoIsShown", false)

    /**
     * Stored like the tokens map, as JSON typed by an explicit TypeToken; getAllActorTypeIds falls
     * back to "{}" and so to an empty map.
     */
    override suspend fun setAllActorTypeIds(allIds: Map<RoleType, String>) {
        preferences.edit(commit = true) {
            putString("allActorTypeIds", gson.toJson(allIds, object : TypeToken<Map<RoleType, String>>() {}.type))
        }
    }

    override suspend fun getAllActorTypeIds(): Map<RoleType, String> {
        return gson.fromJson(
            preferences.getString("allActorTypeIds", "{}"),
            object : TypeToken<Map<RoleType, String>>() {}.type
        )
    }

    override suspend fun setOrganizationMaxRoles(organizationMaxRoles: Map<String, UserType>) {
        preferences.edit(commit = true) {
            putString("organizationMaxRoles", gson.toJson(organizationMaxRoles, object : TypeToken<Map<String, UserType>>() {}.type))
        }
    }

    /**
     * flowOf evaluates the parse once, when this method is called, so the flow emits a single
     * snapshot and does not reflect later setOrganizationMaxRoles writes; a missing key gives an
     * empty map.
     */
    override fun getOrganizationMaxRoles(): Flow<Map<String, UserType>> = flowOf(
        gson.fromJson(
            preferences.getString("organizationMaxRoles", "{}"),
            object : TypeToken<Map<String, UserType>>() {}.type
        )
    )


    /**
     * Backs both skip-date methods; "{}" as default gives an empty map when nothing is stored.
     */
    private fun getExpirationDates(): Map<String, Long> {
        return gson.fromJson(
            preferences.getString("planExpirationNotifySkipDates", "{}"),
            object : TypeToken<Map<String, Long>>() {}.type
        )
    }

    /**
     * Here apply is Kotlin's scope function on the Editor, not Editor.apply(); the following
     * commit() writes synchronously.
     */
    override suspend fun setFCMToken(fcmToken: String) {
        preferences.edit().apply {
            putString("FCMToken", fcmToken)
        }.commit()
    }

    override fun getFCMToken(): Flow<String> =
        preferences.observeKey("FCMToken", "")

    /**
     * Removes the listed keys in one editor and persists asynchronously through apply(). Keys not
     * listed, such as sort orders, hint flags and banner dates, are kept.
     */
    override suspend fun clearUserInfo() {
        preferences.edit()
            .remove("currentClassId")
            .remove("currentPupilId")
            .remove("user")
            .remove("tokens")
            .remove("role")
            .remove("pushRegistrationDate")
            .remove("registrationId")
            .remove("FCMToken")
            .remove("planExpirationNotifySkipDates")
            .remove("currentInventoryId")
            .remove("classTimeTable")
            .remove("allActorTypeIds")
            .remove("lastVisitedScreen")
            .remove("currentSchoolId")
            .apply()
    }

    /**
     * Stores the enum's value string rather than its name or ordinal.
     */
    override suspend fun setOrganizationEmployeesType(type: OrganizationEmployeesType) {
        preferences.edit(commit = true) { putString("organizationEmployeesType", type.value) }
    }

    override suspend fun setOrganizationParticipantsType(type: OrganizationParticipantsType) {
        preferences.edit(commit = true) { putString("organizationParticipantsType", type.value) }
    }

    /**
     * clear() removes every key in this preferences file, including those clearUserInfo keeps;
     * apply() persists in the background.
     */
    override suspend fun clearAllData() = preferences.edit().clear().apply()

    /**
     * One-way flag: only true is ever written here.
     */
    override suspend fun setNewAppPopUpShown() {
        preferences.edit(commit = true) { putBoolean("newAppPopUp", true) }
    }

    override fun isNewAppPopShown(): Flow<Boolean> =
        preferences.observeKey("newAppPopUp", false)

    override fun getCurrentVersionName(): Flow<String> =
        preferences.observeKey("currentVersionName", "")

    override suspend fun setCurrentVersionName(versionName: String) {
        preferences.edit(commit = true) { putString("currentVersionName", versionName) }
    }

    /**
     * One key per version name, so reading a new version's dialog starts from false. Example:
     * versionName "X" reads "dialogReadStatus-X".
     */
    override fun getDialogReadStatus(versionName: String): Flow<Boolean> =
        preferences.observeKey("dialogReadStatus-$versionName", false)

    override suspend fun setDialogReadStatus(versionName: String) {
        preferences.edit(commit = true) { putBoolean("dialogReadStatus-$versionName", true) }
    }

    override suspend fun setIsMarkedNamesHidden(pupilsListsId: String, isHidden: Boolean) {
        // Entries are scoped to the current user: "<userId>-<pupilsListsId>"
        val key = "${getUser().firstOrNull()?.id ?: ""}-${pupilsListsId}"
        // Copied with toMutableSet because the set returned by getStringSet must not be modified.
        val keys =
            preferences.getStringSet("isMarkedNamesHidden", mutableSetOf())?.toMutableSet() ?: mutableSetOf()
        // Hiding adds the scoped key and showing removes it; removing an absent key changes
        // nothing. Example: user id "u1" and list "L7" give "u1-L7"; with no stored user the key
        // is "-L7".
        if (isHidden) keys.add(key) else keys.remove(key)
        preferences.edit(commit = true) { putStringSet("isMarkedNamesHidden", keys) }
    }

    /**
     * The user is read once when collection starts and flatMapLatest then follows changes to the
     * stored set; a later change of user does not re-key the check until the flow is collected
     * again.
     */
    override fun isMarkedNamesHidden(pupilsListsId: String): Flow<Boolean> {
        return flow { emit(getUser().firstOrNull()) }.flatMapLatest { user ->
            preferences.observeKey("isMarkedNamesHidden", mutableSetOf<String>())
                .map { keys -> keys.contains("${user?.id ?: ""}-${pupilsListsId}") }
        }
    }

    override suspend fun setCurrentSchoolId(id: String) {
        preferences.edit(commit = true) { putString("currentSchoolId",id) }
    }

    /**
     * Removed by clearUserInfo, after which this emits "".
     */
    override fun getCurrentSchoolId(): Flow<String> =
        preferences.observeKey("currentSchoolId", "")

    /**
     * Only moduleKey strings are stored, so duplicates collapse and the list's order is lost.
     */
    override suspend fun setCurrentProhibitedProperty(listProhibitedProperty: List<SchoolProperties>) {
        val shouldHide = listProhibitedProperty.map { it.moduleKey }.toHashSet()
        preferences.edit(commit = true) {
            putStringSet("currentProhibitedPropertyForBottomNavigation", shouldHide)
        }
    }

    /**
     * Keys matching no SchoolPropertiesType moduleKey are dropped by mapNotNull; the result's
     * order follows the stored set's iteration order.
     */
    override fun getCurrentProhibitedProperty(): Flow<List<SchoolPropertiesType>> =
        preferences.observeKey("currentProhibitedPropertyForBottomNavigation", mutableSetOf<String>())
            .map { keys ->
                keys.mapNotNull { key -> SchoolPropertiesType.values().firstOrNull { it.moduleKey == key } }
            }

    /**
     * Removed by clearUserInfo, so the getter falls back to "".
     */
    override suspend fun setLastVisitedMainScreen(screenTag: String) {
        preferences.edit(commit = true) { putString("lastVisitedScreen", screenTag) }
    }

    override fun getLastVisitedMainScreen(): Flow<String> =
        preferences.observeKey("lastVisitedScreen", "")

    /**
     * Defaults to true, and setNeedShowHintPrivateMode only ever stores false.
     */
    override fun getNeedShowHintPrivateMode(): Flow<Boolean> =
        preferences.observeKey("needShowHintPrivateMode", true)

    override suspend fun setNeedShowHintPrivateMode() {
        preferences.edit(commit = true) { putBoolean("needShowHintPrivateMode", false) }
    }


    /**
     * Defaults to true; setTranslationPermissionNotNeeded is the only writer and stores false.
     */
    override fun getTranslationPermissionNeeded(): Flow<Boolean> =
        preferences.observeKey(
            "translatePermissionNeeded", true
        )

    override suspend fun setTranslationPermissionNotNeeded() {
        preferences.edit(commit = true) {
            putBoolean("translatePermissionNeeded", false)
        }
    }

    override suspend fun setLastSeenGlobalFeedId(id: String) {
        preferences.edit(commit = true) { putString("lastSeenGlobalFeed", id) }
    }

    override fun getLastSeenGlobalFeedId(): Flow<String> =
        preferences.observeKey("lastSeenGlobalFeed", "")

    override suspend fun setLastSeenClassFeedId(id: String) {
        preferences.edit(commit = true) { putString("lastSeenClassFeed", id) }
    }

    override fun getLastSeenClassFeedId(): Flow<String> =
        preferences.observeKey("lastSeenClassFeed", "")

    override fun setConversationStatus(conversationsStatus: String) {
        preferences.edit(commit = true) { putString("isConversationsEnabled", conversationsStatus) }
    }

    override fun getConversationsStatus(): Flow<String> =
        preferences.observeKey("isConversationsEnabled", "")

    /**
     * The getter's default is true when this has never been called.
     */
    override suspend fun setConversationSettingsScreenShowingStatus(shouldSkip: Boolean) {
        preferences.edit(commit = true) { putBoolean("skipConversationSettingsScreen", shouldSkip) }
    }

    override fun getConversationSettingsScreenShowingStatus(): Flow<Boolean> =
        preferences.observeKey(
            "skipConversationSettingsScreen", true
        )

    /**
     * The getter's default is true until false is stored.
     */
    override suspend fun setNeedToShowMessagesBanner(flag: Boolean) {
        preferences.edit(commit = true) { putBoolean("isMessagesBannerShown", flag) }
    }

    override fun getNeedToShowMessagesBanner(): Flow<Boolean> =
        preferences.observeKey(
            "isMessagesBannerShown", true
        )

    /**
     * Stores the enum's value string; getSchoolOrganizationType returns that raw string, or ""
     * when unset, without mapping it back to the enum.
     */
    override suspend fun setLastSchoolOrganizationType(schoolOrganizationType: SchoolOrganizationType
    ) {
        preferences.edit(commit = true) { putString("schoolOrganizationType",schoolOrganizationType.value) }
    }

    override fun getSchoolOrganizationType(): Flow<String> =
        preferences.observeKey("schoolOrganizationType","")

    /**
     * Stored as the value string; getAttendanceType returns the raw string, "" when unset.
     */
    override suspend fun setLastAttendanceType(attendanceType: AttendanceType
    ) {
        preferences.edit(commit = true) { putString("attendanceType",attendanceType.value) }
    }

    override fun getAttendanceType(): Flow<String> =
        preferences.observeKey("attendanceType","")

    /**
     * The getter's default is true until false is stored.
     */
    override suspend fun setConsultationAppointmentsFilter(isClassView: Boolean) {
        preferences.edit(commit = true) { putBoolean("isClassView", isClassView) }
    }

    override fun getConsultationAppointmentsFilter(): Flow<Boolean> =
        preferences.observeKey("isClassView", true)

    /**
     * Kept as the raw string passed in, without parsing; the getter emits "" when unset.
     */
    override suspend fun setGoStudentAdvertisingTime(time: String) {
        preferences.edit(commit = true) { putString("goStudentAdvertisingTime", time) }
    }

    override fun getGoStudentAdvertisingTime(): Flow<String> =
        preferences.observeKey("goStudentAdvertisingTime", "")
}
