/*
 * Binds UserProfileActivity's view fields with ButterKnife and connects its switches, salutation
 * spinner and text fields to the activity's handler methods. The constructor looks up every
 * required view under a root view, attaches listeners and loads the gender strings. unbind nulls
 * the activity's view fields, then detaches each listener through the views and watchers kept
 * here. A missing id or a view of the wrong type throws IllegalStateException naming the field
 * while the constructor runs, so a layout mismatch shows up as soon as the screen binds.
 */
package com.renvirix.presentation.screen.userprofile;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * One instance binds one activity. The views and watchers it keeps exist so that unbind can take
 * off exactly what the constructor put on.
 */
public final class UserProfileActivity_ViewBinding implements Unbinder {
    /**
     * This is non-null from construction until unbind, and unbind relies on that null to detect a
     * second call.
     */
    private UserProfileActivity target;

    /**
     * Views with listeners are kept here so unbind can detach them after the activity's fields are
     * nulled; each watcher is kept because removeTextChangedListener needs the same instance.
     */
    private View cbEmailNotificationEnabledView;
    private View swVisibleForParentView;
    private View swMuteOnWeekendsView;
    private View swQuietHoursView;
    private View acsProfileSalutationEditView;
    private View etProfileFirstNameView;
    private TextWatcher etProfileFirstNameTextWatcher;
    private View etProfileLastNameView;
    private TextWatcher etProfileLastNameTextWatcher;
    private View etProfileEmailView;
    private TextWatcher etProfileEmailTextWatcher;
    private View etProfileTeacherPhoneView;
    private TextWatcher etProfileTeacherPhoneTextWatcher;
    private View etProfileParentPhoneView;
    private TextWatcher etProfileParentPhoneTextWatcher;
    private View etAdditionalProfileParentPhoneView;
    private TextWatcher etAdditionalProfileParentPhoneTextWatcher;

