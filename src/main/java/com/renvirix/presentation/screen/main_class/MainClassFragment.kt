package com.renvirix.presentation.screen.main_class

import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.tabs.TabLayout
import com.renvirix.R
import com.renvirix.data.entities.Tab
import com.renvirix.databinding.FragmentMainClassBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.attendance.main.AttendanceAndAbsencesFragment
import com.renvirix.presentation.screen.childclassinfo.ChildClassInfoFragment
import com.renvirix.presentation.screen.classregister.dashboard.ClassRegisterDashboardFragment
import com.renvirix.presentation.screen.main.MainViewModel
import com.renvirix.presentation.screen.portfolio.main.PortfolioFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The class tab of the main screen: its own tab strip switches between the class, its attendance
 * and its portfolio; the child fragments bring the toolbar.
 */
class MainClassFragment :
    BaseViewBindingFragment<MainViewModel, FragmentMainClassBinding>(R.layout.fragment_main_class) {

    override val viewModel: MainViewModel by sharedViewModel()
    override val viewBinding: FragmentMainClassBinding by viewBinding(CreateMethod.BIND)

    private val tabs = listOf(Tab.MainClassTab.CLASS_TAB, Tab.MainClassTab.PORTFOLIO_TAB)
    private var currentTab = Tab.MainClassTab.CLASS_TAB

    override fun init() {
        super.init()
        with(viewBinding.tabLayout) {
            removeAllTabs()
            addTab(newTab().setText(R.string.class_tab))
            addTab(newTab().setText(R.string.portfolio))
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    viewModel.openMainClassTab(Tab.MainClass(tabs[tab.position]))
                }

                override fun onTabUnselected(tab: TabLayout.Tab) = Unit
                override fun onTabReselected(tab: TabLayout.Tab) = Unit
            })
        }
        openTab(currentTab)
    }

    /**
     * The shown child takes its toolbar out of the main screen's placeholder, or puts it back,
     * with this fragment.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        childFragmentManager.fragments.filterNot { it.isHidden }.forEach { it.onHiddenChanged(hidden) }
    }

    fun openTab(tab: Tab.MainClassTab) {
        currentTab = tab
        if (view == null) return
        val position = tabs.indexOf(tab)
        if (position >= 0 && viewBinding.tabLayout.selectedTabPosition != position) {
            viewBinding.tabLayout.getTabAt(position)?.select()
        }
        when (tab) {
            Tab.MainClassTab.PORTFOLIO_TAB -> showChild(PortfolioFragment.newInstance())
            else -> openClassTab()
        }
    }

    fun openClassTab() {
        showChild(
            if (viewModel.isParent.value == true) ChildClassInfoFragment.newInstance()
            else ClassRegisterDashboardFragment.newInstance()
        )
    }

    fun openAttendanceTab() {
        showChild(AttendanceAndAbsencesFragment.newInstance())
    }

    private fun showChild(fragment: Fragment) {
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_tabs_fragment_container, fragment)
            .commit()
    }

    companion object {
        const val TAG = "MainClassFragment"

        fun newInstance() = MainClassFragment()
    }
}
