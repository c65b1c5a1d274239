/*
 * Shows a searchable, refreshable list of timetables for the user to choose from, with a header
 * that reads as either teachers or classes. Clicks, search text, pull-to-refresh and the back and
 * search icons are all passed to the view model. The view model's LiveData streams drive the list,
 * the refresh spinner, the header text and whether the search bar is visible. init must bind
 * listeners and build the adapter before it observes, because the list observer writes into the
 * adapter.
 */
package com.renvirix.presentation.screen.timetable

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.transition.Fade
import androidx.transition.TransitionManager
import butterknife.BindView
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.data.model.timetable.CurrentTimetable
import com.renvirix.presentation.adapter.timetable.ChooseTimetableAdapter
import com.renvirix.presentation.base.fragment.BaseNewFragment
import com.renvirix.ui.dividers.ChooseTimetableItemsDecoration
import com.renvirix.ui.views.CustomSearchView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChooseTimetableFragment : BaseNewFragment<TimetableViewModel>() {

    @BindView(R.id.ll_root)
    lateinit var llRoot: LinearLayout

    @BindView(R.id.csv_search)
    lateinit var csvSearch: CustomSearchView

    @BindView(R.id.iv_action_back)
    lateinit var ivActionBack: ImageView

    @BindView(R.id.tv_classes)
    lateinit var tvClassesOrTeachers: TextView

    @BindView(R.id.srl_refresh_classes)
    lateinit var srlRefreshClasses: SwipeRefreshLayout

    @BindView(R.id.rv_choose_timetable)
    lateinit var rvChooseTimetable: RecyclerView

    @BindView(R.id.iv_search)
    lateinit var ivSearch: ImageView

    @BindView(R.id.cv_timetable)
    lateinit var cvTimetable: CardView

    @BindView(R.id.cl_toolbar)
    lateinit var clToolbar: ConstraintLayout

    /**
     * sharedViewModel gives the view model scoped to the host activity, so other fragments in that
     * activity share this timetable state.
     */
    override val viewModel: TimetableViewModel by sharedViewModel()

    override fun getLayoutId() = R.layout.fragment_choose_timetable

    private lateinit var adapter: ChooseTimetableAdapter

    override fun init() {
        super.init()
        initViews()
        initAdapter()
        // This comes last because the chooseTimetableItems observer calls adapter.submitList, and
        // the lateinit adapter would throw if it were not yet set.
        initViewModel()
    }

    private fun initAdapter() {
        // The adapter's click callback passes the tapped item straight to chooseTimeTable.
        adapter = ChooseTimetableAdapter { viewModel.chooseTimeTable(it) }
        rvChooseTimetable.layoutManager = LinearLayoutManager(requireContext())
        rvChooseTimetable.addItemDecoration(
            ChooseTimetableItemsDecoration(
                30f,
                context = requireContext()
            )
        )
        rvChooseTimetable.adapter = adapter
    }

    private fun initViews() {
        csvSearch.setOnQueryChangeListener { viewModel.onSearchQueryChanged(it) }
        ivActionBack.setOnSingleClickListener { viewModel.onBackPressed() }
        srlRefreshClasses.setOnRefreshListener { viewModel.onRefresh() }
        ivSearch.setOnSingleClickListener { viewModel.onSearchIconClick() }
    }

    private fun initViewModel() {
        viewModel.showProgress.observe(viewLifecycleOwner) { srlRefreshClasses.isRefreshing = it }
        viewModel.chooseTimetableItems.observe(viewLifecycleOwner) { newList ->
            adapter.submitList(newList) {
                // The callback runs once the new list has been committed, so a new search result
                // starts at the top; the scroll is skipped while the fragment is hidden or
                // detached.
                if (isVisible) {
                    rvChooseTimetable.scrollToPosition(0)
                }
            }
        }
        viewModel.currentTimetableType.observe(viewLifecycleOwner) {
            // Any type other than TEACHERS, CLASSES included, shows the classes label.
            tvClassesOrTeachers.text = when (it) {
                CurrentTimetable.Type.TEACHERS -> getString(R.string.timetable_teachers)
                else -> getString(R.string.timetable_classes)
            }
        }
        viewModel.showSearchBar.observe(viewLifecycleOwner) {
            // The delayed transition must begin before the visibility change so that the toggle
            // fades on the search view.
            TransitionManager.beginDelayedTransition(clToolbar, Fade().addTarget(csvSearch))
            csvSearch.isVisible = it
        }
    }

    companion object {
        const val TAG = "ChooseTimetableFragment"

        /**
         * Takes no arguments; all state comes from the shared view model.
         */
        fun getInstance(): Fragment {
            return ChooseTimetableFragment()
        }
    }
}
