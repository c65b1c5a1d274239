/*
 * Shows one meeting slot's details and lets the user open its video room. Extras put on the intent
 * by newIntent become the view model's parameters. initViews connects the toolbar, the enter
 * button and pull-to-refresh to view-model calls. initViewModel then observes the view model's
 * LiveData to fill the texts, choose the toolbar menu, drive the refresh spinner and start the
 * video meeting screen. onCreate runs initViews before initViewModel, so every listener is set
 * before any observer can fire.
 */
package com.renvirix.presentation.screen.meeting.videocall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.presentation.model.meeting.VideoConferenceData
import com.renvirix.presentation.model.meeting.VideoConferenceType
import com.google.android.material.button.MaterialButton
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MeetingVideoCallActivity : BaseNewActivity<MeetingVideoCallViewModel>() {

    @BindView(R.id.srl_refresh)
    lateinit var srlRefresh: SwipeRefreshLayout

    @BindView(R.id.tb_toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.tv_meeting_details)
    lateinit var tvMeetingDetails: TextView

    @BindView(R.id.tv_video_room_description)
    lateinit var tvVideoRoomDescription: TextView

    @BindView(R.id.btn_enter_video_room)
    lateinit var btnEnterVideoRoom: MaterialButton

    /**
     * A missing extra becomes an empty string instead of null, so both parameters handed to the
     * view model are always non-null strings.
     */
    override val viewModel: MeetingVideoCallViewModel by viewModel {
        parametersOf(
            intent.getStringExtra(EXTRA_ID) ?: "",
            intent.getStringExtra(EXTRA_PUPIL_NAME) ?: ""
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_consultation_day_video_room
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        initViewModel()
    }

    /**
     * The enter button starts disabled, so it can't be tapped before meeting details arrive; the
     * meetingDetails observer is the only place that changes it afterwards.
     */
    private fun initViews() {
        with(btnEnterVideoRoom) {
            isEnabled = false
        }

        with(toolbar) {
            setNavigationOnClickListener { viewModel.onBackPressed() }
            // Only the edit item is consumed by returning true; any other item returns false and
            // is left unhandled here. The edit item exists only after the parent branch below
            // inflates that menu.
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.action_edit -> {
                        viewModel.openMeetingSlots()
                        return@setOnMenuItemClickListener true
                    }
                }
                return@setOnMenuItemClickListener false
            }
        }

        with(btnEnterVideoRoom) {
            // The tap only notifies the view model; the call screen is started only by the
            // enterVideoRoomAction observer.
            setOnSingleClickListener {
                viewModel.enterVideoRoom()
            }
        }

        with(srlRefresh) {
            // The spinner is never switched off here; it stays visible until showProgress emits
            // false.
            setOnRefreshListener {
                viewModel.onRefresh()
            }
        }
    }

    private fun initViewModel() {
        with(viewModel) {
            showProgress.observe(this@MeetingVideoCallActivity) { showProgress ->
                srlRefresh.isRefreshing = showProgress
            }

            meetingDetails.observe(this@MeetingVideoCallActivity) { meetingDetails ->
                btnEnterVideoRoom.isEnabled = meetingDetails.hideVideoCalls
                // The menu is cleared before it is inflated, so repeated emissions don't add the
                // edit item twice. A teacher's toolbar menu is left unchanged. Both branches fill
                // the same four values (name, date, start, end), and only the string resource
                // differs.
                if (meetingDetails.isParent) {
                    toolbar.menu.clear()
                    toolbar.inflateMenu(R.menu.menu_meeting_edit)
                    tvMeetingDetails.text = getString(
                        R.string.consultation_day_details_parent,
                        meetingDetails.name,
                        meetingDetails.date,
                        meetingDetails.startTime,
                        meetingDetails.endTime
                    )
                    tvVideoRoomDescription.text = getString(R.string.consultation_day_parent)
                } else {
                    tvMeetingDetails.text = getString(
                        R.string.consultation_day_details_teacher,
                        meetingDetails.name,
                        meetingDetails.date,
                        meetingDetails.startTime,
                        meetingDetails.endTime
                    )
                    tvVideoRoomDescription.text = getString(R.string.consultation_day_teacher)
                }
            }

            hideVideoCalls.observe(this@MeetingVideoCallActivity) { hideVideoCalls ->
                if (!hideVideoCalls) {
                    btnEnterVideoRoom.text = getString(R.string.video_option_was_disabled)
                    tvVideoRoomDescription.visibility = if (hideVideoCalls) View.VISIBLE else View.GONE
                }
            }

            openMeetingSlotsAction.observe(this@MeetingVideoCallActivity) { }

            // The conference is always typed as MEETING and carries the emitted id and name. Each
            // emission launches a new StartVideoMeetingActivity.
            enterVideoRoomAction.observe(this@MeetingVideoCallActivity) { meetingDetails ->
                startActivity(
                    StartVideoMeetingActivity.newIntent(
                        this@MeetingVideoCallActivity,
                        VideoConferenceData(
                            meetingDetails.id,
                            VideoConferenceType.MEETING,
                            meetingDetails.name
                        )
                    )
                )
            }
        }
    }

    companion object {

        private const val EXTRA_ID = "messageId"
        private const val EXTRA_PUPIL_NAME = "pupilName"

        /**
         * A null id or pupilName is stored as a null extra, which the viewModel delegate above
         * turns into an empty string.
         */
        fun newIntent(context: Context, id: String?, pupilName: String?): Intent {
            val intent = Intent(context, MeetingVideoCallActivity::class.java)
            intent.putExtra(EXTRA_ID, id)
            intent.putExtra(EXTRA_PUPIL_NAME, pupilName)
            return intent
        }
    }
}
