/*
 * Shows a two-page pager, with the pupils list at index 0 and the absences list at index 1, linked
 * to a tab strip and a toolbar. onCreate builds the pager first and then registers the view model
 * observers. Those observers rename the first tab, jump to the first page, open a disabled-feature
 * screen with a slide-up animation and set the toolbar title. Each page change is reported to the
 * view model and shows or hides the pupils-only menu group. Activity results are passed on to
 * every page fragment that is currently added.
 */
package com.renvirix.presentation.screen.pupilsabsences

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.viewpager.widget.ViewPager

import butterknife.BindView

import com.renvirix.R
import com.renvirix.data.helpers.ReadOnlyPlusFeatureHelper
import com.renvirix.data.helpers.StringsHelper
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.presentation.screen.pupilsabsences.tabs.absences.AbsencesListFragment
import com.renvirix.presentation.screen.pupilsabsences.tabs.pupils.PupilsListFragment
import com.renvirix.tracking.TrackingEvent
import com.renvirix.ui.adapters.ViewPagerAdapter
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout

import org.koin.androidx.viewmodel.ext.android.viewModel

class PupilsAndAbsencesActivity : BaseNewActivity<PupilsAndAbsencesViewModel>() {

    @BindView(R.id.tabs)
    lateinit var tabLayout: TabLayout

    @BindView(R.id.viewpager)
    lateinit var viewPager: ViewPager

    @BindView(R.id.toolbar)
    lateinit var toolbar: MaterialToolbar

    override val viewModel: PupilsAndAbsencesViewModel by viewModel()

    private lateinit var adapter: ViewPagerAdapter

    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {

        override fun onPageSelected(position: Int) {
            viewModel.onPageSelected(position)
            // The pupils menu group is visible only on page 0; if the toolbar menu is null,
            // nothing is toggled.
            if (position == PUPILS_LIST_POSITION) {
                toolbar.menu?.setGroupVisible(R.id.menu_group_pupils_list, true)
            } else {
                toolbar.menu?.setGroupVisible(R.id.menu_group_pupils_list, false)
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The adapter and pager must exist before the observers that write to them are registered
        // in initViewModel.
        initViewPager()
        initViewModel()
        initToolbar()
        trackingClient.trackEvent(TrackingEvent.Screen.PupilsList)
    }

    private fun initToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_left)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    private fun initViewPager() {
        adapter = ViewPagerAdapter(supportFragmentManager).apply {
            // The pupils tab starts with an empty title, which is filled in when employeesType
            // emits.
            addFragment(PupilsListFragment.newInstance(), "")
            addFragment(AbsencesListFragment.newInstance(), getString(R.string.absences))
        }

        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(pageChangeListener)
        tabLayout.setupWithViewPager(viewPager)
    }

    private fun initViewModel() {
        with(viewModel) {
            employeesType.observe(this@PupilsAndAbsencesActivity, { newEmployeesType ->
                newEmployeesType?.let {
                    val newEmployeesLabel = StringsHelper.getString(
                        this@PupilsAndAbsencesActivity,
                        R.string.students_label,
                        newEmployeesType,
                        null,
                        null
                    )
                    // After the adapter title changes, setupWithViewPager runs again so the tab
                    // strip rebuilds its tabs from the adapter and shows the new label.
                    adapter.setTitle(PUPILS_LIST_POSITION, newEmployeesLabel)
                    tabLayout.setupWithViewPager(viewPager)
                }
            })
            showDisabledFeatureAction.observe(this@PupilsAndAbsencesActivity, { disabledFeature ->
                disabledFeature?.let {
                    // Only the Intent from the returned pair is used; the second element is
                    // ignored.
                    startActivity(
                        ReadOnlyPlusFeatureHelper.getIntent(
                            this@PupilsAndAbsencesActivity,
                            disabledFeature
                        ).first
                    )
                    overridePendingTransition(R.anim.slide_in_up, R.anim.stay)
                }
            })
            showPupilsListPageAction.observe(this@PupilsAndAbsencesActivity, { showPupilsListPage ->
                showPupilsListPage?.let {
                    // Any non-null emission jumps to the pupils page, and the emitted value itself
                    // is not read.
                    viewPager.currentItem = PUPILS_LIST_POSITION
                }
            })
            name.observe(this@PupilsAndAbsencesActivity, { name ->
                toolbar.title = name
            })
        }
    }

    override fun onDestroy() {
        // Clears every page listener, not only pageChangeListener, before the activity is torn
        // down.
        viewPager.clearOnPageChangeListeners()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        for (fragment in adapter.items) {
            // Fragments that are not currently added are skipped, so only attached pages receive
            // the result.
            if (fragment.isAdded) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_information_pupils_absence_list

    companion object {

        /**
         * Index of the pupils page; it matches the order in which initViewPager adds the
         * fragments.
         */
        private const val PUPILS_LIST_POSITION = 0

        fun newIntent(context: Context): Intent {
            return Intent(context, PupilsAndAbsencesActivity::class.java)
        }

    }
}
