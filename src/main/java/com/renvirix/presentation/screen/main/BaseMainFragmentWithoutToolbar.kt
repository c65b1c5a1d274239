/*
 * Shows a toolbar for main-screen fragments that lives outside the fragment's own layout, in a
 * placeholder the host activity provides through MainToolbarProvider. The toolbar view is detached
 * and reattached when the view is created, when the fragment is hidden or shown, and when the view
 * is destroyed, so a hidden fragment leaves its toolbar out of the shared container. Toolbar
 * contents follow the activity-scoped MainViewModel: connectivity, news badge, header title, class
 * colour bar and the activity red dot are observed with the view lifecycle owner. The action icon
 * and bell forward clicks to that model or open the feed screen.
 */
package com.renvirix.presentation.screen.main

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.visible
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.entities.Tab
import com.renvirix.data.enums.OrganizationParticipantsType
import com.renvirix.databinding.LayoutMainFragmentToolbarBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.base.viewmodel.BaseSchoolClassViewModel
import com.renvirix.presentation.screen.feed.main.FeedActivity
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class BaseMainFragmentWithoutToolbar<VM : BaseSchoolClassViewModel, VB : ViewBinding> : BaseViewBindingFragment<VM, VB> {

    /**
     * Tied to the fragment instance rather than its view, so one toolbar view is reused across
     * view recreations; it must be removed before each addView, since a View with a parent cannot
     * be added again.
     */
    val toolbarBinding by lazy {
        LayoutMainFragmentToolbarBinding.inflate(layoutInflater)
    }

    constructor(): super()
    constructor(@LayoutRes layoutRes: Int): super(layoutRes)

    /**
     * Koin's sharedViewModel scopes this to the activity, so every such fragment reads and drives
     * the same MainViewModel.
     */
    protected val parentViewModel: MainViewModel by sharedViewModel()

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Casts the activity, so a host that does not implement MainToolbarProvider fails here
        // with ClassCastException.
        val container = (requireActivity() as MainToolbarProvider).provideToolbarPlaceholder()
        // removeView does nothing when the view is not a child, so removing first is harmless and
        // keeps the following addView from throwing.
        container.removeView(toolbarBinding.root)
        if (hidden) return
        container.addView(toolbarBinding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and observers are set up before the toolbar is attached, so it appears already
        // wired.
        initToolbar()
        initViewModel()
        val container = (requireActivity() as MainToolbarProvider).provideToolbarPlaceholder()
        container.removeView(toolbarBinding.root)
        // The toolbar stays detached while this fragment or any ancestor is hidden.
        if (checkIsParentFragmentVisible().not()) return
        container.addView(toolbarBinding.root)
    }

    // True only if neither this fragment nor any parent fragment is hidden; isVisible would need a
    // view attached to the window, which onViewCreated comes before.
    private fun checkIsParentFragmentVisible(): Boolean {
        var fragment: Fragment? = this
        while (fragment != null) {
            if (fragment.isHidden) return false
            fragment = fragment.parentFragment
        }
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val container = (requireActivity() as MainToolbarProvider).provideToolbarPlaceholder()
        // Otherwise the fragment-scoped toolbar would stay in the activity container after this
        // view is gone.
        container.removeView(toolbarBinding.root)
    }

    /**
     * Open for subclasses; an override that skips super loses the drawer and bell handlers.
     */
    open fun initToolbar() {
        toolbarBinding.ivAction.setOnClickListener {
            parentViewModel.reloadNewsNotification()
            parentViewModel.openDrawer()
        }
        toolbarBinding.btnNotificationBell.ivBell.setOnSingleClickListener {
            startActivity(FeedActivity.newIntent(requireContext(), true))
        }
    }

    private fun initViewModel() {
        val toolbarBinding = toolbarBinding
        parentViewModel.hasInternetConnection.observe(viewLifecycleOwner) { hasInternetConnection ->
            toolbarBinding.llNoInternetConnection.visibleOrGone(!hasInternetConnection)
        }
        with(parentViewModel) {
            FlowObserverImpl(viewLifecycleOwner, hasUnreadNews) { hasUnreadNews ->
                toolbarBinding.ivEventBadge.visibleOrGone(hasUnreadNews)
            }
            FlowObserverImpl(viewLifecycleOwner, header) { pair ->
                with(toolbarBinding) {
                    // Team classes disable vOpenClass; a null pair or null first element leaves it
                    // enabled.
                    vOpenClass.isEnabled = !(pair?.first?.isTeamClass ?: false)
                    // Shown by default and hidden only in the Conversations branch below.
                    btnNotificationBell.root.visible()
                    // Branches are checked in order. For example, a parent on a non-Conversations
                    // tab whose class is neither Holder, team nor PARTICIPANTS/STUDENTS gets the
                    // pupil name as title and the class name below it. On Conversations the
                    // organization name wins over every other case.
                    when {
                        pair?.second == Tab.Conversations -> {
                            btnNotificationBell.root.gone()
                            tvTitle.text = pair.first?.organizationName
                            tvClassName.gone()
                        }
                        pair?.first?.className == "Holder" -> {
                            tvTitle.text = getString(R.string.holder_communication)
                            tvClassName.gone()
                        }
                        pair?.first?.isTeamClass ?: false -> {
                            tvTitle.text = getString(R.string.team)
                            tvClassName.gone()
                        }
                        pair?.first?.organizationParticipantsType == OrganizationParticipantsType.PARTICIPANTS || pair?.first?.organizationParticipantsType == OrganizationParticipantsType.STUDENTS -> {
                            tvTitle.text = pair.first?.className
                            tvClassName.gone()
                        }
                        pair?.first?.isParent == true -> {
                            tvTitle.text = pair.first?.pupilName
                            tvClassName.text = pair.first?.className
                            tvClassName.visible()
                        }
                        else -> {
                            tvTitle.text = pair?.first?.className
                            tvClassName.gone()
                        }
                    }
                }
            }
            // Color.parseColor throws on an unparsable string; the catch hides the bar instead of
            // crashing.
            schoolClassColor.observe(viewLifecycleOwner) { color ->
                try {
                    toolbarBinding.viewColorBar.setBackgroundColor(Color.parseColor(color))
                    toolbarBinding.viewColorBar.visible()
                } catch (e: Exception) {
                    toolbarBinding.viewColorBar.gone()
                }
            }
            FlowObserverImpl(viewLifecycleOwner, isActivityForClassHasUpdates) { hasUpdates ->
                toolbarBinding.btnNotificationBell.ivRedDot.visibleOrGone(hasUpdates)
            }
        }
    }
}
