/*
 * Shows the school chosen for Univention sign-in, and either hands it back to the calling activity
 * or swaps in the search screen. The view model is scoped to the activity, so the school picked on
 * the search fragment is read here from the same instance.
 */
package com.renvirix.presentation.screen.sso_auth.login.univention

import android.app.Activity.RESULT_OK
import android.content.Intent
import com.renvirix.R
import com.renvirix.presentation.screen.sso_auth.login.BaseSsoSelectSchoolFragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class UniventionSelectSchoolFragment :
    BaseSsoSelectSchoolFragment<UniventionSearchSchoolViewModel>() {

    /**
     * Activity scope lets this fragment and the search fragment that replaces it share one view
     * model and its selection.
     */
    override val viewModel: UniventionSearchSchoolViewModel by sharedViewModel(
        owner = { ViewModelOwner(requireActivity()) }
    )

    override fun init() {
        super.init()

        initViews()
    }

    private fun initViews() {
        viewBinding.btnContinue.setOnClickListener {
            // The result is set before finish() so the caller gets RESULT_OK with the current
            // selectedSchool value under "SSO_SCHOOL_INFO_EXTRA".
            requireActivity().setResult(
                RESULT_OK,
                Intent().putExtra(
                    "SSO_SCHOOL_INFO_EXTRA",
                    viewModel.selectedSchool.value
                )
            )
            requireActivity().finish()
        }
        viewBinding.clSearch.setOnClickListener {
            // The search screen replaces this one in the same container rather than being stacked
            // on top of it.
            parentFragmentManager.beginTransaction().replace(
                R.id.fragmentContainer,
                UniventionSearchSchoolFragment.newInstance(),
                "UniventionSearchSchoolFragment"
            ).commit()
        }
    }

    companion object {
        const val TAG = "UniventionSelectSchoolFragment"

        fun newInstance() = UniventionSelectSchoolFragment()
    }
}
