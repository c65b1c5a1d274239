/*
 * Registration step for email and password. Each text change goes to a fragment-scoped
 * EmailPasswordViewModel, and its error and password-rule states are drawn back onto the fields
 * and check boxes. Navigation and the SSO login go to the activity-wide RegistrationViewModel. On
 * continue, the local view model is given a callback that forwards the email and password to the
 * shared one.
 */
package com.renvirix.presentation.screen.registration.steps.emailpassword

import android.text.Editable
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import butterknife.BindView
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.presentation.base.fragment.BaseNewFragment
import com.renvirix.presentation.screen.registration.RegistrationViewModel
import com.renvirix.presentation.view.CustomEditText
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Registration step for the email and password; the continue button's click is wired by
 * EmailPasswordFragment_ViewBinding.
 */
class EmailPasswordFragment : BaseNewFragment<EmailPasswordViewModel>() {

    /**
     * ButterKnife fills each field from the view with the matching id. Because they are lateinit,
     * reading any of them before binding throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.et_email)
    lateinit var etEmail: CustomEditText
    @BindView(R.id.et_password)
    lateinit var etPassword: CustomEditText
    @BindView(R.id.et_confirm_password)
    lateinit var etConfirmPassword: CustomEditText
    @BindView(R.id.btn_continue)
    lateinit var btnContinue: Button
    @BindView(R.id.tv_welcome)
    lateinit var tvWelcome: TextView
    @BindView(R.id.btn_sign_up_with_sso)
    lateinit var btnSignUpWithSso: Button
    @BindView(R.id.ll_sign_up_sso)
    lateinit var llSso: LinearLayout
    @BindView(R.id.cb_password_size)
    lateinit var cbPasswordSize: CheckBox
    @BindView(R.id.cb_password_uppercase)
    lateinit var cbPasswordUppercase: CheckBox
    @BindView(R.id.cb_password_lowercase)
    lateinit var cbPasswordLowercase: CheckBox
    @BindView(R.id.cb_password_special_letter)
    lateinit var cbPasswordSpecialLetter: CheckBox

    /**
     * Koin's viewModel() scopes this instance to the fragment. parentViewModel is the activity's
     * instance, shared with the other steps.
     */
    override val viewModel: EmailPasswordViewModel by viewModel()

    private val parentViewModel: RegistrationViewModel by sharedViewModel()

    override fun getLayoutId(): Int = R.layout.fragment_reg_email_password

    override fun init() {
        super.init()
        toolbar.setTitle(R.string.create_user_account)
        toolbar.setNavigationOnClickListener { parentViewModel.onBackPressed() }
        etEmail.setHint(getString(R.string.login_email))
        etPassword.setHint(getString(R.string.login_password))
        etConfirmPassword.setHint(getString(R.string.login_password))
        // Each change sends the whole current text. A null Editable becomes the string "null"
        // through Kotlin's toString on a nullable receiver.
        etEmail.setTextChangedListener { text: Editable? -> viewModel.onEmailTextChanged(text.toString()) }
        etPassword.setTextChangedListener { text: Editable? -> viewModel.onPasswordTextChanged(text.toString()) }
        etConfirmPassword.setTextChangedListener { text: Editable? -> viewModel.onPasswordConfirmationTextChanged(text.toString()) }
        // When the password field loses focus, isPasswordValid is called. The fragment uses no
        // result from that call.
        etPassword.setOnFocusChangedListener { hasFocus -> if (!hasFocus) viewModel.isPasswordValid() }

        // Signing up by SSO is offered when the organization of the code has SSO providers.
        llSso.visibleOrGone(parentViewModel.organizationInfo.value?.registrationAvailableSsoProviders.isNullOrEmpty().not())
        // If organizationInfo has no value yet, the chain above yields null, isNullOrEmpty is true
        // and the SSO row stays gone. This button starts the SSO login on the shared view model.
        btnSignUpWithSso.setOnSingleClickListener { parentViewModel.loginWithSso() }

        viewModel.showEmailError.observe(viewLifecycleOwner) {
            etEmail.error = if (it) getString(R.string.email_is_not_valid) else null
        }
        // These flows are collected in the view lifecycle's scope, so collection is cancelled when
        // the view is destroyed. The LiveData observers, by contrast, also pause between stop and
        // start.
        viewModel.showPasswordError.onEach {
            etPassword.error = if (it) getString(R.string.login_password_too_short) else null
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Each rule's check box mirrors one flag of the latest state. For example, a state with
        // only isLengthCorrect true ticks the size box and clears the other three.
        viewModel.showPasswordState.onEach {
            cbPasswordSize.isChecked = it.isLengthCorrect
            cbPasswordUppercase.isChecked = it.isUppercaseCorrect
            cbPasswordLowercase.isChecked = it.isLowercaseCorrect
            cbPasswordSpecialLetter.isChecked = it.isNumberOrSpecialSymbol
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.showPasswordConfirmationError.observe(viewLifecycleOwner) {
            etConfirmPassword.error = if (it) getString(R.string.login_password) else null
        }
    }

    /**
     * The lambda runs only if the local view model calls it, and it then hands the email and
     * password to the registration flow.
     */
    fun onContinueClicked() {
        viewModel.onContinueClicked { email, password -> parentViewModel.onEmailPasswordEntered(email, password) }
    }

    companion object {
        fun newInstance(): Fragment = EmailPasswordFragment()
    }
}
