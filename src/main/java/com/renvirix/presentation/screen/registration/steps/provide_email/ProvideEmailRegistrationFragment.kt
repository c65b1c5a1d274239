/*
 * Registration step that collects a first name and surname into a RegistrationViewModel shared
 * with the host activity. Typing in either field pushes its text into the view model, and the view
 * model's firstName and surname flows write values back into the fields. The confirm button is
 * enabled only while isConfirmBtnEnabled emits true, and a click calls setUserData. All collectors
 * are bound to the view lifecycle, so they stop when the view is destroyed.
 */
package com.renvirix.presentation.screen.registration.steps.provide_email

import android.text.Editable
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.databinding.FragmentProvideEmailBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.registration.RegistrationViewModel
import com.renvirix.presentation.view.CustomEditText
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ProvideEmailRegistrationFragment :
    BaseViewBindingFragment<RegistrationViewModel, FragmentProvideEmailBinding>(
        R.layout.fragment_provide_email
    ) {

    /**
     * sharedViewModel scopes the instance to the activity, so other registration steps read and
     * write the same state.
     */
    override val viewModel: RegistrationViewModel by sharedViewModel()

    override val viewBinding: FragmentProvideEmailBinding by
    viewBinding(CreateMethod.BIND)

    override fun init() {
        super.init()
        initViews()
        initViewModel()
    }

    private fun initViews() {
        viewBinding.apply {
            etFirstName.setHint(
                getString(R.string.profile_first_name)
            )
            etSurname.setHint(
                getString(R.string.profile_last_name)
            )

            // Closing goes through the activity's back handling rather than removing this fragment
            // directly.
            ibClose.setOnClickListener {
                requireActivity().onBackPressed()
            }

            btnConfirm.setOnClickListener {
                viewModel.setUserData()
            }

            // Each text change, including every keystroke, is forwarded as a plain string; a null
            // Editable becomes the string "null".
            etFirstName.setTextChangedListener(object : CustomEditText.OnTextChanged {
                override fun onTextChanged(text: Editable?) {
                    viewModel.updateFirstName(text.toString())
                }
            })

            etSurname.setTextChangedListener(object : CustomEditText.OnTextChanged {
                override fun onTextChanged(text: Editable?) {
                    viewModel.updateSurname(text.toString())
                }
            })
        }

    }

    private fun initViewModel() = with(viewBinding) {
        viewModel.firstName.onEach {
            // A null value clears the field, and only a non-empty value sets the Validate state,
            // so clearing leaves the field's previous state unchanged.
            etFirstName.setText(it ?: "")
            if (!it.isNullOrEmpty()) etFirstName.setState(CustomEditText.State.Validate)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.surname.onEach {
            etSurname.setText(it ?: "")
            if (!it.isNullOrEmpty()) etSurname.setState(CustomEditText.State.Validate)
        }.launchIn(viewLifecycleOwner.lifecycleScope)


        // isConfirmBtnEnabled() is called once here, and its returned flow is collected for as
        // long as the view lives.
        viewModel.isConfirmBtnEnabled().onEach {
            btnConfirm.isEnabled = it
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    companion object {
        fun newInstance() = ProvideEmailRegistrationFragment()
    }

}
