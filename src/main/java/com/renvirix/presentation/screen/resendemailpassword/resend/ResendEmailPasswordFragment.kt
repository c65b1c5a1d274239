/*
 * A screen for resending an email, whose image, button label and toolbar title come from a
 * ResourcesForResendEmailPassword type. getInstance packs the email and type into the arguments,
 * and the viewModel delegate hands them to Koin as parameters. After the base init, initViewModel
 * subscribes the views to the view model's LiveData. initView then sends text edits, clicks and
 * back navigation to that same view model. Results come back through those observers as dialogs,
 * view state changes or activity launches.
 */
package com.renvirix.presentation.screen.resendemailpassword.resend

import android.app.AlertDialog
import android.graphics.Paint
import android.os.Parcelable
import android.text.Editable
import android.view.View
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.color
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.databinding.FragmentResendEmailPasswordBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.resendemailpassword.ResourcesForResendEmailPassword
import com.renvirix.presentation.view.CustomEditText
import com.renvirix.utils.DialogsUtils
import com.renvirix.utils.IntentUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ResendEmailPasswordFragment :
    BaseViewBindingFragment<ResendEmailPasswordViewModel, FragmentResendEmailPasswordBinding>(R.layout.fragment_resend_email_password) {

    /**
     * Koin receives the parameters in this order: the type parcelable, then the email string.
     * Either one is null when there are no arguments or the key was never set.
     */
    override val viewModel: ResendEmailPasswordViewModel by viewModel {
        parametersOf(arguments?.getParcelable<Parcelable>(TYPE), arguments?.getString(EMAIL))
    }
    /**
     * CreateMethod.BIND attaches to the view already inflated from the layout id given to the base
     * class constructor.
     */
    override val viewBinding: FragmentResendEmailPasswordBinding by viewBinding(CreateMethod.BIND)

    override fun init() {
        super.init()
        initViewModel()
        initView()
    }

    private fun initView() {
        with(viewBinding) {
            tbResendEmailPassword.setNavigationOnClickListener {
                viewModel.onBackPressed()
            }

            etEmail.hint = getString(R.string.your_email_address)

            btnResendEmailPassword.setOnSingleClickListener {
                viewModel.onClickButtonResendEmailPassword()
            }
            // Every edit sends the whole current text. A null Editable reaches the view model as
            // the string "null", because Kotlin's toString on a nullable gives that.
            etEmail.setTextChangedListener(object : CustomEditText.OnTextChanged {
                override fun onTextChanged(text: Editable?) {
                    viewModel.setEmile(text.toString())
                }
            })

            // Or-ing the flag adds the underline while keeping any paint flags already set.
            tvHelpCenter.paintFlags = tvHelpCenter.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            tvEmail.paintFlags = tvEmail.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            tvHelpCenter.setOnSingleClickListener {
                viewModel.onClickHelpCenterLink(R.string.help_center)
            }
            tvEmail.setOnSingleClickListener {
                viewModel.onClickSupportCenterLink()
            }
        }
    }

    fun initViewModel() {
        // Every observer below skips null values, so only non-null emissions change the UI.
        viewModel.showHelpCenterActivity.observe(viewLifecycleOwner) {
            it?.let { startActivity(IntentUtils.getHelpCenter(context, it)) }
        }
        viewModel.sendEmailToSupport.observe(viewLifecycleOwner) {
            it?.let { sendEmailToSupport() }
        }
        viewModel.backPressed.observe(viewLifecycleOwner) {
            it?.let { onBackPressed() }
        }
        // The type sets the initial button label. showSuccessfulCompletionAction later overwrites
        // that label with the resend text.
        viewModel.type.observe(viewLifecycleOwner) {
            it?.let {
                with(viewBinding) {
                    ivResent.setImageResource(it.imgRes)
                    btnResendEmailPassword.setText(it.btnTextRes)
                    tbResendEmailPassword.setTitle(it.toolbarTextRes)
                }
            }
        }
        viewModel.showSuccessfulCompletionDialog.observe(viewLifecycleOwner) {
            it?.let { showSuccessfulCompletionAction(it) }
        }
        viewModel.showCustomErrorDialogAction.observe(viewLifecycleOwner) {
            it?.let { showCustomErrorMessageDialog(it) }
        }
        viewModel.isValidEmail.observe(viewLifecycleOwner) {
            it?.let {
                // True marks the field as valid. False puts it in an error state carrying the
                // invalid email message.
                viewBinding.etEmail.state = if (it)
                    CustomEditText.State.Validate
                else
                    CustomEditText.State.Error(getString(R.string.email_is_not_valid))
            }
        }
        viewModel.showProgress.observe(viewLifecycleOwner) {
            it?.let { viewBinding.pbResendEmailPassword.visibility = if (it) View.VISIBLE else View.GONE }
        }
        viewModel.showErrorAlreadyValidated.observe(viewLifecycleOwner) {
            it?.let {
                with(viewBinding) {
                    if (it) {
                        tvMessage.setText(R.string.email_already_validated)
                        tvMessage.setTextColor(requireContext().color(R.color.colorNotificationsRed))
                    } else {
                        // Only the text is cleared. The red color set in the true branch stays on
                        // tvMessage until showSuccessfulCompletionAction sets another one.
                        tvMessage.text = ""
                    }
                }
            }
        }
        // The email supplied by the view model is copied into the input field.
        viewModel.email.observe(viewLifecycleOwner) {
            it?.let {
                viewBinding.etEmail.setText(it)
            }
        }
    }

    private fun sendEmailToSupport() {
        requireContext().startActivity(
            IntentUtils.getSupportEmail()
        )
    }

    /**
     * After a successful send, the button becomes a resend action and the message points the user
     * to the spam folder. The dialog reuses the type's toolbar title, and its null positive
     * listener means OK only dismisses it.
     */
    private fun showSuccessfulCompletionAction(type: ResourcesForResendEmailPassword) {
        val binding = viewBinding
        binding.btnResendEmailPassword.setText(R.string.resend_email)
        binding.tvMessage.setText(R.string.check_spam_folder)
        binding.tvMessage.setTextColor(requireContext().color(R.color.text_black))

        AlertDialog.Builder(requireContext())
            .setTitle(type.toolbarTextRes)
            .setMessage(R.string.sent_email_known)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    /**
     * The trailing lambda given to DialogsUtils asks the view model to open the login help center
     * page, not the general one used by tvHelpCenter.
     */
    private fun showCustomErrorMessageDialog(type: ResourcesForResendEmailPassword) {
        DialogsUtils.showYesNoDialog(
            requireContext(), getString(type.toolbarTextRes),
            getString(R.string.reset_password_email_unknown),
            R.string.help, R.string.ok
        ) {
            viewModel.onClickHelpCenterLink(R.string.help_center_login)
        }
    }

    /**
     * Pops the top entry of the parent manager's back stack instead of finishing the activity.
     */
    private fun onBackPressed() {
        parentFragmentManager.popBackStack()
    }

    companion object {
        const val TAG = "ResendEmailPasswordFragment"
        const val TYPE = "TYPE"
        const val EMAIL = "EMAIL"
        /**
         * Both arguments may be null. A null type leaves the viewModel delegate with no parcelable
         * to pass.
         */
        fun getInstance(email: String?, type: ResourcesForResendEmailPassword?) =
            ResendEmailPasswordFragment()
                .apply {
                    arguments = bundleOf(
                        EMAIL to email,
                        TYPE to type,
                    )
                }
    }
}
