/*
 * Registration step for first name, last name, phone number and title. Field edits and the spinner
 * choice go to a fragment-scoped EnterNameViewModel, which sets an error flag for each field. Only
 * when its onNameEntered LiveData emits does the fragment pass the three values, plus the selected
 * title's value, to the activity-wide RegistrationViewModel. The complete button just calls
 * onButtonClicked on the local view model.
 */
package com.renvirix.presentation.screen.registration.steps.entername

import android.text.Editable
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import butterknife.BindView
import com.renvirix.R
import com.renvirix.presentation.base.fragment.BaseNewFragment
import com.renvirix.presentation.screen.registration.RegistrationViewModel
import com.renvirix.presentation.view.CustomEditText
import com.renvirix.presentation.view.CustomSpinner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Registration step for the user's name, title and phone number; the complete button's click is
 * wired by EnterNameFragment_ViewBinding.
 */
class EnterNameFragment : BaseNewFragment<EnterNameViewModel>() {

    /**
     * ButterKnife sets these fields from the layout; reading any of them before binding throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.et_first_name)
    lateinit var etFirstName: CustomEditText
    @BindView(R.id.et_last_name)
    lateinit var etLastName: CustomEditText
    @BindView(R.id.et_phone_number)
    lateinit var etPhoneNumber: CustomEditText
    @BindView(R.id.cs_title)
    lateinit var csTitle: CustomSpinner
    @BindView(R.id.btn_complete)
    lateinit var btnComplete: Button
    @BindView(R.id.top_text)
    lateinit var tvTopText: TextView
    @BindView(R.id.tv_additional_information)
    lateinit var tvAdditionalInformation: TextView

    override val viewModel: EnterNameViewModel by viewModel()

    private val parentViewModel: RegistrationViewModel by sharedViewModel()

    override fun getLayoutId(): Int = R.layout.fragment_confirm_registration

    override fun init() {
        super.init()
        toolbar.setTitle(R.string.create_user_account)
        toolbar.setNavigationOnClickListener { parentViewModel.onBackPressed() }
        etFirstName.setHint(getString(R.string.profile_first_name))
        etLastName.setHint(getString(R.string.profile_last_name))
        etPhoneNumber.setHint(getString(R.string.phone_number))
        etFirstName.setTextChangedListener { text: Editable? -> viewModel.onFirstNameTextChanged(text.toString()) }
        etLastName.setTextChangedListener { text: Editable? -> viewModel.onLastNameTextChanged(text.toString()) }
        etPhoneNumber.setTextChangedListener { text: Editable? -> viewModel.onPhoneNumberTextChanged(text.toString()) }
        // The spinner lists each Title's value in enum declaration order, so a position maps
        // straight back to a Title. For example, position 1 is the second declared Title.
        val titles = EnterNameViewModel.Title.values().map { it.value }.toTypedArray()
        csTitle.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, titles), titles)
        // Only the position is sent. Reordering the labels without reordering the enum would make
        // the view model pick a different title than the one shown.
        csTitle.setOnItemClickListener { _, _, position, _ -> viewModel.onTitleItemSelected(position) }

        viewModel.showFirstNameError.observe(viewLifecycleOwner) {
            etFirstName.error = if (it) getString(R.string.first_name_required) else null
        }
        viewModel.showLastNameError.observe(viewLifecycleOwner) {
            etLastName.error = if (it) getString(R.string.first_name_required) else null
        }
        viewModel.showPhoneNumberError.observe(viewLifecycleOwner) {
            etPhoneNumber.error = if (it) getString(R.string.error_phone_incorrect) else null
        }
        // The emitted value is destructured into first name, last name and phone number. The title
        // is read from selectedTitle at that moment and is null when none was chosen.
        viewModel.onNameEntered.observe(viewLifecycleOwner) { (firstName, lastName, phoneNumber) ->
            parentViewModel.onNameEntered(firstName, lastName, phoneNumber, viewModel.selectedTitle.value?.value)
        }
    }

    /**
     * There is no return value; the result arrives through the onNameEntered observer in init.
     */
    fun onContinueClicked() {
        viewModel.onButtonClicked()
    }

    companion object {
        fun newInstance(): Fragment = EnterNameFragment()
    }
}
