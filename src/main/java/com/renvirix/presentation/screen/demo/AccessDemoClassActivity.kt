/*
 * Shows a three-step demo-access flow in one container: each step the view model publishes swaps
 * in its fragment, a progress overlay fades in and out, and a login request replaces the task.
 * Observers start in onCreate, so the current step is shown on start.
 */
package com.renvirix.presentation.screen.demo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentTransaction
import androidx.transition.Fade
import androidx.transition.TransitionManager

import butterknife.BindView

import com.renvirix.R
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.presentation.screen.demo.steps.DemoSentFragment
import com.renvirix.presentation.screen.demo.steps.EnterEmailFragment
import com.renvirix.presentation.screen.demo.steps.GetInvitationCodeFragment
import com.renvirix.ui.activities.LoginActivity_

import org.koin.androidx.viewmodel.ext.android.viewModel

class AccessDemoClassActivity : BaseNewActivity<AccessDemoClassViewModel>() {

    override val viewModel: AccessDemoClassViewModel by viewModel()
    override fun getLayoutId(): Int = R.layout.activity_container_with_progress

    @BindView(R.id.fl_progress_layout)
    lateinit var flProgress: FrameLayout

    @BindView(R.id.fl_root)
    lateinit var flRoot: FrameLayout

    companion object {
        fun newIntent(context: Context) = Intent(context, AccessDemoClassActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }

    /**
     * super is not called, so the system back action never runs here; the view model's reply
     * decides what happens.
     */
    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    private fun initViewModel() {
        viewModel.showProgress.observe(this) {
            // Skips null and values equal to the current visibility, so a repeated emission does
            // not restart the fade.
            if (it == null || (flProgress.isVisible == it)) return@observe

            // The delayed transition must begin before the visibility change so the change is
            // animated.
            TransitionManager.beginDelayedTransition(flRoot, Fade().addTarget(flProgress))
            flProgress.isVisible = it
        }

        viewModel.step.observe(this) { step ->
            step?.let {
                val fragment = when (step) {
                    AccessDemoClassViewModel.Step.GET_INVITATION_CODE -> GetInvitationCodeFragment.newInstance()
                    AccessDemoClassViewModel.Step.ENTER_DEMO_EMAIL -> EnterEmailFragment.newInstance()
                    AccessDemoClassViewModel.Step.DEMO_SENT -> DemoSentFragment.newInstance()
                }

                // No back stack entry is added, so steps are navigated only through onBackPressed
                // and the view model.
                supportFragmentManager.beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .replace(R.id.fl_container, fragment)
                    .commit()
            }
        }

        viewModel.showLoginScreenAction.observe(this) {
            it?.let {
                // Clearing the task leaves login as the only activity; finish also closes this
                // one.
                LoginActivity_.intent(this)
                    .flags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    .start()
                finish()
            }
        }
    }
}
