/*
 * Hosts either a view fragment or an edit fragment for one link, chosen by the view model's type,
 * over a progress overlay that fades with showProgress. Callers start it through newIntent, and
 * its four extras are read back as view model parameters when viewModel is first accessed. Each
 * type emission replaces the fragment in fl_container, so the screen can switch between viewing
 * and editing without being relaunched.
 */
package com.renvirix.presentation.screen.foxdrive.link

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.transition.Fade
import androidx.transition.TransitionManager
import butterknife.BindView
import com.renvirix.R
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.presentation.screen.foxdrive.link.tab.edit.EditLinkFoxDriveFragment
import com.renvirix.presentation.screen.foxdrive.link.tab.view.ViewLinkFoxDriveFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class LinkFoxDriveActivity : BaseNewActivity<LinkFoxDriveViewModel>() {

    @BindView(R.id.fl_root)
    lateinit var flRoot: FrameLayout
    @BindView(R.id.fl_progress_layout)
    lateinit var flProgress: FrameLayout

    /**
     * Parameters are positional, so this order must match the order the view model definition
     * expects; a missing string extra arrives as null and a missing edit flag as false.
     */
    override val viewModel by viewModel<LinkFoxDriveViewModel> {
        parametersOf(
            intent.getStringExtra(EXTRA_ID),
            intent.getStringExtra(EXTRA_FOLDER_ID),
            intent.getBooleanExtra(EXTRA_EDIT, false),
            intent.getStringExtra(EXTRA_SCHOOL_ID)
        )
    }

    override fun getLayoutId() = R.layout.activity_container_with_progress

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModels()
    }

    private fun initViewModels() {
        // Null types are skipped, and the commit uses replace with no back stack, so a new type
        // swaps the fragment in place and back leaves the activity.
        viewModel.type.observe(this) { type ->
            if (type != null) {
                when (type) {
                    LinkFoxDriveViewModel.Type.VIEW -> {
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.fl_container, ViewLinkFoxDriveFragment.newInstance())
                            .commit()
                    }
                    LinkFoxDriveViewModel.Type.EDIT -> {
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.fl_container, EditLinkFoxDriveFragment.newInstance())
                            .commit()
                    }
                }
            }
        }

        viewModel.showProgress.observe(this) { show ->
            if (show != null) {
                // The transition starts before the visibility change so the overlay fades in or
                // out, and targeting only flProgress keeps the other children of flRoot from
                // animating.
                TransitionManager.beginDelayedTransition(
                    flRoot, Fade()
                        .addTarget(flProgress)
                )
                flProgress.visibleOrGone(show)
            }
        }
    }

    companion object {
        private const val EXTRA_ID = "EXTRA_ID"
        private const val EXTRA_FOLDER_ID = "EXTRA_FOLDER_ID"
        private const val EXTRA_EDIT = "EXTRA_EDIT"
        private const val EXTRA_SCHOOL_ID = "EXTRA_SCHOOL_ID"

        /**
         * folderId must be non-null while id and schoolId may be null, and edit defaults to false
         * when omitted.
         */
        fun newIntent(
            context: Context, id: String?, folderId: String, edit: Boolean = false,
            schoolId: String?
        ): Intent {
            return Intent(context, LinkFoxDriveActivity::class.java).apply {
                putExtra(EXTRA_ID, id)
                putExtra(EXTRA_FOLDER_ID, folderId)
                putExtra(EXTRA_EDIT, edit)
                putExtra(EXTRA_SCHOOL_ID, schoolId)
            }
        }
    }
}
