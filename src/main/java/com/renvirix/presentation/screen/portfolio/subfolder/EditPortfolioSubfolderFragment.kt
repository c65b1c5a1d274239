/*
 * Shows a one-field screen for naming a portfolio subfolder. Folder id and parent id come from the
 * fragment arguments and are handed to the view model. Each edit of the name field goes to the
 * view model. The view model drives the toolbar title, the field text, whether Save is enabled,
 * the progress overlay, and one-shot events that close the screen or show an error dialog. The
 * keyboard is raised on resume and hidden on pause.
 */
package com.renvirix.presentation.screen.portfolio.subfolder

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
import com.renvirix.utils.DialogUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EditPortfolioSubfolderFragment :
    BaseViewBindingFragment<EditPortfolioSubfolderViewModel, FragmentEditPortfolioSubfolderBinding>(R.layout.fragment_edit_portfolio_subfolder) {

    companion object {
        const val TAG = "EditPortfolioSubfolderFragment"

        private const val EXTRA_ID = "EXTRA_ID"
        private const val EXTRA_PARENT_ID = "EXTRA_PARENT_ID"

        /**
         * Either value may be null. Both are stored under fixed keys and read back by the
         * viewModel delegate below.
         */
        fun newInstance(id: String?, parentId: String?) = EditPortfolioSubfolderFragment().apply {
            val bundle = Bundle()
            bundle.putString(EXTRA_ID, id)
            bundle.putString(EXTRA_PARENT_ID, parentId)
            arguments = bundle
        }
    }

    override val viewBinding: FragmentEditPortfolioSubfolderBinding by viewBinding(CreateMethod.BIND)

    /**
     * Koin passes these parameters by position, so id must stay first and parent id second to
     * match the view model definition.
     */
    override val viewModel: EditPortfolioSubfolderViewModel by viewModel {
        parametersOf(arguments?.getString(EXTRA_ID), arguments?.getString(EXTRA_PARENT_ID))
    }

    /**
     * The toolbar is set up before the observers, so the menu items exist when
     * isNextActionForEditContentEnabled toggles action_save.
     */
    override fun init() {
        super.init()
        initToolbar()
        initViewModel()
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // Focus and keyboard are posted to the root view with a 10 ms delay instead of being
        // requested directly inside onResume.
        viewBinding.root.postDelayed({
            viewBinding.etName.requestFocus()
            requireContext().showSoftKeyboard(viewBinding.etName)
        }, 10)
    }

    /**
     * The keyboard is hidden before the superclass pause runs.
     */
    override fun onPause() {
        this.hideKeyboard()
        super.onPause()
    }

    private fun initToolbar() {
        viewBinding.run {
            toolbar.apply {
                inflateMenu(R.menu.menu_fox_drive_folder_edit)
                setNavigationIcon(R.drawable.ic_action_navigation_close)

                // The shared menu resource has both actions; this screen shows only Save.
                menu?.findItem(R.id.action_save)?.isVisible = true
                menu?.findItem(R.id.action_continue)?.isVisible = false

                setNavigationOnClickListener {
                    viewModel.onBackPressed()
                }

                // Returning true only for Save leaves every other item unhandled.
                setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.action_save -> {
                            viewModel.onSaveFolderClicked()
                            true
                        }
                        else -> false
                    }
                }
            }
        }
    }

    private fun initViewModel() {
        viewModel.run {
            viewBinding.run {
                isEdit.observe(viewLifecycleOwner) {
                    toolbar.setTitle(
                        if (it) {
                            R.string.edit_folder
                        } else {
                            R.string.new_folder
                        }
                    )
                }
                folderName.observe(viewLifecycleOwner) {
                    // Without this check there would be a loop: setText fires the watcher, which
                    // reports the name back to the view model. If the user types "Docs" and the
                    // view model echoes "Docs", nothing is reset and the cursor stays put.
                    if (etName.text?.toString() != it) {
                        etName.setText(it)
                        // After a programmatic set, the cursor goes to the end of the new text.
                        etName.setSelection(etName.length())
                    }
                }
                isNextActionForEditContentEnabled.observe(viewLifecycleOwner) {
                    toolbar.menu?.findItem(R.id.action_save)?.isEnabled = it
                }
                returnBackAction.observe(viewLifecycleOwner) {
                    // Only non-null event values act; null emissions are ignored.
                    it?.let {
                        parentFragmentManager.popBackStack()
                    }
                }
                folderAlreadyExists.observe(viewLifecycleOwner) {
                    it?.let {
                        DialogUtils.createAndShowDialog(requireContext(), getString(R.string.fox_drive_folder_already_exists), getString(R.string.error))
                    }
                }
                navigateToSubfolder.observe(viewLifecycleOwner) {
                    it?.let {
                        parentFragmentManager.popBackStack()
                    }
                }
                showProgress.observe(viewLifecycleOwner) {
                    // A null value leaves the progress overlay as it is.
                    it?.let {
                        viewBinding.flProgress.visibleOrGone(it)
                    }
                }
            }
        }
    }

    private fun initViews(): TextWatcher = viewBinding.run {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // The whole current text is forwarded on every change, not just the changed span.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.onFolderNameChanged(text.toString())
            }

            override fun afterTextChanged(s: Editable?) {

            }
        }
        etName.addTextChangedListener(watcher)
        watcher
    }
}
