/*
 * Runs the tutorial carousel and leads the user on to the login screen. init asks for notification
 * permission on newer Android versions, installs the tutorial adapter and a page listener, then
 * turns off the show-tutorial setting before passing to the base carousel setup. The inner
 * listener watches scroll states to detect a swipe past the last page, which opens LoginActivity_
 * and finishes this activity. While a page is settling, the listener also swaps the Next label for
 * the Get Started button.
 */
package com.renvirix.ui.activities

import android.Manifest.permission.POST_NOTIFICATIONS
import android.annotation.SuppressLint
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.view.Gravity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentPagerAdapter
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import com.renvirix.R
import com.renvirix.ui.adapters.TutorialFragmentsAdapter
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity

@EActivity(R.layout.activity_tutorial_carousel)
open class TutorialActivity : AbstractCarouselActivity() {
    /**
     * Registered as a field so the launcher exists before the activity starts, as the result API
     * requires. The grant result is ignored.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(RequestPermission()) { }

    @SuppressLint("CheckResult")
    @AfterViews
    override fun init() {
        // Ask for POST_NOTIFICATIONS permission if it is not granted yet
        if (SDK_INT >= TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, POST_NOTIFICATIONS) != PERMISSION_GRANTED) {
                requestPermissionLauncher.launch(POST_NOTIFICATIONS)
            }
        }

        viewPager.adapter = TutorialFragmentsAdapter(supportFragmentManager)

        viewPager.addOnPageChangeListener(object :
            PageChangeToUnavailablePageListener(viewPager.adapter!!.count - 1) {
            override fun onUnavailablePageChangeOnLastPage() {
                val activityIntent = LoginActivity_.intent(this@TutorialActivity)
                activityIntent.start()
                finish()
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    // Animates btnGetStarted sliding toward or away from the end edge when its
                    // visibility changes below.
                    TransitionManager.beginDelayedTransition(
                        cRoot,
                        Slide(Gravity.END).addTarget(btnGetStarted)
                    )
                    tvNext.visibility = if (viewPager.currentItem != viewPager.adapter!!.count - 1) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
                    // If our current page is the last page then display "Get Started" button
                    btnGetStarted.visibility =
                        if (viewPager.currentItem != viewPager.adapter!!.count - 1) {
                            View.INVISIBLE
                        } else {
                            View.VISIBLE
                        }
                }
            }
        })

        // Runs on every init, so the setting is cleared as soon as the tutorial is first
        // displayed.
        settingsFacade.setNeedShowTutorial(false)
        super.init()
    }

    @SuppressLint("NonConstantResourceId")
    @Click
    override fun onGetStartedClicked() {
        LoginActivity_.intent(this).start()
        super.onGetStartedClicked()
    }

    override fun getAdapter(): FragmentPagerAdapter {
        return TutorialFragmentsAdapter(supportFragmentManager)
    }

    private abstract inner class PageChangeToUnavailablePageListener(private val finalPageIndex: Int) :
        OnPageChangeListener {
        /**
         * Zero equals ViewPager.SCROLL_STATE_IDLE, so the first state change is never read as the
         * end of a drag.
         */
        private var lastScrollState: Int = 0
        private var finalPageVisible: Boolean = false
        /**
         * Starts true, with finalPageVisible starting false, to match a pager that opens at index
         * 0 before any onPageSelected call.
         */
        private var firstPageVisible: Boolean = true

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            firstPageVisible = position == 0
            finalPageVisible = position == finalPageIndex
        }

        open fun onUnavailablePageChangeOnLastPage() {}

        fun onUnavailablePageChangeOnFirstPage() {}

        override fun onPageScrollStateChanged(state: Int) {
            // A drag that goes straight to IDLE without passing through SETTLING counts as a swipe
            // that could not move to another page. On the final page this triggers the hook that
            // leaves the tutorial.
            if (lastScrollState == ViewPager.SCROLL_STATE_DRAGGING && state == ViewPager.SCROLL_STATE_IDLE) {
                if (finalPageVisible) {
                    onUnavailablePageChangeOnLastPage()
                } else if (firstPageVisible) {
                    onUnavailablePageChangeOnFirstPage()
                }
            }
            lastScrollState = state
        }
    }
}
