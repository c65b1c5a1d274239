/*
 * Serves fragments to a ViewPager2 from a list filled by addFragment, with pages in the order they
 * were added.
 */
package com.renvirix.ui.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPager2Adapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private val fragmentsList: MutableList<Fragment> = arrayListOf()

    override fun getItemCount(): Int {
        return fragmentsList.size
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the stored instance itself, not a new fragment.
        return fragmentsList[position]
    }

    /**
     * Does not notify the adapter, so fragments should be added before the pager first reads the
     * count.
     */
    fun addFragment(fragment: Fragment) {
        fragmentsList.add(fragment)
    }

}
