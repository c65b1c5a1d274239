/*
 * Shows the "attendance not activated" state and lets the user retry by pulling down. It shares
 * the view model of its parent fragment, so the status that a reload emits reaches the parent's
 * observers too.
 */
package com.renvirix.presentation.screen.attendance.activation

import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.databinding.FragmentAttendanceNotActivatedBinding
import com.renvirix.presentation.screen.attendance.base.AttendanceBaseViewModel
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shown while the school has not activated attendance; pulling down checks the status again
 * through the parent AttendanceBaseFragment's view model.
 */
class AttendanceActivationFragment :
    BaseViewBindingFragment<AttendanceBaseViewModel, FragmentAttendanceNotActivatedBinding>(R.layout.fragment_attendance_not_activated) {

    companion object {
        fun newInstance(): Fragment = AttendanceActivationFragment()
    }

    /**
     * The view model is scoped to requireParentFragment(), so this fragment must be hosted as a
     * child fragment; otherwise reading the view model throws.
     */
    override val viewModel: AttendanceBaseViewModel by viewModel(owner = { ViewModelOwner.from(requireParentFragment()) })

    override val viewBinding: FragmentAttendanceNotActivatedBinding by viewBinding(CreateMethod.BIND)

    override fun init() {
        super.init()
        viewBinding.srlAttendanceReload.setOnRefreshListener { viewModel.reloadAttendanceStatus() }
        // The spinner follows showProgress; a null value counts as not refreshing.
        viewModel.showProgress.observe(viewLifecycleOwner) { viewBinding.srlAttendanceReload.isRefreshing = it == true }
    }
}
