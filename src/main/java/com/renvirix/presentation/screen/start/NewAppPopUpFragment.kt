/*
 * Shows a one-button screen whose tap hands off to NewAppPopUpViewModel and then restarts the app
 * on the login activity. The tap calls onButtonClicked, which stores two flags through its use
 * cases and fires openLoginScreen. The observer registered in initViewModel reacts by launching
 * LoginActivity_ in a fresh task. Observers are bound to viewLifecycleOwner, so they only react
 * while this fragment's view exists.
 */
package com.renvirix.presentation.screen.start

import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.color
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.databinding.FragmentNewAppPopUpBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.ui.activities.LoginActivity_
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewAppPopUpFragment :
    BaseViewBindingFragment<NewAppPopUpViewModel, FragmentNewAppPopUpBinding>(
        R.layout.fragment_new_app_pop_up
    ) {

    override val viewModel: NewAppPopUpViewModel by viewModel()
    override val viewBinding: FragmentNewAppPopUpBinding by viewBinding(CreateMethod.BIND)

    override fun init() {
        super.init()
        // This writes to the activity's window, not to the fragment, so the white status bar stays
        // after this fragment is replaced, until other code sets it again.
        requireActivity().window.statusBarColor = requireContext().color(R.color.colorBasicWhite)
        initViews()
        initViewModel()
    }

    private fun initViews() {
        viewBinding.btnReadInformation.setOnSingleClickListener {
            viewModel.onButtonClicked()
        }
    }

    private fun initViewModel() {
        viewModel.openLoginScreen.observe(viewLifecycleOwner) {
            // NEW_TASK combined with CLEAR_TASK removes every activity in the current task before
            // login starts, so pressing back cannot return to this pop-up.
            LoginActivity_.intent(requireActivity()).flags(
                FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK
            ).start()
        }
    }

    companion object {
        const val TAG = "NewAppPopUpFragment"

        fun newInstance(): NewAppPopUpFragment {
            return NewAppPopUpFragment()
        }
    }
}
