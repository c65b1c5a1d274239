/*
 * Hosts the discussion video call screen. Callers build the launch Intent with newIntent, which
 * stores the discussion id, an optional pupil id and two flags as extras. On creation the activity
 * sets its toolbar as the action bar, with navigation finishing the activity. It then puts a
 * DiscussionVideoCallFragment_ built from those extras into the fragment container. The extras are
 * read lazily on first use, which happens in showFragment after super.onCreate.
 */
package com.renvirix.ui.fragments.discussions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.renvirix.R
import com.renvirix.presentation.base.activity.BaseContainerActivity
import com.renvirix.presentation.screen.classsettings.ContainerViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DiscussionVideoCallActivity :
        BaseContainerActivity<ContainerViewModel>(R.layout.activity_discussion_video_call) {

    companion object {
        /**
         * These keys are shared by newIntent and the lazy readers, so both sides must use the same
         * constant.
         */
        private const val DISCUSSION_ID = "DISCUSSION_ID"
        private const val PUPIL_ID = "PUPIL_ID"
        private const val IS_CLOSED_ID = "IS_CLOSED_ID"
        private const val IS_DEACTIVATED_VIDEO_ID = "IS_DEACTIVATED_VIDEO_ID"

        fun newIntent(
            context: Context,
            discussionId: String,
            pupilId: String?,
            isClosed: Boolean,
            isDeactivatedVideo: Boolean,
        ): Intent {
            val intent = Intent(context, DiscussionVideoCallActivity::class.java)
            intent.putExtra(DISCUSSION_ID, discussionId)
            // pupilId may be null, in which case getStringExtra later returns null.
            intent.putExtra(PUPIL_ID, pupilId)
            intent.putExtra(IS_CLOSED_ID, isClosed)
            intent.putExtra(IS_DEACTIVATED_VIDEO_ID, isDeactivatedVideo)
            return intent
        }
    }

    override val viewModel by viewModel<ContainerViewModel>()

    /**
     * lazy defers the read until the activity's intent is available. The type stays nullable
     * because getStringExtra returns null when the extra is absent.
     */
    private val discussionId: String? by lazy { intent.getStringExtra(DISCUSSION_ID) }
    private val pupilId: String? by lazy { intent.getStringExtra(PUPIL_ID) }
    /**
     * Both flags default to false if the extra is missing.
     */
    private val isClosed: Boolean by lazy { intent.getBooleanExtra(IS_CLOSED_ID, false) }
    private val isDeactivatedVideo: Boolean by lazy { intent.getBooleanExtra(IS_DEACTIVATED_VIDEO_ID, false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        showFragment()
    }


    private fun initToolbar() {
        val toolbar: Toolbar = findViewById(R.id.toolbar)

        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { finish() }
    }

    /**
     * This runs on every onCreate, including recreation, so any restored fragment in the container
     * is replaced by a fresh one built from the extras.
     */
    private fun showFragment() {
        val transaction = supportFragmentManager.beginTransaction()

        transaction.replace(R.id.fragmentContainer,
                DiscussionVideoCallFragment_
                        .builder()
                        .discussionId(discussionId)
                        .pupilId(pupilId)
                        .isClosed(isClosed)
                        .isDeactivatedVideo(isDeactivatedVideo)
                        .build())
        // commit schedules the transaction, so the fragment attaches when it executes rather than
        // immediately.
        transaction.commit()
    }
}
