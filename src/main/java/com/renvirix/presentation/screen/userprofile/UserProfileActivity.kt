/*
 * Runs the user profile screen: it binds form fields, switches and labels, passes the user's edits
 * and taps to UserProfileViewModel, and redraws the views from that view model's LiveData and flow
 * streams. onCreate wires things in a fixed order: static view setup, then click and input
 * listeners, then observers. onResume rechecks battery and notification-channel state each time
 * the screen comes back. Data moves in a loop: a view event calls a view-model method, the view
 * model publishes values, and observers write them back into the same views. Time pickers, the
 * language chooser and several dialogs send their results to the view model, and a sticky
 * ReloadUserProfileEvent closes the top screen and reloads the profile.
 */
package com.renvirix.presentation.screen.userprofile

import android.app.TimePickerDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.commit

import butterknife.BindArray
import butterknife.BindView
import butterknife.OnCheckedChanged
import butterknife.OnItemSelected
import butterknife.OnTextChanged

import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.setTextSafely
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.enums.Languages
import com.renvirix.data.events.ReloadUserProfileEvent
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.presentation.screen.accountDeletion.DeleteAccountActivity
import com.renvirix.presentation.screen.sso_auth.login.ActivateOrDeactivateSsoConnectionFragment
import com.renvirix.tracking.TrackingEvent
import com.renvirix.ui.activities.ChooseLanguageActivity_
import com.renvirix.ui.activities.FeatureOnlyForWebActivity
import com.renvirix.ui.activities.FeatureOnlyForWebActivity_
import com.renvirix.utils.CommonUtils
import com.renvirix.utils.DateTimeUtils
import com.renvirix.utils.DialogUtils
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import java.io.Serializable
import java.text.ParseException
import java.util.Calendar

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The generic argument ties the base activity to UserProfileViewModel, which this class supplies
 * through the overridden viewModel property and the layout from getLayoutId.
 */
class UserProfileActivity : BaseNewActivity<UserProfileViewModel>() {

    companion object {

        /**
         * Format used to parse the quiet-hours labels back into a time that seeds the time
         * pickers.
         */
        private const val PATTERN_HH_MM = "HH:mm"

        /**
         * The two request codes tell onActivityResult which language label a
         * ChooseLanguageActivity result belongs to; they must stay distinct.
         */
        private const val REQUEST_CODE_TRANSLATION_LANGUAGE = 10
        private const val REQUEST_CODE_APP_LANGUAGE = 11

        /**
         * Builds an explicit intent for this screen; callers start it themselves.
         */
        fun getInstance(context: Context): Intent = Intent(context, UserProfileActivity::class.java)
    }

    /**
     * Root of the layout. The quiet-hours and weekend switch handlers animate their visibility
     * changes inside it.
     */
    @BindView(R.id.vg_root)
    lateinit var vgRoot: ViewGroup

    @BindView(R.id.cv_banner)
    lateinit var cvBanner: CardView

    /**
     * Shown only for demo accounts; tapping it opens the web-only feature screen instead of
     * allowing an in-app email edit.
     */
    @BindView(R.id.fl_profile_email_block)
    lateinit var flProfileEmailBlock: FrameLayout

    @BindView(R.id.toolbar)
    lateinit var toolbar: MaterialToolbar

    @BindView(R.id.tv_reset_password)
    lateinit var tvResetPassword: TextView

    @BindView(R.id.tv_delete_account)
    lateinit var tvDeleteAccount: TextView

    @BindView(R.id.tv_app_version)
    lateinit var tvAppVersion: TextView

    @BindView(R.id.cv_profile_emergency_contact_layout)
    lateinit var cvParentContactsLayout: CardView

    @BindView(R.id.rl_profile_emergency_contact_label_layout)
    lateinit var rlParentContactsLabel: RelativeLayout

    @BindView(R.id.tv_emergency_contact)
    lateinit var tvEmergencyContact: TextView

    /**
     * Overlay shown while the view model reports showProgress as true.
     */
    @BindView(R.id.fl_progress_layout)
    lateinit var flProgress: FrameLayout

