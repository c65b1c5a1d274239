/*
 * Lets the user confirm a school for Untis sign-in and hands it back to the activity that started
 * this one. Any fragment that requests the view model with the activity as owner gets this same
 * instance, so the search screen swapped in here can share the selected school. Continue returns
 * that selection and closes the activity, and the search area opens the search screen in this
 * fragment's container.
 */
package com.renvirix.presentation.screen.sso_auth.login.untis

import android.app.Activity
import android.content.Intent
import com.renvirix.R
import com.renvirix.presentation.screen.sso_auth.login.BaseSsoSelectSchoolFragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class UntisSelectSchoolFragment :
    BaseSsoSelectSchoolFragment<UntisSearchSchoolViewModel>() {
    companion object {
        const val TAG = "UntisSelectSchoolFragment"
        fun newInstance() = UntisSelectSchoolFragment()
    }

    // Shared with the hosting activity so the search screen sees the same selection
    override val viewModel: UntisSearchSchoolViewModel by sharedViewModel(
        owner = { ViewModelOwner(requireActivity()) }
    )

    override fun init() {
        super.init()
        initViews()
    }

    private fun initViews() {
        viewBinding.btnContinue.setOnClickListener {
            // The selection is read at the moment of the tap and may be null if the view model
            // holds no school.
            val intent = Intent().putExtra(
                "SSO_SCHOOL_INFO_EXTRA",
                viewModel.selectedSchool.value
            )
            requireActivity().setResult(Activity.RESULT_OK, intent)
            requireActivity().finish()
        }
        viewBinding.clSearch.setOnClickListener {
            // There is no addToBackStack call, so pressing back does not restore this fragment
            // from the fragment back stack.
            parentFragmentManager
                .beginTransaction()
                .replace(
                    R.id.fragmentContainer,
                    UntisSearchSchoolFragment.newInstance(),
                    "UntisSearchSchoolFragment"
                )
                .commit()
        }
    }
}
