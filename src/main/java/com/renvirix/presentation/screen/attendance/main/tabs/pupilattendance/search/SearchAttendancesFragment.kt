/*
 * Shows a searchable list of pupil attendance records and lets the user open a pupil's history,
 * start or end an attendance, or edit an entry. The search field, pull-to-refresh and row
 * callbacks send user actions to the view model. The view model answers through observed streams
 * that update the list, the spinner, the search text and the error dialogs. The attendance type
 * from the latest status emission is cached, so start requests use whatever type was seen last.
 * Sync events and every resume trigger a refresh.
 */
package com.renvirix.presentation.screen.attendance.main.tabs.pupilattendance.search

import android.widget.ImageButton
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.drawable
import com.renvirix.common.extension.observeNonNull
import com.renvirix.common.extension.observeWithLifecycle
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.data.enums.AttendanceType
import com.renvirix.data.events.SyncMessagesEvent
import com.renvirix.data.model.attendance.ClassRegisterAttendances
import com.renvirix.data.workers.SyncMessagesWorker
import com.renvirix.databinding.ActivitySearchAttendancesBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.attendance.main.tabs.pupilattendance.PupilAttendanceAdapter
import com.renvirix.presentation.screen.attendance.main.tabs.pupilattendance.history.AttendanceHistoryActivity
import com.renvirix.ui.dividers.SimpleDividerItemDecoration
import com.renvirix.utils.DialogsUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchAttendancesFragment : BaseViewBindingFragment<SearchAttendancesViewModel, ActivitySearchAttendancesBinding>(
    R.layout.activity_search_attendances
) {
    override val viewModel: SearchAttendancesViewModel by viewModel()

    override val viewBinding: ActivitySearchAttendancesBinding by viewBinding(CreateMethod.BIND)

    /**
     * Created in initAdapter and read with safe calls, so a list emitted before the adapter exists
     * is dropped rather than crashing.
     */
    private var adapter: PupilAttendanceAdapter? = null

    /**
     * Stays NULL until attendanceStatus first emits, so a start tapped before then sends
     * AttendanceType.NULL to the view model.
     */
    private var attendanceType: AttendanceType = AttendanceType.NULL

    /**
     * Runs each time the screen returns to the foreground, for example after the history activity
     * closes, so changes made there show up in the list.
     */
    override fun onResume() {
        super.onResume()

        viewModel.onRefresh()
    }

    /**
     * The adapter must exist before initViewModel subscribes, because the visibleAttendances
     * observer submits into it.
     */
    override fun init() {
        super.init()
        initAdapter()
        initViews()
        initSearchViews()
        initViewModel()
    }

    private fun initAdapter() = viewBinding.run {
        adapter = PupilAttendanceAdapter(
            { item -> openHistoryScreen(item) }, // onHistoryClicked
            { classRegisterAttendances ->
                viewModel.startNewAttendance(attendanceType, classRegisterAttendances)
            }, // onStartClicked
            { lastAttendanceId ->
                viewModel.endCurrentAttendance(lastAttendanceId)
            }, // onEndClicked
            { classRegisterAttendances ->
                openEditScreen(
                    if (classRegisterAttendances.dateInfoList.isNotEmpty()) {
                        // A record with date entries opens its first entry's id; with an empty
                        // dateInfoList the pupilId is passed instead. The edit screen is opened
                        // without a redirect.
                        classRegisterAttendances.dateInfoList.first().id
                    } else {
                        classRegisterAttendances.pupilId
                    },
                    false
                )
            } // onItemClicked
        )

        rvPupilAttendance.layoutManager = LinearLayoutManager(requireContext())
        rvPupilAttendance.adapter = adapter
        // The divider is added only when the drawable resolves to non-null.
        requireContext().drawable(R.drawable.bg_divider)?.let {
            rvPupilAttendance.addItemDecoration(
                SimpleDividerItemDecoration(
                    it
                )
            )
        }
    }

    private fun initSearchViews() = viewBinding.run {
        // The query is trimmed before it is sent, so "  Anna " is searched as "Anna".
        csvSearch.setOnQueryChangeListener { str ->
            viewModel.onSearchQueryChanged(str.trim())
        }
        // The field starts empty and focused each time the views are initialised.
        csvSearch.searchEditText.setText("")
        csvSearch.searchEditText.requestFocus()

        srlRefreshSearchResult.setOnRefreshListener {
            // Pull-to-refresh calls onLoad(false), not the onRefresh path used on resume and by
            // the dialogs.
            viewModel.onLoad(false)
        }
        // The clear button is looked up by id from the root view and only empties the search text.
        val ibClear = root.findViewById<ImageButton>(R.id.ib_clear)
        ibClear.setOnSingleClickListener {
            csvSearch.searchEditText.setText("")
        }

        ibBack.setOnSingleClickListener {
            requireActivity().onBackPressed()
        }
    }

    private fun initViews() = viewBinding.run {
    }

    private fun initViewModel() = viewBinding.run {
        // The swipe-refresh spinner mirrors the view model's progress flag, including loads not
        // started by a pull gesture.
        viewModel.showProgress.observeNonNull(viewLifecycleOwner) {
            srlRefreshSearchResult.isRefreshing = it
        }


        // The new type is cached before the reload, so later start taps use it.
        viewModel.attendanceStatus.observeWithLifecycle(viewLifecycleOwner) {
            attendanceType = it.attendanceRecordsType
            viewModel.reloadAttendances()
        }

        viewModel.visibleAttendances.observeWithLifecycle(viewLifecycleOwner) {
            // The scroll runs in the commit callback, after the diff is applied, so every new
            // result set is shown from its first row.
            adapter?.submitList(it) {
                rvPupilAttendance.scrollToPosition(0)
            }
        }
        // An empty state resets the search text to blank.
        viewModel.emptyState.observeWithLifecycle(viewLifecycleOwner) {
            csvSearch.searchEditText.setText("")
        }

        viewModel.showOverlapError.observeWithLifecycle(viewLifecycleOwner) {
            DialogsUtils.showDialogNeutralButton(
                requireContext(),
                "",
                getString(R.string.attendance_time_overlap),
                null,
                true
            )
        }

        // This conflict opens the edit screen with redirect enabled, and a null id is turned into
        // an empty string first.
        viewModel.showOverlapWithIdError.observeWithLifecycle(viewLifecycleOwner) { id ->
            openEditScreen(id ?: "", true)
        }

        // After the user closes this dialog, the view model refreshes. The overlap and start-time
        // dialogs pass null and do not refresh.
        viewModel.showNoAccessError.observeWithLifecycle(viewLifecycleOwner) {
            DialogsUtils.showDialogNeutralButton(
                requireContext(),
                "",
                getString(R.string.you_do_not_have_access_to_feature),
                { viewModel.onRefresh() },
                true
            )
        }

        viewModel.showNotFoundError.observeWithLifecycle(viewLifecycleOwner) {
            DialogsUtils.showDialogNeutralButton(
                requireContext(),
                "",
                getString(R.string.time_entry_does_not_exist),
                { viewModel.onRefresh() },
                true
            )
        }

        viewModel.showStartTimeShouldBePriorError.observeWithLifecycle(viewLifecycleOwner) {
            DialogsUtils.showDialogNeutralButton(
                requireContext(),
                "",
                getString(R.string.start_time_has_to_be_before_end_time),
                null,
                true
            )
        }

        viewModel.showClosedAlreadyError.observeWithLifecycle(viewLifecycleOwner) {
            DialogsUtils.showDialogNeutralButton(
                requireContext(),
                "",
                getString(R.string.entry_was_already_closed),
                { viewModel.onRefresh() },
                true
            )
        }
    }

    private fun openHistoryScreen(classRegisterAttendances: ClassRegisterAttendances) {
        // The edit flag is left at its default
        startActivity(
            AttendanceHistoryActivity.newIntent(
                requireContext(),
                openEdit = false,
                openFromHistoryView = false,
                attendanceItemId = classRegisterAttendances.pupilId
            )
        )
    }

    /**
     * needRedirect is passed through, next to two fixed flags and the target id.
     */
    private fun openEditScreen(id: String?, needRedirect: Boolean) {
        startActivity(
            AttendanceHistoryActivity.newIntent(
                requireContext(),
                needRedirect, true, false, id
            )
        )
    }

    /**
     * Delivered on the main thread, so the view model is called from there when the sync worker
     * finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SyncMessagesWorker.FinishEvent) {
        viewModel.onRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SyncMessagesEvent) {
        viewModel.onRefresh()
    }

    companion object {

        const val TAG = "SearchAttendancesFragment"

        private const val ATTENDANCE_TYPE_ARG = "ATTENDANCE_TYPE_ARG"

        /**
         * The given type string is stored in the fragment's arguments bundle under
         * ATTENDANCE_TYPE_ARG.
         */
        fun newInstance(attendanceType: String): SearchAttendancesFragment {
            return SearchAttendancesFragment().apply {
                arguments = bundleOf(
                    ATTENDANCE_TYPE_ARG to attendanceType
                )
            }
        }
    }

}