    @BindView(R.id.btn_logout_button)
    lateinit var btnLogout: Button

    @BindView(R.id.cb_email_notification_enabled)
    lateinit var cbEmailNotificationEnabled: SwitchCompat

    @BindView(R.id.sw_visible_for_parent)
    lateinit var swVisibleForParents: SwitchCompat

    @BindView(R.id.tv_activate_visibility)
    lateinit var tvActivateVisibility: TextView

    @BindView(R.id.iv_close)
    lateinit var ivClose: ImageView

    @BindView(R.id.vg_reset_password_label)
    lateinit var vgResetPasswordLabel: ViewGroup

    @BindView(R.id.tv_generate_support_login_code)
    lateinit var tvGenerateLoginCode: TextView

    @BindView(R.id.tv_activate_push_notifications)
    lateinit var tvActivatePushes: TextView

    @BindView(R.id.sw_mute_on_weekends)
    lateinit var swMuteOnWeekends: SwitchCompat

    @BindView(R.id.cl_quiet_hours_layout)
    lateinit var clQuietHoursLayout: ConstraintLayout

    @BindView(R.id.tv_mute_on_weekends_description)
    lateinit var tvMuteOnWeekendsDescription: TextView

    @BindView(R.id.vg_reset_cache)
    lateinit var vgResetCache: ViewGroup

    @BindView(R.id.vg_reset_password)
    lateinit var vgResetPassword: ViewGroup

    @BindView(R.id.sw_quiet_hours)
    lateinit var swQuietHours: SwitchCompat

    @BindView(R.id.tv_quiet_hours_from)
    lateinit var tvQuietHoursFrom: TextView

    @BindView(R.id.tv_quiet_hours_until)
    lateinit var tvQuietHoursUntil: TextView

    @BindView(R.id.tv_check_battery_settings)
    lateinit var tvCheckBatterySettings: TextView

    @BindView(R.id.tv_profile_translation_language)
    lateinit var tvTranslationLanguage: TextView

    @BindView(R.id.tv_profile_app_language)
    lateinit var tvAppLanguage: TextView

    @BindView(R.id.til_profile_email)
    lateinit var tilEmailLayout: TextInputLayout

    @BindView(R.id.til_profile_first_name)
    lateinit var tilFirstNameLayout: TextInputLayout

    @BindView(R.id.til_profile_last_name)
    lateinit var tilLastNameLayout: TextInputLayout

    @BindView(R.id.til_profile_teacher_phone)
    lateinit var tilTeacherPhoneLayout: TextInputLayout

    @BindView(R.id.til_profile_parent_phone)
    lateinit var tilParentPhoneLayout: TextInputLayout

    @BindView(R.id.til_additional_profile_parent_phone)
    lateinit var tilAdditionalParentPhoneLayout: TextInputLayout

    @BindView(R.id.tv_teacher_phone_label)
    lateinit var tvTeacherPhoneLabel: TextView

    /**
     * Salutation spinner. Positions 0 and 1 map to the two gender titles, and any other position
     * maps to a null title.
     */
    @BindView(R.id.acs_profile_salutation_edit)
    lateinit var salutationEdit: AppCompatSpinner

    @BindView(R.id.et_profile_first_name)
    lateinit var etFirstName: TextInputEditText

    @BindView(R.id.et_profile_last_name)
    lateinit var etLastName: TextInputEditText

    @BindView(R.id.et_profile_email)
    lateinit var etEmail: TextInputEditText

    /**
     * Shares phoneNumber1 with etParentPhone. Only one of the two is visible at a time, as
     * isParent decides.
     */
    @BindView(R.id.et_profile_teacher_phone)
    lateinit var etTeacherPhone: TextInputEditText

    @BindView(R.id.et_profile_parent_phone)
    lateinit var etParentPhone: TextInputEditText

    @BindView(R.id.et_additional_profile_parent_phone)
    lateinit var etAdditionalParentPhone: TextInputEditText

