/*
 * Shows the timetable types the user can choose from, in a pull-to-refresh list backed by a view
 * model shared with the host activity. init builds the adapter first, then the back and refresh
 * listeners, then the observers. The observers push the progress flag, the type list and the
 * current role from the view model into the views. Tapping an item hands it back to the view
 * model, so this fragment holds no selection state of its own.
 */
package com.renvirix.presentation.screen.timetable

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.presentation.adapter.timetable.ChooseTimetableAdapter
import com.renvirix.presentation.base.fragment.BaseNewFragment
import com.renvirix.presentation.model.timetable.ChooseTimetablesItem
import com.renvirix.ui.dividers.ChooseTimetableItemsDecoration
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChooseTimetableTypeFragment : BaseNewFragment<TimetableViewModel>() {

    /**
     * Koin's sharedViewModel scopes the instance to the host activity, so other fragments of that
     * activity see the same state.
     */
    override val viewModel: TimetableViewModel by sharedViewModel()

    @BindView(R.id.rv_choose_timetable_type)
    lateinit var rvChooseTimetableType: RecyclerView

    @BindView(R.id.ll_root)
    lateinit var llRoot: LinearLayout

    @BindView(R.id.iv_action_back)
    lateinit var ivActionBack: ImageView

    @BindView(R.id.tv_choose_between_timetables)
    lateinit var tvChooseBetweenTimetables: TextView

    @BindView(R.id.srl_refresh_classes)
    lateinit var srlRefreshClasses: SwipeRefreshLayout

    @BindView(R.id.cv_timetable_type)
    lateinit var cvTimetableType: CardView

    private lateinit var adapter: ChooseTimetableAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_choose_timetable_type
    }

    /**
     * The adapter must be created before initViewModel, because the timetableTypes observer calls
     * adapter.submitList and would hit an uninitialized lateinit otherwise.
     */
    override fun init() {
        super.init()
        initAdapter()
        initViews()
        initViewModel()
    }

    private fun initAdapter() {
        // Each tapped item goes straight to chooseTimeTable, with no filtering here.
        adapter = ChooseTimetableAdapter {
            viewModel.chooseTimeTable(it)
        }
        rvChooseTimetableType.layoutManager = LinearLayoutManager(requireContext())
        rvChooseTimetableType.addItemDecoration(
            ChooseTimetableItemsDecoration(
                30F,
                requireContext()
            )
        )
        rvChooseTimetableType.adapter = adapter
    }

    private fun initViews() {
        ivActionBack.setOnSingleClickListener {
            viewModel.onBackPressed()
        }
        srlRefreshClasses.setOnRefreshListener {
            viewModel.onRefresh()
        }
    }

    private fun initViewModel() {
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed even
        // if the shared view model lives on.
        viewModel.showProgress.observe(viewLifecycleOwner) {
            srlRefreshClasses.isRefreshing = it
        }
        viewModel.timetableTypes.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
        viewModel.currentRoleType.observe(viewLifecycleOwner) {
            // Only the PARENT role hides the hint text. Every other role, including a new one,
            // shows it.
            tvChooseBetweenTimetables.visibility =
                if (it == ChooseTimetablesItem.RoleType.PARENT) View.GONE else View.VISIBLE
        }
    }

    companion object {
        const val TAG = "ChooseTimetableTypeFragment"

        /**
         * Returns a new instance with no arguments, because all its data comes from the shared
         * view model.
         */
        fun getInstance(): Fragment {
            return ChooseTimetableTypeFragment()
        }
    }
}
