/*
 * Shows the class register dashboard, whose cards for attendance, entries, timetable, pupil list
 * and settings report clicks to the view model instead of navigating directly. The view model
 * answers through openFeatureScreen, which the fragment turns into a tab switch in the parent
 * fragment or a new activity. Data is reloaded on resume, when the fragment is shown again, and on
 * swipe-to-refresh. Flows from the view model set which cards are visible, the deactivated
 * overlay, and the attendance label's text and colour.
 */
package com.renvirix.presentation.screen.classregister.dashboard

import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.color
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.toDDMM
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.enums.AttendanceType
import com.renvirix.databinding.FragmentClassRegisterDashboardBinding
import com.renvirix.presentation.screen.classregister.entry_list.ClassRegisterEntryListActivity
import com.renvirix.presentation.screen.classregister.settings.ClassRegisterSettingsActivity
import com.renvirix.presentation.screen.main.BaseMainFragmentWithoutToolbar
import com.renvirix.presentation.screen.main_class.MainClassFragment
import com.renvirix.presentation.screen.timetable.TimetableActivity
import com.renvirix.utils.DateTimeUtils
import kotlinx.coroutines.flow.combine
import org.koin.androidx.viewmodel.ext.android.viewModel

class ClassRegisterDashboardFragment : BaseMainFragmentWithoutToolbar<ClassRegisterDashboardViewModel, FragmentClassRegisterDashboardBinding>(R.layout.fragment_class_register_dashboard) {
    override val viewModel by viewModel<ClassRegisterDashboardViewModel>()
    override val viewBinding: FragmentClassRegisterDashboardBinding by viewBinding(FragmentClassRegisterDashboardBinding::class.java, CreateMethod.BIND)

    override fun init() {
        super.init()
        initViews()
        initViewModel()
    }

    /**
     * Reloads each time the fragment resumes, so data is current after returning from any activity
     * started below.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onRefresh()
    }

    /**
     * A fragment shown again after being hidden gets no onResume, so it reloads here, and only on
     * becoming visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            viewModel.onRefresh()
        }
    }

    private fun initViews() = with(viewBinding) {
        // The date is read once when the views are set up.
        val today = DateTimeUtils.getTodayTime()
        tvAttendanceDate.text = getString(R.string.today_with_date, today.toDDMM())

        // Each card only reports its feature; the view model decides what happens and answers
        // through openFeatureScreen.
        cvAttendance.setOnSingleClickListener { viewModel.onFeatureClicked(ClassRegisterFeature.ATTENDANCE) }
        cvEntries.setOnSingleClickListener { viewModel.onFeatureClicked(ClassRegisterFeature.ENTRIES) }
        cvTimetable.setOnSingleClickListener { viewModel.onFeatureClicked(ClassRegisterFeature.TIMETABLE) }
        cvPupilList.setOnSingleClickListener { viewModel.onFeatureClicked(ClassRegisterFeature.PUPIL_LIST) }
        cvSettings.setOnSingleClickListener { viewModel.onFeatureClicked(ClassRegisterFeature.SETTINGS) }
        swProgress.setOnRefreshListener { viewModel.onRefresh() }
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so updates stop once the fragment's view is
     * destroyed.
     */
    private fun initViewModel(): Unit = with(viewModel) {
        FlowObserverImpl(viewLifecycleOwner, isClassRegisterFeatureEnabled) { isEnabled ->
            viewBinding.classRegisterDashboardDeactivatedContainer.visibleOrGone(!isEnabled)
        }
        FlowObserverImpl(viewLifecycleOwner, isTimeTableFeatureEnabled) { isEnabled ->
            viewBinding.cvTimetable.visibleOrGone(isEnabled)
        }
        // showProgress is observed as LiveData with observe, unlike the other values here, which
        // go through FlowObserverImpl.
        showProgress.observe(viewLifecycleOwner) { isRefreshing ->
            viewBinding.swProgress.isRefreshing = isRefreshing
        }
        // The card is shown only while attendance is enabled and no status check is running.
        FlowObserverImpl(viewLifecycleOwner, combine(isAttendanceEnabled, isCheckingStatus) { isEnabled, isChecking ->
            isEnabled && !isChecking
        }) { isVisible ->
            viewBinding.cvAttendance.isVisible = isVisible
        }
        // Each event carries a feature and a group id; only the timetable screen uses the group
        // id.
        FlowObserverImpl(viewLifecycleOwner, openFeatureScreen) { (feature, groupId) ->
            when (feature) {
                // With no parent fragment the cast yields null and nothing opens; a parent of
                // another type makes the cast throw ClassCastException.
                ClassRegisterFeature.ATTENDANCE -> (parentFragment as MainClassFragment?)?.openAttendanceTab()
                ClassRegisterFeature.ENTRIES -> startActivity(ClassRegisterEntryListActivity.newIntent(requireContext()))
                ClassRegisterFeature.TIMETABLE -> startActivity(TimetableActivity.getIntent(requireContext(), groupId, false))
                ClassRegisterFeature.PUPIL_LIST -> (parentFragment as MainClassFragment?)?.openClassTab()
                ClassRegisterFeature.SETTINGS -> startActivity(ClassRegisterSettingsActivity.newIntent(requireContext()))
            }
        }
        FlowObserverImpl(viewLifecycleOwner, attendanceStatus) { status ->
            viewBinding.tvAttendanceDate.isVisible = status.attendanceRecordsType != AttendanceType.NULL
            viewBinding.tvAttendanceActivate.isVisible = status.attendanceRecordsType == AttendanceType.NULL
        }
        FlowObserverImpl(viewLifecycleOwner, attendanceLabel) { (labelRes, number) ->
            viewBinding.tvAttendanceLabel.text = if (labelRes == com.renvirix.R.string.attendance_tracking_not_activated) {
                getString(labelRes)
            } else {
                getString(labelRes, number)
            }
        }
        // The label turns red when a pupil is absent and is grey otherwise.
        FlowObserverImpl(viewLifecycleOwner, pupilsIsAbsent) { isAbsent ->
            val color = if (isAbsent) {
                requireContext().color(R.color.colorNotificationsRed)
            } else {
                requireContext().color(R.color.colorBasicDarkBluishGrey)
            }
            viewBinding.tvAttendanceLabel.setTextColor(color)
        }
    }

    companion object {
        const val TAG = "ClassRegisterFragment"
        fun newInstance() = ClassRegisterDashboardFragment()
    }
}
