/*
 * Hosts the Untis school search and sends both the back gesture and openSelectSchool() back to the
 * select-school screen by replacing the fragment in fragmentContainer. Its view model is scoped to
 * the activity, so the select-school fragment sees the same search state and selection.
 */
package com.renvirix.presentation.screen.sso_auth.login.untis

import androidx.activity.OnBackPressedCallback
import com.renvirix.R
import com.renvirix.presentation.screen.sso_auth.login.BaseSsoSearchSchoolFragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class UntisSearchSchoolFragment : BaseSsoSearchSchoolFragment<UntisSearchSchoolViewModel>() {

    override val viewModel: UntisSearchSchoolViewModel by sharedViewModel(
        owner = { ViewModelOwner(requireActivity()) }
    )

    override fun initOnBackPressed() {
        // Tying the callback to viewLifecycleOwner drops it when this view is destroyed, so it
        // stops catching back presses once the fragment is replaced.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    parentFragmentManager.beginTransaction().replace(
                        R.id.fragmentContainer,
                        UntisSelectSchoolFragment.newInstance(),
                        "UntisSelectSchoolFragment"
                    ).commit()
                }
            }
        )
    }

    override fun openSelectSchool() {
        parentFragmentManager.beginTransaction().replace(
            R.id.fragmentContainer,
            UntisSelectSchoolFragment.newInstance(),
            "UntisSelectSchoolFragment"
        ).commit()
    }

    companion object {
        const val TAG = "UntisSearchSchoolFragment"

        fun newInstance() = UntisSearchSchoolFragment()
    }
}
