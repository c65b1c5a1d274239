/*
 * Its subclass binds its views and extras. init() shows the email extra. The send button asks
 * ConfirmEmailUseCase to resend and reports the outcome in a dialog. The login button restarts the
 * task at the login screen with that address.
 */
package com.renvirix.ui.activities;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import com.renvirix.R;
import com.renvirix.domain.model.Result;
import com.renvirix.domain.user.ConfirmEmailUseCase;
import com.renvirix.utils.DialogUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.koin.java.KoinJavaComponent;

import kotlin.Unit;

/**
 * Shown after registration: names the address the confirmation email went to, sends it again on
 * request and leads on to the login screen with that address filled in.
 */
@EActivity(R.layout.activity_confirmation_email)
public class ConfirmationEmailActivity extends BaseActivity {

    @ViewById(R.id.tv_email)
    protected TextView tvEmail;

    @ViewById(R.id.btn_send)
    protected Button btnSend;

    @Extra
    protected String email;

    /**
     * Resolved from Koin when the activity object is constructed, before any lifecycle callback.
     */
    private final ConfirmEmailUseCase confirmEmailUseCase = KoinJavaComponent.get(ConfirmEmailUseCase.class);

    @AfterViews
    void init() {
        tvEmail.setText(email);
    }

    @Click(R.id.btn_send)
    void onSendClicked() {
        // Stays disabled until the callback runs, so repeated taps can't start overlapping resend
        // requests.
        btnSend.setEnabled(false);
        confirmEmailUseCase.invoke(LifecycleOwnerKt.getLifecycleScope(this), new ConfirmEmailUseCase.Params(email), result -> {
            btnSend.setEnabled(true);
            // Any result other than Result.Success shows the error dialog.
            if (result instanceof Result.Success) {
                DialogUtils.createAndShowDialog(this, getString(R.string.sent_email_known), getString(R.string.confirm_email));
            } else {
                DialogUtils.createAndShowDialog(this, getString(R.string.couldnt_resend_email), getString(R.string.error));
            }
            // The callback is a Kotlin function returning Unit, so Java must return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    @Click(R.id.btn_to_login)
    void onToLoginClicked() {
        // CLEAR_TASK together with NEW_TASK empties the current task, so the login screen becomes
        // its only activity.
        LoginActivity_.intent(this).email(email).flags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK).start();
        finish();
    }
}
