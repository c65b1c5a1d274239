/*
 * Runs the absence-message editing flow inside one container, swapping between a content fragment
 * and a note fragment whenever the view model's isContentCurrentStep flow emits, and toggling a
 * progress overlay from showProgress. The view model is built from the two string extras that
 * newIntent writes. Back presses first remove a fragment tagged "UpgradePlanFragment" if one is
 * present, and otherwise hand control to the view model.
 */
package com.renvirix.presentation.screen.message.absence

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentTransaction
import butterknife.BindView
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.presentation.base.activity.BaseNewActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EditAbsenceMessageActivity : BaseNewActivity<EditAbsenceViewModel>() {

    @BindView(R.id.fl_root)
    lateinit var flRoot: FrameLayout

    @BindView(R.id.fl_container)
    lateinit var flContainer: FrameLayout

    @BindView(R.id.fl_progress_layout)
    lateinit var flProgress: FrameLayout


    /**
     * Parameters go in as id first, then pupil id; getStringExtra yields null for a missing extra,
     * so the view model receives null in that case.
     */
    override val viewModel: EditAbsenceViewModel by viewModel {
        parametersOf(
            intent.getStringExtra(EXTRA_ID),
            intent.getStringExtra(PUPIL_ID)
        )
    }

    companion object {
        private const val PUPIL_ID = "PUPIL_ID"
        private const val EXTRA_ID = "EXTRA_ID"
        /**
         * Both ids may be null and are stored as such.
         */
        fun newIntent(context: Context, id: String?, pupilId: String?) =
            Intent(context, EditAbsenceMessageActivity::class.java).apply {
                putExtra(EXTRA_ID, id)
                putExtra(PUPIL_ID, pupilId)
            }
    }

    override fun getLayoutId() = R.layout.activity_container_with_progress

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }

    private fun initViewModel() {
        // Each emission replaces whatever fragment is in fl_container with a fade: true shows the
        // content step, false shows the note step.
        FlowObserverImpl(this, viewModel.isContentCurrentStep) { isContent ->
            supportFragmentManager
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .replace(
                    R.id.fl_container,
                    if (isContent) {
                        EditAbsenceContentFragment.newInstance()
                    } else {
                        EditAbsenceNoteFragment.newInstance()
                    }
                )
                .commit()
        }

        viewModel.showProgress.observe(this, {
            // Null emissions are skipped; otherwise the boolean decides whether flProgress is
            // visible or gone.
            it?.let(flProgress::visibleOrGone)
        })
    }

    override fun onBackPressed() {
        // An open upgrade plan screen is closed first
        val fragment = supportFragmentManager.findFragmentByTag("UpgradePlanFragment")
        if (fragment != null) {
            supportFragmentManager
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .remove(fragment)
                .commit()
        } else {
            // super.onBackPressed is not called here, so whether the activity closes is left to
            // the view model.
            viewModel.onBackPressed()
        }
    }
}
