/*
 * Shows a screen whose content follows the view model's current step. Once the activity is
 * created, it observes the step value and, for each non-null step, replaces the container's
 * fragment with the matching creation or success fragment, using a fade. The view model decides
 * which step comes next; the activity only maps each step to a fragment.
 */
package com.renvirix.presentation.screen.go_student

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import com.renvirix.R
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.presentation.screen.registration.steps.leadgen.creation.GoStudentCreationFragment
import com.renvirix.presentation.screen.registration.steps.leadgen.laststep.GoStudentSuccessFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class GoStudentAdvertisingActivity : BaseNewActivity<GoStudentAdvertisingViewModel>() {

    /**
     * Koin supplies this lazily, scoped to the activity, so it survives configuration changes.
     */
    override val viewModel: GoStudentAdvertisingViewModel by viewModel()

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, GoStudentAdvertisingActivity::class.java)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_container_with_progress

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModels()
    }

    private fun initViewModels() {
        // With the activity as lifecycle owner, updates arrive only while it is started, and the
        // latest step is delivered again after recreation.
        viewModel.step.observe(this, Observer { step ->
            if (step != null) {
                val fragment = when (step) {
                    GoStudentAdvertisingViewModel.Step.GO_STUDENT_LEAD_CREATION -> GoStudentCreationFragment.newInstance()
                    GoStudentAdvertisingViewModel.Step.GO_STUDENT_SUCCESS -> GoStudentSuccessFragment.newInstance()
                    // The no-trial and error steps both reuse the success fragment, which receives
                    // a true flag in different parameters.
                    GoStudentAdvertisingViewModel.Step.GO_STUDENT_NO_TRIAL -> GoStudentSuccessFragment.newInstance(true)
                    GoStudentAdvertisingViewModel.Step.GO_STUDENT_ERROR -> GoStudentSuccessFragment.newInstance(isError = true)
                }

                supportFragmentManager.beginTransaction().apply {
                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    replace(R.id.fl_container, fragment)
                    // The replacement is scheduled, not immediate.
                    commit()
                }
            }
        })
    }
}
