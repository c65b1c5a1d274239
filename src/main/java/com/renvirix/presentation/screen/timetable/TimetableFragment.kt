/*
 * Shows the timetable screen: a refreshable list of timetable items, a header naming the current
 * timetable, and an empty-state panel that replaces the list when there is nothing to show. The
 * fragment mostly forwards clicks, swipe-to-refresh and the refresh button to the view model, then
 * mirrors its LiveData back into views. The view model is scoped to the host activity, so other
 * screens in that activity share its state. One observer waits for layout so it can open a hint
 * screen placed over the choose-timetable icon. A settings observer opens a web-only feature
 * screen.
 */
package com.renvirix.presentation.screen.timetable

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.transition.Fade
import androidx.transition.TransitionManager

import butterknife.BindView

import com.renvirix.R
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.visible
import com.renvirix.data.model.timetable.CurrentTimetable
import com.renvirix.presentation.adapter.timetable.TimetableItemsAdapter
import com.renvirix.presentation.base.fragment.BaseNewFragment
import com.renvirix.presentation.model.timetable.TimetableItem
import com.renvirix.ui.activities.FeatureOnlyForWebActivity
import com.renvirix.ui.activities.FeatureOnlyForWebActivity_
import com.renvirix.ui.activities.hint.HintChooseTimetableActivity_
import com.renvirix.ui.dividers.TimetableItemsDecoration

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TimetableFragment : BaseNewFragment<TimetableViewModel>() {

    companion object {
        const val TAG = "TimetableFragment"

        private const val ARG_IS_FOX_ADMIN = "isFoxAdmin"

        /**
         * The admin flag goes into the arguments bundle rather than a field, so the fragment
         * framework restores it when it recreates the fragment.
         */
        fun getInstance(isFoxAdmin: Boolean): Fragment {
            return TimetableFragment().apply {
                val args = Bundle()
                args.putBoolean(ARG_IS_FOX_ADMIN, isFoxAdmin)
                arguments = args
            }
        }
    }

    /**
     * The owner is the activity, not this fragment, so Koin returns the activity-scoped instance,
     * and it outlives this fragment's view.
     */
    override val viewModel: TimetableViewModel by sharedViewModel(
        owner = { ViewModelOwner.from(requireActivity(), requireActivity()) }
    )
    private lateinit var adapter: TimetableItemsAdapter

    @BindView(R.id.cl_empty_state_timetable)
    lateinit var clEmptyStateTimetable: ConstraintLayout

    @BindView(R.id.fl_empty_state)
    lateinit var flEmptyState: FrameLayout

    @BindView(R.id.fl_root)
    lateinit var flRoot: FrameLayout

    @BindView(R.id.iv_action_close_timetable)
    lateinit var ivActionClose: ImageView

    @BindView(R.id.iv_choose_timetable)
    lateinit var ivChooseTimetable: ImageView

    @BindView(R.id.iv_empty_state_timetable)
    lateinit var ivEmptyStateTimetable: ImageView

    @BindView(R.id.iv_refresh)
    lateinit var ivRefresh: ImageView

    @BindView(R.id.iv_settings)
    lateinit var ivSettings: ImageView

    @BindView(R.id.ll_subtitle_timetable)
    lateinit var llSubTitleTimetable: LinearLayout

    @BindView(R.id.rv_timetable)
    lateinit var rvTimetable: RecyclerView

    @BindView(R.id.srl_refresh_timetable)
    lateinit var srlRefreshTimetable: SwipeRefreshLayout

    @BindView(R.id.tv_class_name)
    lateinit var tvClassTimetable: TextView

    @BindView(R.id.tv_empty_state_timetable)
    lateinit var tvEmptyStateTimetable: TextView

    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView

    @BindView(R.id.v_choose_timetable)
    lateinit var vChooseTimetable: View

    /**
     * Order matters: initAdapter must run before initViewModel, because the timetableItems
     * observer reads the lateinit adapter, and LiveData may deliver a stored value as soon as
     * observe is called.
     */
    override fun init() {
        super.init()

        initViews()
        initAdapter()
        initViewModel()
    }

    private fun initAdapter() {
        adapter = TimetableItemsAdapter(object : TimetableItemsAdapter.OnItemClickListener {
            override fun onItemClicked(item: TimetableItem.Details) {
                viewModel.showUpcomingChanges(item)
            }
        })

        // Inside this block, the bare name adapter refers to RecyclerView's own property, so the
        // fragment's adapter must be qualified with this@TimetableFragment.
        with(rvTimetable) {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(TimetableItemsDecoration(requireContext()))
            adapter = this@TimetableFragment.adapter
        }
    }

    private fun initViewModel() {
        viewModel.apply {
            showProgress.observe(viewLifecycleOwner) {
                srlRefreshTimetable.isRefreshing = it
            }

            timetableItems.observe(viewLifecycleOwner) {
                // The callback runs only after the new list has been diffed and applied, so
                // scrolling to the top happens against the updated contents.
                adapter.submitList(it) {
                    rvTimetable.scrollToPosition(0)
                }
            }

            currentTimetable.observe(viewLifecycleOwner) {
                // For the MY type a fixed localized label is shown; any other type shows the
                // timetable's own name.
                tvClassTimetable.text = if (it.timetableType == CurrentTimetable.Type.MY) {
                    getString(R.string.timetable_type_my_timetable)
                } else {
                    it.name
                }
            }

            // The fade targets only flEmptyState, so only its visibility change animates; the
            // other toggles apply immediately.
            emptyState.observe(viewLifecycleOwner) { state ->
                TransitionManager.beginDelayedTransition(flRoot, Fade().addTarget(flEmptyState))
                // NotEmpty restores the header and list and hides the empty panel;
                // clEmptyStateTimetable itself is left as it was.
                if (state == TimetableViewModel.EmptyState.NotEmpty) {
                    llSubTitleTimetable.visible()
                    tvTitle.visible()
                    flEmptyState.gone()
                    rvTimetable.visible()
                } else if (state is TimetableViewModel.EmptyState.Empty) {
                    llSubTitleTimetable.gone()
                    clEmptyStateTimetable.visible()
                    tvEmptyStateTimetable.setText(
                        if (!state.forAdmin) R.string.no_timetables_screen else R.string.no_lessons_for_user
                    )
                    ivEmptyStateTimetable.setImageResource(
                        if (!state.forAdmin) R.drawable.ic_timetable_empty_state else R.drawable.ic_my_timetable_empty_state
                    )
                    flEmptyState.visible()
                    rvTimetable.gone()
                } else if (state == TimetableViewModel.EmptyState.EmptyMyTimetable) {
                    llSubTitleTimetable.visible()
                    tvTitle.visible()
                    clEmptyStateTimetable.visible()
                    tvEmptyStateTimetable.setText(R.string.no_timetables_for_you)
                    flEmptyState.visible()
                    rvTimetable.gone()
                    ivEmptyStateTimetable.setImageResource(R.drawable.ic_my_timetable_empty_state)
                } else if (state == TimetableViewModel.EmptyState.EmptyTeacher) {
                    llSubTitleTimetable.visible()
                    tvTitle.visible()
                    clEmptyStateTimetable.visible()
                    tvEmptyStateTimetable.setText(R.string.no_lessons_for_user)
                    ivEmptyStateTimetable.setImageResource(R.drawable.ic_my_timetable_empty_state)
                    flEmptyState.visible()
                    rvTimetable.gone()
                }
            }

            // vChooseTimetable starts disabled in initViews and only becomes clickable once this
            // emits true.
            isChooseTimetableEnabled.observe(viewLifecycleOwner) {
                vChooseTimetable.isEnabled = it
            }

            hintIsShown.observe(viewLifecycleOwner) {
                showHintIfNeeded(it)
            }

            // The emitted value is ignored; each emission starts the web-only feature screen for
            // timetable settings.
            showSettingsAction.observe(viewLifecycleOwner) {
                FeatureOnlyForWebActivity_.intent(this@TimetableFragment)
                    .feature(FeatureOnlyForWebActivity.TIMETABLE_SETTINGS)
                    .start()
            }

            isRefreshButtonEnabled.observe(viewLifecycleOwner) {
                ivRefresh.isEnabled = it
            }
        }
    }

    private fun initViews() {
        // If arguments is null or lacks the key, getBoolean yields false and the settings icon
        // stays GONE.
        ivSettings.visibility = if (arguments?.getBoolean(ARG_IS_FOX_ADMIN) == true) {
            View.VISIBLE
        } else {
            View.GONE
        }

        with(vChooseTimetable) {
            isEnabled = false
            setOnSingleClickListener {
                viewModel.openChooseTimetableScreen()
            }
        }
        ivActionClose.setOnSingleClickListener {
            viewModel.onBackPressed()
        }
        // Swipe-to-refresh and the refresh icon both call onRefresh; the spinner is then driven by
        // showProgress rather than being cleared here.
        srlRefreshTimetable.setOnRefreshListener {
            viewModel.onRefresh()
        }
        ivSettings.setOnSingleClickListener {
            viewModel.showSettingsScreen()
        }
        ivRefresh.setOnSingleClickListener {
            viewModel.onRefresh()
        }
    }

    /**
     * Called on every hintIsShown emission; false does nothing.
     */
    private fun showHintIfNeeded(needToShow: Boolean) {
        if (!needToShow) return

        // The hint needs the icon's measured size and screen position, which are only valid after
        // layout, so the work is deferred to a global layout pass.
        ivChooseTimetable.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // If the fragment is detached, it returns without removing the listener, so the
                // listener stays registered and runs again on the next layout pass.
                if (!isAdded) {
                    return
                }

                // Removing the listener first makes the hint open at most once for this
                // registration, even though layout passes repeat.
                ivChooseTimetable.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val location = IntArray(2)
                ivChooseTimetable.getLocationOnScreen(location)
                // The view model is told the hint was shown before the screen is started; the hint
                // activity gets the anchor's on-screen x/y (location[0], location[1]) and measured
                // size so it can draw over the icon.
                viewModel.setHintShown()
                HintChooseTimetableActivity_.intent(this@TimetableFragment)
                    .anchorViewHeight(ivChooseTimetable.measuredHeight)
                    .anchorViewWidth(ivChooseTimetable.measuredWidth)
                    .anchorViewX(location[0])
                    .anchorViewY(location[1])
                    .start()
            }
        })
    }

    override fun getLayoutId(): Int = R.layout.fragment_timetable
}
