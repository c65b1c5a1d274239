/*
 * Shows a password screen that activates or deactivates an SSO connection for a service whose name
 * comes in through the fragment arguments. init sets up the toolbar and views, then registers the
 * view-model observers, and only then hands the service name to the view model, so the observers
 * are in place before it reacts. Password edits go to the view model and enable the next button at
 * six or more characters, and a tap on that button is passed to the view model. The view model's
 * isSsoActivated flow picks the activate or deactivate layout and its texts, and its events show
 * an error dialog or start LoginWithSsoActivity.
 */
package com.renvirix.presentation.screen.sso_auth.login

import android.text.Editable
import android.text.TextUtils
import androidx.core.os.bundleOf
import androidx.core.view.postDelayed
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.hideKeyboard
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.setTextSafely
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.scrollToBottom
import com.renvirix.data.enums.SsoService
import com.renvirix.data.helpers.KeyboardHelper
import com.renvirix.databinding.FragmentActivateDeactivateSsoConnectionBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.view.CustomEditText
import com.renvirix.utils.DialogUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class ActivateOrDeactivateSsoConnectionFragment
    : BaseViewBindingFragment<ActivateOrDeactivateSsoConnectionViewModel, FragmentActivateDeactivateSsoConnectionBinding>(R.layout.fragment_activate_deactivate_sso_connection) {

    override val viewModel: ActivateOrDeactivateSsoConnectionViewModel by viewModel()

    override val viewBinding: FragmentActivateDeactivateSsoConnectionBinding by viewBinding(CreateMethod.BIND)

    companion object {
        const val TAG = "ActivateOrDeactivateSsoLoginFragment"

        private const val SSO_CONNECTION_SERVICE_NAME_EXTRA = "SSO_CONNECTION_SERVICE_NAME_EXTRA"

        // The name is stored in the arguments bundle rather than a field, so Android restores it
        // when it recreates the fragment.
        fun newInstance(ssoServiceName: String): ActivateOrDeactivateSsoConnectionFragment {
            return ActivateOrDeactivateSsoConnectionFragment().apply {
                arguments = bundleOf(SSO_CONNECTION_SERVICE_NAME_EXTRA to ssoServiceName)
            }
        }
    }

    // A missing argument gives an empty string, which leaves the next button disabled in
    // initViews.
    private val ssoServiceName: String by lazy {
        arguments?.getString(SSO_CONNECTION_SERVICE_NAME_EXTRA) ?: ""
    }

    override fun init() {
        super.init()

        initToolbar()
        initViews()
        initViewModel()

        viewModel.setSsoServiceName(ssoServiceName)
    }

    private fun initToolbar() = with(viewBinding) {
        ssoToolbar.inflateMenu(R.menu.menu_action_cancel)
        // findItem may return null, hence the safe call.
        ssoToolbar.menu.findItem(R.id.action_next)?.isEnabled = false

        ssoToolbar.setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        // Every item hides the keyboard and counts as handled, but only action_edit also navigates
        // back.
        ssoToolbar.setOnMenuItemClickListener {
            hideKeyboard()

            if (it.itemId == R.id.action_edit) {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }

            return@setOnMenuItemClickListener true
        }
    }

    private fun initViews() = with(viewBinding) {
        // This initial state depends only on the service name. The first text change replaces it
        // with the password-length rule alone.
        ssoNextButton.isEnabled = ssoServiceName.isNotEmpty()
        activateSsoPasswordEditText.setHint(getString(R.string.login_password))
        activateSsoPasswordEditText.inputType = CustomEditText.InputTypes.PASSWORD
        activateSsoPasswordEditText.setTextChangedListener(object : CustomEditText.OnTextChanged {
            override fun onTextChanged(text: Editable?) {
                // For example, "abc12" (5 characters) disables the button and "abc123" (6) enables
                // it.
                ssoNextButton.isEnabled = !text.isNullOrEmpty() && text.toString().length >= 6
                viewModel.onPasswordTextChanged(text.toString())
            }
        })
        activateSsoPasswordEditText.setOnFocusChangedListener(object : CustomEditText.OnFocusChanged {
            override fun onFocusChanged(hasFocus: Boolean) {
                // Validation runs only when focus is lost and is skipped for an empty field, so an
                // untouched field shows no error.
                if (!hasFocus) {
                    val password = activateSsoPasswordEditText.text

                    if (TextUtils.isEmpty(password)) return

                    activateSsoPasswordEditText.state = if ((password?.length ?: 0) >= 6) {
                        CustomEditText.State.Validate
                    } else {
                        CustomEditText.State.Error(getString(R.string.login_password_too_short))
                    }
                }
            }
        })

        KeyboardHelper(requireActivity(), object : KeyboardHelper.SoftKeyboardToggleListener {
            override fun onToggleSoftKeyboard(isVisible: Boolean) {
                if (!isVisible) {
                    // Moving focus to root when the keyboard hides makes the password field lose
                    // focus, which triggers the length check above.
                    root.requestFocus()
                } else {
                    // After an 800 ms delay the scroll view moves to its bottom.
                    ssoScrollView.postDelayed(800) {
                        viewBinding.ssoScrollView.scrollToBottom()
                    }
                }
            }
        })

        ssoNextButton.setOnSingleClickListener { viewModel.onContinueButtonClicked() }
    }

    private fun initViewModel() = with(viewModel) {
        showProgress.observe(viewLifecycleOwner) {
            it?.let { isVisible -> viewBinding.ssoProgressLayout.visibleOrGone(isVisible) }
        }

        FlowObserverImpl(viewLifecycleOwner, viewModel.isSsoActivated) {
            // A null value leaves both containers and all texts as they are.
            if (it == null) return@FlowObserverImpl

            val textButton = getString(if (it) R.string.deactivate_sso_text else R.string.activate_sso_text)

            viewBinding.ssoNextButton.setTextSafely(textButton)
            viewBinding.ssoToolbar.title = textButton

            viewBinding.activateSsoContainer.visibleOrGone(!it)
            viewBinding.deactivateSsoContainer.visibleOrGone(it)

            // With true the deactivate container is shown and its title gets the service's display
            // name. With false the activate container is shown.
            if (it) {
                val ssoName = getString(SsoService.getSsoNameResIdByValue(ssoServiceName))

                viewBinding.deactivateSsoTitle.text = String.format(getString(R.string.deactivate_sso_connection_title), ssoName)
            }
        }

        FlowObserverImpl(viewLifecycleOwner, viewModel.showWrongPasswordDialogEvent) {
            DialogUtils.createAndShowDialog(
                activity,
                getString(R.string.activate_sso_connection_dialog_enter_password_error_text),
                ""
            )
        }

        FlowObserverImpl(viewLifecycleOwner, viewModel.openChooseSsoServiceScreenEvent) {
            // The event's value is passed on to LoginWithSsoActivity.getIntent together with the
            // flag true.
            startActivity(LoginWithSsoActivity.getIntent(requireContext(), it, true))
        }
    }

    override fun onDestroy() {
        // The keyboard is hidden before the base class tears the fragment down.
        hideKeyboard()
        super.onDestroy()
    }
}
