/*
 * Shows a form where the user enters a folder link and starts an import, sending the text to
 * ImportFolderViewModel and reacting to the LiveData it emits. init sets up the toolbar, then the
 * views, then the observers. The observers show an inline error, move to the import-started
 * screen, offer a rename screen when the folder already exists, show a storage-limit dialog, slide
 * in an upgrade plan panel, or open a web page in a custom tab or a browser. The item id given to
 * newInstance reaches the view model through Koin parameters.
 */
package com.renvirix.presentation.screen.foxdrive.folder.import_

import android.content.ActivityNotFoundException
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher

import androidx.core.os.bundleOf
import androidx.fragment.app.commit

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.renvirix.R
import com.renvirix.common.extension.hideKeyboard
import com.renvirix.common.extension.openBrowser
import com.renvirix.data.helpers.CustomTabsHelper
import com.renvirix.databinding.FragmentImportFolderBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.foxdrive.folder.importstarted.ImportFolderStartedFragment
import com.renvirix.presentation.screen.purchase.blocker.UpgradePlanFragment
import com.renvirix.utils.DialogUtils
import com.renvirix.utils.DialogsUtils
import com.renvirix.utils.NewIntentUtils

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ImportFolderFragment :
    BaseViewBindingFragment<ImportFolderViewModel, FragmentImportFolderBinding>(R.layout.fragment_import_folder) {

    override val viewBinding: FragmentImportFolderBinding by viewBinding(CreateMethod.BIND)
    /**
     * Koin builds the view model with the item id from the arguments; the id is null when
     * newInstance got null.
     */
    override val viewModel: ImportFolderViewModel by viewModel {
        parametersOf(arguments?.getString(ITEM_ID_ARG))
    }

    override fun init() {
        initToolbar()
        initViews()
        initViewModel()
    }

    private fun initToolbar() {
        viewBinding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
    }

    private fun initViews() = with(viewBinding) {

        etImportFolderLink.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The button is enabled only while the field has text, so an empty link cannot be
                // sent with it, and any edit hides an error shown earlier.
                btnImportFolder.isEnabled = !s.isNullOrEmpty()
                if (tilImportFolderLink.isErrorEnabled) {
                    tilImportFolderLink.isErrorEnabled = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        btnImportFolder.setOnClickListener {
            // The raw text is passed as it is; any rejection comes back through showError.
            viewModel.importFolder(etImportFolderLink.text.toString())
            requireActivity().hideKeyboard()
        }
    }

    private fun initViewModel() = with(viewBinding) {
        // The error text is set before the error is enabled; afterTextChanged disables it again on
        // the next edit.
        viewModel.showError.observe(viewLifecycleOwner) {
            tilImportFolderLink.error = it
            tilImportFolderLink.isErrorEnabled = true
        }

        viewModel.navigateToImportStartedAction.observe(viewLifecycleOwner) {
            // Null values are ignored here and in the observers below, so only a non-null emission
            // triggers navigation.
            if (it != null) {
                parentFragmentManager.beginTransaction().apply {
                    replace(
                        R.id.fragmentContainer,
                        ImportFolderStartedFragment.newInstance(),
                        "ImportFolderStartedFragment"
                    )
                    // Adding to the back stack means Back returns to the link form instead of
                    // closing the activity.
                    addToBackStack("ImportFolderStartedFragment")
                }.commit()
            }
        }

        viewModel.navigateToRenameFolderAction.observe(viewLifecycleOwner) {
            if (it != null) {
                // The dialog has an empty title; only the positive button opens the rename screen,
                // passing the url, itemId and errorMsg carried by the emitted value.
                DialogUtils.createAndShowDialog(
                    requireContext(),
                    "",
                    getString(R.string.fox_drive_folder_already_exists),
                    object : DialogUtils.YesNoListener {
                        override fun onPositiveButtonClick(): Boolean {
                            parentFragmentManager.beginTransaction().apply {
                                replace(
                                    R.id.fragmentContainer,
                                    ImportFolderRenameFragment.newInstance(it.url, it.itemId, it.errorMsg),
                                    "ImportFolderRenameFragment"
                                )
                                addToBackStack("ImportFolderRenameFragment")
                            }.commit()
                            return false
                        }

                        override fun onNegativeButtonClick(): Boolean = false
                    }
                )
            }
        }

        viewModel.showUpsellingPopUp.observe(viewLifecycleOwner){
            if (it != null) {
                // The storage-limit dialog sends only the positive button to the view model,
                // through onMoreInfosClicked; the negative button does nothing else.
                DialogsUtils.showDialogNoCaps(
                    requireContext(),
                    "",
                    "${getString(R.string.reached_storage_limit)}",
                    R.string.more_infos,
                    R.string.ok,
                    object : DialogsUtils.YesNoButtonListener {
                        override fun onPositiveButtonClicked(): Boolean {
                            viewModel.onMoreInfosClicked()
                            return true
                        }
                        override fun onNegativeButtonClicked(): Boolean {
                            return false
                        }
                    },
                    )
            }

        }
        viewModel.showContactAdminPopUp.observe(viewLifecycleOwner){
            if (it != null) {
                // UpgradePlanFragment is added on top of the current screen rather than replacing
                // it, slides up, and is not put on the back stack.
                parentFragmentManager.commit {
                    setCustomAnimations(
                        R.anim.slide_in_up,
                        R.anim.stay,
                    )
                    add(
                        R.id.fragmentContainer,
                        UpgradePlanFragment.newInstance(),
                        "UpgradePlanFragment",
                    )
                }
            }

        }

        viewModel.openWebPriceCalculator.observe(viewLifecycleOwner){
            if (it!=null){
                // The second value of the pair picks the string template and the first is
                // formatted into it, so a pair with true gives the price calculator URL and one
                // with false gives the upgrade plan URL.
                val url = getString(if (it.second) R.string.url_price_calculator else R.string.url_upgrade_plan, it.first)
                val packageNameToUse = CustomTabsHelper.getPackageNameToUse(requireContext())
                // With no package able to serve a custom tab, the URL goes to openBrowser.
                if (packageNameToUse == null) {
                    openBrowser(url)
                } else {
                    val customTabsIntent =
                        NewIntentUtils.getCustomTabIntent(
                            packageNameToUse,
                            requireContext()
                        )
                    try {
                        customTabsIntent.launchUrl(requireContext(), Uri.parse(url))
                    } catch (e: ActivityNotFoundException) {
                        openBrowser(url)
                    }
                }
            }
        }

    }

    companion object {
        private const val ITEM_ID_ARG = "ITEM_ID_ARG"
        const val TAG = "ImportFolderFragment"

        /**
         * newInstance stores itemId under the same key that the viewModel block reads back.
         */
        fun newInstance(itemId: String?): ImportFolderFragment {
            return ImportFolderFragment().apply {
                arguments = bundleOf(
                    ITEM_ID_ARG to itemId
                )
            }
        }
    }
}
