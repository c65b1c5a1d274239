/*
 * Shows the start screen of a video meeting. The VideoConferenceData that newIntent puts into the
 * intent reaches the view model as its Koin parameter. A tap on the button asks the view model to
 * start the meeting, and each link it then emits is opened as a view intent. One LiveData shows or
 * hides the remaining units label, and another fills it with minutes.
 */
package com.renvirix.presentation.screen.meeting.videocall

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import butterknife.BindView
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.presentation.model.meeting.VideoConferenceData
import com.google.android.material.appbar.MaterialToolbar
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class StartVideoMeetingActivity : BaseNewActivity<StartVideoMeetingViewModel>() {

    @BindView(R.id.btn_go_to_video_lesson)
    lateinit var btnGoToVideoLesson: Button

    @BindView(R.id.toolbar)
    lateinit var toolbar: MaterialToolbar

    @BindView(R.id.tv_remaining_units)
    lateinit var tvRemainingUnits: TextView

    /**
     * Created lazily on first use in onCreate, so the extra is read from the intent at that
     * moment. An intent without the extra gives a null parameter.
     */
    override val viewModel: StartVideoMeetingViewModel by viewModel {
        parametersOf(intent.getParcelableExtra<VideoConferenceData>(EXTRA_CONFERENCE_DATA))
    }

    override fun getLayoutId(): Int = R.layout.activity_start_video_lesson

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.setNavigationOnClickListener { viewModel.onBackPressed() }
        btnGoToVideoLesson.setOnSingleClickListener { viewModel.startVideoMeeting() }

        // The room opens in the browser or the conference app that handles the link.
        viewModel.videoConferenceLink.observe(this) { link ->
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }
        viewModel.isRemainingUnitsEnabled.observe(this) { enabled ->
            tvRemainingUnits.visibility = if (enabled) View.VISIBLE else View.GONE
        }
        // The unit count is passed as text into the minutes duration string.
        viewModel.featureRemainingUnits.observe(this) { units ->
            tvRemainingUnits.text = getString(R.string.duration_minutes, units.toString())
        }
    }

    companion object {
        private const val EXTRA_CONFERENCE_DATA = "EXTRA_CONFERENCE_DATA"

        fun newIntent(context: Context, videoConferenceData: VideoConferenceData): Intent =
            Intent(context, StartVideoMeetingActivity::class.java)
                .putExtra(EXTRA_CONFERENCE_DATA, videoConferenceData)
    }
}
