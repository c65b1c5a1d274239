/*
 * Shows pupils in a swipe-to-refresh list and turns the view model's LiveData into UI updates. The
 * view model supplies the list, the progress and placeholder flags, the employees type used to
 * word the empty texts, and one-off navigation requests. The fragment sends refreshes, pupil taps
 * and visibility changes back to it. The adapter is observed so that each insert, removal or move
 * scrolls the list to the top, and that observer is unregistered in onDestroyView. Returning from
 * the pupil profile screen triggers a refresh.
 */
package com.renvirix.presentation.screen.pupilsabsences.tabs.pupils

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.content.Intent
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import com.renvirix.R
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.helpers.StringsHelper
import com.renvirix.presentation.adapter.pupils.PupilsAdapter
import com.renvirix.presentation.base.fragment.BaseNewFragment
import com.renvirix.presentation.model.pupils.PupilListItem
import com.renvirix.presentation.screen.main.MainActivity
import com.renvirix.presentation.screen.pupilprofile.PupilProfileActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class PupilsListFragment : BaseNewFragment<PupilsListViewModel>() {

    companion object {

        fun newInstance(): Fragment {
            return PupilsListFragment()
        }
    }

    override val viewModel: PupilsListViewModel by viewModel()

    @BindView(R.id.srl_refresh_pupils)
    lateinit var srlRefresh: SwipeRefreshLayout

    @BindView(R.id.rv_pupils)
    lateinit var rvPupils: RecyclerView

    @BindView(R.id.vg_empty_view)
    lateinit var vgEmptyView: ViewGroup

    @BindView(R.id.tv_empty_text1)
    lateinit var tvEmptyText1: TextView

    @BindView(R.id.tv_empty_text2)
    lateinit var tvEmptyText2: TextView

    private lateinit var adapter: PupilsAdapter

    /**
     * Nullable so that onDestroyView can unregister exactly the instance registered in initAdapter
     * and then drop it.
     */
    private var adapterDataObserver: AdapterDataObserver? = null


    override fun getLayoutId(): Int {
        return R.layout.fragment_pupils_list
    }

    /**
     * The adapter must exist before initViewModel, because the pupils observer calls the lateinit
     * adapter as soon as LiveData delivers a value.
     */
    override fun init() {
        super.init()
        initViews()
        initAdapter()
        initViewModel()
    }

    private fun initViews() {
        srlRefresh.setOnRefreshListener {
            viewModel.onRefresh()
        }
    }

    private fun initAdapter() {
        // A tapped item goes to the view model, which decides where to navigate through
        // openPupilProfileAction or openMainScreenAction.
        adapter = PupilsAdapter { viewModel.onPupilClicked(it) }
        // Change notifications from the adapter are counted as new data, and the list jumps back
        // to its first row. Plain item changes do not scroll.
        adapterDataObserver = object : AdapterDataObserver() {

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                scrollListUp()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                scrollListUp()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                scrollListUp()
            }
        }
        adapter.registerAdapterDataObserver(adapterDataObserver!!)
        rvPupils.adapter = adapter
        rvPupils.layoutManager = LinearLayoutManager(context)
    }

    private fun initViewModel() {
        // Both empty-state texts are worded for the current employees type. A null value leaves
        // the previous text in place.
        viewModel.employeesType.observe(
            viewLifecycleOwner,
            { type: OrganizationEmployeesType? ->
                if (type != null) {
                    tvEmptyText1.text = StringsHelper.getString(
                        context,
                        R.string.there_are_no_students,
                        type,
                        null
                    )
                    tvEmptyText2.text = StringsHelper.getString(
                        context,
                        R.string.use_your_browser_add_students,
                        type,
                        null
                    )
                }
            }
        )
        viewModel.showProgress.observe(viewLifecycleOwner, { progress: Boolean? ->
            if (progress != null) {
                srlRefresh.isRefreshing = progress
            }
        })
        viewModel.showPlaceholder.observe(viewLifecycleOwner, { placeholder: Boolean? ->
            if (placeholder != null) {
                // Only the empty view is toggled; the RecyclerView keeps its own visibility.
                vgEmptyView.visibility = if (placeholder) VISIBLE else GONE
            }
        })
        viewModel.pupils.observe(
            viewLifecycleOwner,
            { pupils: List<PupilListItem>? ->
                if (pupils != null) {
                    adapter.submitList(pupils)
                }
            }
        )
        // The request code lets onActivityResult recognise the return from this screen and reload
        // the list.
        viewModel.openPupilProfileAction.observe(
            viewLifecycleOwner,
            { screen: PupilsListViewModel.PupilInfoForNewScreen? ->
                if (screen != null) {
                    // 932: pupil profile request code
                    startActivityForResult(
                        PupilProfileActivity.newIntent(
                            requireContext(),
                            screen.pupilId,
                            screen.pupilName
                        ), PupilProfileActivity.REQUEST_CODE
                    )
                }
            }
        )
        viewModel.openMainScreenAction.observe(
            viewLifecycleOwner,
            { screen: PupilsListViewModel.PupilInfoForNewScreen? ->
                if (screen != null) {
                    val intent = MainActivity.newIntent(requireContext())
                    // The extras use plain string keys, so any reader must use the same literals.
                    intent.putExtra("CHILD_ID_EXTRA", screen.pupilId)
                    intent.putExtra("CLASS_ID_EXTRA", screen.classId)
                    startActivity(intent)
                }
            }
        )
    }

    private fun scrollListUp() {
        // Posting defers the scroll until after the current adapter dispatch has finished. The
        // check skips it if the RecyclerView was never bound.
        Handler(Looper.getMainLooper()).post(Runnable {
            if (this::rvPupils.isInitialized.not()) return@Runnable
            rvPupils.scrollToPosition(0)
        })
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // setUserVisibleHint can arrive before the fragment is attached. The isAdded guard keeps
        // the view model from being touched until then.
        if (isAdded) viewModel.onSearchQueryChanged("")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Because && binds tighter than ||, request 31324 refreshes only on RESULT_OK. The profile
        // request code refreshes for any result code.
        if ((resultCode == Activity.RESULT_OK && requestCode == 31324 || requestCode == PupilProfileActivity.REQUEST_CODE)) {
            viewModel.onRefresh()
        }
    }

    override fun onDestroyView() {
        // The observer is unregistered before the view goes away, so later adapter updates no
        // longer post scrolls against a destroyed view.
        adapterDataObserver?.let {
            adapter.unregisterAdapterDataObserver(it)
        }
        adapterDataObserver = null
        super.onDestroyView()
    }
}
