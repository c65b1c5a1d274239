/*
 * Wraps the generated Settings_ preferences in typed getters and setters for the signed-in user,
 * the per-role tokens, the current selections and the one-time hints. Objects and maps are stored
 * as JSON strings through one shared Gson instance and parsed again on each read, so a getter
 * always reflects the latest stored value but pays for a parse. The active role is read from the
 * stored role and, when that is DEFAULT, derived from the stored user; getToken combines that role
 * with the token map. clearUserInfo removes the session keys in a single editor transaction, while
 * hints and tutorial flags persist.
 */
package com.renvirix.settings;

import com.renvirix.data.entities.Users;
import com.renvirix.data.enums.OrganizationEmployeesType;
import com.renvirix.data.enums.OrganizationParticipantsType;
import com.renvirix.data.enums.RoleType;
import com.renvirix.data.enums.UserType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SettingsFacade {

    /**
     * SettingsFacade_.init_ sets this right after construction, and every method dereferences it,
     * so it must be assigned before any call.
     */
    Settings_ preferences;

    /**
     * One instance is reused for every JSON conversion in this class.
     */
    private final Gson gson = new Gson();

    /**
     * Returns null when nothing is stored, because Gson yields null for the empty default. It also
     * returns null when parsing throws: the stack trace is printed and the failure is swallowed.
     */
    public Users getUser() {
        try {
            String userJson = preferences.user().get();
            return gson.fromJson(userJson, Users.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Serialises the whole Users object to JSON. Passing null stores the JSON literal null, which
     * getUser reads back as null.
     */
    public void setUser(Users user) {
        preferences.edit().user().put(
                gson.toJson(user)
        ).apply();
    }

    /**
     * Looks up the token for the role that getActiveRole resolves. For example, a user holding
     * only a TEACHER token gets null while the active role is PARENT.
     */
    public String getToken() {
        Map<RoleType, String> tokens = getTokens();
        if (tokens == null) {
            return null;
        }
        return tokens.get(getActiveRole());
    }

    public String getTokenByRole(RoleType roleType) {
        Map<RoleType, String> tokens = getTokens();
        return tokens == null ? null : tokens.get(roleType);
    }

    /**
     * The stored string is what RoleType.get turns back into a role in getActiveRole.
     */
    public void setActiveRole(RoleType role) {
        preferences.edit().role().put(
                role.getValue(false)
        ).apply();
    }

    /**
     * A stored role other than DEFAULT is returned as is. For DEFAULT, the user's actor type picks
     * the role, so actor type PARENT gives RoleType.PARENT. With no stored user, or an actor type
     * without a case, DEFAULT is returned.
     */
    public RoleType getActiveRole() {
        RoleType role = RoleType.get(preferences.role().get());
        if (role == RoleType.DEFAULT) {
            Users user = getUser();
            if (user == null) {
                return role;
            }
            // Actor types not listed fall out of the switch with role still DEFAULT.
            switch (user.getActorType()) {
                case TEACHER:
                    role = RoleType.TEACHER;
                    break;
                case PARENT:
                    role = RoleType.PARENT;
                    break;
                case PRINCIPAL:
                    role = RoleType.PRINCIPAL;
                    break;
                case HOLDER:
                    role = RoleType.HOLDER;
                    break;
            }
        }
        return role;
    }

    /**
     * The TypeToken keeps the full HashMap<RoleType, String> type that Gson needs to rebuild
     * RoleType keys despite erasure. The empty default yields null, which is why each caller
     * checks for it.
     */
    public Map<RoleType, String> getTokens() {
        Type type = new TypeToken<HashMap<RoleType, String>>() {}.getType();
        return gson.fromJson(preferences.tokens().get(), type);
    }

    /**
     * The four has*Token methods differ only in the key they check, and a key mapped to null
     * counts as absent.
     */
    public boolean hasTeacherToken() {
        Map<RoleType, String> tokens = getTokens();
        if (tokens == null) {
            return false;
        }
        return tokens.get(RoleType.TEACHER) != null;
    }

    public boolean hasParentToken() {
        Map<RoleType, String> tokens = getTokens();
        if (tokens == null) {
            return false;
        }
        return tokens.get(RoleType.PARENT) != null;
    }

    public boolean hasPrincipalToken() {
        Map<RoleType, String> tokens = getTokens();
        if (tokens == null) {
            return false;
        }
        return tokens.get(RoleType.PRINCIPAL) != null;
    }

    public boolean hasHolderToken() {
        Map<RoleType, String> tokens = getTokens();
        if (tokens == null) {
            return false;
        }
        return tokens.get(RoleType.HOLDER) != null;
    }

    /**
     * Replaces the whole stored map, so adding one role's token means reading, changing and
     * writing back the full map.
     */
    public void setTokens(HashMap<RoleType, String> tokens) {
        Type type = new TypeToken<HashMap<RoleType, String>>() {}.getType();
        preferences.edit().tokens().put(
                gson.toJson(tokens, type)
        ).apply();
    }

    /**
     * Uses the same JSON shape as tokens under a separate key, and clearUserInfo removes both.
     */
    public void setAllActorTypeIds(HashMap<RoleType, String> ids) {
        Type type = new TypeToken<HashMap<RoleType, String>>() {
        }.getType();
        preferences.edit().allActorTypeIds().put(
                gson.toJson(ids, type)
        ).apply();
    }

    public HashMap<RoleType, String> getAllActorTypeIds() {
        Type type = new TypeToken<HashMap<RoleType, String>>() {
        }.getType();
        return gson.fromJson(preferences.allActorTypeIds().get(), type);
    }

    /**
     * Keys are plain strings and values are UserType. This key is not cleared by clearUserInfo.
     */
    public void setOrganizationMaxRoles(HashMap<String, UserType> ids) {
        Type type = new TypeToken<HashMap<String, UserType>>() {
        }.getType();
        preferences.edit().organizationMaxRoles().put(
                gson.toJson(ids, type)
        ).apply();
    }

    public HashMap<String, UserType> getOrganizationMaxRoles() {
        Type type = new TypeToken<HashMap<String, UserType>>() {
        }.getType();
        return gson.fromJson(preferences.organizationMaxRoles().get(), type);
    }

    /**
     * The is* checks all go through getActiveRole, so they also follow the DEFAULT fallback to the
     * user's actor type.
     */
    public boolean isParent() {
        return getActiveRole() == RoleType.PARENT;
    }

    public boolean isTeacher() {
        return getActiveRole() == RoleType.TEACHER;
    }

    public boolean isHolder() {
        return getActiveRole() == RoleType.HOLDER;
    }

    public void setCurrentClassId(String classId) {
        preferences.edit().currentClassId().put(classId).apply();
    }

    public String getCurrentClassId() {
        return preferences.currentClassId().get();
    }

    public void setCurrentPupilId(String pupilId) {
        preferences.edit().currentPupilId().put(pupilId).apply();
    }

    public void setCurrentInventoryId(String inventoryId) {
        preferences.edit().currentInventoryId().put(inventoryId).apply();
    }

    public String getCurrentPupilId() {
        return preferences.currentPupilId().get();
    }

    public void setPushRegistrationId(String pushRegistrationId) {
        preferences.edit().pushRegistrationId().put(pushRegistrationId).apply();
    }

    public String getPushRegistrationId() {
        return preferences.pushRegistrationId().get();
    }

    public void setNeedShowTutorial(boolean needShow) {
        preferences.edit().needShowTutorial().put(needShow).apply();
    }

    /**
     * The tutorial and hint flags default to true in Settings_, so they read true until false is
     * stored.
     */
    public boolean getNeedShowTutorial() {
        return preferences.needShowTutorial().get();
    }

    public void setNeedShowHintPrivateMode(boolean needShow) {
        preferences.edit().needShowHintPrivateMode().put(needShow).apply();
    }

    public boolean getNeedShowHintPrivateMode() {
        return preferences.needShowHintPrivateMode().get();
    }

    public void setNeedShowHintChecklistDetails(boolean needShow) {
        preferences.edit().needShowHintChecklistDetails().put(needShow).apply();
    }

    /**
     * Reads the same key that setNeedShowHintChecklistDetails writes.
     */
    public boolean getNeedShowHintChecklist() {
        return preferences.needShowHintChecklistDetails().get();
    }

    /**
     * Entries are keyed by user id joined to child id; user "u1" and child "c7" give "u1c7", so
     * each user keeps separate choices. Without a stored user the key is the child id alone. A
     * missing map or key reads as not hidden.
     */
    public boolean isMarkedNamesHidden(String childId) {
        Users user = getUser();
        String userId = user != null ? user.getId() : "";
        String key = userId + childId;
        Map<String, Boolean> visibility = getMarkedNamesVisibility();
        if (visibility != null) {
            return visibility.containsKey(key) && visibility.get(key);
        } else {
            return false;
        }
    }

    /**
     * Read-modify-write of the whole visibility map: the current JSON is parsed, one key is
     * updated and the map is stored again. An empty map is created the first time.
     */
    public void setIsMarkedNamesHidden(String childId, boolean isHidden) {
        String key = getUser().getId() + childId;
        Map<String, Boolean> visibility = getMarkedNamesVisibility();
        visibility = visibility == null ? new HashMap<String, Boolean>() : visibility;
        visibility.put(key, isHidden);
        setMarkedNamesVisibility(visibility);
    }

    private Map<String, Boolean> getMarkedNamesVisibility() {
        Type type = new TypeToken<HashMap<String, Boolean>>() {
        }.getType();
        return gson.fromJson(preferences.checklistMarkedNamesVisibility().get(), type);
    }

    private void setMarkedNamesVisibility(Map<String, Boolean> markedNamesVisibility) {
        Type type = new TypeToken<HashMap<String, Boolean>>() {
        }.getType();
        preferences.edit().checklistMarkedNamesVisibility().put(
                gson.toJson(markedNamesVisibility, type)
        ).apply();
    }

    /**
     * All removals are queued on one editor and land together on apply. Tutorial and hint flags,
     * organization types, organization max roles and the marked-names map are not in the list and
     * survive sign-out.
     */
    public void clearUserInfo() {
        preferences.edit()
                .currentClassId().remove()
                .currentPupilId().remove()
                .user().remove()
                .tokens().remove()
                .role().remove()
                .lastPushRegistrationDate().remove()
                .pushRegistrationId().remove()
                .FCMToken().remove()
                .planExpirationNotifySkipDates().remove()
                .currentInventoryId().remove()
                .classTimeTable().remove()
                .allActorTypeIds().remove()
                .currentSchoolId().remove()
                .apply();
    }

    public void setLastPushRegistrationDate(long time) {
        preferences.edit().lastPushRegistrationDate().put(time).apply();
    }

    public long getLastPushRegistrationDate() {
        return preferences.lastPushRegistrationDate().get();
    }

    /**
     * Writes through the field itself rather than through edit(). OrganizationParticipantsType.get
     * parses the stored string back.
     */
    public void setOrganizationParticipantsType(OrganizationParticipantsType type) {
        preferences.organizationParticipantsType().put(type.getValue());
    }

    public OrganizationParticipantsType getOrganizationParticipantsType() {
        return OrganizationParticipantsType.get(preferences.organizationParticipantsType().get());
    }

    public void setOrganizationEmployeesType(OrganizationEmployeesType type) {
        preferences.organizationEmployeesType().put(type.getValue());
    }

    public OrganizationEmployeesType getOrganizationEmployeesType() {
        return OrganizationEmployeesType.get(preferences.organizationEmployeesType().get());
    }

    /**
     * Returns an empty map without calling Gson when the key has never been written.
     */
    private Map<String, Long> getPlanExpirationNotifySkipDates() {
        if (preferences.planExpirationNotifySkipDates().exists()) {
            String str = preferences.planExpirationNotifySkipDates().getOr("[]");
            return gson.fromJson(str, new TypeToken<Map<String, Long>>() {
            }.getType());
        }
        return new HashMap<>();
    }

    /**
     * Hints are tracked by enum constant name, so renaming a Hint constant makes that hint read as
     * not shown.
     */
    public boolean isHintShown(Hint hint) {
        return preferences.shownHints().get().contains(hint.name());
    }

    public void setHintShown(Hint hint) {
        // copy: the set returned by SharedPreferences must not be modified in place
        Set<String> shownHints = new HashSet<>(preferences.shownHints().get());
        shownHints.add(hint.name());
        // Stores the full set back, replacing the previous one.
        preferences.shownHints().put(shownHints);
    }

    public void setFCMToken(String token) {
        preferences.edit().FCMToken().put(token).apply();
    }

    public String getFCMToken() {
        return preferences.FCMToken().get();
    }

    public String getCurrentSchoolId() {
        return preferences.currentSchoolId().get();
    }

    public void setCurrentSchoolId(String currentSchoolId) {
        preferences.edit().currentSchoolId().put(currentSchoolId).apply();
    }

    public boolean getTranslatePermissionNeeded() {
        return preferences.translatePermissionNeeded().get();
    }

    /**
     * No setter turns the flag back on. It starts true from its default and stays false once this
     * is called.
     */
    public void setTranslatePermissionNotNeeded() {
        preferences.translatePermissionNeeded().put(false);
    }

    public String getSchoolOrganizationType() {
        return preferences.schoolOrganizationType().get();
    }

    /**
     * Returns the isClassView flag, which defaults to false.
     */
    public Boolean getConsultationAppointmentsFilter() {
        return preferences.isClassView().get();
    }

    public void setGoStudentAdvertisingTime(String time) {
        preferences.edit().goStudentAdvertisingTime().put(time).apply();
    }

    public String getGoStudentAdvertisingTime() {
        return preferences.goStudentAdvertisingTime().get();
    }

    public void setIsMessageCreatedOrSignedEvent(Boolean value) {
        preferences.edit().isMessageCreatedOrSignedEvent().put(value).apply();
    }

    /**
     * Returns false until a value is written, since that is the default in Settings_.
     */
    public Boolean getIsMessageCreatedOrSignedEvent() {
        return preferences.isMessageCreatedOrSignedEvent().get();
    }

}
