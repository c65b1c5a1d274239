/*
 * Registration step that takes an invitation code. The code, the no-code choice and back
 * navigation all go to the activity-wide RegistrationViewModel, which the other registration steps
 * share. The toolbar title follows the view model's isAddCode LiveData for as long as the view
 * lives. The two click targets are looked up by id from the inflated layout each time init runs.
 */
package com.renvirix.presentation.screen.registration.steps

import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.presentation.base.fragment.BaseNewFragment
import com.renvirix.presentation.screen.registration.RegistrationViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * First registration step: the invitation code, checked by RegistrationViewModel.
 */
class EnterCodeFragment : BaseNewFragment<RegistrationViewModel>() {

    override val viewModel: RegistrationViewModel by sharedViewModel()

    override fun getLayoutId(): Int = R.layout.fragment_reg_enter_code

    override fun init() {
        super.init()
        val view = requireView()
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        val etCode = view.findViewById<EditText>(R.id.et_code)
        // A null or false isAddCode gives the create-account title, and only true gives the
        // add-code title.
        viewModel.isAddCode().observe(viewLifecycleOwner) { isAddCode ->
            toolbar.setTitle(if (isAddCode == true) R.string.add_invitation_code else R.string.create_user_account)
        }
        toolbar.setNavigationOnClickListener { viewModel.onBackPressed() }
        // The field is refilled from the view model's code when the view is set up, so it shows
        // whatever code that shared instance holds at that moment.
        etCode.setText(viewModel.code)
        view.findViewById<android.view.View>(R.id.btn_continue)
            .setOnSingleClickListener { viewModel.onCodeEntered(etCode.text.toString()) }
        view.findViewById<android.view.View>(R.id.tv_no_code)
            .setOnSingleClickListener { viewModel.onNoInvitationCodeClicked() }
    }

    companion object {
        fun newInstance(): Fragment = EnterCodeFragment()
    }
}
