/*
 * Shows the school picked on the search screen, read from the shared selectedSchool flow. The
 * continue button is enabled only while a school is set. The toolbar's navigation icon goes back
 * through the activity's back dispatcher.
 */
package com.renvirix.presentation.screen.sso_auth.login

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.databinding.FragmentSsoSelectSchoolBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment

abstract class BaseSsoSelectSchoolFragment<VM : BaseSsoSearchSchoolViewModel> :
    BaseViewBindingFragment<VM, FragmentSsoSelectSchoolBinding>(R.layout.fragment_sso_select_school) {

    override val viewBinding: FragmentSsoSelectSchoolBinding by viewBinding(CreateMethod.BIND)

    override fun init() {
        super.init()
        initViews()
        initViewModel()
    }

    private fun initViews() {
        viewBinding.toolbar.apply {
            setNavigationOnClickListener {
                // Going through the dispatcher runs any registered back callbacks instead of
                // bypassing them.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    private fun initViewModel() {
        FlowObserverImpl(viewLifecycleOwner, viewModel.selectedSchool) {
            // With no selection, setText(null) leaves the field empty and the button disabled.
            viewBinding.tvSearch.setText(it?.name)
            viewBinding.btnContinue.isEnabled = it != null
        }
    }
}
