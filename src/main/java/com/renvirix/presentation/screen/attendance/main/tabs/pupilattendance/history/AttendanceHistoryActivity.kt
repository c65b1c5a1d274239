/*
 * Hosts one of two attendance-history screens in a single fragment container, picking it from the
 * launching intent. newIntent writes four extras, the lazy properties read them back on first use,
 * and onCreate adds either the edit fragment or the history list fragment under a matching string
 * tag. When the activity is recreated with saved state, nothing is added, so the fragment the
 * fragment manager restores stays the only one.
 */
package com.renvirix.presentation.screen.attendance.main.tabs.pupilattendance.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.renvirix.R
import com.renvirix.presentation.base.activity.BaseContainerActivity
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.attendance.main.tabs.pupilattendance.history.edit.EditAttendanceHistoryFragment
import com.renvirix.presentation.screen.classsettings.ContainerViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AttendanceHistoryActivity :
    BaseContainerActivity<ContainerViewModel>(R.layout.activity_container) {

    override val viewModel: ContainerViewModel by viewModel()

    /**
     * Read on first access, which happens in onCreate once the intent is set; a missing extra
     * yields false.
     */
    private val isEdit: Boolean by lazy {
        intent.getBooleanExtra(IS_EDIT_ARG, false)
    }

    private val openEdit: Boolean by lazy {
        intent.getBooleanExtra(OPEN_EDIT_ARG, false)
    }

    private val openFromHistoryView: Boolean by lazy {
        intent.getBooleanExtra(OPEN_FROM_HISTORY_VIEW, false)
    }

    /**
     * Null when the extra is absent or when newIntent was given null.
     */
    val attendanceItemId: String? by lazy {
        intent?.getStringExtra(ATTENDANCE_ITEM_ID_ARG)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adding again on restore would stack a second fragment in the container.
        if (savedInstanceState != null) return
        // openEdit alone picks the fragment; isEdit and openFromHistoryView reach only the edit
        // fragment, while the item id goes to either.
        val fragment: BaseViewBindingFragment<*, *> = if (openEdit) {
            EditAttendanceHistoryFragment.newInstance(isEdit, openFromHistoryView, attendanceItemId)
        } else AttendanceHistoryFragment.newInstance(attendanceItemId)
        val tag = if (openEdit) "EditAttendanceHistoryFragment"
        else "AttendanceHistoryFragment"
        supportFragmentManager
            .beginTransaction()
            .add(R.id.fragmentContainer, fragment, tag)
            .commit()
    }

    companion object {
        private const val IS_EDIT_ARG = "IS_EDIT_ARG"
        private const val OPEN_EDIT_ARG = "OPEN_EDIT_ARG"
        private const val OPEN_FROM_HISTORY_VIEW = "OPEN_FROM_HISTORY_VIEW"
        private const val ATTENDANCE_ITEM_ID_ARG = "ATTENDANCE_ITEM_ID_ARG"

        /**
         * Only isEdit has a default (false); the other flags and the id must be passed by each
         * caller.
         */
        fun newIntent(
            context: Context,
            isEdit: Boolean = false,
            openEdit: Boolean,
            openFromHistoryView: Boolean,
            attendanceItemId: String?
        ) =
            Intent(context, AttendanceHistoryActivity::class.java)
                .putExtra(IS_EDIT_ARG, isEdit)
                .putExtra(OPEN_EDIT_ARG, openEdit)
                .putExtra(OPEN_FROM_HISTORY_VIEW, openFromHistoryView)
                .putExtra(ATTENDANCE_ITEM_ID_ARG, attendanceItemId)
    }
}
