/*
 * Shows a pager of participant lists for a folder being edited, with a pupils tab only when the
 * fragment was created for a non-team class. The isTeamClass argument set by newInstance decides
 * which pages the adapter gets. init then wires the toolbar, the pager and the LiveData observers
 * in that order. Toolbar actions go to the view model. The view model's state drives which menu
 * items show and are enabled, the navigation icon, and the pupils tab title.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit.tab

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import butterknife.BindView
import com.renvirix.R
import com.renvirix.data.helpers.StringsHelper
import com.renvirix.presentation.base.fragment.BaseNewFragment
import com.renvirix.presentation.screen.foxdrive.folder.edit.EditFolderFoxDriveViewModel
import com.renvirix.ui.adapters.ViewPagerAdapter
import com.renvirix.ui.views.NonSwipeableViewPager
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChooseFoxDriveFolderParticipantsFragment :
    BaseNewFragment<EditFolderFoxDriveViewModel>() {

    companion object {

        private const val ARG_IS_TEAM_CLASS = "ARG_IS_TEAM_CLASS"

        /**
         * The flag goes into the arguments bundle, which Android restores when it recreates the
         * fragment.
         */
        fun newInstance(isTeamClass: Boolean): Fragment {
            val fragment = ChooseFoxDriveFolderParticipantsFragment()
            val args = Bundle()
            args.putBoolean(ARG_IS_TEAM_CLASS, isTeamClass)
            fragment.arguments = args
            return fragment
        }
    }

    @BindView(R.id.toolbar) lateinit var toolbar: Toolbar
    @BindView(R.id.tl_choose_participants) lateinit var tabLayout: TabLayout
    @BindView(R.id.vp_choose_participants) lateinit var viewPager: NonSwipeableViewPager

    // Shared with the hosting activity
    override val viewModel: EditFolderFoxDriveViewModel by sharedViewModel()
    private lateinit var adapter: ViewPagerAdapter

    /**
     * Read lazily from the arguments; if they are missing the value is false, so the pupils tab is
     * shown.
     */
    private val isTeamClass by lazy { arguments?.getBoolean(ARG_IS_TEAM_CLASS) ?: false }

    override fun getLayoutId(): Int {
        return R.layout.fragment_choose_participants
    }

    /**
     * initToolbar must run before initViewModel because the observers look up menu items inflated
     * there. initAdapter must also run first, since the participantsType observer reads the
     * lateinit adapter.
     */
    override fun init() {
        super.init()
        initToolbar()
        initAdapter(isTeamClass)
        initViewModel()
    }

    private fun initToolbar() {
        toolbar.inflateMenu(R.menu.menu_fox_drive_folder_participants)
        toolbar.setNavigationIcon(R.drawable.ic_left)
        toolbar.setNavigationOnClickListener { viewModel.onBackPressed() }
        toolbar.setTitle(R.string.share_with_title)
        // Returning false for unknown items leaves them to other handlers.
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_done -> viewModel.onSaveParticipantsClicked()
                R.id.action_save -> viewModel.onSaveFolderClicked()
                else -> return@setOnMenuItemClickListener false
            }
            true
        }
    }

    private fun initAdapter(isTeamClass: Boolean) {
        adapter = ViewPagerAdapter(childFragmentManager)
        // The pupils page starts with an empty title; the participantsType observer fills it in
        // later.
        if (!isTeamClass) {
            adapter.addFragment(
                ChooseFoxDriveFolderPupilsFragment.newInstance(),
                ""
            )
        }
        adapter.addFragment(
            ChooseFoxDriveFolderTeachersFragment.newInstance(),
            getString(R.string.colleagues)
        )
        viewPager.adapter = adapter
        tabLayout.setupWithViewPager(viewPager)
        // In team mode there is only the colleagues page, so the tab strip is hidden.
        tabLayout.visibility = if (isTeamClass) View.GONE else View.VISIBLE
    }

    private fun initViewModel() {
        // Edit mode shows the done item and a close icon; otherwise the save item and a back arrow
        // are shown.
        viewModel.isEdit.observe(viewLifecycleOwner) { isEdit ->
            toolbar.menu?.findItem(R.id.action_done)?.isVisible = isEdit
            toolbar.menu?.findItem(R.id.action_save)?.isVisible = isEdit.not()
            toolbar.setNavigationIcon(
                if (isEdit) R.drawable.ic_close_primary else R.drawable.ic_left
            )
        }
        viewModel.isSaveParticipantsActionEnabled().observe(viewLifecycleOwner) {
            // For team classes both actions stay enabled whatever the view model reports.
            toolbar.menu?.findItem(R.id.action_done)?.isEnabled = if (isTeamClass) true else it
            toolbar.menu?.findItem(R.id.action_save)?.isEnabled = if (isTeamClass) true else it
        }
        viewModel.participantsType.observe(viewLifecycleOwner) {
            val title =
                StringsHelper.getString(this.context, R.string.parents, null, it, null)
            // In team mode page 0 is the colleagues page, so without this check its title would be
            // overwritten.
            if (adapter.getItem(0) is ChooseFoxDriveFolderPupilsFragment) {
                adapter.setTitle(0, title)
            }
            // Calling setup again rebuilds the tabs from the adapter's titles, so the new pupils
            // title appears.
            tabLayout.setupWithViewPager(viewPager)
        }
    }
}
