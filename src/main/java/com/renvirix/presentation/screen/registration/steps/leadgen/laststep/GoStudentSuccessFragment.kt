/*
 * Final registration screen that shows one of three panels, chosen from two Boolean arguments set
 * by newInstance, and closes the hosting activity when the finish button is pressed.
 */
package com.renvirix.presentation.screen.registration.steps.leadgen.laststep

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.FragmentGoStudentSuccessBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.classsettings.ContainerViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class GoStudentSuccessFragment :BaseViewBindingFragment<ContainerViewModel, FragmentGoStudentSuccessBinding>(R.layout.fragment_go_student_success) {
    override val viewBinding: FragmentGoStudentSuccessBinding by viewBinding(createMethod = CreateMethod.BIND)
    override val viewModel: ContainerViewModel by viewModel()

    /**
     * Read once from the arguments, and false when no bundle is present.
     */
    private val isNoTrialError: Boolean by lazy {
        arguments?.getBoolean(IS_NO_TRIAL_ERROR) ?: false
    }

    private val isError: Boolean by lazy {
        arguments?.getBoolean(IS_ERROR) ?: false
    }

    override fun init() {
        super.init()
        initViews()
    }

    private fun initViews() {
        // The success panel shows only when neither flag is set; if both flags are true, the
        // no-trial and error panels are both visible.
        viewBinding.llSuccess.visibleOrGone(!isNoTrialError && !isError)
        viewBinding.llNoTrial.visibleOrGone(isNoTrialError)
        viewBinding.llError.visibleOrGone(isError)

        viewBinding.btnFinishRegistration.setOnClickListener {
            // Finishes the whole hosting activity rather than popping this fragment.
            activity?.finish()
        }
    }

    companion object {

        private const val IS_NO_TRIAL_ERROR = "IS_NO_TRIAL_ERROR"
        private const val IS_ERROR= "IS_ERROR"


        /**
         * Both flags default to false, so calling newInstance() with no arguments produces the
         * success view.
         */
        fun newInstance(isNoTrialError: Boolean = false, isError: Boolean = false): Fragment {
            return GoStudentSuccessFragment().apply {
                arguments = bundleOf(
                    IS_NO_TRIAL_ERROR to isNoTrialError,
                    IS_ERROR to isError,
                )
            }
        }
    }
}
