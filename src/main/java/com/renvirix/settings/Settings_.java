/*
 * Opens a private SharedPreferences file and exposes each stored setting under a fixed key string.
 * Reader methods return a field bound to its key and to the default returned when nothing is
 * stored. SettingsEditor_ exposes the same keys for writing and chains puts and removes until
 * apply. If a key were spelled differently in the reader and the editor, one setting would split
 * into two, so both lists must change together.
 */
package com.renvirix.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.HashSet;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.LongPrefEditorField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;
import org.androidannotations.api.sharedpreferences.StringSetPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringSetPrefField;

public final class Settings_ extends SharedPreferencesHelper {

    /**
     * All fields live in one private preferences file named Settings. Android returns the same
     * SharedPreferences object for that name, so every Settings_ instance sees the same data.
     */
    public Settings_(final Context context) {
        super(context.getSharedPreferences("Settings", Context.MODE_PRIVATE));
    }

    /**
     * Each call creates a new editor. Queued changes reach storage only when apply is called on
     * that editor, so calls chained from one edit() are committed together.
     */
    public SettingsEditor_ edit() {
        return new SettingsEditor_(getSharedPreferences());
    }

    /**
     * Holds the signed-in user as JSON. The empty default makes SettingsFacade.getUser return
     * null.
     */
    public StringPrefField user() {
        return stringField("user", "");
    }

    /**
     * Holds the role string that RoleType.get parses. It is cleared on sign-out along with tokens.
     */
    public StringPrefField role() {
        return stringField("role", "");
    }

    /**
     * Holds a JSON map from role to token. Each SettingsFacade check treats the empty default as
     * having no tokens.
     */
    public StringPrefField tokens() {
        return stringField("tokens", "");
    }

    public StringPrefField appLanguage() {
        return stringField("appLanguage", "");
    }

    public StringPrefField currentClassId() {
        return stringField("currentClassId", "");
    }

    public StringPrefField currentPupilId() {
        return stringField("currentPupilId", "");
    }

    public StringPrefField currentInventoryId() {
        return stringField("currentInventoryId", "");
    }

    public StringPrefField pushRegistrationId() {
        return stringField("pushRegistrationId", "");
    }

    /**
     * Defaults to true, so the tutorial shows until false is stored. The two hint flags below
     * follow the same rule.
     */
    public BooleanPrefField needShowTutorial() {
        return booleanField("needShowTutorial", true);
    }

    public BooleanPrefField needShowHintPrivateMode() {
        return booleanField("needShowHintPrivateMode", true);
    }

    public BooleanPrefField needShowHintChecklistDetails() {
        return booleanField("needShowHintChecklistDetails", true);
    }

    /**
     * Holds a JSON map of marked-name visibility, keyed by user id followed by child id.
     */
    public StringPrefField checklistMarkedNamesVisibility() {
        return stringField("checklistMarkedNamesVisibility", "");
    }

    /**
     * A string-set field whose default set is used only when the key is absent.
     */
    public StringSetPrefField plusDemoClassesOpened() {
        return stringSetField("plusDemoClassesOpened", new HashSet<String>(Arrays.asList("")));
    }

    /**
     * Defaults to 0 when no registration time has been stored.
     */
    public LongPrefField lastPushRegistrationDate() {
        return longField("lastPushRegistrationDate", 0);
    }

    public BooleanPrefField blockCallerId() {
        return booleanField("blockCallerId", false);
    }

    public StringPrefField organizationEmployeesType() {
        return stringField("organizationEmployeesType", "");
    }

    public StringPrefField organizationParticipantsType() {
        return stringField("organizationParticipantsType", "");
    }

    /**
     * SettingsFacade parses this JSON into a map from string to long, and reads it only after
     * checking that the key exists.
     */
    public StringPrefField planExpirationNotifySkipDates() {
        return stringField("planExpirationNotifySkipDates", "[]");
    }

    /**
     * Set of Hint constant names already shown. SettingsFacade copies it before adding a name.
     */
    public StringSetPrefField shownHints() {
        return stringSetField("shownHints", new HashSet<String>(Arrays.asList("")));
    }

    public IntPrefField foxDriveSortType() {
        return intField("foxDriveSortType", 0);
    }

    public StringPrefField FCMToken() {
        return stringField("FCMToken", "");
    }

    /**
     * Defaults to an empty JSON object rather than an empty string.
     */
    public StringPrefField classTimeTable() {
        return stringField("classTimeTable", "{}");
    }

    /**
     * Uses the same role-keyed JSON layout as tokens.
     */
    public StringPrefField allActorTypeIds() {
        return stringField("allActorTypeIds", "");
    }

    public StringPrefField organizationMaxRoles() {
        return stringField("organizationMaxRoles", "");
    }

    public StringPrefField currentSchoolId() {
        return stringField("currentSchoolId", "");
    }

    /**
     * Starts true, and SettingsFacade only ever writes false to it.
     */
    public BooleanPrefField translatePermissionNeeded() {
        return booleanField("translatePermissionNeeded", true);
    }

    public StringPrefField schoolOrganizationType() {
        return stringField("schoolOrganizationType", "");
    }

