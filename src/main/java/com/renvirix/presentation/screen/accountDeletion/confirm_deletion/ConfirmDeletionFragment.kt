/*
 * Runs an account-deletion confirmation form that sends an email and password to a
 * DeleteAccountViewModel shared with the hosting activity. Each edit to either field re-runs
 * isValid to enable or disable the delete button, and a click passes both raw texts to
 * sendRequestToDelete. The fragment then reacts to the view model's outputs: a progress flag
 * toggles an overlay, a scheduled-removal emission clears the back stack and shows
 * RequestSentFragment, and either error flow opens a dialog that offers the help center. initViews
 * and then initViewModel run from init, after the base class's own init.
 */
package com.renvirix.presentation.screen.accountDeletion.confirm_deletion

import android.text.Editable
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import com.renvirix.R
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.FragmentConfirmDeletionBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.accountDeletion.DeleteAccountViewModel
import com.renvirix.presentation.screen.accountDeletion.request_send.RequestSentFragment
import com.renvirix.presentation.view.CustomEditText
import com.renvirix.utils.DialogsUtils
import com.renvirix.utils.IntentUtils
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ConfirmDeletionFragment :
    BaseViewBindingFragment<DeleteAccountViewModel, FragmentConfirmDeletionBinding>(
        R.layout.fragment_confirm_deletion
    ) {

    companion object {
        const val TAG = "ConfirmDeletionFragment"
        fun newInstance(): ConfirmDeletionFragment =
            ConfirmDeletionFragment()
    }

    /**
     * sharedViewModel takes the instance from the hosting activity's scope, so it outlives this
     * fragment being replaced and is the same instance other fragments of that activity get.
     */
    override val viewModel: DeleteAccountViewModel by sharedViewModel()
    override val viewBinding: FragmentConfirmDeletionBinding by viewBinding(CreateMethod.BIND)

    override fun init() {
        super.init()
        initViews()
        initViewModel()
    }

    private fun initViews() {
        viewBinding.apply {
            tvDisconnectFromAllSchools.text =
                getString(R.string.disconnect_you_from_all_schools_classes_pupils)

            // Close only pops the parent manager's top entry to return to the previous screen,
            // while Cancel finishes the whole hosting activity.
            ibClose.setOnClickListener { parentFragmentManager.popBackStack() }
            btnCancel.setOnClickListener { requireActivity().finish() }

            etConfirmEmail.apply {
                setHint(getString(R.string.confirm_email_to_delete))
                setInputType(CustomEditText.InputTypes.EMAIL)

                // Checks only when focus leaves the field, so no error appears while the user is
                // still typing, and it uses the same pattern as isValid.
                setOnFocusChangedListener(object : CustomEditText.OnFocusChanged {
                    override fun onFocusChanged(hasFocus: Boolean) {
                        val email = etConfirmEmail.etText.text.toString()
                        if (!hasFocus) {
                            val emailRegexPattern =
                                "[a-zA-Z0-9\\+\\.\\_\\%\\-]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+".toRegex()
                            if (!email.matches(emailRegexPattern)) {
                                etConfirmEmail.setState(
                                    CustomEditText.State.Error(
                                        getString(R.string.delete_request_email_is_not_valid)
                                    )
                                )
                            }
                        }
                    }
                })

                // Both fields' text listeners recompute the button state from both fields, so
                // editing either one can enable or disable the button.
                setTextChangedListener(object : CustomEditText.OnTextChanged {
                    override fun onTextChanged(text: Editable?) {
                        btnDeleteAcc.isEnabled = isValid()
                    }
                })
            }

            etConfirmPassword.apply {
                setHint(getString(R.string.login_password))
                setInputType(CustomEditText.InputTypes.PASSWORD)
                setTextChangedListener(object : CustomEditText.OnTextChanged {
                    override fun onTextChanged(text: Editable?) {
                        btnDeleteAcc.isEnabled = isValid()
                    }
                })
            }

            // Sends the untrimmed text of both fields, which passed isValid at the last edit for
            // the button to be enabled.
            btnDeleteAcc.setOnClickListener {
                viewModel.sendRequestToDelete(
                    etConfirmEmail.etText.text.toString(),
                    etConfirmPassword.etText.text.toString()
                )
            }
        }
    }

    private fun isValid(): Boolean {
        return viewBinding.run {
            val email = etConfirmEmail.etText.text.toString()
            val password = etConfirmPassword.etText.text.toString()
            val emailRegexPattern =
                "[a-zA-Z0-9\\+\\.\\_\\%\\-]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+".toRegex()

            email.matches(emailRegexPattern) && password.length >= 6
        }
    }

    private fun initViewModel() {
        viewModel.run {
            // Uses the fragment itself as the lifecycle owner, showing the progress overlay while
            // the flag is true and hiding it otherwise.
            showProgress.observe(this@ConfirmDeletionFragment) { isLoading ->
                viewBinding.flProgress.visibleOrGone(isLoading)
            }

            // Each emitted value goes to RequestSentFragment.newInstance, which builds the result
            // screen from it.
            isRemovalScheduled
                .onEach {
                    // Pops every back stack entry, then shows the result screen, so back
                    // navigation cannot return to the confirmation form once removal is scheduled.
                    // Waits until the screen is resumed: after the state is saved, with the app in
                    // the background, a transaction throws.
                    lifecycle.whenResumed {
                        parentFragmentManager.commit {
                            parentFragmentManager.popBackStack(
                                null,
                                FragmentManager.POP_BACK_STACK_INCLUSIVE
                            )
                            replace(
                                R.id.fragmentContainer,
                                RequestSentFragment.newInstance(it),
                                "RequestSendFragment"
                            )
                        }
                    }
                }.launchIn(lifecycleScope)

            // On a failed authorisation, shows a dialog with an empty title whose help action
            // starts the login help-center intent.
            wrongAuthorisation
                .onEach {
                    DialogsUtils.showYesNoDialog(
                        requireContext(),
                        "",
                        getString(R.string.login_error_dialog_message),
                        R.string.help,
                        R.string.ok
                    ) {
                        startActivity(
                            IntentUtils.getHelpCenter(
                                requireContext(),
                                R.string.help_center_login
                            )
                        )
                    }
                }.launchIn(lifecycleScope)

            // Builds the same dialog as wrongAuthorisation with a different message but the same
            // help-center target.
            wrongData
                .onEach {
                    DialogsUtils.showYesNoDialog(
                        requireContext(),
                        "",
                        getString(R.string.delete_account_wrong_data_error),
                        R.string.help,
                        R.string.ok
                    ) {
                        startActivity(
                            IntentUtils.getHelpCenter(
                                requireContext(),
                                R.string.help_center_login
                            )
                        )
                    }
                }.launchIn(lifecycleScope)
        }
    }
}
