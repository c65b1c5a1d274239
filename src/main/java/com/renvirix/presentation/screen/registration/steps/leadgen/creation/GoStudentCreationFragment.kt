/*
 * A lead-capture form that collects first and last name, email, phone, a subject and a
 * confirmation tick, and forwards each edit to GoStudentCreationViewModel. Observers then draw
 * that view model's state back into the fields, the subject spinner, error texts and the enabled
 * state of the booking button. Prefill values and the final navigation both go through
 * GoStudentAdvertisingViewModel, which is shared with the host activity. When the booking outcome
 * arrives, the fragment also rewrites a stored advertising time in settings before handing
 * navigation to the parent.
 */
package com.renvirix.presentation.screen.registration.steps.leadgen.creation

import android.text.Editable
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.common.extension.observe
import com.renvirix.common.extension.observeNonNull
import com.renvirix.common.extension.parseToDateAndAddOneYear
import com.renvirix.data.events.ShowLearnHubHintEvent
import com.renvirix.databinding.FragmentGoStudentLeadCreationBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.go_student.GoStudentAdvertisingViewModel
import com.renvirix.presentation.view.CustomEditText
import com.renvirix.settings.SettingsFacade
import com.renvirix.settings.SettingsFacade_
import com.renvirix.ui.adapters.SpinnerAdapterWithHint
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class GoStudentCreationFragment :
    BaseViewBindingFragment<GoStudentCreationViewModel, FragmentGoStudentLeadCreationBinding>(R.layout.fragment_go_student_lead_creation) {

    override val viewBinding by viewBinding<FragmentGoStudentLeadCreationBinding>(CreateMethod.BIND)
    override val viewModel by viewModel<GoStudentCreationViewModel>()
    /**
     * Koin scopes this view model to the host activity, so it is the same instance the surrounding
     * flow uses; it supplies the prefilled user data and performs the screen changes.
     */
    private val parentViewModel by sharedViewModel<GoStudentAdvertisingViewModel>()

    /**
     * Obtained once on first use, from the activity that the fragment is attached to by then.
     */
    private val settingsFacade: SettingsFacade by lazy { SettingsFacade_.getInstance_(activity) }

    /**
     * Order matters: listeners are wired in initViews before initViewModel starts observing, so
     * values delivered to the observers land on fully configured fields.
     */
    override fun init() {
        super.init()
        initToolbar()
        initViews()
        initViewModel()
    }

    private fun initToolbar() {
        viewBinding.toolbar.setNavigationOnClickListener {
            // Back navigation closes the whole host activity rather than returning to a previous
            // fragment; if the fragment is already detached, nothing happens.
            activity?.finish()
        }
    }

    private fun initViews() {
        with(viewBinding) {
            etFirstName.run {
                hint = getString(R.string.first_name_required)
                inputType = CustomEditText.InputTypes.CAP_SENTENCES
                setTextChangedListener(object : CustomEditText.OnTextChanged {
                    override fun onTextChanged(text: Editable?) {
                        viewModel.onFirstNameTextChanged(text.toString())
                    }
                })
            }

            etLastName.run {
                hint = getString(R.string.last_name)
                inputType = CustomEditText.InputTypes.CAP_SENTENCES
                setTextChangedListener(object : CustomEditText.OnTextChanged {
                    override fun onTextChanged(text: Editable?) {
                        viewModel.onLastNameTextChanged(text.toString())
                    }
                })
            }

            etEmail.run {
                hint = getString(R.string.email)
                inputType = CustomEditText.InputTypes.EMAIL
                setTextChangedListener(object : CustomEditText.OnTextChanged {
                    override fun onTextChanged(text: Editable?) {
                        viewModel.onEmailTextChanged(text.toString())
                    }
                })
                // Email is only validated when the field loses focus, so the error does not
                // flicker while the user is still typing.
                setOnFocusChangedListener(object : CustomEditText.OnFocusChanged {
                    override fun onFocusChanged(hasFocus: Boolean) {
                        if (!hasFocus) {
                            viewModel.validateEmail()
                        }
                    }
                })
            }

            etPhoneNumber.run {
                hint = getString(R.string.phone_number)
                inputType = CustomEditText.InputTypes.PHONE_NUMBER
                setTextChangedListener(object : CustomEditText.OnTextChanged {
                    override fun onTextChanged(text: Editable?) {
                        viewModel.onPhoneNumberTextChanged(text.toString())
                    }
                })
                // Same blur-time check as the email field, for the phone number.
                setOnFocusChangedListener(object : CustomEditText.OnFocusChanged {
                    override fun onFocusChanged(hasFocus: Boolean) {
                        if (!hasFocus) {
                            viewModel.validatePhoneNumber()
                        }
                    }
                })
            }

            csSubject.run {
                setHint(getString(R.string.subject_required))
                // The root view takes focus first, so a text field that was still focused loses it
                // and its blur check above runs. The spinner position is then passed on as the
                // subject index.
                setOnItemClickListener { _, view, position, _ ->
                    this@with.root.requestFocus()
                    view.isSelected = true
                    viewModel.onSubjectItemSelected(position)
                }
            }

            cbConfirm.setOnCheckedChangeListener { _, isChecked ->
                viewModel.onConfirmCheckChanged(isChecked)
            }

            btnBookTrialLesson.setOnClickListener {
                // Starts the submission. The result comes back asynchronously through
                // openSuccessScreen, openNoTrialPossibleScreen or openOtherErrorScreen below.
                viewModel.bootTrial()
            }
        }

    }

    private fun initViewModel() {
        viewBinding.let { binding ->
            parentViewModel.userFirstName.observeNonNull(viewLifecycleOwner) { firstName -> binding.etFirstName.setQueryText(firstName!!) }
            parentViewModel.userLastName.observeNonNull(viewLifecycleOwner) { lastName -> binding.etLastName.setQueryText(lastName!!) }
            parentViewModel.userMail.observeNonNull(viewLifecycleOwner) { mail -> binding.etEmail.setQueryText(mail!!) }
            parentViewModel.userPhone.observeNonNull(viewLifecycleOwner) { phone -> binding.etPhoneNumber.setQueryText(phone!!) }

            // The adapter is rebuilt on every emission. Names are mapped in list order, so spinner
            // position n matches subject n for both onSubjectItemSelected and subjectPosition.
            viewModel.leadSubjects.observe(viewLifecycleOwner) { subjects ->
                val subjectNames = subjects.map { getString(it.stringId) }.toTypedArray()
                SpinnerAdapterWithHint(context, R.layout.spinner_item_white, subjectNames).also { adapter ->
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    binding.csSubject.setAdapter(adapter, subjectNames)
                }
            }

            viewModel.firstName.observe(viewLifecycleOwner) { text ->
                binding.etFirstName.setText(text)
            }
            viewModel.lastName.observe(viewLifecycleOwner) { text ->
                binding.etLastName.setText(text)
            }
            viewModel.phoneNumber.observe(viewLifecycleOwner) { text ->
                binding.etPhoneNumber.setText(text)
            }
            // A null position leaves the current spinner selection unchanged.
            viewModel.subjectPosition.observe(viewLifecycleOwner) { position ->
                position?.let { binding.csSubject.setSelection(it) }
            }
            viewModel.isBookTrialEnabled().observe(viewLifecycleOwner) { isEnabled ->
                binding.btnBookTrialLesson.isEnabled = isEnabled
            }
            viewModel.showEmailError.observe(viewLifecycleOwner) { isShow ->
                binding.etEmail.error = if (isShow) getString(R.string.error_email_incorrect) else null
            }
            // showPhoneError carries a pair; only the first component, whether to show the error,
            // is used here.
            viewModel.showPhoneError.observe(viewLifecycleOwner) { (isShow, _) ->
                binding.etPhoneNumber.error = if (isShow) getString(R.string.error_phone_incorrect) else null
            }

            // On success the stored advertising time is cleared before the parent switches to the
            // success screen.
            viewModel.openSuccessScreen.observe(viewLifecycleOwner) {
                settingsFacade.goStudentAdvertisingTime = ""
                parentViewModel.openSuccessLeadGen()
            }

            // The no-trial and generic-error outcomes run the same steps. They push the
            // advertising time forward, post a sticky hint event so a subscriber registering later
            // still receives it, and then ask the parent for the matching screen.
            viewModel.openNoTrialPossibleScreen.observe(viewLifecycleOwner) {
                moveGoStudentAdvertisingTimeToForward()
                SchoolFoxApplication.getEventBus().postSticky(ShowLearnHubHintEvent())
                parentViewModel.openNoTrialPossible()
            }

            viewModel.openOtherErrorScreen.observe(viewLifecycleOwner) {
                moveGoStudentAdvertisingTimeToForward()
                SchoolFoxApplication.getEventBus().postSticky(ShowLearnHubHintEvent())
                parentViewModel.openErrorTrial()
            }
        }
    }

    /**
     * run makes the currently stored time the receiver of the parseToDateAndAddOneYear string
     * extension. That extension's result is then written back into the same setting, replacing the
     * old value.
     */
    private fun moveGoStudentAdvertisingTimeToForward() {
        settingsFacade.goStudentAdvertisingTime.run {
            settingsFacade.goStudentAdvertisingTime = parseToDateAndAddOneYear()
        }
    }

    companion object {

        /**
         * Takes no arguments; the fragment's state comes from its view models, not from a bundle.
         */
        fun newInstance(): Fragment = GoStudentCreationFragment()
    }
}
