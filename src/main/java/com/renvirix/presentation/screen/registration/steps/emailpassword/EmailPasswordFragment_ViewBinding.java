package com.renvirix.presentation.screen.registration.steps.emailpassword;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.renvirix.presentation.view.CustomEditText;

public final class EmailPasswordFragment_ViewBinding implements Unbinder {
  private EmailPasswordFragment target;

  /**
   * Holds the continue button separately so its listener can still be cleared after
   * target.btnContinue is nulled.
   */
  private View btnContinueView;

  public EmailPasswordFragment_ViewBinding(final EmailPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // These lookups cast to CustomEditText, so the layout must use that class for each field; a
    // plain EditText with the same id makes binding throw.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", CustomEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", CustomEditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", CustomEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onContinueClicked'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
    btnContinueView = view;
    // A click that comes while an earlier debounced click's re-enable is still pending on the main
    // thread is ignored, so onContinueClicked is not entered twice from that burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClicked();
      }
    });
    target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tvWelcome'", TextView.class);
    target.btnSignUpWithSso = Utils.findRequiredViewAsType(source, R.id.btn_sign_up_with_sso, "field 'btnSignUpWithSso'", Button.class);
    target.llSso = Utils.findRequiredViewAsType(source, R.id.ll_sign_up_sso, "field 'llSso'", LinearLayout.class);
    target.cbPasswordSize = Utils.findRequiredViewAsType(source, R.id.cb_password_size, "field 'cbPasswordSize'", CheckBox.class);
    target.cbPasswordUppercase = Utils.findRequiredViewAsType(source, R.id.cb_password_uppercase, "field 'cbPasswordUppercase'", CheckBox.class);
    target.cbPasswordLowercase = Utils.findRequiredViewAsType(source, R.id.cb_password_lowercase, "field 'cbPasswordLowercase'", CheckBox.class);
    target.cbPasswordSpecialLetter = Utils.findRequiredViewAsType(source, R.id.cb_password_special_letter, "field 'cbPasswordSpecialLetter'", CheckBox.class);
  }

  @Override
  public void unbind() {
    EmailPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etEmail = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.btnContinue = null;
    target.tvWelcome = null;
    target.btnSignUpWithSso = null;
    target.llSso = null;
    target.cbPasswordSize = null;
    target.cbPasswordUppercase = null;
    target.cbPasswordLowercase = null;
    target.cbPasswordSpecialLetter = null;

    // Cleared last, through the held view, since the fragment's button field is already null by
    // this point.
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
  }
}
