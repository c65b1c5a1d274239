package com.renvirix.presentation.screen.attendance.main

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.renvirix.presentation.screen.attendance.main.tabs.pupilattendance.PupilAttendanceFragment
import com.renvirix.presentation.screen.pupilsabsences.tabs.absences.AbsencesListFragment

/**
 * The two tabs of the attendance screen: the pupils' attendance of the selected day, then the
 * absences that parents reported.
 */
class AttendanceAndAbsencesPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> PupilAttendanceFragment.newInstance()
        else -> AbsencesListFragment.newInstance()
    }
}
