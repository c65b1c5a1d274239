/*
 * Feeds a ViewPager2 with the two pages of one appointment: position 0 builds the details fragment
 * with the id and the role flag, and any other position builds the video room with the id only.
 * Each position creates a new fragment instance.
 */
package com.renvirix.presentation.screen.consultation_appointment.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.renvirix.presentation.screen.consultation_appointment.details.AppointmentDetailsFragment
import com.renvirix.presentation.screen.consultation_appointment.video_room.AppointmentVideoRoomFragment

/**
 * The two tabs of an online appointment: details (0) and video room (1).
 */
class ConsultationAppointmentPagerAdapter(
    private val isParent: Boolean,
    private val appointmentId: String,
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) AppointmentDetailsFragment.newInstance(appointmentId, isParent)
        else AppointmentVideoRoomFragment.newInstance(appointmentId)
}
