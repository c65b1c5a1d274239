/*
 * Shows the participants of one folder. The ID given to newIntent is passed through Koin
 * parametersOf into the view model's constructor, which starts loading on its own. onCreate then
 * sets up the toolbar and the list, and wires three observers to the view model: the progress
 * overlay, the participant rows, and a blocking no-connection dialog. The adapter must be set
 * before the observers are registered, because the participants observer writes straight into it.
 */
package com.renvirix.presentation.screen.foxdrive.folder.participants

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.TransitionManager

import butterknife.BindView

import com.renvirix.R
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.ui.adapters.ParticipantsAdapter
import com.renvirix.utils.DialogUtils
import com.google.android.material.appbar.MaterialToolbar

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FoxDriveFolderParticipantsActivity : BaseNewActivity<FoxDriveFolderParticipantsViewModel>() {
    /**
     * Created lazily on first access, which here is initViewModel. A missing extra yields a null
     * ID, which the view model accepts.
     */
    override val viewModel: FoxDriveFolderParticipantsViewModel by viewModel {
        parametersOf(intent.getStringExtra(EXTRA_ID))
    }

    @BindView(R.id.tb_toolbar)
    lateinit var toolbar: MaterialToolbar

    @BindView(R.id.rv_participants)
    lateinit var rvParticipants: RecyclerView

    @BindView(R.id.cl_root)
    lateinit var clRoot: ConstraintLayout

    @BindView(R.id.fl_progress_layout)
    lateinit var flProgress: FrameLayout

    override fun getLayoutId(): Int = R.layout.activity_participants

    /**
     * Assigned in initAdapter. Any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: ParticipantsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        initAdapter()
        initViewModel()
    }

    private fun initToolbar() {
        setSupportActionBar(toolbar)
        setTitle(R.string.participants)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        // The toolbar's up arrow behaves like the back button and leaves the screen.
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun initAdapter() {
        adapter = ParticipantsAdapter()
        rvParticipants.adapter = adapter
        rvParticipants.layoutManager = LinearLayoutManager(this)
    }

    private fun initViewModel() {
        viewModel.showProgress.observe(this) {
            // The fade is limited to the progress overlay, so the list itself is not animated when
            // the overlay toggles.
            TransitionManager.beginDelayedTransition(clRoot, Fade().addTarget(flProgress))
            flProgress.isVisible = it
        }
        viewModel.participants.observe(this) {
            adapter.setResources(it)
        }
        // The dialog's callback finishes the activity, so this screen cannot be used without a
        // connection.
        viewModel.showNoInternetConnectionAction.observe(this) {
            DialogUtils.createAndShowDialog(this,
                getString(R.string.internet_connection_dialog),
                getString(R.string.internet_connection_dialog_title),
                { finish() },
                false
            )
        }
    }

    companion object {

        private const val EXTRA_ID = "EXTRA_ID"

        /**
         * A null id is still put into the intent. The view model then skips loading and the list
         * stays empty.
         */
        fun newIntent(context: Context, id: String?): Intent =
            Intent(context, FoxDriveFolderParticipantsActivity::class.java).apply {
                putExtra(EXTRA_ID, id)
            }
    }

}
