/*
 * Shows a pupil's profile as a two-tab screen, with details and parents tabs, under a toolbar that
 * offers close and save. The view model is built from the pupil id and name carried in the launch
 * intent. User events go to the view model: save taps, tab changes and picked countries. Its
 * LiveData outputs drive the toolbar title, the save item, the progress overlay and navigation.
 * Picking a country goes out to ChooseCountryActivity and comes back through onActivityResult.
 */
package com.renvirix.presentation.screen.pupilprofile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import com.renvirix.R
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.presentation.screen.classsettings.ClassSettingsActivity
import com.renvirix.presentation.screen.countries.ChooseCountryActivity
import com.renvirix.presentation.screen.pupilprofile.tab.PupilProfileFragment
import com.renvirix.presentation.screen.pupilprofile.tab.PupilProfileParentsFragment
import com.renvirix.ui.adapters.ViewPagerAdapter
import com.renvirix.ui.views.NonSwipeableViewPager
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PupilProfileActivity : BaseNewActivity<PupilProfileViewModel>() {

    companion object {

        const val REQUEST_CODE = 932

        private const val EXTRA_PUPIL_ID = "EXTRA_PUPIL_ID"
        private const val EXTRA_PUPIL_NAME = "EXTRA_PUPIL_NAME"

        /**
         * Either argument may be null, and the view model then receives a null for that parameter.
         */
        fun newIntent(
            context: Context,
            pupilId: String?,
            pupilName: String?
        ): Intent {

            return Intent(context, PupilProfileActivity::class.java).apply {

                putExtra(EXTRA_PUPIL_ID, pupilId)
                putExtra(EXTRA_PUPIL_NAME, pupilName)
            }
        }
    }

    @BindView(R.id.toolbar)
    lateinit var toolbar: MaterialToolbar

    @BindView(R.id.cl_root)
    lateinit var clRoot: ConstraintLayout

    @BindView(R.id.tl_pupil_profile)
    lateinit var tabLayout: TabLayout

    @BindView(R.id.vp_pupil_profile)
    lateinit var viewPager: NonSwipeableViewPager

    @BindView(R.id.fl_progress_layout)
    lateinit var flProgress: FrameLayout

    /**
     * Koin resolves this lazily on first access, when the intent is available, and passes id then
     * name as positional parameters in that order.
     */
    override val viewModel: PupilProfileViewModel by viewModel {
        parametersOf(
            intent.getStringExtra(EXTRA_PUPIL_ID),
            intent.getStringExtra(EXTRA_PUPIL_NAME),
        )
    }

    override fun getLayoutId(): Int {

        return R.layout.activity_pupil_profile
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The toolbar must be set up before initViewModel, so that the save menu item exists when
        // the observers look it up with findItem.
        initToolbar()

        initViewPager()

        initViewModel()
    }

    private fun initToolbar() {

        with(toolbar) {

            setNavigationIcon(R.drawable.ic_close_new)

            setNavigationOnClickListener { finish() }

            inflateMenu(R.menu.menu_save)

            // Only the save item is reported as handled, and any other item returns false.
            setOnMenuItemClickListener { item ->

                if (item.itemId == R.id.action_save) {

                    viewModel.onSaveClicked()

                    true

                } else false

            }
        }
    }

    private fun initViewPager() {

        // The order of addFragment calls fixes page positions: 0 is details and 1 is parents,
        // matching the positions that reach onPageSelected.
        val adapter = ViewPagerAdapter(supportFragmentManager).apply {

            addFragment(
                fragment = PupilProfileFragment.newInstance(),
                title = getString(R.string.pupil_details)
            )

            addFragment(
                fragment = PupilProfileParentsFragment.newInstance(),
                title = getString(R.string.pupil_parents)
            )
        }

        viewPager.adapter = adapter
        // pageChangeListener is declared below, but property initializers run at construction, so
        // it is already set here.
        viewPager.addOnPageChangeListener(pageChangeListener)

        tabLayout.setupWithViewPager(viewPager)
    }

    private fun initViewModel() {

        // Each observer in this method ignores null emissions.
        viewModel.showProgress.observe(this) { isVisible ->

            isVisible?.let {

                // This fades the overlay in or out, instead of letting it appear or vanish
                // abruptly.
                TransitionManager.beginDelayedTransition(
                    clRoot,
                    Fade().addTarget(flProgress)
                )

                flProgress.isVisible = isVisible
            }
        }

        viewModel.fullName.observe(this) { fullName ->

            fullName?.let {

                toolbar.title = fullName
            }
        }

        viewModel.isSaveActionVisible.observe(this) { isVisible ->

            isVisible?.let {

                // If the menu or item is not found, the call chain stops and nothing changes.
                toolbar.menu?.findItem(R.id.action_save)?.isVisible = isVisible
            }
        }

        viewModel.isSaveActionEnabled.observe(this) { isEnabled ->

            isEnabled?.let {

                toolbar.menu?.findItem(R.id.action_save)?.isEnabled = isEnabled
            }
        }

        viewModel.selectCountryAction.observe(this) { code ->

            code?.let {

                // The emitted code goes to the picker, and its answer returns in onActivityResult
                // under ChooseCountryActivity.REQUEST_CODE.
                startActivityForResult(
                    ChooseCountryActivity.newIntent(this, it),
                    ChooseCountryActivity.REQUEST_CODE
                )
            }
        }

        viewModel.showBlockCallerSettingsAction.observe(this) { blockCode ->

            blockCode?.let {

                startActivity(ClassSettingsActivity.newIntent(this))
                // This screen is finished so that it does not stay behind class settings on the
                // back stack.
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled results and results without data are dropped, and unmatched request codes fall
        // through the when.
        if (resultCode == Activity.RESULT_OK && data != null) {

            when (requestCode) {

                ChooseCountryActivity.REQUEST_CODE -> {

                    // The string stored under EXTRA_COUNTRY_NAME is forwarded as is and may be
                    // null.
                    val code = data.getStringExtra("EXTRA_COUNTRY_NAME")

                    viewModel.onCountryChanged(code)
                }
            }
        }
    }

    override fun onDestroy() {

        // This detaches the listener, which holds the activity through viewModel, before the
        // activity is torn down.
        viewPager.clearOnPageChangeListeners()

        super.onDestroy()
    }

    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {

        override fun onPageSelected(position: Int) {

            viewModel.onPageSelected(position)
        }
    }
}
