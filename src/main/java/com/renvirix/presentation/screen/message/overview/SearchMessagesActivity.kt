/*
 * Hosts the search screen on SearchMessagesViewModel, which is created with the filter ordinal the
 * caller put in the intent. Typing, tab choices and filter taps go to the view model, and its
 * LiveData fills the filter and result lists, switches between them and shows or hides the clear
 * button. Both the close and back actions end in finishWithFilter, so the caller gets either a
 * cancel or an ordinal it can index into SearchFilter. Result rows reuse the listener of the main
 * list, and the results reload whenever a message's details screen returns.
 */
package com.renvirix.presentation.screen.message.overview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.model.message.BaseMessageItem
import com.renvirix.data.model.message.MessageInfoItem
import com.renvirix.presentation.adapter.messages.FilterMessagesAdapter
import com.renvirix.presentation.adapter.messages.MessagesAdapter
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.presentation.model.messages.SearchFilter
import com.renvirix.ui.activities.AttendanceActivity_
import com.renvirix.ui.activities.MessageDetailsActivity_
import com.renvirix.ui.activities.SignaturesActivity_
import com.renvirix.ui.views.CustomSearchView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Searches the messages by text, narrowed to all, sent or received ones; with no text entered it
 * offers the date filters instead. A chosen filter (or the one it was opened with, on back) goes
 * back to the caller as the ordinal in SEARCH_FILTER_EXTRA.
 */
class SearchMessagesActivity : BaseNewActivity<SearchMessagesViewModel>(), MessagesAdapter.OnItemClickListener {

    @BindView(R.id.rv_filter)
    lateinit var rvFilter: RecyclerView

    @BindView(R.id.rv_search_result)
    lateinit var rvSearchResult: RecyclerView

    @BindView(R.id.csv_search)
    lateinit var csvSearch: CustomSearchView

    @BindView(R.id.ib_clear)
    lateinit var ibClear: ImageButton

    @BindView(R.id.tl_search_result_tabs)
    lateinit var tlSearchResultTabs: TabLayout

    @BindView(R.id.cl_filter)
    lateinit var clFilter: ConstraintLayout

    @BindView(R.id.cl_search_root)
    lateinit var clRoot: CoordinatorLayout

    @BindView(R.id.apl_search)
    lateinit var appBarLayout: AppBarLayout

    @BindView(R.id.ib_back)
    lateinit var ibBack: ImageButton

    override val viewModel: SearchMessagesViewModel by viewModel {
        // Without the extra the view model starts at NONE; newIntent always puts it.
        parametersOf(intent.getIntExtra(SEARCH_FILTER_EXTRA, SearchFilter.NONE.ordinal))
    }

    override fun getLayoutId(): Int = R.layout.activity_search_messages

    private lateinit var messagesAdapter: MessagesAdapter
    private lateinit var filterAdapter: FilterMessagesAdapter