    @BindView(R.id.tv_translation_feature)
    lateinit var translationFeature: TextView

    @BindView(R.id.tv_sso_connect)
    lateinit var tvSsoConnect: TextView

    /**
     * Spinner entries. Their order must match the 0 and 1 indices used in the title observer and
     * in onTitleSelected.
     */
    @BindArray(R.array.gender)
    lateinit var arrayGender: Array<String>

    /**
     * Resolved lazily by Koin on first access, so the view model is obtained only after onCreate
     * starts using it.
     */
    override val viewModel: UserProfileViewModel by viewModel()

    override fun getLayoutId(): Int = R.layout.activity_teacher_profile

    /**
     * Relies on the bound views being ready after super.onCreate, because each following step
     * reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackingClient.trackEvent(TrackingEvent.Screen.UserProfile)
        // Setup comes before listeners and observers, so the spinner already has its adapter when
        // the title observer sets a selection.
        initViews()
        addViewsListener()
        initViewModel()
    }

    override fun onResume() {
        super.onResume()
        // The battery hint is rechecked on every resume, so it disappears after the user disables
        // optimization in system settings and returns.
        tvCheckBatterySettings.isVisible = !CommonUtils.isBatteryOptimizationDisabled(this)
        // The state of the "com.renvirix.school" notification channel decides pushEnabled,
        // which enables or disables all quiet-hours controls.
        viewModel.checkPushEnabled(CommonUtils.isNotificationChannelEnabled(this, "com.renvirix.school"))
    }

    private fun initViews() {
        setSupportActionBar(toolbar)

        // Toolbar navigation goes through the view model instead of finishing the activity
        // directly.
        toolbar.setNavigationOnClickListener { viewModel.onBackPressed() }

        ivClose.visibility = View.GONE

        // Shows the installed versionName, read from this app's own package info.
        tvAppVersion.text = getString(R.string.app_version, packageManager.getPackageInfo(packageName, 0).versionName)
        tvEmergencyContact.text = getString(R.string.profile_contacts)
        tvActivateVisibility.text = getString(R.string.activate_your_visibility_for_conversations)

        val drawable: Drawable? =
            ResourcesCompat.getDrawable(resources, R.drawable.ic_right, null)
        // setCompoundDrawables uses the drawable's own bounds, so they are set to the validation
        // icon size first. A null drawable leaves both labels without an icon.
        drawable?.setBounds(
            0, 0,
            resources.getDimensionPixelSize(R.dimen.validation_icon_size),
            resources.getDimensionPixelSize(R.dimen.validation_icon_size)
        )
        // The same drawable instance serves as the end icon of both language labels.
        tvTranslationLanguage.setCompoundDrawables(null, null, drawable, null)
        tvAppLanguage.setCompoundDrawables(null, null, drawable, null)

        salutationEdit.adapter = ArrayAdapter(
            this,
            R.layout.support_simple_spinner_dropdown_item,
            arrayGender
        )

        // The translation info label only shows an explanatory dialog and changes no state.
        translationFeature.setOnClickListener {
            DialogUtils.createAndShowDialog(
                this,
                getString(R.string.translation_and_privacy_message),
                getString(R.string.translation_and_privacy_title)
            )
        }
    }

    private fun addViewsListener() {
        btnLogout.setOnSingleClickListener { viewModel.logOut() }

        tvResetPassword.setOnSingleClickListener { viewModel.resetPassword() }

        tvDeleteAccount.setOnSingleClickListener {
            startActivity(DeleteAccountActivity.newIntent(this))
        }

        tvGenerateLoginCode.setOnSingleClickListener { viewModel.generateLoginCode() }

        tvActivatePushes.setOnSingleClickListener { viewModel.activatePushNotification() }

        tvCheckBatterySettings.setOnSingleClickListener { viewModel.checkBatterySettings() }

        // The current label text is passed as the picker's starting time, so the picker opens at
        // the value that is shown.
        tvQuietHoursFrom.setOnSingleClickListener { editQuietHoursFrom(tvQuietHoursFrom.text) }

        tvQuietHoursUntil.setOnSingleClickListener { editQuietHoursTo(tvQuietHoursUntil.text) }

        // Both language labels share changeLanguage, which uses the tapped view's id to decide
        // which language list to offer.
        tvTranslationLanguage.setOnSingleClickListener { changeLanguage(tvTranslationLanguage) }

        tvAppLanguage.setOnSingleClickListener { changeLanguage(tvAppLanguage) }

        flProfileEmailBlock.setOnSingleClickListener { viewModel.onEmailContainerClicked() }

        vgResetCache.setOnSingleClickListener { viewModel.onResetCacheClicked() }

        tvSsoConnect.setOnSingleClickListener { viewModel.onSsoConnectClicked() }

        // Registers the listeners that show the clear icon on the text inputs.
        addListenerInputEditText()
    }

    /**
     * Inflates the save action into the toolbar, which is the support action bar; isSaveEnabled
     * later looks it up by id.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Save sends the current form state to the view model; the base handling still runs for
        // every item.
        if (item.itemId == R.id.action_save) {
            viewModel.saveUserProfile()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initViewModel() {
        // Each observer below is bound to this activity's lifecycle, so updates reach the views
        // only while the activity is active.
        viewModel.showPhoneNumberBanner.observe(this) { cvBanner.isVisible = it }

        viewModel.showProgress.observe(this) { flProgress.isVisible = it }

        // Maps a title string to a spinner position. For example, a null title or any unknown text
        // gives position 2, which onTitleSelected maps back to null.
        viewModel.title.observe(this) {
            val pos = when (it) {
                getString(R.string.enum_gender_mr) -> 0
                getString(R.string.enum_gender_ms) -> 1
                else -> 2
            }
            // The spinner reports a new selection back through onTitleSelected: the title it
            // already shows is not selected again.
            if (pos != salutationEdit.selectedItemPosition) salutationEdit.setSelection(pos)
        }

        viewModel.firstName.observe(this) { etFirstName.setTextSafely(it) }

        viewModel.lastName.observe(this) { etLastName.setTextSafely(it) }

        viewModel.email.observe(this) {
            // Generated placeholder addresses are not shown to the user
            val pattern = "user-[a-zA-Z0-9]{8}@demo-accounts\\.example"
            val regex = pattern.toRegex()
            // A matching address leaves the email field as it was, so the field keeps its previous
            // text.
            if (!it.matches(regex)) {
                etEmail.setTextSafely(it)
            }
        }

        // Writes the same number into both phone fields, so whichever one isParent leaves visible
        // shows it.
        viewModel.phoneNumber1.observe(this) {
            etParentPhone.setTextSafely(it)
            etTeacherPhone.setTextSafely(it)
        }

        viewModel.phoneNumber2.observe(this) { etAdditionalParentPhone.setTextSafely(it) }

        // The weekend description is shown only while weekend muting is on.
        viewModel.isQuietOnWeekends.observe(this) {
            tvMuteOnWeekendsDescription.isVisible = it
            swMuteOnWeekends.isChecked = it
        }

        // The from/until row is visible only while quiet hours are on. Setting isChecked also
        // fires onSwitchQuietHoursCheckedChanged when the state really changes.
        viewModel.isQuietHoursEnabled.observe(this) {
            swQuietHours.isChecked = it
            clQuietHoursLayout.isVisible = it
        }

        viewModel.quietHoursFrom.observe(this) {
            // With no stored value, fixed defaults are shown as they are, without conversion.
            if (it.isNullOrEmpty()) {
                tvQuietHoursFrom.text = "18:00"
            } else {
                // The raw value is set first, so if conversion throws ParseException the
                // unconverted value stays visible instead of an older label.
                try {
                    tvQuietHoursFrom.text = it
                    tvQuietHoursFrom.text = DateTimeUtils.fromUtcToLocal(it)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
        }

        viewModel.quietHoursTo.observe(this) {
            if (it.isNullOrEmpty()) {
                tvQuietHoursUntil.text = "06:00"
            } else {
                // Unlike the "from" label, a ParseException here leaves whatever text the label
                // showed before.
                try {
                    tvQuietHoursUntil.text = DateTimeUtils.fromUtcToLocal(it)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
        }

        // Demo accounts see the email block, lose the reset-password section and cannot edit the
        // email.
        viewModel.isDemoAccount.observe(this) {
            flProfileEmailBlock.isVisible = it
            vgResetPassword.isGone = it
            vgResetPasswordLabel.isGone = it
            etEmail.isEnabled = !it
        }

        viewModel.isEmailNotificationsEnabled.observe(this) { cbEmailNotificationEnabled.isChecked = it }

        viewModel.isVisibleForParentEnabled.observe(this) { swVisibleForParents.isChecked = it }

        viewModel.isSaveEnabled.observe(this) {
            // The safe call skips the update when the save item isn't in the toolbar menu yet, for
            // example before onCreateOptionsMenu has run.
            toolbar.menu.findItem(R.id.action_save)?.isEnabled = it
        }

        // With pushes off, every quiet-hours control is disabled and the prompt to activate pushes
        // is shown. With pushes on, the prompt is hidden.
        viewModel.pushEnabled.observe(this) {
            tvQuietHoursFrom.isEnabled = it
            tvQuietHoursUntil.isEnabled = it
            swMuteOnWeekends.isEnabled = it
            swQuietHours.isEnabled = it

            tvActivatePushes.isGone = it
        }

        // Parents see the emergency-contact section, and the teacher phone label and field are
        // hidden. Non-parents see the reverse.
        viewModel.isParent.observe(this) {
            rlParentContactsLabel.isVisible = it
            cvParentContactsLayout.isVisible = it

            tvTeacherPhoneLabel.isGone = it
            tilTeacherPhoneLayout.isGone = it
        }

        viewModel.appLanguage.observe(this) { tvAppLanguage.text = it }

        viewModel.translationLanguage.observe(this) {
            // An empty or null translation language shows the "please choose" text instead.
            tvTranslationLanguage.text = if (it.isNullOrEmpty())
                getString(R.string.please_choose)
            else
                it
        }

        // A null value is ignored, so the label keeps its previous text until the state is known.
        viewModel.isSsoConnectionActivated.observe(this) {
            if (it != null) {
                val textId =
                    if (it) R.string.deactivate_sso_text else R.string.activate_sso_text
                tvSsoConnect.setTextSafely(getString(textId))
            }
        }

        // A null value leaves the SSO label's visibility unchanged.
        viewModel.isSsoConnectionButtonVisible.observe(this) {
            if (it != null) {
                tvSsoConnect.visibleOrGone(it)
            }
        }

        // Each emitted activation state puts ActivateOrDeactivateSsoConnectionFragment into
        // fragmentContainer in place of the current content.
        FlowObserverImpl(this, viewModel.openActivateOrDeactivateSsoScreenEvent) { isActivated ->
            supportFragmentManager.commit {
                replace(
                    R.id.fragmentContainer,
                    ActivateOrDeactivateSsoConnectionFragment.newInstance(isActivated),
                    "ActivateOrDeactivateSsoLoginFragment"
                )
                // Adding to the back stack lets back navigation, including the one in
                // reloadUserProfileEvent, return to the profile.
                addToBackStack("ActivateOrDeactivateSsoLoginFragment")
            }
        }

        // Fires once per generated support code. The event is tracked and the code is shown in a
        // dialog.
        viewModel.generateLoginCodeAction
            .observe(this) {
                trackingClient.trackEvent(TrackingEvent.Action.GenerateSupportCode)
                // The message is the localized label, a colon, a line break and the code. The
                // positive button only closes the dialog, and the negative one copies the code.
                DialogUtils.createAndShowDialog(
                    this,
                    getString(R.string.support_login_code) + ":\n" + it,
                    getString(R.string.dialog_support_login_code_message),
                    R.string.ok,
                    R.string.copy_code,
                    object : DialogUtils.YesNoListener {
                        override fun onPositiveButtonClick() = true

                        override fun onNegativeButtonClick(): Boolean {
                            // Copies the code as plain text, with the localized support-code label
                            // as the clip label.
                            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            clipboard.setPrimaryClip(
                                ClipData.newPlainText(getString(R.string.support_login_code), it)
                            )
                            return true
                        }
                    }
                )
            }

        // Shown when the user taps the activate-pushes prompt; confirming leads to the system
        // settings for this app.
        viewModel.activatePushNotificationsAction
            .observe(this) {
                DialogUtils.createAndShowDialog(
                    this,
                    getString(R.string.activate_push_notifications),
                    getString(R.string.activate_push_notifications_message),
                    R.string.activate_push_notifications_dialog_yes_button,
                    R.string.cancel,
                    object : DialogUtils.YesNoListener {
                        override fun onPositiveButtonClick(): Boolean {
                            // Opens this app's system details page, built from a package URI,
                            // where notification settings can be changed.
                            startActivity(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", packageName, null)
                                )
                            )
                            return true
                        }

                        override fun onNegativeButtonClick() = true
                    }
                )
            }

        viewModel.checkBatterySettingsAction
            .observe(this) {
                // Below API 23 the system has no battery-optimization settings screen, so nothing
                // is shown at all.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    DialogUtils.createAndShowDialog(
                        this,
                        getString(R.string.check_battery_settings),
                        getString(R.string.check_battery_settings_message),
                        R.string.check_battery_settings_dialog_yes_button,
                        R.string.cancel,
                        object : DialogUtils.YesNoListener {
                            override fun onPositiveButtonClick(): Boolean {
                                startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
                                return true
                            }

                            override fun onNegativeButtonClick() = true
                        }
                    )
                }
            }

        // Email changes for demo accounts are sent to the web-only feature screen.
        viewModel.emailContainerClickAction
            .observe(this) {
                FeatureOnlyForWebActivity_.intent(this)
                    .feature(FeatureOnlyForWebActivity.TEST_CLASS)
                    .start()
            }

        // A failed check shows the invalid-email error, and a passed check clears it by setting
        // null.
        viewModel.isEmailValidate.observe(this) {
            tilEmailLayout.error = if (it) null else
                getString(R.string.email_is_not_valid)
        }
        viewModel.isFirstNameValidate.observe(this) {
            tilFirstNameLayout.error = if (it) null else
                getString(R.string.empty_field_error)
        }
        viewModel.isLastNameValidate.observe(this) {
            tilLastNameLayout.error = if (it) null else
                getString(R.string.empty_field_error)
        }
        // Reset cache asks for confirmation; only the yes button reaches onResetCacheConfirmed.
        viewModel.resetCache
            .observe(this) {
                DialogUtils.createAndShowDialog(
                    this,
                    "",
                    getString(R.string.reset_cache_dialog),
                    R.string.yes,
                    R.string.no,
                    object : DialogUtils.YesNoListener {
                        override fun onPositiveButtonClick(): Boolean {
                            viewModel.onResetCacheConfirmed()
                            return true
                        }

                        override fun onNegativeButtonClick() = true
                    }
                )
            }
    }

    /**
     * Starts a 200 ms transition before notifying the view model, so layout changes that follow
     * before the next frame are animated, such as the quiet-hours row appearing.
     */
    @OnCheckedChanged(R.id.sw_quiet_hours)
    fun onSwitchQuietHoursCheckedChanged(isChecked: Boolean) {
        TransitionManager.beginDelayedTransition(
            vgRoot,
            AutoTransition().setDuration(200)
        )
        viewModel.quietHoursChecked(isChecked)
    }

