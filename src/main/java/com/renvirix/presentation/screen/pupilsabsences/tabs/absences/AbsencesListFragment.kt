/*
 * Shows today's absence messages in a swipe-to-refresh list, with a separate view shown when the
 * list is empty. Setup runs in a fixed order: the refresh gesture is wired first, then the
 * adapter, then the view model's LiveData observers. The observers push the list, the empty flag
 * and the progress state into the views. When the EventBus handlers receive a sync-finished or
 * sync event on the main thread, they ask the view model for a plain reload without syncing.
 */
package com.renvirix.presentation.screen.pupilsabsences.tabs.absences

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import com.renvirix.R
import com.renvirix.data.events.SyncMessagesEvent
import com.renvirix.data.workers.SyncMessagesWorker
import com.renvirix.presentation.adapter.messages.AbsencesAdapter
import com.renvirix.presentation.base.fragment.BaseNewFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class AbsencesListFragment: BaseNewFragment<AbsencesListViewModel>() {

    @BindView(R.id.srl_refresh_absences)
    lateinit var srlRefresh: SwipeRefreshLayout

    @BindView(R.id.vg_empty_view)
    lateinit var vgEmptyView: ViewGroup

    @BindView(R.id.rv_absences)
    lateinit var rvAbsences: RecyclerView

    private lateinit var adapter: AbsencesAdapter

    override val viewModel: AbsencesListViewModel by viewModel()

    override fun init() {
        super.init()
        initViews()
        // The adapter must be created before the observers are attached, because the
        // absenceMessages observer calls submitList on the lateinit adapter and would throw if it
        // were still unset.
        initAdapter()
        initViewModel()
    }

    private fun initViews() {
        // A manual pull passes true, so the view model syncs only when the internet is available
        // and otherwise just reloads.
        srlRefresh.setOnRefreshListener { viewModel.onRefresh(true) }
    }

    private fun initAdapter() {
        adapter = AbsencesAdapter()
        rvAbsences.adapter = adapter
        rvAbsences.layoutManager = LinearLayoutManager(context)
    }

    private fun initViewModel() {
        viewModel.showPlaceholder.observe(viewLifecycleOwner) {
            it?.let { showVisibility ->
                vgEmptyView.visibility = if (showVisibility) View.VISIBLE else View.GONE
            }
        }

        viewModel.showProgress.observe(viewLifecycleOwner) { needToShowProgress ->
            needToShowProgress?.let {
                // The view model's progress value drives the spinner, so the indicator that the
                // pull gesture started is stopped when loading finishes.
                srlRefresh.isRefreshing = it
            }
        }

        viewModel.absenceMessages.observe(viewLifecycleOwner) {
            it?.let { adapter.submitList(it) }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: SyncMessagesWorker.FinishEvent) {
        // Calling onRefresh() without an argument means withSync is false, so the list is re-read
        // without starting another sync.
        viewModel.onRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: SyncMessagesEvent) {
        viewModel.onRefresh()
    }

    override fun getLayoutId(): Int = R.layout.fragment_absences_list

    companion object {
        fun newInstance(): Fragment = AbsencesListFragment()
    }
}
