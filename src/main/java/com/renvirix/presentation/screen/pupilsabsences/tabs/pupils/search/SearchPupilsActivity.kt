/*
 * Shows a searchable list of pupils and opens a pupil's profile when one is tapped. Typed queries
 * and swipe-to-refresh are passed to SearchPupilsViewModel. The activity observes three LiveData
 * values from it: progress, the pupil list and an open-profile action. A tap on a pupil also goes
 * through the view model, and the activity only reacts to the action it emits. After the profile
 * screen returns, the activity asks the view model to refresh.
 */
package com.renvirix.presentation.screen.pupilsabsences.tabs.pupils.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.presentation.adapter.pupils.PupilsAdapter
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.presentation.screen.pupilprofile.PupilProfileActivity
import com.renvirix.ui.views.CustomSearchView
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchPupilsActivity : BaseNewActivity<SearchPupilsViewModel>() {
    companion object {
        fun getIntent(context: Context) = Intent(context, SearchPupilsActivity::class.java)
    }

    override val viewModel: SearchPupilsViewModel by viewModel()
    override fun getLayoutId() = R.layout.activity_search_pupils

    @BindView(R.id.ib_back)
    lateinit var ibBack: ImageButton

    @BindView(R.id.ib_clear)
    lateinit var ibClear: ImageButton

    @BindView(R.id.csv_pupils)
    lateinit var csvPupils: CustomSearchView

    @BindView(R.id.srl_refresh_pupils)
    lateinit var srlRefreshPupils: SwipeRefreshLayout

    @BindView(R.id.rv_pupils)
    lateinit var rvPupils: RecyclerView

    private lateinit var adapter: PupilsAdapter

    private var adapterDataObserver: RecyclerView.AdapterDataObserver? = null


    /**
     * The adapter must exist before initViewModel runs, because the pupils observer calls
     * adapter.submitList and reading an unset lateinit property would throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        initAdapter()
        initViewModel()
        initToolbar()
    }

    private fun initViews() {
        srlRefreshPupils.setOnRefreshListener {
            viewModel.onRefresh()
        }
    }

    /**
     * Each query change is sent to the view model as it happens, and focus goes to the search
     * field when the screen opens.
     */
    private fun initToolbar() {
        csvPupils.apply {
            setOnQueryChangeListener {
                viewModel.onSearchQueryChanged(it)
            }
        }
        csvPupils.searchEditText.requestFocus()

        ibBack.setOnSingleClickListener {
            finish()
        }
        ibClear.setOnSingleClickListener {
            csvPupils.searchEditText.text.clear()
        }
    }

    /**
     * A row click does not navigate directly; the view model decides and emits
     * openPupilProfileAction, which initViewModel turns into an activity start.
     */
    private fun initAdapter() {
        adapter = PupilsAdapter(
            { pupil -> viewModel.onPupilClicked(pupil) }
        )
        adapterDataObserver?.let { adapter.registerAdapterDataObserver(it) }
        rvPupils.adapter = adapter
        rvPupils.layoutManager = LinearLayoutManager(this)
    }

    private fun initViewModel() {
        // Null emissions are ignored; the spinner follows showProgress, so it shows for any load
        // the view model reports, not only pulls.
        viewModel.showProgress.observe(this, Observer {
            it?.let { srlRefreshPupils.isRefreshing = it }
        })
        viewModel.pupils.observe(this, Observer {
            it?.let {
                adapter.submitList(it)
            }
        })

        viewModel.openPupilProfileAction.observe(this, Observer {
            it?.let {
                // Started for a result so onActivityResult can reload the list when the profile
                // closes.
                startActivityForResult(
                    PupilProfileActivity.newIntent(
                        this@SearchPupilsActivity,
                        it.pupilId,
                        it.pupilName
                    ), PupilProfileActivity.REQUEST_CODE
                )
            }
        })
    }

    /**
     * Request code 31324 refreshes only on RESULT_OK, but the profile request code refreshes for
     * any result, so leaving the profile with back still reloads the list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 31324) {
            viewModel.onRefresh()
        } else if (requestCode == PupilProfileActivity.REQUEST_CODE) {
            viewModel.onRefresh()
        }
    }
}
