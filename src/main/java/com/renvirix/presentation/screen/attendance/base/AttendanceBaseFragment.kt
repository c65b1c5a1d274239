/*
 * Hosts the attendance area as a single child fragment inside R.id.fragmentContainer. On init it
 * asks the view model to reload the attendance status, then observes that status flow for the
 * view's lifetime and swaps the child screen to match each emitted status. Hidden-state changes on
 * this fragment are passed on to the last visible child.
 */
package com.renvirix.presentation.screen.attendance.base

import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.lastVisibleFragment
import com.renvirix.data.enums.AttendanceType
import com.renvirix.data.model.attendance.AttendanceStatus
import com.renvirix.databinding.FragmentAttendanceNotActivatedBinding
import com.renvirix.presentation.screen.attendance.activation.AttendanceActivationFragment
import com.renvirix.presentation.screen.attendance.main.AttendanceAndAbsencesFragment
import com.renvirix.presentation.screen.main.BaseMainFragmentWithoutToolbar
import org.koin.androidx.viewmodel.ext.android.viewModel

class AttendanceBaseFragment :
    BaseMainFragmentWithoutToolbar<AttendanceBaseViewModel, FragmentAttendanceNotActivatedBinding>(
        R.layout.fragment_container
    ) {

    companion object {
        const val TAG = "AttendanceFragment"

        fun newInstance(): Fragment {
            return AttendanceBaseFragment()
        }
    }

    override val viewModel by viewModel<AttendanceBaseViewModel>()

    /**
     * BIND attaches the binding to the view already inflated from the constructor's layout rather
     * than inflating a new one.
     */
    override val viewBinding: FragmentAttendanceNotActivatedBinding by viewBinding(
        CreateMethod.BIND
    )

    override fun init() {
        super.init()
        initViews()
        initViewModel()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Only the fragment whose own hidden state changes gets this callback, so the child is
        // told explicitly; with no child yet, the safe call skips it.
        childFragmentManager.lastVisibleFragment?.onHiddenChanged(hidden)
    }

    private fun initViews() {
        viewModel.reloadAttendanceStatus()
    }

    private fun initViewModel() {
        // Shows the attendance screen once attendance is set up, otherwise the activation screen
        FlowObserverImpl(viewLifecycleOwner, viewModel.attendanceStatus) { status: AttendanceStatus ->
            when (status.attendanceRecordsType) {
                // Both record types share one combined screen; any other type falls to the empty
                // branch and keeps the current child.
                AttendanceType.ATTENDANCE, AttendanceType.ABSENCE -> {
                    // Replace drops whatever child is in the container, so every matching emission
                    // builds a fresh instance, even if the type is unchanged.
                    childFragmentManager.beginTransaction().replace(
                        R.id.fragmentContainer,
                        AttendanceAndAbsencesFragment.newInstance(),
                        "AttendanceAndAbsencesFragment"
                    ).commit()
                }

                AttendanceType.NULL -> {
                    childFragmentManager.beginTransaction().replace(
                        R.id.fragmentContainer,
                        AttendanceActivationFragment.newInstance(),
                        "AttendanceActivationFragment"
                    ).commit()
                }

                else -> {}
            }
        }
    }

}
