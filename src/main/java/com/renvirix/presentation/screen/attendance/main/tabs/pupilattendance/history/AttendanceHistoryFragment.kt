/*
 * Lists one pupil's attendance records, using the pupil id argument that Koin hands to the view
 * model. The list reloads on each resume. Tapping a record opens it for editing and the add button
 * opens the create form, both through AttendanceHistoryActivity. The toolbar shows the pupil's
 * name taken from the first record.
 */
package com.renvirix.presentation.screen.attendance.main.tabs.pupilattendance.history

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.observeNonNull
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.FragmentAttendanceHistoryBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The attendance records of one pupil; a record opens for editing and the button adds one.
 */
class AttendanceHistoryFragment :
    BaseViewBindingFragment<AttendanceHistoryViewModel, FragmentAttendanceHistoryBinding>(R.layout.fragment_attendance_history) {

    /**
     * Null when the argument is missing; the view model then loads nothing.
     */
    private val pupilId: String? by lazy { arguments?.getString(PUPIL_ID_ARG) }

    override val viewModel: AttendanceHistoryViewModel by viewModel { parametersOf(pupilId) }
    override val viewBinding: FragmentAttendanceHistoryBinding by viewBinding(CreateMethod.BIND)

    private lateinit var adapter: AttendanceHistoryAdapter

    /**
     * Reloads on every resume, so records added or edited on the edit screen show on return.
     */
    override fun onResume() {
        super.onResume()
        // Syncs with the server only when the network is available.
        viewModel.onLoad(viewModel.isInternetAvailable())
    }

    override fun init() {
        super.init()
        with(viewBinding) {
            tbAttendanceHistory.setNavigationIcon(R.drawable.ic_left)
            tbAttendanceHistory.setNavigationOnClickListener { requireActivity().finish() }

            // Editing uses the id of the record's first date entry.
            adapter = AttendanceHistoryAdapter { item ->
                openEditScreen(true, item.dateInfoList.first().id)
            }
            rvAttendanceHistory.layoutManager = LinearLayoutManager(requireContext())
            rvAttendanceHistory.adapter = adapter
            srlReloadHistory.setOnRefreshListener { viewModel.onLoad(true) }
            // Creating passes the pupil id, whereas editing passes a record id.
            fabAddHistoryItem.setOnSingleClickListener { openEditScreen(false, pupilId) }
        }

        viewModel.showProgress.observeNonNull(viewLifecycleOwner) {
            viewBinding.srlReloadHistory.isRefreshing = it
        }
        viewModel.history.observeNonNull(viewLifecycleOwner) { history ->
            adapter.submitList(history)
            viewBinding.clEmptyState.visibleOrGone(history.isEmpty())
            // With no records, the title is left unchanged.
            history.firstOrNull()?.let {
                viewBinding.tbAttendanceHistory.title = "${it.pupilFirstName} ${it.pupilLastName}"
            }
        }
    }

    private fun openEditScreen(isEdit: Boolean, id: String?) {
        // isEdit chooses between edit and create; both later flags are fixed to true on this
        // screen.
        startActivity(AttendanceHistoryActivity.newIntent(requireContext(), isEdit, true, true, id))
    }

    companion object {
        private const val PUPIL_ID_ARG = "PUPIL_ID_ARG"

        fun newInstance(pupilId: String?) = AttendanceHistoryFragment().apply {
            arguments = bundleOf(PUPIL_ID_ARG to pupilId)
        }
    }
}
