/*
 * Shows the user's pupils' checklists in a swipe-to-refresh list, with a hint when the list is
 * empty and a button that starts creating a new checklist. The view model's LiveData sets the
 * refresh spinner, the list contents, the hint's visibility and the wording tied to the employee
 * type. Clicks go back to the view model, which answers with actions that open the settings or the
 * details activity. An adapter data observer checks after each change whether the list overflows
 * the screen and turns header scrolling on or off. A sticky event-bus message triggers a reload.
 */
package com.renvirix.presentation.screen.pupilschecklists

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.data.events.ReloadPupilsListsEvent
import com.renvirix.data.helpers.StringsHelper
import com.renvirix.databinding.FragmentPupilsChecklistBinding
import com.renvirix.presentation.screen.main.BaseMainFragmentWithoutToolbar
import com.renvirix.presentation.screen.pupilschecklists.creation.PupilsCheckListDetailsActivity
import com.renvirix.presentation.screen.pupilschecklists.creation.PupilsCheckListSettingsActivity
import com.renvirix.ui.adapters.PupilsChecklistsAdapter
import com.renvirix.utils.ViewUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class PupilsCheckListsFragment :
    BaseMainFragmentWithoutToolbar<PupilsCheckListsViewModel, FragmentPupilsChecklistBinding>(R.layout.fragment_pupils_checklist) {

    override val viewModel: PupilsCheckListsViewModel by viewModel()

    override val viewBinding: FragmentPupilsChecklistBinding by viewBinding(CreateMethod.BIND)

    private lateinit var adapter: PupilsChecklistsAdapter

    /**
     * Order matters here: initAdapter must run before initViewModel, because the pupilsLists and
     * employeesType observers use the lateinit adapter.
     */
    override fun init() {
        super.init()
        initViews()
        initAdapter()
        initViewModel()
    }

    private fun initViewModel() {
        with(viewModel) {
            showProgress.observe(viewLifecycleOwner) {
                viewBinding.srlRefreshChecklists.isRefreshing = it
            }

            pupilsLists.observe(viewLifecycleOwner) {
                adapter.setResources(it)
            }

            isEmptyPupilsList.observe(viewLifecycleOwner) {
                viewBinding.clCreateChecklistHint.isVisible = it
            }

            // The employee type selects the wording for both the hint and the marked-students
            // postfix. notifyDataSetChanged rebinds the rows, because the postfix lives in the
            // adapter and not in the item data, so existing rows would otherwise keep the old
            // text.
            employeesType.observe(viewLifecycleOwner) {
                viewBinding.tvHintMessage.text =
                    StringsHelper.getString(
                        context,
                        R.string.hint_create_checklist_text_teachers,
                        it,
                        null,
                        *emptyArray<Any>()
                    )
                adapter.setStudentsCountPostfix(
                    StringsHelper.getString(
                        context,
                        R.string.checklist_students_marked,
                        it,
                        null
                    )
                )
                adapter.notifyDataSetChanged()
            }

            createCheckListAction.observe(viewLifecycleOwner) {
                startActivity(PupilsCheckListSettingsActivity.newIntent(requireActivity(), null))
            }

            openPupilsCheckListAction.observe(viewLifecycleOwner) {
                startActivity(
                    PupilsCheckListDetailsActivity.newIntent(
                        requireActivity(),
                        it.pupilsLists.id.orEmpty()
                    )
                )
            }
        }
    }

    private fun initViews() {
        viewBinding.tvHintMessage.text =
            getString(R.string.hint_create_checklist_text)
        // The hint starts hidden and appears only once isEmptyPupilsList emits true.
        viewBinding.clCreateChecklistHint.gone()
        viewBinding.srlRefreshChecklists.setOnRefreshListener { viewModel.onRefresh() }
        viewBinding.fabCreateChecklist.setOnSingleClickListener {
            viewModel.onCreateCheckListClicked()
        }
    }

    private fun initAdapter() {
        adapter = PupilsChecklistsAdapter { pupilsList ->
            viewModel.onPupilsCheckListItemClick(pupilsList)
        }
        viewBinding.rvChecklists.layoutManager = LinearLayoutManager(context)
        // The observer is registered before the adapter is attached, so the first data set already
        // triggers the scroll check.
        adapter.registerAdapterDataObserver(dataObserver)
        viewBinding.rvChecklists.adapter = adapter
    }

    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            // The check is posted so that it runs after the RecyclerView has laid out the new
            // items, since the visible positions are stale until then.
            viewBinding.rvChecklists.post { checkIsLayoutCanBeScrolled() }
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            viewBinding.rvChecklists.post { checkIsLayoutCanBeScrolled() }
            if (positionStart == 0 && itemCount == 1) {
                // Scroll to top when a single item is added at the start while the list is near the top
                val manager = viewBinding.rvChecklists.layoutManager as LinearLayoutManager
                // For example, if the last fully visible row is position 2, the user is near the
                // top and is scrolled up to see the new first item. If it is position 8, their
                // place is kept.
                if (manager.findLastCompletelyVisibleItemPosition() <= 2) {
                    viewBinding.rvChecklists.smoothScrollToPosition(0)
                }
            }
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            viewBinding.rvChecklists.post { checkIsLayoutCanBeScrolled() }
        }
    }

    override fun onDestroy() {
        // The observer is unregistered only while the fragment is still attached to its activity.
        if (isAdded) {
            adapter.unregisterAdapterDataObserver(dataObserver)
        }
        super.onDestroy()
    }

    private fun checkIsLayoutCanBeScrolled() {
        with(viewBinding) {
            val layoutManager = rvChecklists.layoutManager as? LinearLayoutManager ?: return
            val lastPosition = layoutManager.findLastCompletelyVisibleItemPosition()
            // Header scrolling is enabled only when some items lie beyond the screen. With 10
            // items and last fully visible position 6, scrolling turns on. With 10 items and last
            // position 9, or with 0 items, it turns off. If no row is fully visible, the result is
            // -1, which also turns it on.
            val shouldBeScrolled = lastPosition != adapter.itemCount - 1 && adapter.itemCount != 0
            if (shouldBeScrolled) {
                ViewUtils.turnOnViewScrolling(header, appBarBanner)
            } else {
                ViewUtils.turnOffViewScrolling(header, appBarBanner)
            }
        }
    }

    /**
     * Because the subscription is sticky, an event posted before this fragment registered is still
     * delivered. Removing the event stops it from firing again on the next registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onRefreshData(event: ReloadPupilsListsEvent) {
        SchoolFoxApplication.getEventBus().removeStickyEvent(event)
        viewModel.onRefresh()
    }

    companion object {
        const val TAG = "PupilsCheckListsFragment"

        fun newInstance(): PupilsCheckListsFragment {
            return PupilsCheckListsFragment()
        }
    }
}
