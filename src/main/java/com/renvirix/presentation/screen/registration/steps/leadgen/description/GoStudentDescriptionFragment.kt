/*
 * Screen offering a trial lesson. Booking calls onBookTrialLessonClicked, and both the skip area
 * and the close icon call startLogin, all on the activity-wide RegistrationViewModel. The fragment
 * keeps no state of its own, and its binding is made from the layout passed to the base class.
 */
package com.renvirix.presentation.screen.registration.steps.leadgen.description

import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.databinding.FragmentGoStudentLeadDescriptionBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.registration.RegistrationViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The trial lesson offer after registration: booking opens the lead creation, skip and close go
 * on to the login.
 */
class GoStudentDescriptionFragment :
    BaseViewBindingFragment<RegistrationViewModel, FragmentGoStudentLeadDescriptionBinding>(R.layout.fragment_go_student_lead_description) {

    override val viewModel: RegistrationViewModel by sharedViewModel()

    override val viewBinding: FragmentGoStudentLeadDescriptionBinding by viewBinding(CreateMethod.BIND)

    override fun init() {
        super.init()
        viewBinding.btnBookTrialLesson.setOnSingleClickListener { viewModel.onBookTrialLessonClicked() }
        // Skip and close run the same call, so where skipping leads is decided by startLogin
        // alone.
        viewBinding.flSkip.setOnSingleClickListener { viewModel.startLogin() }
        viewBinding.icClose.setOnSingleClickListener { viewModel.startLogin() }
    }

    companion object {
        fun newInstance(): Fragment = GoStudentDescriptionFragment()
    }
}
