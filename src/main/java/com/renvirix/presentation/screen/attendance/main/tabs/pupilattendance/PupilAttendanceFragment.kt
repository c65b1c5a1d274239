/*
 * Lists the pupils of the class with their attendance records for the day chosen on the parent
 * attendance screen, and lets the teacher start or end records. The day comes from the
 * activity-shared AttendanceAndAbsenceViewModel and is passed on to this fragment's
 * SearchAttendancesViewModel. The list loads only after an attendance status is emitted; the
 * status observer stores the record type and then reloads. Each error event opens a dialog, and an
 * overlap with a known record opens that record's edit screen instead.
 */
package com.renvirix.presentation.screen.attendance.main.tabs.pupilattendance

import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.observeNonNull
import com.renvirix.common.extension.observeWithLifecycle
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.enums.AttendanceType
import com.renvirix.data.model.attendance.ClassRegisterAttendances
import com.renvirix.databinding.FragmentPupilAttendanceBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.attendance.main.AttendanceAndAbsenceViewModel
import com.renvirix.presentation.screen.attendance.main.tabs.pupilattendance.history.AttendanceHistoryActivity
import com.renvirix.presentation.screen.attendance.main.tabs.pupilattendance.search.SearchAttendancesViewModel
import com.renvirix.utils.DialogsUtils
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * First tab of the attendance screen: the pupils of the class with their records of the day
 * picked on the attendance screen, where running records are started and ended.
 */
class PupilAttendanceFragment :
    BaseViewBindingFragment<SearchAttendancesViewModel, FragmentPupilAttendanceBinding>(R.layout.fragment_pupil_attendance) {

    /**
     * This is a separate instance owned by this fragment, not the one the search activity uses.
     */
    override val viewModel: SearchAttendancesViewModel by viewModel()
    override val viewBinding: FragmentPupilAttendanceBinding by viewBinding(CreateMethod.BIND)

    /**
     * sharedViewModel scopes this to the activity, so it is the instance that holds the day picker
     * state of the attendance screen.
     */
    private val attendanceViewModel: AttendanceAndAbsenceViewModel by sharedViewModel()
    /**
     * This is the record type of the latest status. It is NULL until the first status arrives, so
     * a start tapped before then passes NULL.
     */
    private var attendanceType: AttendanceType = AttendanceType.NULL
    private lateinit var adapter: PupilAttendanceAdapter

    /**
     * onRefresh reloads the status first, and the status observer then reloads the list. This way,
     * changes made on the history or edit screens show on return.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onRefresh()
    }

    override fun init() {
        super.init()
        // The callbacks are, in order: history, start, end, edit. Edit opens the pupil's first
        // record and falls back to the pupil id when the pupil has no record.
        adapter = PupilAttendanceAdapter(
            { openHistoryScreen(it) },
            { viewModel.startNewAttendance(attendanceType, it) },
            { viewModel.endCurrentAttendance(it) },
            { openEditScreen(it.dateInfoList.firstOrNull()?.id ?: it.pupilId, false) }
        )
        viewBinding.rvPupilAttendance.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.rvPupilAttendance.adapter = adapter
        // Pull-to-refresh reloads only the list, with sync, and skips the status reload.
        viewBinding.srlAttendanceReload.setOnRefreshListener { viewModel.onLoad(true) }

        viewModel.showProgress.observeNonNull(viewLifecycleOwner) {
            viewBinding.srlAttendanceReload.isRefreshing = it
        }
        // A StateFlow re-emits its current day when collection restarts. onDaySelected ignores an
        // equal date, so a recreated view does not cause an extra reload.
        attendanceViewModel.selectedDay.observeWithLifecycle(viewLifecycleOwner) {
            viewModel.onDaySelected(it)
        }
        // attendanceStatus replays its last value, so each new view collection also triggers one
        // reload.
        viewModel.attendanceStatus.observeWithLifecycle(viewLifecycleOwner) {
            attendanceType = it.attendanceRecordsType
            viewModel.reloadAttendances()
        }
        // The empty-state layout follows the filtered list, so a query that matches no pupil also
        // shows it.
        viewModel.visibleAttendances.observeWithLifecycle(viewLifecycleOwner) {
            adapter.submitList(it)
            viewBinding.llEmptyState.visibleOrGone(it.isEmpty())
        }
        // The tab shows its empty state from the list itself; the event clears only the search
        // field of the search screen, but is still taken so its sender does not wait.
        viewModel.emptyState.observeWithLifecycle(viewLifecycleOwner) { }
        // Opens the conflicting record in edit mode with needRedirect set; a null id becomes an
        // empty string.
        viewModel.showOverlapWithIdError.observeWithLifecycle(viewLifecycleOwner) { id ->
            openEditScreen(id ?: "", true)
        }
        // Errors that point to stale data (no access, not found, already closed) reload the list
        // when dismissed. Input errors (overlap, start not before end) do not.
        showDialogOn(viewModel.showOverlapError, R.string.attendance_time_overlap, false)
        showDialogOn(viewModel.showNoAccessError, R.string.you_do_not_have_access_to_feature, true)
        showDialogOn(viewModel.showNotFoundError, R.string.time_entry_does_not_exist, true)
        showDialogOn(viewModel.showStartTimeShouldBePriorError, R.string.start_time_has_to_be_before_end_time, false)
        showDialogOn(viewModel.showClosedAlreadyError, R.string.entry_was_already_closed, true)
    }

    /**
     * The dialog's button reloads the list when [refresh] is set, as on the search screen.
     */
    private fun showDialogOn(event: Flow<*>, @StringRes messageRes: Int, refresh: Boolean) {
        event.observeWithLifecycle(viewLifecycleOwner) {
            DialogsUtils.showDialogNeutralButton(
                requireContext(),
                "",
                getString(messageRes),
                if (refresh) DialogsUtils.NeutralButtonListener { viewModel.onRefresh() } else null,
                true
            )
        }
    }

    /**
     * Opens the history of the tapped pupil; the pupil id is passed as attendanceItemId.
     */
    private fun openHistoryScreen(item: ClassRegisterAttendances) {
        startActivity(
            AttendanceHistoryActivity.newIntent(
                requireContext(),
                openEdit = false,
                openFromHistoryView = false,
                attendanceItemId = item.pupilId
            )
        )
    }

    /**
     * Called for a tapped row with needRedirect false, and for an overlap error with needRedirect
     * true. The id may be a record id or, for a pupil without records, the pupil id.
     */
    private fun openEditScreen(id: String?, needRedirect: Boolean) {
        startActivity(AttendanceHistoryActivity.newIntent(requireContext(), needRedirect, true, false, id))
    }

    companion object {
        fun newInstance() = PupilAttendanceFragment()
    }
}
