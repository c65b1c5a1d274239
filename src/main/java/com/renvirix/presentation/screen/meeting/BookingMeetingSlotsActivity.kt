/*
 * Shows the meeting slots for the id passed in the launch intent and lets the user check slots and
 * save them. The view model owns all state: this activity only renders its LiveData values and
 * forwards toolbar, arrow, filter and row clicks back to it. onCreate sets up the toolbar, then
 * the list adapter, then the observers. When the view model signals that saving is done, the
 * screen posts a sticky refresh event and returns to the main screen.
 */
package com.renvirix.presentation.screen.meeting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.TransitionManager
import butterknife.BindView
import butterknife.OnClick
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.data.events.RefreshMeetingsEvent
import com.renvirix.presentation.adapter.meeting.MeetingSlotsAdapter
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.presentation.screen.main.MainActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BookingMeetingSlotsActivity : BaseNewActivity<BookingMeetingSlotsViewModel>() {
    lateinit var adapter: MeetingSlotsAdapter
    /**
     * Koin builds the view model lazily on first access and passes the EXTRA_ID string as its
     * parameter; getStringExtra yields null when the intent carries no such extra.
     */
    override val viewModel: BookingMeetingSlotsViewModel by viewModel {
        parametersOf(intent.getStringExtra(EXTRA_ID))
    }

    override fun getLayoutId(): Int = R.layout.activity_booking_meeting_slots

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // initAdapter must run before initViewModel, so the lateinit adapter is set before the
        // meetingSlots observer can call submitList on it.
        initToolbar()
        initAdapter()
        initViewModel()
    }

    private fun initToolbar() {
        toolbar.apply {
            // The menu has to be inflated here, before any observer runs, so the
            // isSaveButtonEnabled observer can find the save item; until then findItem would
            // return null and the safe calls would skip the update.
            inflateMenu(R.menu.menu_booking_meeting_slots)

            setNavigationOnClickListener { finish() }

            // Returning true marks the save click as handled; any other menu item returns false
            // and is left to default handling.
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.save -> {
                        viewModel.onSaveClicked()
                        true
                    }
                    else -> false
                }
            }
        }
    }

    private fun initAdapter() {
        // Each checkbox change in a row is handed to the view model, which recomputes the list and
        // the save button state.
        adapter = MeetingSlotsAdapter {
            viewModel.onCheckChanged(it)
        }
        rvMeetingSlots.layoutManager = LinearLayoutManager(this)
        rvMeetingSlots.adapter = adapter
    }

    private fun initViewModel() {
        viewModel.apply {
            // Every observer below ignores null values through let, so a null emission leaves the
            // current view state unchanged.
            showPlaceholder.observe(this@BookingMeetingSlotsActivity, Observer {
                it?.let { show ->
                    vgEmptyView.visibility = if (show) View.VISIBLE else View.GONE
                }
            })

            isSaveButtonEnabled.observe(this@BookingMeetingSlotsActivity, Observer {
                it?.let { enabled ->
                    toolbar.menu?.findItem(R.id.save)?.isEnabled = enabled
                }
            })

            // INVISIBLE rather than GONE keeps the divider's space, so the layout does not shift
            // when the date becomes empty.
            isDateEmpty.observe(this@BookingMeetingSlotsActivity, Observer {
                it?.let { empty ->
                    divider.visibility = if (empty) View.INVISIBLE else View.VISIBLE
                }
            })

            teacherName.observe(this@BookingMeetingSlotsActivity, Observer {
                it?.let { title ->
                    toolbar.title = title
                }
            })

            isPreviousDateButtonEnabled.observe(this@BookingMeetingSlotsActivity, Observer {
                it?.let { enabled ->
                    ivBack.isEnabled = enabled
                }
            })

            isNextDateButtonEnabled.observe(this@BookingMeetingSlotsActivity, Observer {
                it?.let { enabled ->
                    ivNext.isEnabled = enabled
                }
            })

            // Both arrows are shown or hidden together, while their enabled states come from two
            // separate LiveData values.
            isNextAndPreviousButtonsVisible.observe(this@BookingMeetingSlotsActivity, Observer {
                it?.let { visible ->
                    ivNext.visibility = if (visible) View.VISIBLE else View.GONE
                    ivBack.visibility = if (visible) View.VISIBLE else View.GONE
                }
            })

            selectedDate.observe(this@BookingMeetingSlotsActivity, Observer {
                it?.let { date ->
                    tvDate.text = date
                }
            })

            meetingSlots.observe(this@BookingMeetingSlotsActivity, Observer {
                it?.let { meetingSlots ->
                    adapter.submitList(meetingSlots)
                }
            })

            backToMainScreenAction.observe(this@BookingMeetingSlotsActivity, Observer {
                it?.let {
                    // The event is posted as sticky, so a subscriber that registers after this
                    // point still receives it.
                    SchoolFoxApplication.getEventBus().postSticky(RefreshMeetingsEvent())

                    val intent = MainActivity.newIntent(this@BookingMeetingSlotsActivity).apply {
                        // With CLEAR_TOP, if MainActivity is already in the back stack, every
                        // activity above it, including this one, is finished.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }
                    startActivity(intent)
                }
            })

            showAllSlotsFilter.observe(this@BookingMeetingSlotsActivity, Observer {
                it?.let { visible ->
                    tvFilter.text = if (visible) getString(R.string.show_free_slots) else getString(R.string.show_all)
                }
            })

            showProgress.observe(this@BookingMeetingSlotsActivity, Observer {
                it?.let { visible ->
                    TransitionManager.beginDelayedTransition(clRoot, Fade().addTarget(flProgress))
                    flProgress.visibility = if (visible) View.VISIBLE else View.GONE
                }
            })
        }
    }

    /**
     * The arrow and filter clicks are bound by view id and forward straight to the view model,
     * which decides the new date or filter.
     */
    @OnClick(R.id.iv_next)
    fun onNextClicked() {
        viewModel.onNextDateClicked()
    }

    @OnClick(R.id.iv_back)
    fun onBackClicked() {
        viewModel.onPreviousDateClicked()
    }

    @OnClick(R.id.tv_filter)
    fun onFilterClicked() {
        viewModel.onFilterClicked()
    }

    companion object {
        const val EXTRA_ID = "EXTRA_ID"

        /**
         * A null id is stored as is and reaches the view model as null.
         */
        fun newIntent(context: Context, id: String?): Intent =
            Intent(context, BookingMeetingSlotsActivity::class.java).putExtra(EXTRA_ID, id)
    }

    // UI Elements

    @BindView(R.id.iv_back)
    lateinit var ivBack: ImageView

    @BindView(R.id.iv_next)
    lateinit var ivNext: ImageView

    @BindView(R.id.tv_date)
    lateinit var tvDate: TextView

    @BindView(R.id.tv_filter)
    lateinit var tvFilter: TextView

    @BindView(R.id.vg_empty_view)
    lateinit var vgEmptyView: ViewGroup

    /**
     * initToolbar reads this field in onCreate right after super.onCreate, so it must already be
     * bound at that point.
     */
    @BindView(R.id.tb_toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.rv_meeting_slots)
    lateinit var rvMeetingSlots: RecyclerView

    @BindView(R.id.cl_root)
    lateinit var clRoot: ConstraintLayout

    @BindView(R.id.divider)
    lateinit var divider: View

    @BindView(R.id.fl_progress_layout)
    lateinit var flProgress: FrameLayout
}
