/*
 * Shows a school's info list. A Koin view model built from the fragment arguments supplies the
 * rows, and the fragment renders its LiveData and turns its one-off actions into navigation. Row
 * clicks come back through SchoolInfoOnClickListener and are passed straight to the view model.
 * init wires the views, then the observers, and only then clears the unread status.
 */
package com.renvirix.presentation.screen.schoolinfo

import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsIntent
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.model.schoolinfo.SchoolInfo
import com.renvirix.databinding.FragmentSchoolInfoBinding
import com.renvirix.presentation.adapter.schoolinfo.SchoolInfoAdapter
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.main.MainActivity
import com.renvirix.presentation.screen.schoolinfo.attachments.SchoolInfoItemAttachmentsFragment
import com.renvirix.ui.activities.FeatureOnlyForWebActivity_
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The news of a school (or of its holder): logo, texts with attachments and links.
 */
class SchoolInfoFragment :
    BaseViewBindingFragment<SchoolInfoViewModel, FragmentSchoolInfoBinding>(R.layout.fragment_school_info),
    SchoolInfoOnClickListener {

    override val viewModel: SchoolInfoViewModel by viewModel {
        // Koin passes these parameters by position, so their order must match the view model's
        // definition. A missing school id becomes an empty string, and missing flags become false.
        parametersOf(
            arguments?.getString(EXTRA_SCHOOL_ID).orEmpty(),
            arguments?.getBoolean(EXTRA_IS_ADMIN) ?: false,
            arguments?.getBoolean(EXTRA_IS_HOLDER) ?: false
        )
    }
    override val viewBinding: FragmentSchoolInfoBinding by viewBinding(CreateMethod.BIND)

    /**
     * The adapter is created with the fragment, not with its view, and is attached to the
     * RecyclerView each time initViews runs.
     */
    private val adapter = SchoolInfoAdapter(this)

    override fun init() {
        super.init()
        initViews()
        initViewModel()
        // This runs after the observers are registered, so any LiveData it changes is already
        // being watched.
        viewModel.clearUnreadStatus()
    }

    private fun initViews() = with(viewBinding) {
        toolbar.setNavigationOnClickListener {
            // The returnToInventory argument, false when absent, is passed to the view model,
            // which decides what back does.
            viewModel.onBackPressed(arguments?.getBoolean(EXTRA_RETURN_TO_INVENTORY) ?: false)
        }
        toolbar.inflateMenu(R.menu.menu_settings)
        toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.action_settings) viewModel.onSettingsClick()
            // Every menu click is reported as handled, including items other than settings.
            true
        }
        rvSchoolInfo.layoutManager = LinearLayoutManager(requireContext())
        rvSchoolInfo.adapter = adapter
    }

    private fun initViewModel() = with(viewModel) {
        showProgress.observe(viewLifecycleOwner) { viewBinding.flProgress.visibleOrGone(it == true) }
        schoolInfo.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // Every state except NOT_EMPTY counts as empty and swaps the list for the placeholder.
        emptyState.observe(viewLifecycleOwner) { state ->
            val isEmpty = state != SchoolInfoViewModel.EmptyState.NOT_EMPTY
            viewBinding.clPlaceholder.visibleOrGone(isEmpty)
            viewBinding.rvSchoolInfo.visibleOrGone(!isEmpty)
        }
        settingsIconEnabled.observe(viewLifecycleOwner) {
            // A null value hides the settings item, and the safe call skips a menu that lacks the
            // item.
            viewBinding.toolbar.menu.findItem(R.id.action_settings)?.isVisible = it == true
        }
        showWebPageAction.observe(viewLifecycleOwner) { info ->
            val customTabsIntent = CustomTabsIntent.Builder().build()
            // When the action names a package, the custom tab is pinned to that app; otherwise the
            // system chooses which browser handles the URL.
            info.packageName?.let { customTabsIntent.intent.setPackage(it) }
            customTabsIntent.launchUrl(requireContext(), Uri.parse(info.url))
        }
        // The attachments screen replaces this fragment in the same container and is added to the
        // back stack, so back returns to the list.
        showItemAttachmentsAction.observe(viewLifecycleOwner) { info ->
            parentFragmentManager.beginTransaction()
                .replace(
                    R.id.fragmentContainer,
                    SchoolInfoItemAttachmentsFragment.newInstance(info.schoolId, info.itemId, info.itemTitle, info.attachments),
                    SchoolInfoItemAttachmentsFragment.TAG
                )
                .addToBackStack(SchoolInfoItemAttachmentsFragment.TAG)
                .commit()
        }
        openFeatureOnlyForWebAction.observe(viewLifecycleOwner) { feature ->
            FeatureOnlyForWebActivity_.intent(this@SchoolInfoFragment).feature(feature).start()
        }
        returnToInventory.observe(viewLifecycleOwner) {
            // MainActivity is started and this activity is finished, so back does not return to
            // it.
            startActivity(MainActivity.newIntent(requireContext()))
            requireActivity().finish()
        }
    }

    override fun onLinkClickedListener(url: String) {
        viewModel.onLinkClicked(url)
    }

    override fun onAttachmentsClick(item: SchoolInfo) {
        viewModel.onAttachmentsClicked(item)
    }

    companion object {
        private const val EXTRA_SCHOOL_ID = "EXTRA_SCHOOL_ID"
        private const val EXTRA_IS_ADMIN = "EXTRA_IS_ADMIN"
        private const val EXTRA_IS_HOLDER = "EXTRA_IS_HOLDER"
        private const val EXTRA_RETURN_TO_INVENTORY = "EXTRA_RETURN_TO_INVENTORY"

        /**
         * A null schoolId is stored as null and later read back as an empty string by the view
         * model factory above.
         */
        fun newInstance(schoolId: String?, isFoxAdmin: Boolean, isHolderInfos: Boolean, returnToInventory: Boolean) =
            SchoolInfoFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_SCHOOL_ID, schoolId)
                    putBoolean(EXTRA_IS_ADMIN, isFoxAdmin)
                    putBoolean(EXTRA_IS_HOLDER, isHolderInfos)
                    putBoolean(EXTRA_RETURN_TO_INVENTORY, returnToInventory)
                }
            }
    }
}
