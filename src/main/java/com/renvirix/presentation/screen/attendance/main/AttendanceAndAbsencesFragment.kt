/*
 * Builds a two-page attendance screen with a day strip and search and calendar actions in the
 * toolbar. The view model is shared, and day changes from the previous and next buttons and the
 * date picker are sent to it; this fragment never sets the day label itself, which is redrawn only
 * by the selectedDay flow. The attendanceType flow rebuilds the tab titles over the pager. A flow
 * on the parent view model opens one child's attendance history. Setup order matters: the pager
 * adapter must exist before the mediator built by the observers attaches to it.
 */
package com.renvirix.presentation.screen.attendance.main

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.getDayFromDate
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.hasSameDay
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.setTextSafely
import com.renvirix.common.extension.toDDMMYYYY
import com.renvirix.common.extension.visible
import com.renvirix.data.enums.AttendanceType
import com.renvirix.databinding.FragmentAttendanceAndAbsencesBinding
import com.renvirix.presentation.screen.attendance.main.tabs.pupilattendance.history.AttendanceHistoryActivity
import com.renvirix.presentation.screen.attendance.main.tabs.pupilattendance.search.SearchAttendanceActivity
import com.renvirix.presentation.screen.main.BaseMainFragmentWithoutToolbar
import com.renvirix.utils.DialogUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Date

class AttendanceAndAbsencesFragment :
    BaseMainFragmentWithoutToolbar<AttendanceAndAbsenceViewModel, FragmentAttendanceAndAbsencesBinding>(
        R.layout.fragment_attendance_and_absences,
    ) {

    companion object {
        const val TAG = "AttendanceAndAbsencesFragment"
        fun newInstance(): AttendanceAndAbsencesFragment {
            return AttendanceAndAbsencesFragment()
        }
    }

    /**
     * sharedViewModel resolves the view model in the host activity's scope, so this fragment and
     * the pager pages can hold the same instance and state.
     */
    override val viewModel: AttendanceAndAbsenceViewModel by sharedViewModel()
    override val viewBinding: FragmentAttendanceAndAbsencesBinding by viewBinding(CreateMethod.BIND)
    /**
     * Set in initViewPager, which runs before any code that reads it.
     */
    private lateinit var adapter: AttendanceAndAbsencesPagerAdapter
    /**
     * Null until attendanceType first emits; each later emission replaces it.
     */
    private var tabMediator: TabLayoutMediator? = null

    /**
     * The toolbar is set up after the pager listener is added, so the search icon starts visible,
     * which matches the first tab being selected at start.
     */
    override fun init() {
        super.init()
        initViewPager()
        initViewModel()
        initToolbar()
        initViews()
    }

    override fun initToolbar() {
        super.initToolbar()

        toolbarBinding.ivSearch.visible()
        toolbarBinding.ivCalendar.visible()
        toolbarBinding.ivSearch.setOnSingleClickListener {
            // The search screen is started for a result under this request code.
            startActivityForResult(SearchAttendanceActivity.newIntent(requireContext()), 31324)
        }
        toolbarBinding.ivCalendar.setOnSingleClickListener {
            showDatePickerDialog()
        }
    }

    private fun initViewPager() {
        adapter = AttendanceAndAbsencesPagerAdapter(this)
        viewBinding.vpAttendanceAbsence.adapter = adapter
        viewBinding.tabAttendanceAbsence.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Search is shown only on the first page; any other tab position hides it.
                if (tab.position == 0) {
                    toolbarBinding.ivSearch.visible()
                } else {
                    toolbarBinding.ivSearch.gone()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
    }

    private fun initViewModel() {

        FlowObserverImpl(viewLifecycleOwner, parentViewModel.openAttendanceFromPush) {
            // A push without a child id is dropped, so no history screen opens with a null or
            // blank item id.
            if (it.childId.isNullOrBlank()) return@FlowObserverImpl
            startActivity(
                AttendanceHistoryActivity.newIntent(
                    context = requireContext(),
                    openEdit = false,
                    openFromHistoryView = false,
                    attendanceItemId = it.childId,
                )
            )
        }

        FlowObserverImpl(viewLifecycleOwner, viewModel.attendanceType) { attendanceType ->
            tabMediator?.detach()
            // A TabLayoutMediator can be attached only once, so the old one is detached first. A
            // new one is then built so the first tab title can follow the latest attendance type.
            // attach() recreates the tabs from the adapter.
            tabMediator = TabLayoutMediator(viewBinding.tabAttendanceAbsence, viewBinding.vpAttendanceAbsence) { tab, position ->
                tab.text = when (position) {
                    0 -> if (attendanceType == AttendanceType.ATTENDANCE) {
                        getString(R.string.pupil_attendance)
                    } else {
                        getString(R.string.pupil_absences)
                    }
                    // The second tab title does not depend on the type, and any other position
                    // gets an empty title.
                    1 -> getString(R.string.reported_absences)
                    else -> ""
                }
            }
            tabMediator?.attach()

        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.selectedDay) { date ->
            var prefixDay: String
            // The prefix is the today string when the date falls on the current day, and otherwise
            // the string resource that getDayFromDate returns. It is joined to the toDDMMYYYY text
            // with a comma and a space.
            if (date.hasSameDay(Date())) {
                prefixDay = getString(R.string.today_date)
            } else {
                prefixDay = getString(date.getDayFromDate())
            }
            val dateText = prefixDay + ", " + date.toDDMMYYYY()
            viewBinding.attendanceAndAbsencesDayPickerText.setTextSafely(dateText)
        }
    }

    private fun initViews() {
        viewBinding.attendanceAndAbsencesDayPickerPrevButton.setOnSingleClickListener {
            viewModel.onPreviousDayButtonClick()
        }
        viewBinding.attendanceAndAbsencesDayPickerNextButton.setOnSingleClickListener {
            viewModel.onNextDayButtonClick()
        }
    }

    private fun showDatePickerDialog() {
        // The picker always opens on the current date, not on the day selected in the view model.
        DialogUtils.showDatePickerDialog(
            context,
            Date(),
            false,
            false,
            object : DialogUtils.DateTimePickerListener {
                override fun onDateTimePicked(date: Date) {
                    viewModel.onDateSelectedByPicker(date)
                }

                // Clearing the picker leaves the selected day as it was.
                override fun onClearClicked() = Unit
            }
        )
    }
}
