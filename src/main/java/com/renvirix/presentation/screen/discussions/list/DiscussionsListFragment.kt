/*
 * Shows the list of discussions in a swipe-to-refresh list and wires user actions to
 * DiscussionsListViewModel, which holds the state. Actions flow one way: toolbar, button, list and
 * refresh gestures call view-model methods, and the fragment observes the view model's LiveData to
 * update views or start other activities. init sets up views, adapter, observers and toolbar in a
 * fixed order, because later steps use what earlier ones assign. Reloads are also triggered by a
 * sticky ReloadDiscussionEvent, a successful search result and the parent view model's push
 * action.
 */
package com.renvirix.presentation.screen.discussions.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.common.extension.color
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.entities.DiscussionParams
import com.renvirix.data.events.ReloadDiscussionEvent
import com.renvirix.data.helpers.StringsHelper
import com.renvirix.databinding.FragmentDiscussionsListBinding
import com.renvirix.presentation.adapter.discussions.DiscussionsAdapter
import com.renvirix.presentation.screen.classsettings.ClassSettingsActivity
import com.renvirix.presentation.screen.discussions.search.SearchDiscussionsActivity
import com.renvirix.presentation.screen.main.BaseMainFragment
import com.renvirix.presentation.screen.main.MainActivity
import com.renvirix.presentation.screen.pupilprofile.PupilProfileActivity
import com.renvirix.ui.activities.DiscussionDetailsActivity_
import com.renvirix.ui.activities.DiscussionEditActivity_
import com.renvirix.ui.dividers.ExtendedDividerItemDecoration
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import java.util.Locale

