/*
 * Shows one pupils checklist, identified by the id passed to newInstance, and forwards toolbar,
 * pull-to-refresh, checkbox and comment actions to the view model. The view model's LiveData
 * values then drive the header, the toolbar menu state and the row list. A hint overlay is built
 * from the screen positions of the first row's comment button and the toolbar's overflow button;
 * it is added under a fixed tag in hint_container and removed by that same tag. The init order
 * matters: the menu and adapter must exist before the observers that use them are registered.
 */
package com.renvirix.presentation.screen.pupilschecklists.creation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageButton
import android.widget.ImageView

import androidx.appcompat.widget.ActionMenuView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.renvirix.R
import com.renvirix.common.extension.color
import com.renvirix.common.extension.getDrawable
import com.renvirix.common.extension.visible
import com.renvirix.data.entities.PupilsLists
import com.renvirix.data.events.ReloadPupilsListsEvent
import com.renvirix.databinding.FragmentPupilsChecklistDetailsBinding
import com.renvirix.presentation.adapter.checklist.PupilsChecklistItemsAdapter
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.pupilschecklists.hint.HintCheckListFragment
import com.renvirix.tracking.TrackingEvent
import com.renvirix.ui.fragments.CommentBottomDialogFragment
import com.renvirix.ui.views.hint.ViewCoordinate
import com.renvirix.utils.DialogsUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PupilsCheckListDetailsFragment :
    BaseViewBindingFragment<PupilsCheckListDetailsViewModel, FragmentPupilsChecklistDetailsBinding>(
        R.layout.fragment_pupils_checklist_details
    ) {

    /**
     * Assigned in initAdapter. The pupilsListItems and isReadOnly observers read it, so
     * initAdapter must run before initViewModel or those observers fail on an uninitialized
     * property.
     */
    private lateinit var adapter: PupilsChecklistItemsAdapter

    /**
     * Acts once. On the first row attached to the list, it tells the view model and then
     * unregisters itself, so later attaches from scrolling or rebinding never call
     * onChildViewAttach again.
     */
    private val childAttachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            viewModel.onChildViewAttach()
            viewBinding.rvChecklistPupils.removeOnChildAttachStateChangeListener(this)
        }

        // Detach events are not needed.
        override fun onChildViewDetachedFromWindow(view: View) {
        }

    }

    /**
     * The view model gets the list id stored by newInstance; without those arguments it receives
     * null.
     */
    override val viewModel: PupilsCheckListDetailsViewModel by viewModel {
        parametersOf(arguments?.getString(PUPILS_LIST_ID_ARG))
    }
    /**
     * BIND attaches the binding to the view that the base class inflated from the layout passed to
     * its constructor.
     */
    override val viewBinding: FragmentPupilsChecklistDetailsBinding by viewBinding<FragmentPupilsChecklistDetailsBinding>(CreateMethod.BIND)

    /**
     * initToolbar inflates the menu and initAdapter creates the adapter before initViewModel
     * registers the observers that look up menu items and call the adapter.
     */
    override fun init() {
        super.init()
        trackingClient.trackEvent(TrackingEvent.Screen.ViewCheckList)
        initToolbar()
        initViews()
        initAdapter()
        initViewModel()
    }

    private fun initToolbar() {
        viewBinding.tbPupilsDetailsToolbar.setNavigationOnClickListener {
            viewModel.onBackPressed()
        }
        // After inflation, the later findItem calls can find their items; they use safe calls, so
        // a missing item is skipped.
        viewBinding.tbPupilsDetailsToolbar.inflateMenu(R.menu.menu_checklist_details)
        // Returning true marks the click as handled; ids not listed return false and are left to
        // other handlers.
        viewBinding.tbPupilsDetailsToolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_edit -> {
                    viewModel.onEditClicked()
                    true
                }
                R.id.action_remind_missing -> {
                    viewModel.onSendReminderClicked()
                    true
                }
                R.id.action_hide_show_marked_names -> {
                    viewModel.onHideShowMarkedNamesClicked()
                    true
                }
                else -> false
            }
        }
    }

    private fun initViews() {
        // Tinted with the primary color and set as the start drawable of the "marked names are not
        // shown" banner.
        val hideIcon = requireContext().getDrawable(R.drawable.ic_eye_off, 0, requireContext().color(
            R.color.colorPrimary))
        // Default text until the shareMode observer supplies a specific string.
        viewBinding.tvSharedMode.text = getString(R.string.checklist_shared_with_co_teachers)
        viewBinding.tvMarkedNamesAreNotShown.setCompoundDrawablesWithIntrinsicBounds(hideIcon, null, null, null)

        // The spinner this shows is turned off only by the showProgress observer.
        viewBinding.swRefresh.setOnRefreshListener {
            viewModel.onRefresh()
        }
    }

    private fun initAdapter() {
        adapter = PupilsChecklistItemsAdapter(
            object : PupilsChecklistItemsAdapter.PupilsCheckListListener {
                override fun onCommentClicked(itemId: String, comment: String) {
                    viewModel.onCommentClicked(itemId, comment)
                }

                override fun onCheckChanged(itemId: String, isChecked: Boolean) {
                    viewModel.onCheckChanged(itemId, isChecked)
                }
            }
        )
        viewBinding.rvChecklistPupils.addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        )
        viewBinding.rvChecklistPupils.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.rvChecklistPupils.adapter = adapter
        // Registered after the adapter is set, so the first row bound from the first submitted
        // list triggers the listener.
        viewBinding.rvChecklistPupils.addOnChildAttachStateChangeListener(childAttachListener)
    }

    private fun initViewModel() {
        with(viewModel) {
            // Drives the swipe spinner for every load the view model reports, not only
            // pull-to-refresh.
            showProgress.observe(viewLifecycleOwner) {
                viewBinding.swRefresh.isRefreshing = it
            }

            // The pair holds the item id first and the current comment second.
            showCommentEditBottomDialog.observe(viewLifecycleOwner) {
                showCommentEditBottomDialog(it.first, it.second)
            }

            // The shared-mode line is hidden for NOT_SHARED lists. The header stays hidden until
            // the first list value arrives.
            pupilsList.observe(viewLifecycleOwner) {
                viewBinding.tvSharedMode.isVisible =
                    it.pupilsLists.shareMode != PupilsLists.ShareMode.NOT_SHARED
                viewBinding.clHeader.visible()
            }

            // The value is a string resource id, resolved here.
            shareMode.observe(viewLifecycleOwner) {
                viewBinding.tvSharedMode.text = getString(it)
            }

            title.observe(viewLifecycleOwner) {
                viewBinding.tbPupilsDetailsToolbar.title = it
                viewBinding.tvTitle.text = it
                viewBinding.tvTitle.visible()
            }

            // Joins the label and the date with one space, e.g. "<label> <date>".
            lastEditDate.observe(viewLifecycleOwner) {
                viewBinding.tvLastEdited.text = String.format(
                    "%s %s",
                    getString(R.string.checklist_last_edited),
                    it
                )
                viewBinding.tvLastEdited.visible()
            }

            pupilsListItems.observe(viewLifecycleOwner) {
                adapter.submitList(it)
            }

            // Read-only mode disables and hides Edit and Remind missing and tells the adapter. The
            // hide/show marked names item stays available either way.
            isReadOnly.observe(viewLifecycleOwner) {
                adapter.setReadOnlyStatus(it)
                viewBinding.tbPupilsDetailsToolbar.menu.findItem(R.id.action_edit)?.isEnabled = !it
                viewBinding.tbPupilsDetailsToolbar.menu.findItem(R.id.action_edit)?.isVisible = !it
                viewBinding.tbPupilsDetailsToolbar.menu.findItem(R.id.action_remind_missing)?.isEnabled = !it
                viewBinding.tbPupilsDetailsToolbar.menu.findItem(R.id.action_remind_missing)?.isVisible = !it
            }

            // The menu title offers the opposite action: when names are hidden it says show,
            // otherwise hide.
            isMarkedNamesHidden.observe(viewLifecycleOwner) {
                viewBinding.tbPupilsDetailsToolbar.menu.findItem(R.id.action_hide_show_marked_names)
                    ?.let { item ->
                        when (it) {
                            true -> item.title = getString(R.string.checklist_show_marked_names)
                            false -> item.title = getString(R.string.checklist_hide_marked_names)
                        }
                    }
                // Animates only the banner, within its parent, starting 500 ms after the
                // visibility change below.
                TransitionManager.beginDelayedTransition(
                    viewBinding.tvMarkedNamesAreNotShown.parent as ViewGroup,
                    AutoTransition().addTarget(viewBinding.tvMarkedNamesAreNotShown).setStartDelay(500)
                )
                viewBinding.tvMarkedNamesAreNotShown.isVisible = it
            }

            showHints.observe(viewLifecycleOwner) {
                // Only the row at adapter position 0 is checked. If that row is not laid out yet
                // or has no comment button, no hint is shown. The value can come while the list
                // lays out its first rows, which it finds none of then: it looks once that pass ends.
                viewBinding.rvChecklistPupils.post {
                    val firstItemPosition = 0
                    val item = viewBinding.rvChecklistPupils
                        .findViewHolderForAdapterPosition(firstItemPosition)
                    val commentButton: ImageButton? = item?.itemView?.findViewById(R.id.btn_comment)
                    // Null when row 0 has no bound view holder yet, or the row has no comment
                    // button, so no hint is shown.
                    if (commentButton != null) showCommentHint(commentButton)
                }
            }

            closeHints.observe(viewLifecycleOwner) {
                // Must match the tag used when the hint is added in showCommentHint; if no hint is
                // present, nothing happens.
                val hintFragmentTag = "HintCheckListFragment"
                val hintFragment = childFragmentManager.findFragmentByTag(hintFragmentTag)
                hintFragment?.let {
                    childFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .remove(hintFragment)
                        .commit()
                }
            }

            showReminderMessageDialog.observe(viewLifecycleOwner) {
                // Arguments are filled in order: the pair's second value, the list creator's full
                // name, then the list name.
                val message = String.format(
                    getString(R.string.checklist_send_reminder_missing_message),
                    it.second,
                    it.first.pupilsLists.creatorFullName,
                    it.first.pupilsLists.name
                )
                DialogsUtils.showDialogNoCaps(
                    requireContext(),
                    getString(R.string.checklist_reminder_preview_title),
                    message,
                    listener = object : DialogsUtils.YesNoButtonListener {
                        override fun onPositiveButtonClicked(): Boolean {
                            // Confirming the preview hands the send step back to the view model.
                            viewModel.onPositiveButtonClicked()
                            return true
                        }

                        override fun onNegativeButtonClicked(): Boolean {
                            return false
                        }

                    }
                )
            }

            // The emitted value is passed unchanged to the settings activity's intent factory.
            openCheckListSettings.observe(viewLifecycleOwner) {
                startActivity(
                    PupilsCheckListSettingsActivity.newIntent(
                        requireActivity(),
                        it
                    )
                )
            }

        }
    }

    private fun showCommentHint(commentView: View) {
        // An invisible or gone button has no useful position, so no hint is shown.
        if (commentView.visibility != View.VISIBLE) return
        commentView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed on the first call so the hint is added at most once per showCommentHint
                // call.
                commentView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // getLocationOnScreen fills index 0 with x and index 1 with y, in screen pixels.
                val commentLocation = IntArray(2)
                commentView.getLocationOnScreen(commentLocation)
                val commentCoordinate = ViewCoordinate(
                    anchorViewHeight = commentView.measuredHeight,
                    anchorViewWidth = commentView.measuredWidth,
                    anchorViewX = commentLocation[0],
                    anchorViewY = commentLocation[1],
                )

                val dialogMenu = viewBinding.tbPupilsDetailsToolbar
                // If no overflow button is found in the toolbar, the elvis return below ends the
                // callback without adding a hint.
                val openDialogButton = findOverFlowMenuButton(dialogMenu)
                val menuLocation = IntArray(2)
                openDialogButton?.getLocationOnScreen(menuLocation)
                val menuCoordinate = openDialogButton?.let {
                    ViewCoordinate(
                        anchorViewHeight = it.measuredHeight,
                        anchorViewWidth = it.measuredWidth,
                        anchorViewX = menuLocation[0],
                        anchorViewY = menuLocation[1],
                    )
                } ?: return


                // The tag passed here is the one closeHints looks up to remove the overlay.
                childFragmentManager.beginTransaction().setTransition(
                    FragmentTransaction.TRANSIT_FRAGMENT_FADE
                )
                    .add(
                        R.id.hint_container,
                        HintCheckListFragment.newInstance(
                            commentCoordinate,
                            menuCoordinate,
                        ),
                        "HintCheckListFragment"
                    ).commit()
            }
        })
        // The rows are laid out already; a new layout pass runs the listener.
        commentView.requestLayout()
    }

    private fun showCommentEditBottomDialog(itemId: String, comment: String) {
        CommentBottomDialogFragment.newInstance(comment) {
            // A null result from the dialog is sent as an empty comment.
            viewModel.onSetNewComment(it ?: "", itemId)
        }.show(
            requireActivity().supportFragmentManager,
            CommentBottomDialogFragment.TAG
        )
    }

    // Walks the view tree looking for the toolbar's overflow menu button
    fun findOverFlowMenuButton(viewGroup: ViewGroup): ImageView? {
        // Each child reassigns the result, so the returned value comes from the last child that is
        // either a match or a ViewGroup. A match is an ImageView whose simple class name is
        // OverflowMenuButton, or one that implements ActionMenuChildView.
        var imageView: ImageView? = null
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            if (child is ImageView
                && (child::class.java.simpleName == "OverflowMenuButton"
                        || child is ActionMenuView.ActionMenuChildView)
            ) {
                imageView = child
            } else if (child is ViewGroup) {
                imageView = findOverFlowMenuButton(child)
            }
        }
        return imageView
    }

    /**
     * Sticky delivery on the main thread means the most recent ReloadPupilsListsEvent posted
     * before subscription is also delivered, and each delivery reloads the data.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onRefreshData(event: ReloadPupilsListsEvent) {
        viewModel.onRefresh()
    }

    companion object {
        /**
         * The same key is used when writing the argument in newInstance and when reading it for
         * the view model parameters.
         */
        private const val PUPILS_LIST_ID_ARG = "pupilsListId"

        const val TAG = "PupilsCheckListDetailsFragment"

        /**
         * The id travels in the arguments bundle, so it is kept when the fragment is recreated.
         */
        fun newInstance(pupilsListId: String): PupilsCheckListDetailsFragment {
            return PupilsCheckListDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString(
                        PUPILS_LIST_ID_ARG,
                        pupilsListId
                    )
                }
            }
        }
    }
}
