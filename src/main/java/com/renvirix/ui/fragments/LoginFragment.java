/*
 * Runs the email-and-password login screen. Text listeners update two validity flags as the user
 * types, and focus listeners recheck them and mark the field valid or in error when it loses
 * focus. Tapping login checks the network and both flags, then shows a blocking progress dialog
 * and passes the credentials to the inherited login method. showLoginErrorAlert supplies the error
 * dialog for the inherited flow. Other buttons open registration, the can't-login screen with the
 * typed email, and single sign-on, whose section a build flag can hide.
 */
package com.renvirix.ui.fragments;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.renvirix.BuildConfig;
import com.renvirix.R;
import com.renvirix.data.SafeClickListener;
import com.renvirix.presentation.screen.registration.RegistrationActivity;
import com.renvirix.presentation.screen.resendemailpassword.CantLoginActivity;
import com.renvirix.presentation.screen.sso_auth.login.LoginWithSsoActivity;
import com.renvirix.presentation.view.CustomEditText;
import com.renvirix.tracking.TrackingEvent;
import com.renvirix.utils.DialogUtils;
import com.renvirix.utils.IntentUtils;
import com.renvirix.utils.NetworkUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment
public class LoginFragment extends BaseLoginFragment {

    public static final String TAG = LoginFragment.class.getSimpleName();

    @ViewById
    protected CustomEditText etLoginEmail;

    @ViewById
    protected CustomEditText etLoginPassword;

    @ViewById
    protected Button loginButton;

    @ViewById
    protected Button registrationButton;

    @ViewById
    protected AppCompatTextView tvCantLogin;

    @ViewById
    protected Button btnLoginWithSso;

    @ViewById
    protected LinearLayout llSso;

    /**
     * Optional address to prefill; getInstance assigns it directly on the built instance.
     */
    @FragmentArg
    protected String email;

    /**
     * Both start false, so login is refused until each field has received valid text.
     */
    private boolean isEmailValid    = false;
    private boolean isPasswordValid = false;

    public static LoginFragment getInstance(String email) {
        LoginFragment loginFragment = LoginFragment_.builder().build();
        loginFragment.email = email;
        return loginFragment;
    }

    @AfterViews
    void init() {
        // Visibility of the single sign-on section comes from a build-time flag, not a runtime
        // setting.
        llSso.setVisibility(BuildConfig.HIDE_SSO_LOGIN ? View.GONE : View.VISIBLE);

        loginButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onClick() {
                onLogin();
            }
        });
        registrationButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onClick() {
                startActivity(RegistrationActivity.Companion.newIntent(requireContext(), false));
                trackingClient.trackEvent(TrackingEvent.Action.CreateAccount.INSTANCE);
            }
        });
        tvCantLogin.setOnClickListener(new SafeClickListener() {
            @Override
            public void onClick() {
                // Passes whatever email has been typed so far, valid or not.
                startActivity(CantLoginActivity.Companion.getIntent(etLoginEmail.getText(), requireContext()));
            }
        });
        btnLoginWithSso.setOnClickListener(new SafeClickListener() {
            @Override
            public void onClick() {
                startActivity(LoginWithSsoActivity.Companion.getIntent(requireContext(), "", false));

            }
        });
        initViews();
        // Prefills the email only when a non-empty value was passed in. This runs after initViews,
        // so the email's text listener validates the prefilled value.
        if (!TextUtils.isEmpty(email)) {
            etLoginEmail.setText(email);
        }
    }

    private void initViews() {
        etLoginEmail.setHint(getString(R.string.login_email));
        etLoginEmail.setInputType(CustomEditText.InputTypes.EMAIL);
        etLoginEmail.setTextChangedListener(value -> {
            isEmailValid = value != null && value.toString().matches("[a-zA-Z0-9\\+\\.\\_\\%\\-]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
        });

        etLoginPassword.setHint(getString(R.string.login_password));
        etLoginPassword.setInputType(CustomEditText.InputTypes.PASSWORD);
        etLoginPassword.setTextChangedListener(value -> {
            // Example: the five-character abc12 is invalid; six or more characters pass.
            isPasswordValid = value != null && value.toString().length() >= 6;
        });

        // On blur an empty field gets no state and keeps the flag its text listener set. A
        // non-empty field is rechecked and marked valid or in error.
        etLoginEmail.setOnFocusChangedListener(hasFocus -> {
            if (!hasFocus) {
                if (TextUtils.isEmpty(etLoginEmail.getText())) {
                    return;
                }
                isEmailValid = etLoginEmail.getText() != null && etLoginEmail.getText().matches("[a-zA-Z0-9\\+\\.\\_\\%\\-]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
                if (isEmailValid) {
                    etLoginEmail.setState(CustomEditText.State.Validate.INSTANCE);
                } else {
                    etLoginEmail.setState(new CustomEditText.State.Error(getString(R.string.email_is_not_valid)));
                }
            }
        });

        etLoginPassword.setOnFocusChangedListener(hasFocus -> {
            if (!hasFocus) {
                if (TextUtils.isEmpty(etLoginPassword.getText())) {
                    return;
                }
                isPasswordValid = etLoginPassword.getText() != null && etLoginPassword.getText().length() >= 6;
                if (isPasswordValid) {
                    etLoginPassword.setState(CustomEditText.State.Validate.INSTANCE);
                } else {
                    etLoginPassword.setState(new CustomEditText.State.Error(getString(R.string.login_password_too_short)));
                }
            }
        });

    }

    @Override
    protected void showLoginErrorAlert(Boolean isTwoFactorError) {
        // Stops a result that arrives after the fragment has left its activity, when getString and
        // requireActivity would throw.
        if (!isAdded()) {
            return;
        }
        // The two-factor case gets its own message; every other failure shares the generic one.
        String message = isTwoFactorError
                ? getString(R.string.two_factor_error)
                :  getString(R.string.login_error_dialog_message);

        DialogUtils.createAndShowDialog(requireActivity(),
                getString(R.string.login_error_dialog_title),
                message, R.string.help, android.R.string.ok,
                new DialogUtils.YesNoListener() {
                    @Override
                    public boolean onPositiveButtonClick() {
                        startActivity(IntentUtils.getHelpCenter(requireContext(), R.string.help_center_login));
                        return true;
                    }

                    @Override
                    public boolean onNegativeButtonClick() {
                        return true;
                    }
                });
    }

    private void onLogin() {
        // With no network a dialog is shown and validation never runs.
        if (!NetworkUtil.isInternetAvailable(requireContext())) {
            DialogUtils.createAndShowDialog(getActivity(),
                    getString(R.string.internet_connection_dialog),
                    getString(R.string.internet_connection_dialog_title));
            return;
        }

        // Only one error shows per tap. An invalid email is reported first, and the password error
        // appears only once the email is valid.
        if (!isEmailValid || !isPasswordValid) {
            if (!isEmailValid) {
                etLoginEmail.setState(new CustomEditText.State.Error(getString(R.string.email_is_not_valid)));
            } else if (!isPasswordValid) {
                etLoginPassword.setState(new CustomEditText.State.Error(getString(R.string.login_password_too_short)));
            }
            return;
        }

        // Stored in the inherited progressDialog field and set not cancellable, so a back press
        // does not dismiss it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(getString(R.string.progress_dialog_login_title));
        progressDialog.setMessage(getString(R.string.progress_dialog_wait_message));
        progressDialog.setCancelable(false);
        progressDialog.show();

        login(etLoginEmail.getText(), etLoginPassword.getText());
    }
}
