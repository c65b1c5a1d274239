/*
 * Base class for main-screen fragments that drives a shared toolbar from a MainViewModel. It gets
 * that view model through Koin's sharedViewModel, so fragments hosted by the same activity share
 * its state. onViewCreated first runs the parent setup, then wires the toolbar clicks, then
 * subscribes the toolbar views to the view model's LiveData and flows for the fragment's view
 * lifecycle. The header pair of class info and current tab decides the title and subtitle text.
 */
package com.renvirix.presentation.screen.main

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.renvirix.R
import com.renvirix.common.extension.collectIt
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
import androidx.viewbinding.ViewBinding

abstract class BaseMainFragment<VM : BaseSchoolClassViewModel, VB : ViewBinding> :
    BaseViewBindingFragment<VM, VB> {

    constructor() : super()

    constructor(layoutRes: Int) : super(layoutRes)

    /**
     * Activity-scoped, so drawer and header state set here is seen by every fragment of the host
     * activity.
     */
    protected val parentViewModel: MainViewModel by sharedViewModel()

    /**
     * Must be assigned before this onViewCreated reaches initToolbar, or the lateinit access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: LayoutMainFragmentToolbarBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initViewModel()
    }

    private fun initToolbar() {
        // News notifications are reloaded before the drawer opens, so the drawer can show fresh
        // state.
        binding.ivAction.setOnClickListener {
            parentViewModel.reloadNewsNotification()
            parentViewModel.openDrawer()
        }
        binding.btnNotificationBell.ivBell.setOnSingleClickListener {
            startActivity(
                FeedActivity.newIntent(
                    requireContext(),
                    true
                )
            )
        }
    }

    private fun initViewModel() {
        // The no-connection banner is shown only while the flag is false.
        parentViewModel.hasInternetConnection.observe(viewLifecycleOwner) {
            binding.llNoInternetConnection.visibleOrGone(!it)
        }
        parentViewModel.participantsType.observe(viewLifecycleOwner) {

        }
        parentViewModel.hasUnreadNews.collectIt(viewLifecycleOwner) {
            binding.ivEventBadge.visibleOrGone(it)
        }
        // The first item of the pair is nullable class info and the second is the active tab. A
        // null first item leaves the class tile enabled, because isTeamClass falls back to false.
        parentViewModel.header.collectIt(viewLifecycleOwner) {
            binding.vOpenClass.isEnabled = !(it.first?.isTeamClass ?: false)
            // On the Conversations tab the organization name replaces any class-specific title.
            if (it.second == Tab.Conversations) {
                binding.tvTitle.text = it.first?.organizationName
                binding.tvClassName.gone()
            } else {
                // Branches are tested in order and the first match wins. For example, a team class
                // named "Holder" gets the holder title, not the team title. Only the parent branch
                // shows the subtitle, with the pupil name as title and the class name below it.
                when {
                    it.first?.className == "Holder" -> {
                        binding.tvTitle.setText(R.string.holder_communication)
                        binding.tvClassName.gone()
                    }
                    it.first?.isTeamClass == true -> {
                        binding.tvTitle.setText(R.string.team)
                        binding.tvClassName.gone()
                    }
                    it.first?.organizationParticipantsType == OrganizationParticipantsType.PARTICIPANTS -> {
                        binding.tvTitle.text = it.first?.className
                        binding.tvClassName.gone()
                    }
                    it.first?.organizationParticipantsType == OrganizationParticipantsType.STUDENTS -> {
                        binding.tvTitle.text = it.first?.className
                        binding.tvClassName.gone()
                    }
                    it.first?.isParent == true -> {
                        binding.tvTitle.text = it.first?.pupilName
                        binding.tvClassName.text = it.first?.className
                        binding.tvClassName.visible()
                    }
                    else -> {
                        binding.tvTitle.text = it.first?.className
                        binding.tvClassName.gone()
                    }
                }
            }

        }

        parentViewModel.schoolClassColor.observe(viewLifecycleOwner) { color ->
            // An unparsable or missing color hides the color bar
            try {
                binding.viewColorBar.setBackgroundColor(Color.parseColor(color))
                binding.viewColorBar.visible()
            } catch (e: Exception) {
                binding.viewColorBar.gone()
            }
        }

        // The bell's red dot follows the class-activity update flag.
        parentViewModel.isActivityForClassHasUpdates.collectIt(owner = viewLifecycleOwner) {
            binding.btnNotificationBell.ivRedDot.visibleOrGone(it)
        }
    }
}
