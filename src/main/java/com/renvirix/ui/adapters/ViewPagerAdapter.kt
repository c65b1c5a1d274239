/*
 * Holds tab fragments and their titles in two index-aligned lists that the pager reads by
 * position. addFragment appends to both lists, and setTitle renames an existing tab.
 */
package com.renvirix.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Tab pages with their titles, in the order they were added.
 */
class ViewPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val items: MutableList<Fragment> = arrayListOf()
    private val titles: MutableList<String> = arrayListOf()

    override fun getItem(position: Int): Fragment = items[position]

    override fun getCount(): Int = items.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    fun addFragment(fragment: Fragment, title: String) {
        items.add(fragment)
        titles.add(title)
    }

    /**
     * The position must already exist; otherwise the list throws IndexOutOfBoundsException.
     */
    fun setTitle(position: Int, title: String) {
        titles[position] = title
    }
}
