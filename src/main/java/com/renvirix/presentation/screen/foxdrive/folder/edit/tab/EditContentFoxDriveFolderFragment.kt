/*
 * Drives the name-and-sharing tab of the folder edit screen by binding its toolbar, name field,
 * share switch and participant counter to a view model shared with the host activity. Edits to the
 * field, the switch and the menu go to the view model, and its LiveData values come back to update
 * visibility, titles, enabled states and text. The isEdit value switches the screen between a
 * new-folder flow, which shows Continue, and an edit flow, which shows Save and the sharing group.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit.tab

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.showSoftKeyboard
import com.renvirix.databinding.FragmentFoxDriveFolderEditContentBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.foxdrive.folder.edit.EditFolderFoxDriveViewModel
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel

class EditContentFoxDriveFolderFragment :
    BaseViewBindingFragment<EditFolderFoxDriveViewModel, FragmentFoxDriveFolderEditContentBinding>(
        R.layout.fragment_fox_drive_folder_edit_content
    ) {

    /**
     * The view model is scoped to the activity, so other fragments of the flow see the same name,
     * participants and share state; NONE locking assumes access only from the main thread.
     */
    override val viewModel: EditFolderFoxDriveViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<EditFolderFoxDriveViewModel>(owner = { ViewModelOwner.from(requireActivity(), requireActivity()) }) }
    override val viewBinding: FragmentFoxDriveFolderEditContentBinding by viewBinding(createMethod = CreateMethod.BIND)


    /**
     * The toolbar must be set up before the observers run, because they look up menu items that
     * only exist after inflateMenu.
     */
    override fun init() {
        super.init()
        initToolbar()
        initViewModel()
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the field regains focus and the keyboard reopens after
        // returning from another screen.
        viewBinding.etName.requestFocus()
        requireContext().showSoftKeyboard(viewBinding.etName)
    }

    private fun initToolbar() = with(viewBinding) {
        toolbar.inflateMenu(R.menu.menu_fox_drive_folder_edit)
        toolbar.setNavigationIcon(R.drawable.ic_action_navigation_close)
        toolbar.setNavigationOnClickListener {
            viewModel.onBackPressed()
        }
        // Returning true marks the item as handled; any item not listed returns false so that
        // others can handle it.
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_continue -> viewModel.openChooseParticipants()
                R.id.action_save -> viewModel.onSaveFolderClicked()
                else -> return@setOnMenuItemClickListener false
            }

            return@setOnMenuItemClickListener true
        }
    }

    private fun initViewModel() = with(viewBinding) {
        with(viewModel) {
            // Switching modes toggles which of the two action items is visible and resyncs the
            // switch, treating a null share value as false.
            isEdit.observe(viewLifecycleOwner) { isEditMode ->
                groupShareWith.visibility = if (isEditMode) View.VISIBLE else View.GONE
                toolbar.setTitle(if (isEditMode) R.string.edit_folder else R.string.new_folder)

                toolbar.menu?.findItem(R.id.action_save)?.isVisible = isEditMode
                toolbar.menu?.findItem(R.id.action_continue)?.isVisible = !isEditMode
                swAllowShare.isChecked = shareAccess.value ?: false
            }

            folderName.observe(viewLifecycleOwner) { folderName -> // start cursor at the end of text on fill existing text
                if (etName.text?.toString() != folderName) {
                    // This only runs when the text differs from the model. setText fires
                    // onTextChanged, which reports the name back, so without that check each
                    // update would repeat; the cursor then moves to the end.
                    etName.setText(folderName)
                    etName.setSelection(etName.length())
                }
            }

            // Both items get the same state, since only one of them is visible in either mode.
            isNextActionForEditContentEnabled.observe(viewLifecycleOwner) { isEnabled ->
                toolbar.menu?.findItem(R.id.action_save)?.isEnabled = isEnabled
                toolbar.menu?.findItem(R.id.action_continue)?.isEnabled = isEnabled
            }

            participantsCount.observe(viewLifecycleOwner) { count ->
                tvSharedCount.text = count.toString()
            }

            // The switch is set from the stored value rather than the callback argument, so a null
            // value reads as off; the hint text follows the emitted flag.
            shareAccess.observe(viewLifecycleOwner) { isAllowed ->
                swAllowShare.isChecked = viewModel.shareAccess.value ?: false
                if (isAllowed) {
                    tvAllowUsersHint.text = getString(R.string.allow_users_to_share_hint)
                } else {
                    tvAllowUsersHint.text = getString(R.string.forbid_users_to_share_hint)
                }
            }
        }
    }

    private fun initViews() = with(viewBinding) {
        btnSharedEdit.setOnClickListener {
            viewModel.openChooseParticipants()
        }

        // Each change, including a programmatic setText, is sent to the view model on
        // onTextChanged.
        etName.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.onFolderNameChanged(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })

        // Each time the switch state changes, whether by the user or by the observers,
        // addSharePermission is called.
        swAllowShare.setOnCheckedChangeListener { _, isChecked ->
            viewModel.addSharePermission(isChecked)
        }
    }

    companion object {
        /**
         * Takes no arguments, because all state comes from the shared view model.
         */
        fun newInstance(): Fragment = EditContentFoxDriveFolderFragment()
    }
}
