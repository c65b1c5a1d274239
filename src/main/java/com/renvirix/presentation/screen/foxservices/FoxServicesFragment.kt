/*
 * Shows one service category's details and its list of services, with every view update driven by
 * LiveData from FoxServicesViewModel. The category item travels in the fragment arguments and
 * reaches the view model as a Koin parameter. init wires the toolbar, pull-to-refresh and adapter
 * clicks to view-model callbacks, then registers observers. A service click leads the view model
 * to emit an information or request dialog event, and the dialog's choices call
 * openServiceInBrowser. That call emits the URL that is launched here. Closing the screen removes
 * this fragment and refreshes and shows the categories fragment.
 */
package com.renvirix.presentation.screen.foxservices

import android.os.Bundle
import android.os.Parcelable
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.launchUrl
import com.renvirix.databinding.FragmentFoxServiceBinding
import com.renvirix.presentation.adapter.foxservices.ServicesAdapter
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.model.foxservices.ServicesCategoryItem
import com.renvirix.utils.DialogsUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FoxServicesFragment : BaseViewBindingFragment<FoxServicesViewModel, FragmentFoxServiceBinding>(R.layout.fragment_fox_service) {

    companion object {
        const val TAG = "FoxServicesFragment"
        private const val CATEGORY_ITEM_ARG = "CATEGORY_ITEM_ARG"

        /**
         * Stores the category as a Parcelable under CATEGORY_ITEM_ARG, the same key the viewModel
         * delegate reads back when it builds the view model.
         */
        fun getInstance(categoryItem: ServicesCategoryItem): FoxServicesFragment {
            return FoxServicesFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(CATEGORY_ITEM_ARG, categoryItem)
                }
            }
        }
    }

    /**
     * Assigned only in initAdapter; the services observer uses it, so it must be set before
     * initViewModel runs.
     */
    private lateinit var servicesAdapter: ServicesAdapter

    override val viewModel by viewModel<FoxServicesViewModel> {
        // The arguments are read when the view model is first accessed; if no arguments were set,
        // null is passed as the parameter.
        parametersOf(arguments?.getParcelable<Parcelable>(CATEGORY_ITEM_ARG))
    }
    override val viewBinding by viewBinding<FragmentFoxServiceBinding>(CreateMethod.BIND)

    override fun init() {
        super.init()
        initToolbar()
        initViews()
        // initAdapter must come before initViewModel so that servicesAdapter exists before the
        // services observer can submit a list.
        initAdapter()
        initViewModel()
    }

    private fun initToolbar() {
        viewBinding.toolbar.setNavigationOnClickListener {
            viewModel.onBackPressed()
        }
    }

    private fun initViews() {
        viewBinding.swRefresh.setOnRefreshListener {
            viewModel.onRefresh()
        }
    }

    private fun initAdapter() {
        servicesAdapter = ServicesAdapter { item ->
            viewModel.onItemButtonClicked(item)
        }
        viewBinding.rvServicesList.apply {
            adapter = servicesAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private fun initViewModel() {
        viewModel.apply {
            // The same flag drives the swipe spinner, whether a load began from a pull or from the
            // view model itself.
            showProgress.observe(viewLifecycleOwner) { inProgress ->
                viewBinding.swRefresh.isRefreshing = inProgress
            }

            categoryType.observe(viewLifecycleOwner) { categoryType ->
                with(viewBinding) {
                    toolbar.title = getString(categoryType.titleId)
                    ivCategoryImage.setImageResource(categoryType.imageId)
                    tvCategoryDescription.text = getString(categoryType.descriptionId)
                }
            }

            services.observe(viewLifecycleOwner) { list ->
                servicesAdapter.submitList(list)
            }

            // The list and the empty-state group always get opposite visibilities, so exactly one
            // of them shows.
            servicesIsEmpty.observe(viewLifecycleOwner) { isEmpty ->
                with(viewBinding) {
                    groupEmptyServices.isVisible = isEmpty
                    rvServicesList.isVisible = !isEmpty
                }
            }

            moreLabelEnabled.observe(viewLifecycleOwner) { isEnabled ->
                with(viewBinding) {
                    clMoreComing.isVisible = isEnabled
                }
            }

            closeScreen.observe(viewLifecycleOwner) {
                // The categories fragment is looked up by this literal tag; if it is not found,
                // the refresh is skipped and only the removal happens.
                val categoriesFragmentTag = "FoxServiceCategoriesFragment"
                val categoriesFragment = requireActivity().supportFragmentManager.findFragmentByTag(categoriesFragmentTag)
                (categoriesFragment as FoxServiceCategoriesFragment?)?.viewModel?.onRefresh()
                // The removal and the re-show of the categories fragment (when found) run in one
                // animated transaction.
                requireActivity().supportFragmentManager.beginTransaction().apply {
                    setCustomAnimations(R.anim.left_to_right, R.anim.right_to_left)
                    remove(this@FoxServicesFragment)
                    categoriesFragment?.let { show(it) }
                }.commit()
            }

            // Agreeing opens the service with the flag false, the same call as the guest option in
            // the request dialog.
            showInformationBox.observe(viewLifecycleOwner) { item ->
                DialogsUtils.showYesNoDialog(requireContext(),
                    getString(R.string.go_to_partner),
                    getString(R.string.leaving_for_website),
                    R.string.agree_proceed_services,
                    action = {
                        viewModel.openServiceInBrowser(item, false)
                    })
            }

            // The first option opens the service with the flag true and the guest option with
            // false; no callback is passed for cancel.
            showRequestBox.observe(viewLifecycleOwner) { item ->
                DialogsUtils.showMultiOptionDialog(requireContext(),
                    getString(R.string.go_to_partner),
                    getString(R.string.leaving_for_website) + "\n\n" + getString(R.string.go_to_partner_information),
                    R.string.agree_proceed_services,
                    R.string.proceed_as_guest_services,
                    R.string.cancel,
                    onOpenAndSaveClick = {
                        viewModel.openServiceInBrowser(item, true)
                    },
                    onOpenClick = {
                        viewModel.openServiceInBrowser(item, false)
                    })
            }

            // This ends the click-to-browser chain: each URL emitted by openServiceInBrowser is
            // handed to launchUrl.
            openServiceInBrowser.observe(viewLifecycleOwner) { url ->
                launchUrl(url)
            }
        }
    }
}
