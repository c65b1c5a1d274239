/*
 * Hosts a discussion search screen. Typed queries go to SearchDiscussionsViewModel, which filters
 * the loaded discussions and sends the result back through LiveData to a RecyclerView. onCreate
 * must bind the views, then build the adapter, then attach the observers, because the discussions
 * observer writes straight into the adapter. Swipe-to-refresh and a return from the details screen
 * both reload with sync. Item taps and back presses are routed to the view model, which decides
 * what to open or pop.
 */
package com.renvirix.presentation.screen.discussions.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import butterknife.OnClick
import com.renvirix.R
import com.renvirix.common.extension.color
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.presentation.adapter.discussions.DiscussionsAdapter
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.ui.activities.DiscussionDetailsActivity_
import com.renvirix.ui.dividers.ExtendedDividerItemDecoration
import com.renvirix.ui.views.CustomSearchView
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchDiscussionsActivity :
    BaseNewActivity<SearchDiscussionsViewModel>() {

    //Views
    @BindView(R.id.csv_search)
    lateinit var csvSearch: CustomSearchView

    @BindView(R.id.srl_refresh_search_result)
    lateinit var srlRefresh: SwipeRefreshLayout

    @BindView(R.id.rv_search_result)
    lateinit var rvSearchResult: RecyclerView

    @BindView(R.id.ib_clear)
    lateinit var ibClear: ImageButton

    //Adapter
    lateinit var adapter: DiscussionsAdapter

    //Res
    override fun getLayoutId(): Int = R.layout.activity_search_discussions

    //ViewModel
    override val viewModel: SearchDiscussionsViewModel by viewModel()
    //LifeCycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        initAdapter()
        initViewModel()
    }

    private fun initViews() {
        // Each query change goes to the view model, which recomputes both the filtered list and
        // the clear button visibility from it.
        csvSearch.setOnQueryChangeListener { query ->
            viewModel.onSearchQueryChanged(query)
        }
        csvSearch.searchEditText.setText("")
        csvSearch.searchEditText.requestFocus()
        // Pull-to-refresh reloads with sync; the spinner is then driven by the showProgress
        // observer rather than by this listener.
        srlRefresh.setOnRefreshListener {
            viewModel.onLoad(true)
        }
        ibClear.setOnSingleClickListener {
            csvSearch.searchEditText.setText("")
        }
    }

    private fun initAdapter() {
        // Item clicks hand the item id to the view model instead of opening details here.
        adapter = DiscussionsAdapter(isDividersHidden = true) { viewModel.onDiscussionItemClicked(it) }
        rvSearchResult.adapter = adapter
        rvSearchResult.layoutManager = LinearLayoutManager(this)
        val divider = ExtendedDividerItemDecoration(this.color(R.color.grey_light3), 2f)
        rvSearchResult.addItemDecoration(divider)
    }

    private fun initViewModel() {
        with(viewModel) {
            showProgress.observe(this@SearchDiscussionsActivity, Observer {
                srlRefresh.isRefreshing = it
            })
            discussions.observe(this@SearchDiscussionsActivity, Observer {
                // The callback runs once the new list has been applied, so each new result set is
                // shown from its top.
                adapter.submitList(it) {
                    rvSearchResult.scrollToPosition(0)
                }
            })
            openDiscussionAction.observe(this@SearchDiscussionsActivity, Observer {
                // the list is reloaded when the details screen returns with request code 94
                DiscussionDetailsActivity_.intent(this@SearchDiscussionsActivity)
                    .schoolClassId(it.schoolClassId)
                    .pupilId(it.pupilId)
                    .discussionId(it.discussionId)
                    .isNewFile(false)
                    .startForResult(94)
            })
            // Visible only while the query has non-whitespace text; GONE also frees the space it
            // takes.
            isClearButtonEnabled.observe(this@SearchDiscussionsActivity, Observer {
                ibClear.visibility = if (it) View.VISIBLE else View.GONE
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 94) {
            viewModel.onLoad(true)
        }
    }

    /**
     * super is not called, so the activity does not finish by itself; leaving is handled through
     * the view model's pop action.
     */
    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    @OnClick(R.id.ib_back)
    fun onBackClicked() {
        viewModel.onBackPressed()
    }

    companion object {
        const val REQUEST_CODE = 72
        fun newIntent(context: Context) = Intent(context, SearchDiscussionsActivity::class.java)
    }

}