    public UserProfileActivity_ViewBinding(UserProfileActivity target) {
        // The window's decor view is used as the root, so ids are searched across the whole
        // window. The content view must already be set, or the first lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every listener created here captures target, so the activity keeps receiving callbacks until
     * unbind removes the listeners.
     */
    public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
        this.target = target;

        View view;
        // Views without handlers only need findRequiredViewAsType, which both finds the view and
        // checks its type, throwing with the quoted field text when either check fails.
        target.vgRoot = Utils.findRequiredViewAsType(source, R.id.vg_root, "field 'vgRoot'", ViewGroup.class);
        target.cvBanner = Utils.findRequiredViewAsType(source, R.id.cv_banner, "field 'cvBanner'", CardView.class);
        target.flProfileEmailBlock = Utils.findRequiredViewAsType(source, R.id.fl_profile_email_block, "field 'flProfileEmailBlock'", FrameLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MaterialToolbar.class);
        target.tvResetPassword = Utils.findRequiredViewAsType(source, R.id.tv_reset_password, "field 'tvResetPassword'", TextView.class);
        target.tvDeleteAccount = Utils.findRequiredViewAsType(source, R.id.tv_delete_account, "field 'tvDeleteAccount'", TextView.class);
        target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
        target.cvParentContactsLayout = Utils.findRequiredViewAsType(source, R.id.cv_profile_emergency_contact_layout, "field 'cvParentContactsLayout'", CardView.class);
        target.rlParentContactsLabel = Utils.findRequiredViewAsType(source, R.id.rl_profile_emergency_contact_label_layout, "field 'rlParentContactsLabel'", RelativeLayout.class);
        target.tvEmergencyContact = Utils.findRequiredViewAsType(source, R.id.tv_emergency_contact, "field 'tvEmergencyContact'", TextView.class);
        target.flProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress_layout, "field 'flProgress'", FrameLayout.class);
        target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout_button, "field 'btnLogout'", Button.class);
        // A view with a handler is fetched once, cast into the activity's field and also kept
        // here, so its listener can be removed later without relying on that field.
        view = Utils.findRequiredView(source, R.id.cb_email_notification_enabled, "field 'cbEmailNotificationEnabled' and method 'emailNotificationsChecked'");
        target.cbEmailNotificationEnabled = Utils.castView(view, R.id.cb_email_notification_enabled, "field 'cbEmailNotificationEnabled'", SwitchCompat.class);
        cbEmailNotificationEnabledView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // Check listeners forward only the new boolean. Each switch has its own handler,
                // so no handler needs the button argument to know which switch changed.
                target.emailNotificationsChecked(p1);
            }
        });
        // The visible-for-parents switch follows the same pattern: its state goes to
        // visibilityForParentChecked, and its view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.sw_visible_for_parent, "field 'swVisibleForParents' and method 'visibilityForParentChecked'");
        target.swVisibleForParents = Utils.castView(view, R.id.sw_visible_for_parent, "field 'swVisibleForParents'", SwitchCompat.class);
        swVisibleForParentView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.visibilityForParentChecked(p1);
            }
        });
        // tvActivateVisibility, ivClose and the other plain views bound here get no listener from
        // this binding.
        target.tvActivateVisibility = Utils.findRequiredViewAsType(source, R.id.tv_activate_visibility, "field 'tvActivateVisibility'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.vgResetPasswordLabel = Utils.findRequiredViewAsType(source, R.id.vg_reset_password_label, "field 'vgResetPasswordLabel'", ViewGroup.class);
        target.tvGenerateLoginCode = Utils.findRequiredViewAsType(source, R.id.tv_generate_support_login_code, "field 'tvGenerateLoginCode'", TextView.class);
        target.tvActivatePushes = Utils.findRequiredViewAsType(source, R.id.tv_activate_push_notifications, "field 'tvActivatePushes'", TextView.class);
        // The weekend switch's state goes to onSwitchMuteOnWeekendsCheckedChanged. The quiet-hours
        // layout and description bound right after it have no listeners here.
        view = Utils.findRequiredView(source, R.id.sw_mute_on_weekends, "field 'swMuteOnWeekends' and method 'onSwitchMuteOnWeekendsCheckedChanged'");
        target.swMuteOnWeekends = Utils.castView(view, R.id.sw_mute_on_weekends, "field 'swMuteOnWeekends'", SwitchCompat.class);
        swMuteOnWeekendsView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onSwitchMuteOnWeekendsCheckedChanged(p1);
            }
        });
        target.clQuietHoursLayout = Utils.findRequiredViewAsType(source, R.id.cl_quiet_hours_layout, "field 'clQuietHoursLayout'", ConstraintLayout.class);
        target.tvMuteOnWeekendsDescription = Utils.findRequiredViewAsType(source, R.id.tv_mute_on_weekends_description, "field 'tvMuteOnWeekendsDescription'", TextView.class);
        target.vgResetCache = Utils.findRequiredViewAsType(source, R.id.vg_reset_cache, "field 'vgResetCache'", ViewGroup.class);
        target.vgResetPassword = Utils.findRequiredViewAsType(source, R.id.vg_reset_password, "field 'vgResetPassword'", ViewGroup.class);
        // The quiet-hours switch reports to onSwitchQuietHoursCheckedChanged. Its from and until
        // labels, bound next, only get assigned.
        view = Utils.findRequiredView(source, R.id.sw_quiet_hours, "field 'swQuietHours' and method 'onSwitchQuietHoursCheckedChanged'");
        target.swQuietHours = Utils.castView(view, R.id.sw_quiet_hours, "field 'swQuietHours'", SwitchCompat.class);
        swQuietHoursView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onSwitchQuietHoursCheckedChanged(p1);
            }
        });
        target.tvQuietHoursFrom = Utils.findRequiredViewAsType(source, R.id.tv_quiet_hours_from, "field 'tvQuietHoursFrom'", TextView.class);
        target.tvQuietHoursUntil = Utils.findRequiredViewAsType(source, R.id.tv_quiet_hours_until, "field 'tvQuietHoursUntil'", TextView.class);
        target.tvCheckBatterySettings = Utils.findRequiredViewAsType(source, R.id.tv_check_battery_settings, "field 'tvCheckBatterySettings'", TextView.class);
        target.tvTranslationLanguage = Utils.findRequiredViewAsType(source, R.id.tv_profile_translation_language, "field 'tvTranslationLanguage'", TextView.class);
        target.tvAppLanguage = Utils.findRequiredViewAsType(source, R.id.tv_profile_app_language, "field 'tvAppLanguage'", TextView.class);
        // The TextInputLayout wrappers get their own fields, separate from the edit texts inside
        // them, so the activity holds both the layouts and the inner fields.
        target.tilEmailLayout = Utils.findRequiredViewAsType(source, R.id.til_profile_email, "field 'tilEmailLayout'", TextInputLayout.class);
        target.tilFirstNameLayout = Utils.findRequiredViewAsType(source, R.id.til_profile_first_name, "field 'tilFirstNameLayout'", TextInputLayout.class);
        target.tilLastNameLayout = Utils.findRequiredViewAsType(source, R.id.til_profile_last_name, "field 'tilLastNameLayout'", TextInputLayout.class);
        target.tilTeacherPhoneLayout = Utils.findRequiredViewAsType(source, R.id.til_profile_teacher_phone, "field 'tilTeacherPhoneLayout'", TextInputLayout.class);
        target.tilParentPhoneLayout = Utils.findRequiredViewAsType(source, R.id.til_profile_parent_phone, "field 'tilParentPhoneLayout'", TextInputLayout.class);
        target.tilAdditionalParentPhoneLayout = Utils.findRequiredViewAsType(source, R.id.til_additional_profile_parent_phone, "field 'tilAdditionalParentPhoneLayout'", TextInputLayout.class);
        target.tvTeacherPhoneLabel = Utils.findRequiredViewAsType(source, R.id.tv_teacher_phone_label, "field 'tvTeacherPhoneLabel'", TextView.class);
        // The spinner handler receives the spinner itself and the selected position. castParam
        // checks that the spinner is an AppCompatSpinner and throws IllegalStateException on a
        // mismatch.
        view = Utils.findRequiredView(source, R.id.acs_profile_salutation_edit, "field 'salutationEdit' and method 'onTitleSelected'");
        target.salutationEdit = Utils.castView(view, R.id.acs_profile_salutation_edit, "field 'salutationEdit'", AppCompatSpinner.class);
        acsProfileSalutationEditView = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
                // p2 is the selected position; the row id in p3 is not passed on.
                target.onTitleSelected(Utils.castParam(p0, "onItemSelected", 0, "onTitleSelected", 0, AppCompatSpinner.class), p2);
            }

            // Clearing the selection calls nothing, so the activity is not told when the spinner
            // loses its selection.
            @Override
            public void onNothingSelected(AdapterView<?> p0) {
            }
        });
        // Binding a text field takes three steps: fetch the view and cast it into the activity's
        // field, keep the view, then create, keep and add its watcher.
        view = Utils.findRequiredView(source, R.id.et_profile_first_name, "field 'etFirstName' and method 'firstNameChanged'");
        target.etFirstName = Utils.castView(view, R.id.et_profile_first_name, "field 'etFirstName'", TextInputEditText.class);
        etProfileFirstNameView = view;
        // Only afterTextChanged forwards anything, with the field's Editable once the edit has
        // been applied; the other two callbacks are empty.
        etProfileFirstNameTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.firstNameChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(etProfileFirstNameTextWatcher);
        // Last-name edits reach lastNameChanged the same way, and email edits below reach
        // afterTextChange.
        view = Utils.findRequiredView(source, R.id.et_profile_last_name, "field 'etLastName' and method 'lastNameChanged'");
        target.etLastName = Utils.castView(view, R.id.et_profile_last_name, "field 'etLastName'", TextInputEditText.class);
        etProfileLastNameView = view;
        etProfileLastNameTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.lastNameChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(etProfileLastNameTextWatcher);
        view = Utils.findRequiredView(source, R.id.et_profile_email, "field 'etEmail' and method 'afterTextChange'");
        target.etEmail = Utils.castView(view, R.id.et_profile_email, "field 'etEmail'", TextInputEditText.class);
        etProfileEmailView = view;
        etProfileEmailTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChange(p0);
            }
        };
        ((TextView) view).addTextChangedListener(etProfileEmailTextWatcher);
        view = Utils.findRequiredView(source, R.id.et_profile_teacher_phone, "field 'etTeacherPhone' and method 'phoneNumber1Changed'");
        target.etTeacherPhone = Utils.castView(view, R.id.et_profile_teacher_phone, "field 'etTeacherPhone'", TextInputEditText.class);
        etProfileTeacherPhoneView = view;
        etProfileTeacherPhoneTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.phoneNumber1Changed(p0);
            }
        };
        ((TextView) view).addTextChangedListener(etProfileTeacherPhoneTextWatcher);
        // The teacher phone and parent phone fields both feed phoneNumber1Changed, and the handler
        // receives only the Editable, not which field it came from.
        view = Utils.findRequiredView(source, R.id.et_profile_parent_phone, "field 'etParentPhone' and method 'phoneNumber1Changed'");
        target.etParentPhone = Utils.castView(view, R.id.et_profile_parent_phone, "field 'etParentPhone'", TextInputEditText.class);
        etProfileParentPhoneView = view;
        etProfileParentPhoneTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.phoneNumber1Changed(p0);
            }
        };
        ((TextView) view).addTextChangedListener(etProfileParentPhoneTextWatcher);
        // The additional parent phone is the only field wired to phoneNumber2Changed.
        view = Utils.findRequiredView(source, R.id.et_additional_profile_parent_phone, "field 'etAdditionalParentPhone' and method 'phoneNumber2Changed'");
        target.etAdditionalParentPhone = Utils.castView(view, R.id.et_additional_profile_parent_phone, "field 'etAdditionalParentPhone'", TextInputEditText.class);
        etAdditionalProfileParentPhoneView = view;
        etAdditionalProfileParentPhoneTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.phoneNumber2Changed(p0);
            }
        };
        ((TextView) view).addTextChangedListener(etAdditionalProfileParentPhoneTextWatcher);
        // translationFeature and tvSsoConnect are plain lookups and the last views bound before
        // the resources are read.
        target.translationFeature = Utils.findRequiredViewAsType(source, R.id.tv_translation_feature, "field 'translationFeature'", TextView.class);
        target.tvSsoConnect = Utils.findRequiredViewAsType(source, R.id.tv_sso_connect, "field 'tvSsoConnect'", TextView.class);
        // The text watchers and check listeners also fire when the view model's values are set from code.

        Context context = source.getContext();
        // The strings come from the root view's context, so they follow that context's
        // configuration, such as its locale.
        Resources res = context.getResources();
        // arrayGender is set once here, and unlike the view fields it is left in place by unbind.
        target.arrayGender = res.getStringArray(R.array.gender);
    }

    /**
     * This must be called at most once. The target is taken and cleared first, so a second call
     * throws IllegalStateException before any field changes.
     */
    @Override
    public void unbind() {
        UserProfileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Because target is cleared before the fields, the binding already counts as unbound while
        // the rest of this method runs.
        this.target = null;

        // Every view field of the activity is nulled, so activity code that runs after unbind sees
        // null instead of the old views.
        target.vgRoot = null;
        target.cvBanner = null;
        target.flProfileEmailBlock = null;
        target.toolbar = null;
        target.tvResetPassword = null;
        target.tvDeleteAccount = null;
        target.tvAppVersion = null;
        target.cvParentContactsLayout = null;
        target.rlParentContactsLabel = null;
        target.tvEmergencyContact = null;
        target.flProgress = null;
        target.btnLogout = null;
        target.cbEmailNotificationEnabled = null;
        target.swVisibleForParents = null;
        target.tvActivateVisibility = null;
        target.ivClose = null;
        target.vgResetPasswordLabel = null;
        target.tvGenerateLoginCode = null;
        target.tvActivatePushes = null;
        target.swMuteOnWeekends = null;
        target.clQuietHoursLayout = null;
        target.tvMuteOnWeekendsDescription = null;
        target.vgResetCache = null;
        target.vgResetPassword = null;
        target.swQuietHours = null;
        target.tvQuietHoursFrom = null;
        target.tvQuietHoursUntil = null;
        target.tvCheckBatterySettings = null;
        target.tvTranslationLanguage = null;
        target.tvAppLanguage = null;
        target.tilEmailLayout = null;
        target.tilFirstNameLayout = null;
        target.tilLastNameLayout = null;
        target.tilTeacherPhoneLayout = null;
        target.tilParentPhoneLayout = null;
        target.tilAdditionalParentPhoneLayout = null;
        target.tvTeacherPhoneLabel = null;
        target.salutationEdit = null;
        target.etFirstName = null;
        target.etLastName = null;
        target.etEmail = null;
        target.etTeacherPhone = null;
        target.etParentPhone = null;
        target.etAdditionalParentPhone = null;
        target.translationFeature = null;
        target.tvSsoConnect = null;

        ((CompoundButton) cbEmailNotificationEnabledView).setOnCheckedChangeListener(null);
        // Listeners are removed through the views kept here, since the activity's fields were
        // already nulled above.
        cbEmailNotificationEnabledView = null;
        ((CompoundButton) swVisibleForParentView).setOnCheckedChangeListener(null);
        swVisibleForParentView = null;
        ((CompoundButton) swMuteOnWeekendsView).setOnCheckedChangeListener(null);
        swMuteOnWeekendsView = null;
        ((CompoundButton) swQuietHoursView).setOnCheckedChangeListener(null);
        swQuietHoursView = null;
        ((AdapterView<?>) acsProfileSalutationEditView).setOnItemSelectedListener(null);
        // Setting the item listener to null stops the spinner from calling onTitleSelected.
        acsProfileSalutationEditView = null;
        ((TextView) etProfileFirstNameView).removeTextChangedListener(etProfileFirstNameTextWatcher);
        etProfileFirstNameTextWatcher = null;
        etProfileFirstNameView = null;
        ((TextView) etProfileLastNameView).removeTextChangedListener(etProfileLastNameTextWatcher);
        etProfileLastNameTextWatcher = null;
        etProfileLastNameView = null;
        ((TextView) etProfileEmailView).removeTextChangedListener(etProfileEmailTextWatcher);
        etProfileEmailTextWatcher = null;
        etProfileEmailView = null;
        ((TextView) etProfileTeacherPhoneView).removeTextChangedListener(etProfileTeacherPhoneTextWatcher);
        etProfileTeacherPhoneTextWatcher = null;
        etProfileTeacherPhoneView = null;
        ((TextView) etProfileParentPhoneView).removeTextChangedListener(etProfileParentPhoneTextWatcher);
        etProfileParentPhoneTextWatcher = null;
        etProfileParentPhoneView = null;
        ((TextView) etAdditionalProfileParentPhoneView).removeTextChangedListener(etAdditionalProfileParentPhoneTextWatcher);
        // Once the last watcher is removed and its references are dropped, the binding holds no
        // view, watcher or activity reference.
        etAdditionalProfileParentPhoneTextWatcher = null;
        etAdditionalProfileParentPhoneView = null;
    }
}
