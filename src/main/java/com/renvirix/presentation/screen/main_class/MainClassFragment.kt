package com.renvirix.presentation.screen.main_class

import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.tabs.TabLayout
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.data.entities.Tab
import com.renvirix.databinding.ClassTabLayoutBinding
import com.renvirix.databinding.FragmentMainClassBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.attendance.main.AttendanceAndAbsencesFragment
import com.renvirix.presentation.screen.childclassinfo.ChildClassInfoFragment
import com.renvirix.presentation.screen.classregister.dashboard.ClassRegisterDashboardFragment
import com.renvirix.presentation.screen.foxdrive.folder.main.FoxDriveMainFolderFragment
import com.renvirix.presentation.screen.main.MainViewModel
import com.renvirix.presentation.screen.main.isFoxDriveEnabled
import com.renvirix.presentation.screen.main.isMessagesEnabled
import com.renvirix.presentation.screen.message.overview.MessagesFragment
import com.renvirix.presentation.screen.portfolio.main.PortfolioFragment
import com.renvirix.presentation.screen.pupilsabsences.PupilsAndAbsencesActivity
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The class tab of the main screen: its strip (the tab items of class_tab_layout) switches between
 * the class, its drive, its messages and its portfolio, the drive and the messages only where the
 * class type and the school allow them; the child fragments bring the toolbar.
 */
class MainClassFragment :
    BaseViewBindingFragment<MainViewModel, FragmentMainClassBinding>(R.layout.fragment_main_class) {

    override val viewModel: MainViewModel by sharedViewModel()
    override val viewBinding: FragmentMainClassBinding by viewBinding(CreateMethod.BIND)

    private var tabs = emptyList<Tab.MainClassTab>()
    private var currentTab = Tab.MainClassTab.CLASS_TAB

    private val onTabSelected = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            viewModel.openMainClassTab(Tab.MainClass(tab.tag as Tab.MainClassTab))
        }

        override fun onTabUnselected(tab: TabLayout.Tab) = Unit

        /** The class tab again leaves the attendance that its dashboard opened. */
        override fun onTabReselected(tab: TabLayout.Tab) {
            if (tab.tag == Tab.MainClassTab.CLASS_TAB) showClassTab()
        }
    }

    override fun init() {
        super.init()
        val items = ClassTabLayoutBinding.inflate(layoutInflater)
        val labels = mapOf(
            Tab.MainClassTab.CLASS_TAB to items.tabClass.text,
            Tab.MainClassTab.FOX_DRIVE_TAB to items.tabFoxDrive.text,
            Tab.MainClassTab.MESSAGES_TAB to items.tabMessages.text,
            Tab.MainClassTab.PORTFOLIO_TAB to items.tabPortfolio.text
        )
        FlowObserverImpl(viewLifecycleOwner, viewModel.tabNavigation) { navigation ->
            showTabs(labels.filterKeys {
                when (it) {
                    Tab.MainClassTab.FOX_DRIVE_TAB -> navigation.isFoxDriveEnabled()
                    Tab.MainClassTab.MESSAGES_TAB -> navigation.isMessagesEnabled()
                    else -> true
                }
            })
        }
        // The role arrives after the view is made: the class tab waits for it.
        viewModel.isParent.distinctUntilChanged().observe(viewLifecycleOwner) {
            if (currentTab == Tab.MainClassTab.CLASS_TAB) showClassTab()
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

    /**
     * The strip is made again only when its tabs change; that selects no tab for the user, and a tab
     * that is gone leaves for the class.
     */
    private fun showTabs(labels: Map<Tab.MainClassTab, CharSequence?>) = with(viewBinding.tabLayout) {
        if (labels.keys.toList() == tabs) return@with
        removeOnTabSelectedListener(onTabSelected)
        removeAllTabs()
        tabs = labels.keys.toList()
        labels.forEach { (tab, label) -> addTab(newTab().setText(label).setTag(tab), tab == currentTab) }
        addOnTabSelectedListener(onTabSelected)
        if (currentTab !in tabs) openTab(Tab.MainClassTab.CLASS_TAB)
    }

    fun openTab(tab: Tab.MainClassTab) {
        currentTab = tab
        if (view == null) return
        if (tabs.isNotEmpty() && tab !in tabs) return openTab(Tab.MainClassTab.CLASS_TAB)
        val position = tabs.indexOf(tab)
        if (position >= 0 && viewBinding.tabLayout.selectedTabPosition != position) {
            viewBinding.tabLayout.getTabAt(position)?.select()
        }
        when (tab) {
            Tab.MainClassTab.CLASS_TAB -> showClassTab()
            Tab.MainClassTab.FOX_DRIVE_TAB -> showChild(FoxDriveMainFolderFragment.newInstance())
            Tab.MainClassTab.MESSAGES_TAB -> showChild(MessagesFragment.newInstance())
            Tab.MainClassTab.PORTFOLIO_TAB -> showChild(PortfolioFragment.newInstance())
        }
    }

    /** A parent sees the child's class, a teacher the class register. */
    private fun showClassTab() {
        val isParent = viewModel.isParent.value ?: return
        val shown = childFragmentManager.findFragmentById(R.id.fl_tabs_fragment_container)
        if (isParent && shown !is ChildClassInfoFragment) showChild(ChildClassInfoFragment.newInstance())
        if (!isParent && shown !is ClassRegisterDashboardFragment) showChild(ClassRegisterDashboardFragment.newInstance())
    }

    /** The dashboard's pupil list card: the class's pupils and absences. */
    fun openClassTab() {
        startActivity(PupilsAndAbsencesActivity.newIntent(requireContext()))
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