class DiscussionsListFragment :
    BaseMainFragment<DiscussionsListViewModel, FragmentDiscussionsListBinding>(
        R.layout.fragment_discussions_list
    ) {

    override val viewBinding: FragmentDiscussionsListBinding by viewBinding(CreateMethod.BIND)

    /**
     * Created lazily so arguments are read when the view model is first used. The parcelable is
     * null when newInstance was called without params, and null is passed on as the parameter.
     */
    override val viewModel: DiscussionsListViewModel
            by lazy {
                getViewModel {
                    parametersOf(arguments?.getParcelable<DiscussionParams>(ARG_PUSH_DISCUSSION_PARAMS))
                }
            }

    lateinit var adapter: DiscussionsAdapter

    companion object {
        const val TAG = "DiscussionsListFragment"
        private const val ARG_PUSH_DISCUSSION_PARAMS = "ARG_PUSH_DISCUSSION_PARAMS"

        /**
         * The params are always put into the bundle, even when null, so the view model lookup
         * above simply reads back null.
         */
        fun newInstance(discussionParams: DiscussionParams? = null): Fragment =
            DiscussionsListFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_PUSH_DISCUSSION_PARAMS, discussionParams)
                }
            }
    }

    override fun init() {
        super.init()
        // Must run before initToolbar and the isTeamClass and openClassSettingsAction observers,
        // which all read binding.
        binding = viewBinding.layoutToolbar
        initViews()
        // Runs before initViewModel because the discussions observer calls submitList on the
        // lateinit adapter, which would throw if it were not yet assigned.
        initAdapter()
        initViewModel()
        initToolbar()
    }

    private fun initViews() {
        viewBinding.srlRefreshDiscussions.setOnRefreshListener {
            viewModel.onRefresh()
        }

        viewBinding.fabCreateDiscussion.setOnSingleClickListener {
            viewModel.onCreateClicked()
        }
    }

    private fun initToolbar() {
        binding.run {
            ivOption.setImageResource(R.drawable.ic_search_new)

            ivOption.setOnSingleClickListener {
                startActivityForResult(
                    SearchDiscussionsActivity.newIntent(requireContext()),
                    SearchDiscussionsActivity.REQUEST_CODE
                )
            }
            ivSettings.setOnSingleClickListener { viewModel.openClassSettings() }
        }
    }

    private fun initAdapter() {
        adapter = DiscussionsAdapter(
            onDiscussionItemClicked = { discussionId ->
                viewModel.onDiscussionItemClicked(discussionId)
            }
        )

        viewBinding.rvDiscussions.run {
            adapter = this@DiscussionsListFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())

            // The divider colour and a width of 2f are passed to the decoration added between
            // rows.
            val divider = ExtendedDividerItemDecoration(
                requireContext().color(R.color.grey_light3),
                2f
            )
            addItemDecoration(divider)
        }
    }

    private fun initViewModel() {
        // The refresh spinner mirrors the view model's loading flag, whether a load came from a
        // swipe or from elsewhere.
        viewModel.showProgress.observe(viewLifecycleOwner) { showLoading ->
            viewBinding.srlRefreshDiscussions.isRefreshing = showLoading
        }

        viewModel.showPlaceholder.observe(viewLifecycleOwner) {
            viewBinding.clCreateDiscussionHint.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.showCreateButton.observe(viewLifecycleOwner) {
            // show and hide are used instead of visibility so the floating button toggles through
            // its own animation.
            if (it) {
                viewBinding.fabCreateDiscussion.show()
            } else {
                viewBinding.fabCreateDiscussion.hide()
            }
        }

        viewModel.discussions.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        viewModel.hint.observe(viewLifecycleOwner) { hint ->
            when (hint) {
                is DiscussionsListViewModel.Hint.ForTeacher -> {
                    viewBinding.tvHintMessage.setText(R.string.discussion_hint_message_teacher)
                }
                is DiscussionsListViewModel.Hint.ForParent -> {
                    // The employee type is turned into a label and lowercased in the device
                    // locale, then inserted into the bold parent hint, e.g. a label of "Teachers"
                    // becomes "teachers".
                    val employeeTypeLabel = StringsHelper.getString(
                        context,
                        R.string.teachers_label,
                        hint.employeeType,
                        null
                    ).lowercase(Locale.getDefault())
                    viewBinding.tvHintMessage.setText(R.string.discussion_hint_message_parent)
                    viewBinding.tvHintMessageBold.text =
                        getString(
                            R.string.discussion_hint_message_parent_bold,
                            employeeTypeLabel
                        )
                }
            }
        }

        // Exactly one of the bold parent line and the arrow is visible: parents see the bold text,
        // others see the arrow.
        viewModel.isParent.observe(viewLifecycleOwner) {
            viewBinding.tvHintMessageBold.visibility = if (it) View.VISIBLE else View.GONE
            viewBinding.ivHintMessageArrow.visibility = if (it) View.GONE else View.VISIBLE
        }

        // The unread flag is forwarded only when the host is a MainActivity; in any other host it
        // is dropped.
        viewModel.notifyIsHasUnreadDiscussionsAction.observe(viewLifecycleOwner) {
            (activity as? MainActivity)?.onUnreadDiscussionChanged(it)
        }

        // Started with request code 94; onActivityResult below only reacts to the search request
        // code, so this result is left to super.
        viewModel.openDiscussionAction.observe(viewLifecycleOwner) {
            DiscussionDetailsActivity_.intent(this)
                .schoolClassId(it.schoolClassId)
                .pupilId(it.pupilId)
                .discussionId(it.discussionId)
                .isNewFile(it.isNewFile)
                .startForResult(94)
        }

        viewModel.createDiscussionAction.observe(viewLifecycleOwner) {
            DiscussionEditActivity_.intent(this)
                .schoolClassId(it)
                .start()
        }

        viewModel.isTeamClass.observe(viewLifecycleOwner) {
            binding.ivSettings.visibleOrGone(!it)
        }

        viewModel.openClassSettingsAction.observe(viewLifecycleOwner) {
            // The pair's second value picks the target: true opens the pupil profile for the first
            // value, passing the current toolbar title, and false opens class settings.
            if (it.second) {
                startActivityForResult(
                    PupilProfileActivity.newIntent(requireContext(), it.first, binding.tvTitle.text?.toString()),
                    PupilProfileActivity.REQUEST_CODE
                )
            } else {
                startActivity(ClassSettingsActivity.newIntent(requireContext()))
            }
        }

        // Push-opened discussions arrive through the parent view model and are handed to this view
        // model to load.
        parentViewModel.openDiscussionsFromPushAction.observe(viewLifecycleOwner) {
            viewModel.loadFromPush(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // The view model is told on every resume, including after returning from details, edit or
        // settings screens.
        viewModel.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful search result refreshes the list; cancelled searches and other request
        // codes are ignored here.
        if (requestCode == SearchDiscussionsActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) viewModel.onRefresh()
    }

    /**
     * Sticky delivery means a reload posted before this fragment subscribed is still received once
     * it does subscribe.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onRefreshData(event: ReloadDiscussionEvent) {
        // The sticky event is removed first so the same reload is not replayed when the fragment
        // subscribes again.
        SchoolFoxApplication.getEventBus().removeStickyEvent(event)
        viewModel.onRefresh()
    }
}
