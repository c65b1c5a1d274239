/*
 * Shows a screen where the user names a folder for an import from a share link. The link, target
 * folder id and error text travel in the arguments bundle and reach the view model as Koin
 * parameters. Edits to the name field go to onFolderNameChanged. The view model's LiveData then
 * drive the Save item's enabled state, the progress overlay, the prefilled name, two dialogs and
 * the switch to the import-started screen.
 */
package com.renvirix.presentation.screen.foxdrive.folder.import_

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.hideKeyboard
import com.renvirix.common.extension.showSoftKeyboard
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.FragmentEditPortfolioSubfolderBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.foxdrive.folder.importstarted.ImportFolderStartedFragment
import com.renvirix.utils.DialogUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ImportFolderRenameFragment : BaseViewBindingFragment<ImportFolderRenameViewModel, FragmentEditPortfolioSubfolderBinding>(
    R.layout.fragment_edit_portfolio_subfolder
) {

    override val viewModel by viewModel<ImportFolderRenameViewModel> {
        // The values are passed in this order: share link, target folder id, then error. The view
        // model's constructor must take them in the same order, and any missing key arrives as
        // null.
        parametersOf(arguments?.getString(EXTRA_SHARE_LINK), arguments?.getString(EXTRA_TARGET_FOLDER_ID), arguments?.getString(EXTRA_IMPORT_FOLDER_ERROR))
    }
    override val viewBinding: FragmentEditPortfolioSubfolderBinding by viewBinding(CreateMethod.BIND)

    override fun init() {
        super.init()
        initToolbar()
        initViewModel()
        initViews()
    }

    override fun onResume() {
        super.onResume()

        // Focus the name field and open the keyboard shortly after resume
        viewBinding.root.postDelayed({
            viewBinding.etName.requestFocus()
            requireContext().showSoftKeyboard(viewBinding.etName)
        }, 10L)
    }

    override fun onPause() {
        // Hides the keyboard before the base pause runs, so it does not stay open when another
        // screen replaces this one.
        hideKeyboard()
        super.onPause()
    }

    private fun initToolbar() {
        with (viewBinding) {
            toolbar.setTitle(R.string.new_folder)
            toolbar.inflateMenu(R.menu.menu_fox_drive_folder_edit)
            toolbar.setNavigationIcon(R.drawable.ic_action_navigation_close)
            // The menu resource is shared with other edit screens, so Save is shown and Continue
            // is hidden here.
            toolbar.menu?.findItem(R.id.action_save)?.isVisible = true
            toolbar.menu?.findItem(R.id.action_continue)?.isVisible = false
            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }
            toolbar.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.action_save -> {
                        viewModel.onSaveFolderClicked()
                        true
                    }
                    else -> false
                }
            }
            // Save starts disabled, and only isSaveEnabled can turn it on.
            toolbar.menu?.findItem(R.id.action_save)?.isEnabled = false
        }
    }

    private fun initViewModel() = with (viewBinding) {
        viewModel.isSaveEnabled.observe(viewLifecycleOwner) {
            toolbar.menu?.findItem(R.id.action_save)?.isEnabled = it
        }
        viewModel.showDialog.observe(viewLifecycleOwner) {
            it?.let {
                // Both listener callbacks return constants and make no view model call, so the
                // dialog only informs the user.
                DialogUtils.createAndShowDialog(requireContext(), "", getString(R.string.fox_drive_folder_already_exists), object : DialogUtils.YesNoListener {
                    override fun onPositiveButtonClick(): Boolean {
                        return true
                    }
                    override fun onNegativeButtonClick(): Boolean {
                        return false
                    }
                })
            }
        }
        viewModel.navigateToImportStartedAction.observe(viewLifecycleOwner) {
            it?.let {
                // Replaces this screen in fragmentContainer and adds the change to the back stack,
                // so pressing back from the import-started screen returns here.
                parentFragmentManager.beginTransaction().apply {
                    replace(R.id.fragmentContainer, ImportFolderStartedFragment.newInstance(), "ImportFolderStartedFragment")
                    addToBackStack("ImportFolderStartedFragment")
                    commit()
                }
            }
        }
        viewModel.folderAlreadyExistAction.observe(viewLifecycleOwner) {
            it?.let {
                DialogUtils.createAndShowDialog(context, getString(R.string.fox_drive_folder_already_exists), "")
            }
        }
        // A null emission is ignored, so the overlay keeps its last visibility until an explicit
        // true or false arrives.
        viewModel.showProgress.observe(viewLifecycleOwner) {
            it?.let {
                viewBinding.flProgress.visibleOrGone(it)
            }
        }
        // For a name like "Docs", the field shows "Docs" with the cursor at index 4, at the end.
        // If the watcher is already attached, setText also sends that name through
        // onFolderNameChanged.
        viewModel.oldName.observe(viewLifecycleOwner) {
            it?.let {
                viewBinding.etName.setText(it)
                viewBinding.etName.setSelection(it.length)
            }
        }
    }

    private fun initViews(): TextWatcher {
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Each change sends the whole current text, not just the edited part, so the view
            // model always judges the full name.
            override fun onTextChanged(s: CharSequence?,  start: Int, before: Int, count: Int) {
                viewModel.onFolderNameChanged(s.toString())
            }
            override fun afterTextChanged(p0: Editable?) {}
        }
        viewBinding.etName.addTextChangedListener(textWatcher)
        return textWatcher
    }

    /**
     * Pops the top back stack entry. The close icon uses this, and it returns to whatever screen
     * was below.
     */
    private fun onBackPressed() {
        parentFragmentManager.popBackStack()
    }

    companion object {
        const val TAG = "ImportFolderRenameFragment"
        private const val EXTRA_SHARE_LINK = "EXTRA_SHARE_LINK"
        private const val EXTRA_TARGET_FOLDER_ID = "EXTRA_TARGET_FOLDER_ID"
        private const val EXTRA_IMPORT_FOLDER_ERROR = "EXTRA_IMPORT_FOLDER_ERROR"

        /**
         * Only targetFolderId may be null. The share link and error text are always put into the
         * bundle as non-null strings.
         */
        fun newInstance(shareLink: String, targetFolderId: String?, importFolderError: String) = ImportFolderRenameFragment().apply {
            arguments = Bundle().apply {
                putString(EXTRA_SHARE_LINK, shareLink)
                putString(EXTRA_TARGET_FOLDER_ID, targetFolderId)
                putString(EXTRA_IMPORT_FOLDER_ERROR, importFolderError)
            }
        }
    }

}
