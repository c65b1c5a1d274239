package com.renvirix.presentation.screen.attendance.main.tabs.pupilattendance.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.renvirix.R
import com.renvirix.data.enums.AttendanceType
import com.renvirix.presentation.base.activity.BaseContainerActivity
import com.renvirix.presentation.screen.classsettings.ContainerViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts the attendance search, opened from the search icon of the attendance screen.
 */
class SearchAttendanceActivity : BaseContainerActivity<ContainerViewModel>(R.layout.activity_container) {

    override val viewModel: ContainerViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // The fragment takes the record type from the attendance status it loads itself.
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragmentContainer,
                    SearchAttendancesFragment.newInstance(AttendanceType.NULL.name),
                    SearchAttendancesFragment.TAG
                )
                .commit()
        }
    }

    companion object {
        fun newIntent(context: Context) = Intent(context, SearchAttendanceActivity::class.java)
    }
}
