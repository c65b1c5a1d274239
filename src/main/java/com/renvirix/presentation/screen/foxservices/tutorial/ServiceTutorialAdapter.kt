/*
 * Supplies a ViewPager2 with a fixed three tutorial pages, each a ServiceTutorialFragment created
 * for its position, 0 to 2.
 */
package com.renvirix.presentation.screen.foxservices.tutorial

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

private const val MAX_SCREENS = 3

class ServiceTutorialAdapter(fragment: FragmentActivity) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = MAX_SCREENS

    override fun createFragment(position: Int): Fragment {
        return ServiceTutorialFragment.getInstance(position)
    }
}