    private val calendar = MessageCalendarAdder(this) { this }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        initViewModel()
    }

    private fun initViews() {
        messagesAdapter = MessagesAdapter(this)
        rvSearchResult.layoutManager = LinearLayoutManager(this)
        rvSearchResult.adapter = messagesAdapter
        // A tapped filter goes to the view model, which decides whether it closes the screen.
        filterAdapter = FilterMessagesAdapter { viewModel.onFilterClick(it) }
        rvFilter.layoutManager = LinearLayoutManager(this)
        rvFilter.adapter = filterAdapter

        // Tab positions follow SearchMessagesViewModel.SearchTab.
        with(tlSearchResultTabs) {
            addTab(newTab().setText(R.string.filter_dates_all))
            addTab(newTab().setText(R.string.sent))
            addTab(newTab().setText(R.string.received))
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // Only the position is passed; the view model maps it to its tab.
                override fun onTabSelected(tab: TabLayout.Tab) = viewModel.setCurrentSearchTab(tab.position)
                override fun onTabUnselected(tab: TabLayout.Tab) = Unit
                override fun onTabReselected(tab: TabLayout.Tab) = Unit
            })
        }

        csvSearch.setOnQueryChangeListener { query -> viewModel.onQueryChanged(query) }
        csvSearch.searchEditText.requestFocus()
        // Only empties the field; the view model is not called directly.
        ibClear.setOnSingleClickListener { csvSearch.searchEditText.setText("") }
        // The toolbar back button takes the same route as the system back, so a result is always
        // set through finishWithFilter.
        ibBack.setOnSingleClickListener { viewModel.onBackPressed() }
    }

    private fun initViewModel() {
        with(viewModel) {
            searchMessages.observe(this@SearchMessagesActivity) { messagesAdapter.submitList(it) }
            getSearchFilterList().observe(this@SearchMessagesActivity) { filterAdapter.submitList(it) }
            // Exactly one of the two areas is visible: the filter card when true, the tabs with
            // results when false.
            resultFilterEnabled.observe(this@SearchMessagesActivity) { filterEnabled ->
                clFilter.visibleOrGone(filterEnabled)
                tlSearchResultTabs.visibleOrGone(!filterEnabled)
                rvSearchResult.visibleOrGone(!filterEnabled)
            }
            isClearButtonEnabled.observe(this@SearchMessagesActivity) { ibClear.visibleOrGone(it) }
            openMessageAction.observe(this@SearchMessagesActivity) { data ->
                MessageDetailsActivity_.intent(this@SearchMessagesActivity)
                    .messageId(data.id)
                    .schoolId(data.schoolId)
                    .pupilId(data.pupilId)
                    .deactivateVideoButton(data.deactivateVideoButton)
                    .startForResult(REQUEST_CODE_MESSAGE)
            }
            openSignaturesAction.observe(this@SearchMessagesActivity) { id ->
                SignaturesActivity_.intent(this@SearchMessagesActivity).messageId(id).start()
            }
            openAttendanceAction.observe(this@SearchMessagesActivity) { id ->
                AttendanceActivity_.intent(this@SearchMessagesActivity).messageId(id).start()
            }
            getCloseSearchActivityAction().observe(this@SearchMessagesActivity, ::finishWithFilter)
            getBackPressedSearchActivityAction().observe(this@SearchMessagesActivity, ::finishWithFilter)
        }
    }

    /**
     * A null filter cancels, which the caller's launcher ignores; otherwise the filter's ordinal
     * is returned with RESULT_OK.
     */
    private fun finishWithFilter(filter: SearchFilter?) {
        if (filter == null) {
            setResult(Activity.RESULT_CANCELED)
        } else {
            setResult(Activity.RESULT_OK, Intent().putExtra(SEARCH_FILTER_EXTRA, filter.ordinal))
        }
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A message may have been signed, answered or marked done in its details.
        if (requestCode == REQUEST_CODE_MESSAGE) viewModel.updateMessage()
    }

    /**
     * super is not called, so pressing back does not finish here; the view model's back action
     * leads to finishWithFilter, which finishes.
     */
    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    override fun onMessageClick(item: BaseMessageItem) = viewModel.onSearchMessageClick(item)

    override fun onMessageSignaturesClick(item: MessageInfoItem) = viewModel.onMessageSignaturesClick(item)

    override fun onMessageDone(item: MessageInfoItem) = viewModel.markMessageDoneOrToDo(item.id, true)

    override fun onMessageTodo(item: MessageInfoItem) = viewModel.markMessageDoneOrToDo(item.id, false)

    override fun onMessageAttendanceClick(item: MessageInfoItem) = viewModel.onMessageAttendanceClick(item)

    override fun onMessageCalendarClick(item: BaseMessageItem) = calendar.add(item)

    // Search results hold messages only, never the consultation rows.
    override fun onConsultationClick() = Unit

    companion object {
        const val SEARCH_FILTER_EXTRA = "SEARCH_FILTER_EXTRA"
        private const val REQUEST_CODE_MESSAGE = 73

        /**
         * filter is a SearchFilter ordinal, read back with NONE's ordinal as the default.
         */
        fun newIntent(context: Context, filter: Int): Intent =
            Intent(context, SearchMessagesActivity::class.java).putExtra(SEARCH_FILTER_EXTRA, filter)
    }
}
