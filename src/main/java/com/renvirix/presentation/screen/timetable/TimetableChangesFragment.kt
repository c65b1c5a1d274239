/*
 * Shows the list of timetable changes above the timetable screen. It reads the activity-scoped
 * TimetableViewModel, so it sees the same state the activity navigates by. init sets up the list
 * first, then the close button, then the observers. The progress overlay and the list follow the
 * view model's LiveData, and closing goes through the same back handling the activity uses.
 */
package com.renvirix.presentation.screen.timetable

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.presentation.adapter.timetable.TimetableChangesAdapter
import com.renvirix.presentation.base.fragment.BaseNewFragment
import com.renvirix.ui.dividers.TimetableChangesItemDecoration
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TimetableChangesFragment : BaseNewFragment<TimetableViewModel>() {

    companion object {
        /**
         * The activity uses this tag both to add the fragment and to find it again for removal.
         */
        const val TAG = "TimetableChangesFragment"

        fun getInstance(): Fragment {
            return TimetableChangesFragment()
        }
    }

    @BindView(R.id.fl_progress_bar)
    lateinit var flProgressBar: FrameLayout

    @BindView(R.id.iv_action_close)
    lateinit var ivActionClose: ImageView

    @BindView(R.id.rv_timetable_changes)
    lateinit var rvTimetableChanges: RecyclerView

    private lateinit var adapter: TimetableChangesAdapter

    /**
     * sharedViewModel resolves the instance owned by the hosting activity, so this fragment does
     * not create a separate one.
     */
    override val viewModel: TimetableViewModel by sharedViewModel()

    override fun getLayoutId(): Int {
        return R.layout.fragment_timetable_changes
    }

    /**
     * The adapter must exist before initViewModel runs, because the list observer calls submitList
     * on it as soon as data is already present.
     */
    override fun init() {
        super.init()

        initAdapter()
        initViews()
        initViewModel()
    }

    private fun initAdapter() {
        adapter = TimetableChangesAdapter()
        rvTimetableChanges.layoutManager = LinearLayoutManager(requireContext())
        rvTimetableChanges.addItemDecoration(TimetableChangesItemDecoration(requireContext()))
        rvTimetableChanges.adapter = adapter
    }

    private fun initViews() {
        // Closing goes through the view model instead of removing the fragment directly, so the
        // activity's removeFragmentAction decides what is taken off.
        ivActionClose.setOnSingleClickListener {
            viewModel.onBackPressed()
        }
    }

    private fun initViewModel() {
        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed
        // even if the fragment itself lives on.
        viewModel.showProgress.observe(viewLifecycleOwner) { showProgress ->
            flProgressBar.isVisible = showProgress
        }
        // The callback runs after the new list is applied, so the scroll to the top sees the new
        // items rather than the old ones.
        viewModel.timetableWithChanges.observe(viewLifecycleOwner) { timetableWithChanges ->
            adapter.submitList(timetableWithChanges) { rvTimetableChanges.scrollToPosition(0) }
        }
    }
}
