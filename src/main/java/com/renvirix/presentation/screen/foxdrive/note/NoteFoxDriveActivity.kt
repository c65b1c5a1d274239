/*
 * Hosts one note screen and swaps its body between a view fragment and an edit fragment whenever
 * the view model's type changes. The view model is built from the intent's extras, so the activity
 * expects to be started through newIntent. A progress overlay fades in and out as showProgress
 * changes.
 */
package com.renvirix.presentation.screen.foxdrive.note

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
import com.renvirix.presentation.screen.foxdrive.note.tab.edit.EditNoteFoxDriveFragment
import com.renvirix.presentation.screen.foxdrive.note.tab.view.ViewNoteFoxDriveFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NoteFoxDriveActivity : BaseNewActivity<NoteFoxDriveViewModel>() {

    @BindView(R.id.fl_root)
    lateinit var flRoot: FrameLayout

    @BindView(R.id.fl_container)
    lateinit var flContainer: FrameLayout

    @BindView(R.id.fl_progress_layout)
    lateinit var flProgress: FrameLayout

    /**
     * The lambda runs when the view model is first created and passes id, folder id, edit flag and
     * school id in this fixed order. A missing edit extra reads as false, and a missing string
     * extra reads as null.
     */
    private val lazyViewModel: NoteFoxDriveViewModel by viewModel {
        parametersOf(
            intent.getStringExtra(EXTRA_ID),
            intent.getStringExtra(EXTRA_FOLDER_ID),
            intent.getBooleanExtra(EXTRA_EDIT, false),
            intent.getStringExtra(EXTRA_SCHOOL_ID)
        )
    }

    override val viewModel: NoteFoxDriveViewModel get() = lazyViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModels()
    }

    override fun getLayoutId(): Int = R.layout.activity_container_with_progress

    private fun initViewModels() {
        viewModel.type.observe(this) {
            if (it == null) return@observe
            // The when is exhaustive over Type, so adding a constant forces a new branch here.
            val fragment = when (it) {
                NoteFoxDriveViewModel.Type.VIEW -> ViewNoteFoxDriveFragment.newInstance()
                NoteFoxDriveViewModel.Type.EDIT -> EditNoteFoxDriveFragment.newInstance()
            }
            // replace removes the previous fragment in fl_container, so only one tab is shown at a
            // time. A repeated value of the same type still builds a fresh fragment.
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fl_container, fragment)
                .commit()
        }

        viewModel.showProgress.observe(this) {
            if (it == null) return@observe
            // The delayed transition must begin before the visibility change so that the Fade
            // animates it. Only flProgress is targeted.
            TransitionManager.beginDelayedTransition(
                flRoot,
                Fade().addTarget(flProgress)
            )
            flProgress.visibleOrGone(it)
        }
    }

    companion object {

        /**
         * These keys are shared by newIntent and the view model lambda, so renaming one side alone
         * silently drops that value.
         */
        private const val EXTRA_ID = "EXTRA_ID"
        private const val EXTRA_FOLDER_ID = "EXTRA_FOLDER_ID"
        private const val EXTRA_EDIT = "EXTRA_EDIT"
        private const val EXTRA_SCHOOL_ID = "EXTRA_SCHOOL_ID"

        /**
         * folderId is required, while id and schoolId may be null. edit defaults to false when
         * omitted.
         */
        fun newIntent(
            context: Context,
            id: String?,
            folderId: String,
            edit: Boolean = false,
            schoolId: String?
        ): Intent =
            Intent(context, NoteFoxDriveActivity::class.java)
                .putExtra(EXTRA_ID, id)
                .putExtra(EXTRA_FOLDER_ID, folderId)
                .putExtra(EXTRA_EDIT, edit)
                .putExtra(EXTRA_SCHOOL_ID, schoolId)
    }
}