    /**
     * Animates the appearance or hiding of the weekend description in the same way as the
     * quiet-hours switch.
     */
    @OnCheckedChanged(R.id.sw_mute_on_weekends)
    fun onSwitchMuteOnWeekendsCheckedChanged(isChecked: Boolean) {
        TransitionManager.beginDelayedTransition(
            vgRoot,
            AutoTransition().setDuration(200)
        )
        viewModel.quietOnWeekendsChecked(isChecked)
    }

    /**
     * Runs after every edit of the email field and passes the Editable itself for validation.
     */
    @OnTextChanged(value = [R.id.et_profile_email], callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun afterTextChange(text: Editable) {
        viewModel.emailValidate(text)
    }

    @OnTextChanged(value = [R.id.et_profile_first_name], callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun firstNameChanged(text: Editable) {
        viewModel.firstNameChanged(text.toString())
    }

    @OnTextChanged(value = [R.id.et_profile_last_name], callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun lastNameChanged(text: Editable) {
        viewModel.lastNameChanged(text.toString())
    }

    /**
     * Fires for each new spinner selection, including ones made by the title observer. Position 2
     * and above report a null title.
     */
    @OnItemSelected(R.id.acs_profile_salutation_edit)
    fun onTitleSelected(spinner: AppCompatSpinner, selection: Int) {
        val title: String? = when (selection) {
            0 -> getString(R.string.enum_gender_mr)
            1 -> getString(R.string.enum_gender_ms)
            else -> null
        }
        viewModel.titleChanged(title)
    }

    /**
     * One handler serves both the parent and teacher phone fields, because both edit phoneNumber1.
     */
    @OnTextChanged(
        value = [R.id.et_profile_parent_phone, R.id.et_profile_teacher_phone],
        callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED
    )
    fun phoneNumber1Changed(text: Editable) {
        viewModel.phoneNumber1Changed(text.toString())
    }

    @OnTextChanged(
        value = [R.id.et_additional_profile_parent_phone],
        callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED
    )
    fun phoneNumber2Changed(text: Editable) {
        viewModel.phoneNumber2Changed(text.toString())
    }

    @OnCheckedChanged(R.id.cb_email_notification_enabled)
    fun emailNotificationsChecked(isChecked: Boolean) {
        viewModel.emailNotificationsChecked(isChecked)
    }

    @OnCheckedChanged(R.id.sw_visible_for_parent)
    fun visibilityForParentChecked(isChecked: Boolean) {
        viewModel.visibilityForParentChecked(isChecked)
    }

    /**
     * Opens ChooseLanguageActivity for the tapped label: app languages for the app label and
     * translation languages otherwise. The current label is turned into a preselected language
     * code.
     */
    private fun changeLanguage(view: View) {
        val isTranslationLanguage =
            view.id == R.id.tv_profile_translation_language
        // A non-TextView or null text falls back to an empty title for the code lookup.
        val languageTitle = (if (view is TextView && view.getText() != null)
            view.getText().toString() else "")
        // The request code picks which branch of onActivityResult handles the chosen language.
        ChooseLanguageActivity_.intent(this)
            .appLanguage(!isTranslationLanguage)
            .selectedLangCode(
                Languages.getCodeByTitle(
                    this,
                    languageTitle
                )
            )
            .extra(
                "EXTRA_LANGUAGES",
                (if (isTranslationLanguage) Languages.translation else Languages.app) as Serializable
            )
            .startForResult(if (isTranslationLanguage) REQUEST_CODE_TRANSLATION_LANGUAGE else REQUEST_CODE_APP_LANGUAGE)
    }

    /**
     * Reads the shown "from" time, opens a 24-hour time picker set to it, and sends the converted
     * pick to the view model.
     */
    private fun editQuietHoursFrom(text: CharSequence?) {
        // A null label means there is no time to start from, so no picker opens.
        if (text == null) {
            return
        }
        val stringTime = text.toString()

        val calendar = Calendar.getInstance()
        // Parses the label with HH:mm, so the calendar carries only that hour and minute for
        // seeding the picker.
        calendar.time = DateTimeUtils.getDate(stringTime, PATTERN_HH_MM)

        // The hour and minute the user picks are converted by DateTimeUtils before
        // quietHoursFromChanged receives them.
        val quietHoursFromSetListener =
            TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
                val utcTime = DateTimeUtils.localFromHoursOfDayAndMinutes(hourOfDay, minute)
                viewModel.quietHoursFromChanged(utcTime)
            }

        // The last argument sets the picker to 24-hour mode, matching the HH:mm labels.
        TimePickerDialog(
            this, quietHoursFromSetListener,
            calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE], true
        ).show()
    }

    /**
     * Same flow as editQuietHoursFrom, but for the "until" time and quietHoursToChanged.
     */
    private fun editQuietHoursTo(text: CharSequence?) {
        if (text == null) {
            return
        }
        val stringTime = text.toString()

        val calendar = Calendar.getInstance()
        calendar.time = DateTimeUtils.getDate(stringTime, PATTERN_HH_MM)

        val quietHoursToSetListener =
            TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
                val utcTime = DateTimeUtils.localFromHoursOfDayAndMinutes(hourOfDay, minute)
                viewModel.quietHoursToChanged(utcTime)
            }

        TimePickerDialog(
            this, quietHoursToSetListener,
            calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE], true
        ).show()
    }

    /**
     * Each listener recomputes its layout's end icon on every layout change of its field, so the
     * icon follows focus and content.
     */
    private fun addListenerInputEditText() {
        etFirstName.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            setEndIconVisible(
                etFirstName,
                tilFirstNameLayout
            )
        }

        etLastName.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            setEndIconVisible(
                etLastName,
                tilLastNameLayout
            )
        }

        etEmail.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            setEndIconVisible(
                etEmail,
                tilEmailLayout
            )
        }

        etTeacherPhone.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            setEndIconVisible(
                etTeacherPhone,
                tilTeacherPhoneLayout
            )
        }

        etParentPhone.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            setEndIconVisible(
                etParentPhone,
                tilParentPhoneLayout
            )
        }
        etAdditionalParentPhone
            .addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                setEndIconVisible(
                    etAdditionalParentPhone,
                    tilAdditionalParentPhoneLayout
                )
            }
    }

    /**
     * The end icon shows only when the field has focus and holds text; for example, an empty
     * focused field or an unfocused filled one hides it.
     */
    private fun setEndIconVisible(editText: TextInputEditText, layout: TextInputLayout) {
        layout.isEndIconVisible = editText.isFocused && editText.text.toString().isNotEmpty()
    }

    /**
     * Handles ChooseLanguageActivity results whenever an intent comes back, whatever the
     * resultCode is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // A null intent, as when the chooser finishes with no data, leaves both languages
        // unchanged.
        intent?.let {
            var languageTitle = it.getStringExtra("EXTRA_PROFILE_LANGUAGE_TITLE")

            // A missing or empty title is replaced by the "please choose" text before it reaches
            // the view model.
            if (languageTitle.isNullOrEmpty()) {
                languageTitle = getString(R.string.please_choose)
            }

            // Any other request code is ignored.
            when (requestCode) {
                REQUEST_CODE_TRANSLATION_LANGUAGE -> {
                    viewModel.onTranslationLanguageChanged(languageTitle)
                }
                REQUEST_CODE_APP_LANGUAGE -> {
                    viewModel.onAppLanguageChanged(languageTitle)
                    // The picked language applies at once; setLanguage recreates the screen only
                    // when it differs from the current one.
                    Languages.getCodeByTitle(this, languageTitle)?.let { setLanguage(it) }
                }
            }
        }
    }

    /**
     * Sticky delivery on the main thread means the event is handled even if it was posted before
     * this subscriber registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun reloadUserProfileEvent(reloadUserProfileEvent: ReloadUserProfileEvent) {
        // Pops the top back-stack entry, such as the SSO fragment, before the profile reloads.
        onBackPressedDispatcher.onBackPressed()
        // Passing true asks the view model to load the profile again.
        viewModel.onLoad(true)
        // Removing the sticky event stops EventBus from delivering it again to a later
        // registration.
        SchoolFoxApplication.getEventBus().removeStickyEvent(reloadUserProfileEvent)
    }
}