    /**
     * Read by SettingsFacade.getConsultationAppointmentsFilter, with a default of false.
     */
    public BooleanPrefField isClassView() {
        return booleanField("isClassView", false);
    }

    public StringPrefField goStudentAdvertisingTime() {
        return stringField("goStudentAdvertisingTime", "");
    }

    public BooleanPrefField isMessageCreatedOrSignedEvent() {
        return booleanField("isMessageCreatedOrSignedEvent", false);
    }

    /**
     * Batches writes to the Settings file. Each method returns a field bound to the same key
     * string as the matching reader above, and that field's put or remove returns this editor so
     * calls chain into one apply. Editor fields carry no defaults, since defaults matter only when
     * reading.
     */
    public static final class SettingsEditor_ extends EditorHelper<SettingsEditor_> {

        /**
         * Package-private, so code outside this package gets editors only from Settings_.edit,
         * which passes in the shared preferences.
         */
        SettingsEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public StringPrefEditorField<SettingsEditor_> user() {
            return stringField("user");
        }

        public StringPrefEditorField<SettingsEditor_> role() {
            return stringField("role");
        }

        public StringPrefEditorField<SettingsEditor_> tokens() {
            return stringField("tokens");
        }

        public StringPrefEditorField<SettingsEditor_> appLanguage() {
            return stringField("appLanguage");
        }

        public StringPrefEditorField<SettingsEditor_> currentClassId() {
            return stringField("currentClassId");
        }

        public StringPrefEditorField<SettingsEditor_> currentPupilId() {
            return stringField("currentPupilId");
        }

        public StringPrefEditorField<SettingsEditor_> currentInventoryId() {
            return stringField("currentInventoryId");
        }

        public StringPrefEditorField<SettingsEditor_> pushRegistrationId() {
            return stringField("pushRegistrationId");
        }

        public BooleanPrefEditorField<SettingsEditor_> needShowTutorial() {
            return booleanField("needShowTutorial");
        }

        public BooleanPrefEditorField<SettingsEditor_> needShowHintPrivateMode() {
            return booleanField("needShowHintPrivateMode");
        }

        public BooleanPrefEditorField<SettingsEditor_> needShowHintChecklistDetails() {
            return booleanField("needShowHintChecklistDetails");
        }

        public StringPrefEditorField<SettingsEditor_> checklistMarkedNamesVisibility() {
            return stringField("checklistMarkedNamesVisibility");
        }

        /**
         * Set-valued keys use stringSetField, and a put stores the given set as the whole new
         * value.
         */
        public StringSetPrefEditorField<SettingsEditor_> plusDemoClassesOpened() {
            return stringSetField("plusDemoClassesOpened");
        }

        /**
         * Long field for the registration time, which SettingsFacade writes and also removes on
         * sign-out.
         */
        public LongPrefEditorField<SettingsEditor_> lastPushRegistrationDate() {
            return longField("lastPushRegistrationDate");
        }

        public BooleanPrefEditorField<SettingsEditor_> blockCallerId() {
            return booleanField("blockCallerId");
        }

        public StringPrefEditorField<SettingsEditor_> organizationEmployeesType() {
            return stringField("organizationEmployeesType");
        }

        public StringPrefEditorField<SettingsEditor_> organizationParticipantsType() {
            return stringField("organizationParticipantsType");
        }

        public StringPrefEditorField<SettingsEditor_> planExpirationNotifySkipDates() {
            return stringField("planExpirationNotifySkipDates");
        }

        public StringSetPrefEditorField<SettingsEditor_> shownHints() {
            return stringSetField("shownHints");
        }

        public IntPrefEditorField<SettingsEditor_> foxDriveSortType() {
            return intField("foxDriveSortType");
        }

        /**
         * Removed by clearUserInfo together with the push registration id and date.
         */
        public StringPrefEditorField<SettingsEditor_> FCMToken() {
            return stringField("FCMToken");
        }

        public StringPrefEditorField<SettingsEditor_> classTimeTable() {
            return stringField("classTimeTable");
        }

        public StringPrefEditorField<SettingsEditor_> allActorTypeIds() {
            return stringField("allActorTypeIds");
        }

        public StringPrefEditorField<SettingsEditor_> organizationMaxRoles() {
            return stringField("organizationMaxRoles");
        }

        public StringPrefEditorField<SettingsEditor_> currentSchoolId() {
            return stringField("currentSchoolId");
        }

        public BooleanPrefEditorField<SettingsEditor_> translatePermissionNeeded() {
            return booleanField("translatePermissionNeeded");
        }

        public StringPrefEditorField<SettingsEditor_> schoolOrganizationType() {
            return stringField("schoolOrganizationType");
        }

        public BooleanPrefEditorField<SettingsEditor_> isClassView() {
            return booleanField("isClassView");
        }

        public StringPrefEditorField<SettingsEditor_> goStudentAdvertisingTime() {
            return stringField("goStudentAdvertisingTime");
        }

        public BooleanPrefEditorField<SettingsEditor_> isMessageCreatedOrSignedEvent() {
            return booleanField("isMessageCreatedOrSignedEvent");
        }

    }

}
