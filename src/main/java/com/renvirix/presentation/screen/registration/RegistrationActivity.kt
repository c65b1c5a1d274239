/*
 * Runs a multi-step registration flow inside one container, with the activity only rendering what
 * RegistrationViewModel emits. The launch extra reaches the view model as a Koin parameter, and
 * onCreate records a screen event before subscribing to the view model's LiveData. Each step value
 * swaps the fragment in fl_container, a progress flag fades an overlay in or out, and one-shot
 * actions open other activities or a dialog. Back presses go to the view model instead of the
 * default handling.
 */
package com.renvirix.presentation.screen.registration

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.transition.Fade
import androidx.transition.TransitionManager
import butterknife.BindView
import com.renvirix.NotificationServiceUtils
import com.renvirix.R
import com.renvirix.data.remote.RegistrationPushesService_
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.presentation.screen.demo.AccessDemoClassActivity
import com.renvirix.presentation.screen.registration.steps.ConfirmEmailFragment
import com.renvirix.presentation.screen.registration.steps.EnterCodeFragment
import com.renvirix.presentation.screen.registration.steps.RelationshipFragment
import com.renvirix.presentation.screen.registration.steps.emailpassword.EmailPasswordFragment
import com.renvirix.presentation.screen.registration.steps.entername.EnterNameFragment
import com.renvirix.presentation.screen.registration.steps.leadgen.creation.GoStudentCreationFragment
import com.renvirix.presentation.screen.registration.steps.leadgen.description.GoStudentDescriptionFragment
import com.renvirix.presentation.screen.registration.steps.leadgen.laststep.GoStudentSuccessFragment
import com.renvirix.presentation.screen.registration.steps.organizationinfo.OrganizationInfoFragment
import com.renvirix.presentation.screen.registration.steps.provide_email.ProvideEmailRegistrationFragment
import com.renvirix.presentation.screen.sso_auth.register.RegisterWithSsoFragment
import com.renvirix.tracking.TrackingEvent
import com.renvirix.ui.activities.ConfirmationEmailActivity_
import com.renvirix.ui.activities.InventoryActivity_
import com.renvirix.ui.activities.LoginActivity_
import com.renvirix.utils.DialogUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class RegistrationActivity : BaseNewActivity<RegistrationViewModel>() {
    companion object {
        const val REQUEST_CODE = 900
        private const val EXTRA_IS_ADD_CODE = "EXTRA_IS_ADD_CODE"
        /**
         * The flag is stored under EXTRA_IS_ADD_CODE and read back when the view model is created,
         * so an intent built without this factory behaves as if isAddCode were false.
         */
        fun newIntent(context: Context, isAddCode: Boolean): Intent =
            Intent(context, RegistrationActivity::class.java).apply {
                putExtra(EXTRA_IS_ADD_CODE, isAddCode)
            }
    }

    @BindView(R.id.fl_progress_layout)
    lateinit var flProgress: FrameLayout

    @BindView(R.id.fl_root)
    lateinit var flRoot: FrameLayout

    override fun getLayoutId(): Int = R.layout.activity_container_with_progress

    /**
     * The lambda reads the intent extra when the view model is first resolved, falling back to
     * false if the extra is absent.
     */
    override val viewModel: RegistrationViewModel by viewModel {
        parametersOf(intent.getBooleanExtra(EXTRA_IS_ADD_CODE, false))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackingClient.trackEvent(TrackingEvent.Screen.Registration)
        initViewModel()
    }

    /**
     * Because super is not called, the default back handling does not finish the activity or pop
     * fragments, so any navigation on back has to come from the view model's outputs.
     */
    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    private fun initViewModel() {
        viewModel.showProgress.observe(this, Observer { showProgress ->
            if (showProgress == null) return@Observer

            // The overlay is animated only when its state actually changes. For example, if it is
            // GONE and true arrives, false != true, so it fades in. If it is already VISIBLE and
            // true arrives again, the comparison is equal and nothing is restarted.
            if ((flProgress.visibility == View.VISIBLE) != showProgress) {
                // The delayed transition must begin before the visibility change so the fade
                // captures it, and the Fade is limited to the progress overlay.
                TransitionManager.beginDelayedTransition(
                    flRoot,
                    Fade().addTarget(flProgress)
                )
                flProgress.visibility = if (showProgress) View.VISIBLE else View.GONE
            }
        })

        viewModel.step.observe(this, Observer { step ->
            step ?: return@Observer
            // Steps not listed here fall to the else branch, which leaves the current fragment in
            // place.
            val fragment: Fragment = when (step) {
                RegistrationViewModel.Step.ENTER_CODE -> EnterCodeFragment.newInstance()
                RegistrationViewModel.Step.ORGANIZATION_INFO -> OrganizationInfoFragment.newInstance()
                RegistrationViewModel.Step.RELATIONS -> RelationshipFragment.newInstance()
                RegistrationViewModel.Step.ENTER_EMAIL_PASSWORD -> EmailPasswordFragment.newInstance()
                RegistrationViewModel.Step.ENTER_SSO_EMAIL -> ProvideEmailRegistrationFragment.newInstance()
                RegistrationViewModel.Step.CONFIRM_EMAIL -> ConfirmEmailFragment.newInstance()
                RegistrationViewModel.Step.ENTER_NAME_SURNAME -> EnterNameFragment.newInstance()
                RegistrationViewModel.Step.GO_STUDENT_LEAD_DESCRIPTION -> GoStudentDescriptionFragment.newInstance()
                RegistrationViewModel.Step.GO_STUDENT_LEAD_CREATION -> GoStudentCreationFragment.newInstance()
                RegistrationViewModel.Step.GO_STUDENT_SUCCESS -> GoStudentSuccessFragment.newInstance()
                // The no-trial and error steps reuse the success fragment, and only the flag
                // passed to newInstance distinguishes them.
                RegistrationViewModel.Step.GO_STUDENT_NO_TRIAL -> GoStudentSuccessFragment.newInstance(
                    isNoTrialError = true
                )
                RegistrationViewModel.Step.GO_STUDENT_ERROR -> GoStudentSuccessFragment.newInstance(
                    isError = true
                )

                else -> return@Observer
            }
            // Steps replace the container without addToBackStack, so the fragment manager keeps no
            // step history and going back depends on the view model.
            supportFragmentManager
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .replace(R.id.fl_container, fragment)
                .commit()
        })

        // The SSO screen is built from the emitted value's schoolId and replaces the container
        // without the fade transition used for steps.
        viewModel.openSsoScreen.observe(this, Observer {
            it ?: return@Observer
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.fl_container, RegisterWithSsoFragment.newInstance(it.schoolId))
                commit()
            }
        })

        // The push-registration service starts only when the notification service check passes.
        // The inventory screen opens either way, and finishing keeps back from returning to
        // registration.
        viewModel.loggedInAction.observe(this, Observer {
            it ?: return@Observer
            if (NotificationServiceUtils.isAvailableNotificationService(this))
                RegistrationPushesService_
                    .intent(this)
                    .start()
            InventoryActivity_.intent(this).start()
            finish()
        })

        viewModel.showLoginScreenAction.observe(this, Observer {
            it ?: return@Observer
            LoginActivity_.intent(this).start()
            finish()
        })

        // Unlike the login and inventory paths, this one does not finish, so registration stays
        // beneath the demo screen.
        viewModel.showNoInvitationCodeScreenAction.observe(this, Observer {
            it ?: return@Observer
            startActivity(AccessDemoClassActivity.newIntent(this))
        })

        viewModel.showEmailConfirmationAction.observe(this, Observer {
            // The emitted value is the email handed to the confirmation screen, and nothing
            // happens when it is null.
            it?.let { ConfirmationEmailActivity_.intent(this).email(it).start() }
        })

        viewModel.showInvitationCodeErrorAction.observe(this, Observer {
            it ?: return@Observer
            // The dialog's title is fixed, while its message and positive button text come from
            // the emitted error value, paired with a cancel button.
            DialogUtils.createAndShowDialog(
                this,
                getString(R.string.error),
                getString(it.errorTextResId),
                it.openButtonTextResId,
                R.string.cancel,
                object : DialogUtils.YesNoListener {
                    override fun onPositiveButtonClick(): Boolean {
                        // The store app's market scheme is tried first. If no activity handles it,
                        // ActivityNotFoundException is caught and the same package is opened
                        // through the web store URL instead.
                        try {
                            val uri =
                                Uri.parse("market://details?id=" + it.packageName)
                            startActivity(Intent(Intent.ACTION_VIEW, uri))
                        } catch (anfe: ActivityNotFoundException) {
                            val uri =
                                Uri.parse("https://play.google.com/store/apps/details?id=" + it.packageName)
                            startActivity(Intent(Intent.ACTION_VIEW, uri))
                        }
                        return true
                    }

                    override fun onNegativeButtonClick() = true
                }
            )
        })
    }
}
