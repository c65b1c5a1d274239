/*
 * Hosts a folder-editing flow in one container and swaps between a content-editing fragment and a
 * participant-choosing fragment as the view model's contentType changes. The folder id and parent
 * id from the launch intent reach the view model as Koin parameters. Back presses go to the view
 * model, which ends the screen through returnBackAction with an OK or CANCELED result. A progress
 * overlay fades in and out to follow showProgress.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.transition.Fade
import androidx.transition.TransitionManager

import butterknife.BindView

import com.renvirix.R
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.presentation.screen.foxdrive.folder.edit.tab.ChooseFoxDriveFolderParticipantsFragment
import com.renvirix.presentation.screen.foxdrive.folder.edit.tab.EditContentFoxDriveFolderFragment

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EditFolderFoxDriveActivity : BaseNewActivity<EditFolderFoxDriveViewModel>() {

    companion object {
        private const val EXTRA_ID = "EXTRA_ID"
        private const val EXTRA_PARENT_ID = "EXTRA_PARENT_ID"

        /**
         * Either id may be null; both are stored as extras and read back unchanged when the view
         * model is resolved.
         */
        fun newIntent(context: Context, id: String?, parentId: String?): Intent {
            val intent = Intent(context, EditFolderFoxDriveActivity::class.java)
            intent.putExtra(EXTRA_ID, id)
            intent.putExtra(EXTRA_PARENT_ID, parentId)
            return intent
        }
    }

    /**
     * Resolved lazily on first access, so the extras are read then; a missing extra arrives as
     * null.
     */
    override val viewModel: EditFolderFoxDriveViewModel by viewModel {
        parametersOf(
            intent.getStringExtra(EXTRA_ID),
            intent.getStringExtra(EXTRA_PARENT_ID)
        )
    }

    @BindView(R.id.fl_root)
    lateinit var flRoot: FrameLayout

    @BindView(R.id.fl_container)
    lateinit var flContainer: FrameLayout

    @BindView(R.id.fl_progress_layout)
    lateinit var flProgress: FrameLayout


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every creation, including recreation with saved state, so the container is reset
        // to the content fragment each time.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, EditContentFoxDriveFolderFragment.newInstance())
            .commit()

        initViewModel()
    }

    private fun initViewModel() {
        viewModel.contentType.observe(this, Observer {
            // Null emissions leave the container unchanged.
            if (it != null) {
                val fragment: Fragment = when (it) {
                    is EditFolderFoxDriveViewModel.ContentType.Content -> {
                        EditContentFoxDriveFolderFragment.newInstance()
                    }
                    is EditFolderFoxDriveViewModel.ContentType.Participants -> {
                        // The Participants value's isTeamClass flag is handed straight to the
                        // fragment.
                        ChooseFoxDriveFolderParticipantsFragment.newInstance(it.isTeamClass)
                    }
                }

                supportFragmentManager.beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .replace(R.id.fl_container, fragment)
                    .commit()
            }
        })

        viewModel.returnBackAction.observe(this) {
            // True gives RESULT_OK, false gives RESULT_CANCELED.
            setResult(if (it) Activity.RESULT_OK else Activity.RESULT_CANCELED)
            finish()
        }

        viewModel.showProgress.observe(this, Observer {
            // Skips repeated states, e.g. true while the overlay is already VISIBLE, so no
            // redundant fade runs.
            if ((flProgress.visibility == View.VISIBLE) == it) {
                return@Observer
            }

            TransitionManager.beginDelayedTransition(
                flRoot,
                Fade().addTarget(flProgress).setDuration(150)
            )

            flProgress.visibility = if (it) View.VISIBLE else View.GONE
        })
    }

    /**
     * Super is not called, so the activity closes only when the view model emits returnBackAction.
     */
    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    override fun getLayoutId(): Int = R.layout.activity_container_with_progress
}
