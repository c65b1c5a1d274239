/*
 * Univention variant of the shared school search screen. It fills in the base class's hooks for
 * the view model, back handling and opening school selection. Both back and selection swap the
 * container to UniventionSelectSchoolFragment without a back stack entry.
 */
package com.renvirix.presentation.screen.sso_auth.login.univention

import androidx.activity.OnBackPressedCallback
import com.renvirix.R
import com.renvirix.presentation.screen.sso_auth.login.BaseSsoSearchSchoolFragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class UniventionSearchSchoolFragment :
    BaseSsoSearchSchoolFragment<UniventionSearchSchoolViewModel>() {

    companion object {
        const val TAG = "UniventionSearchSchoolFragment"
        fun newInstance(): UniventionSearchSchoolFragment {
            return UniventionSearchSchoolFragment()
        }
    }

    /**
     * The view model is scoped to the activity, so its search text and results outlive this
     * fragment being replaced.
     */
    override val viewModel: UniventionSearchSchoolViewModel by sharedViewModel(
        owner = { ViewModelOwner(requireActivity()) }
    )

    override fun initOnBackPressed() {
        // Tied to the view lifecycle, so the callback is dropped when the view is destroyed. While
        // registered, back opens the select-school screen instead of leaving the activity.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true /* true - включен */) {
                override fun handleOnBackPressed() {
                    parentFragmentManager.beginTransaction()
                        .replace(
                            R.id.fragmentContainer,
                            UniventionSelectSchoolFragment.newInstance(),
                            "UniventionSelectSchoolFragment"
                        )
                        .commit()
                }
            })
    }

    override fun openSelectSchool() {
        parentFragmentManager.beginTransaction()
            .replace(
                R.id.fragmentContainer,
                UniventionSelectSchoolFragment.newInstance(),
                "UniventionSelectSchoolFragment"
            )
            .commit()
    }

}
