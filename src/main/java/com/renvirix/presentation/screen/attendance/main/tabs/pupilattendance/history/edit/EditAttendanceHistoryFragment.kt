/*
 * A form for one attendance record: a whole-day switch, start and end dates, notes and, in edit
 * mode, a delete row. User input goes to EditAttendanceHistoryViewModel through its change
 * methods, and the fields are redrawn from its flows, so the view model owns the form state.
 * Saving, deleting and errors come back as one-shot events. These open dialogs, set RESULT_OK on
 * the activity, or finish it.
 */
package com.renvirix.presentation.screen.attendance.main.tabs.pupilattendance.history.edit

import android.app.Activity
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.observeNonNull
import com.renvirix.common.extension.observeWithLifecycle
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.enums.AttendanceType
import com.renvirix.databinding.FragmentEditAttendanceHistoryBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.utils.DialogUtils
import com.renvirix.utils.DialogsUtils
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Creates an attendance record of a pupil or edits, and deletes, one of the pupil's records.
 */
class EditAttendanceHistoryFragment :
    BaseViewBindingFragment<EditAttendanceHistoryViewModel, FragmentEditAttendanceHistoryBinding>(
        R.layout.fragment_edit_attendance_history
    ) {

    /**
     * requireArguments throws when the fragment was created without arguments, so it must come
     * from newInstance.
     */
    private val isEdit: Boolean by lazy { requireArguments().getBoolean(IS_EDIT_ARG) }
    /**
     * A missing id becomes an empty string.
     */
    private val attendanceItemId: String by lazy { requireArguments().getString(ATTENDANCE_ITEM_ID_ARG).orEmpty() }

    /**
     * Both values reach the view model's constructor through Koin, in this order.
     */
    override val viewModel: EditAttendanceHistoryViewModel by viewModel { parametersOf(isEdit, attendanceItemId) }
    override val viewBinding: FragmentEditAttendanceHistoryBinding by viewBinding(CreateMethod.BIND)

    override fun init() {
        super.init()
        initViews()
        initViewModel()
    }

    private fun initViews() = with(viewBinding) {
        tbEditHistory.setNavigationIcon(R.drawable.ic_left)
        tbEditHistory.setNavigationOnClickListener { requireActivity().finish() }
        tbEditHistory.inflateMenu(R.menu.menu_save)
        tbEditHistory.setOnMenuItemClickListener {
            if (it.itemId == R.id.action_save) viewModel.saveHistoryItem(isEdit)
            // Returns true only for the save item, marking that click as handled.
            it.itemId == R.id.action_save
        }
        // Delete is offered only when editing an existing record.
        llDeleteAttendance.visibleOrGone(isEdit)
        llDeleteAttendance.setOnSingleClickListener { viewModel.deleteCurrentAttendanceItem() }
        // This listener also fires when the isFullDay observer sets the switch. That observer's
        // check keeps the value from being pushed back and forth.
        swWholeDay.setOnCheckedChangeListener { _, isChecked -> viewModel.changeWholeDayStatus(isChecked) }
        clStart.setOnSingleClickListener { pickDate(EditAttendanceHistoryViewModel.AbsenceDates.START, false) }
        clEnd.setOnSingleClickListener { pickDate(EditAttendanceHistoryViewModel.AbsenceDates.END, true) }
        // Each change sends the whole text; a null Editable becomes an empty string.
        etAttendanceNotes.doAfterTextChanged { viewModel.changeAttendanceNotes(it?.toString().orEmpty()) }
    }

    private fun initViewModel() = with(viewModel) {
        showProgress.observeNonNull(viewLifecycleOwner) { viewBinding.flProgress.visibleOrGone(it) }
        isFullDay.observeWithLifecycle(viewLifecycleOwner) {
            // Setting the switch only when the value differs avoids re-firing its listener with an
            // unchanged value.
            if (viewBinding.swWholeDay.isChecked != it) viewBinding.swWholeDay.isChecked = it
        }
        // Each emission pairs a date with its formatter; a null date leaves the field empty.
        startDateWithFormat.observeWithLifecycle(viewLifecycleOwner) { (date, format) ->
            viewBinding.tvStartDate.text = date?.let(format).orEmpty()
        }
        endDateWithFormat.observeWithLifecycle(viewLifecycleOwner) { (date, format) ->
            viewBinding.tvEndDate.text = date?.let(format).orEmpty()
        }
        // The title reads "pupil attendance" only for ATTENDANCE; any other type, NULL included,
        // shows absences.
        attendancesType.observeWithLifecycle(viewLifecycleOwner) {
            viewBinding.tbEditHistory.title = getString(
                if (it == AttendanceType.ATTENDANCE) R.string.pupil_attendance else R.string.pupil_absences
            )
        }
        // An edited record shows its stored notes.
        if (isEdit) {
            // setText also fires doAfterTextChanged, which sends the same notes back to the view
            // model.
            attendanceItem.observeWithLifecycle(viewLifecycleOwner) {
                viewBinding.etAttendanceNotes.setText(it.notes.orEmpty())
            }
        }
        // Deletion runs only after the user confirms with the Delete button.
        showDeleteConfirmation.observeWithLifecycle(viewLifecycleOwner) {
            DialogsUtils.showYesNoDialog(
                requireContext(),
                getString(R.string.delete_entry),
                getString(R.string.delete_entry_dialog_text),
                R.string.delete
            ) { approveDeleteConfirmation() }
        }
        showDialogOn(showTimeDifferenceError, R.string.start_time_has_to_be_before_end_time)
        showDialogOn(showOverlapError, R.string.attendance_time_overlap)
        showDialogOn(showNoAccessError, R.string.you_do_not_have_access_to_feature)
        showDialogOn(showNotFoundError, R.string.time_entry_does_not_exist)
        // RESULT_OK tells the activity's caller that something changed; closing the screen is a
        // separate event.
        addFragmentResult.observeWithLifecycle(viewLifecycleOwner) {
            requireActivity().setResult(Activity.RESULT_OK)
        }
        closeCurrentScreen.observeWithLifecycle(viewLifecycleOwner) { requireActivity().finish() }
    }

    /**
     * These dialogs only inform the user; no button action is attached.
     */
    private fun showDialogOn(event: Flow<*>, @StringRes messageRes: Int) {
        event.observeWithLifecycle(viewLifecycleOwner) {
            DialogsUtils.showDialogNeutralButton(requireContext(), "", getString(messageRes), null, true)
        }
    }

    /**
     * The time is picked too unless the record covers whole days; only the end can be cleared.
     */
    private fun pickDate(absenceDate: EditAttendanceHistoryViewModel.AbsenceDates, isClearable: Boolean) {
        // Runs in the view's lifecycle scope, so it is cancelled with the view. first() suspends
        // until the date flow has a value.
        viewLifecycleOwner.lifecycleScope.launch {
            val current = if (absenceDate == EditAttendanceHistoryViewModel.AbsenceDates.START) {
                viewModel.startDate.first()
            } else {
                viewModel.endDate.first()
            }
            // With no stored date the picker opens at now. The time part is offered only when the
            // record is not whole-day.
            DialogUtils.showDatePickerDialog(
                requireContext(),
                current ?: Date(),
                isClearable,
                !viewModel.isFullDay.value,
                object : DialogUtils.DateTimePickerListener {
                    override fun onDateTimePicked(date: Date) {
                        viewModel.onDateChanged(absenceDate, date)
                    }

                    // Reachable only for the end date, since only that picker is clearable.
                    override fun onClearClicked() {
                        viewModel.clearEndDate()
                    }
                }
            )
        }
    }

    companion object {
        private const val IS_EDIT_ARG = "IS_EDIT_ARG"
        private const val OPEN_FROM_HISTORY_VIEW_ARG = "OPEN_FROM_HISTORY_VIEW_ARG"
        private const val ATTENDANCE_ITEM_ID_ARG = "ATTENDANCE_ITEM_ID_ARG"

        fun newInstance(isEdit: Boolean, openFromHistoryView: Boolean, attendanceItemId: String?) =
            EditAttendanceHistoryFragment().apply {
                // attendanceItemId may be null; the lazy reader above turns that into an empty
                // string.
                arguments = bundleOf(
                    IS_EDIT_ARG to isEdit,
                    OPEN_FROM_HISTORY_VIEW_ARG to openFromHistoryView,
                    ATTENDANCE_ITEM_ID_ARG to attendanceItemId
                )
            }
    }
}
