/*
 * Runs the screen for creating or editing a pupils checklist. User input goes to
 * PupilsCheckListSettingsViewModel: the name field, the share switch and radio group, pupil
 * choice, reset, delete and save. The fragment then draws the LiveData that the view model
 * exposes. init sets up the toolbar, then the views, then the observers, so listeners already
 * exist when observers push values into the widgets. Setting a widget from an observer can
 * therefore fire its listener and call back into the view model. Pupil choice happens in a
 * separate activity through an activity-result contract, and its result returns through
 * onChoosePupilsResult.
 */
package com.renvirix.presentation.screen.pupilschecklists.creation

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.common.extension.color
import com.renvirix.common.extension.getDrawable
import com.renvirix.common.extension.hideKeyboard
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.setTextSafely
import com.renvirix.common.extension.setTextStyle
import com.renvirix.common.extension.showKeyboard
import com.renvirix.common.extension.visible
import com.renvirix.data.entities.PupilsLists.ShareMode
import com.renvirix.data.events.ReloadPupilsListsEvent
import com.renvirix.data.helpers.StringsHelper
import com.renvirix.databinding.FragmentPupilsChecklistSettingsBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.main.MainActivity
import com.renvirix.presentation.screen.pupilschecklists.CheckListChoosePupilsActivity
import com.renvirix.utils.DialogsUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PupilsCheckListSettingsFragment : BaseViewBindingFragment<PupilsCheckListSettingsViewModel,
        FragmentPupilsChecklistSettingsBinding>(R.layout.fragment_pupils_checklist_settings) {

    companion object {
        const val TAG = "PupilsCheckListSettingsFragment"

        private const val PUPILS_LIST_ID_ARG = "pupilsListId"

        /**
         * Keeps the id in the fragment arguments, so it survives recreation. A null id is stored
         * as null and later reaches the view model as null.
         */
        fun newInstance(pupilsListId: String?) =
                PupilsCheckListSettingsFragment().apply {
                    val args = Bundle()
                    args.putString(PUPILS_LIST_ID_ARG, pupilsListId)
                    arguments = args
                }
    }

    /**
     * Built lazily on first access. The list id is read from the arguments and given to the view
     * model's constructor through Koin parameters.
     */
    override val viewModel by viewModel<PupilsCheckListSettingsViewModel> {
        parametersOf(arguments?.getString(PUPILS_LIST_ID_ARG))
    }
    override val viewBinding: FragmentPupilsChecklistSettingsBinding by viewBinding(CreateMethod.BIND)

    /**
     * Registered as a field initializer because an activity-result launcher must be registered
     * before the fragment reaches the created state; registering later throws.
     */
    private val activityResultLauncher = registerForActivityResult(CheckListChoosePupilsActivity.contract,
            this::onChoosePupilsResult)

    override fun init() {
        super.init()
        initToolBar()
        initViews()
        initViewModel()
    }

    /**
     * Runs on every resume, including the return from the pupil chooser. The name field got focus
     * in initViews, so the keyboard targets it.
     */
    override fun onResume() {
        super.onResume()
        showKeyboard()
    }

    private fun initViews() {
        viewBinding.etChecklistName.requestFocus()
        viewBinding.swRefresh.setOnRefreshListener { viewModel.onRefresh() }
        viewBinding.btnResetChecklist.setCompoundDrawablesWithIntrinsicBounds(
                requireContext().getDrawable(R.drawable.ic_reset_right, 0,
                        requireContext().color(R.color.colorPrimary)),
                null, null, null)
        // Gets the checked id, or -1 when the shareMode observer calls clearCheck. Both buttons
        // have their text style refreshed from their own checked state, so only the selected
        // option stands out.
        viewBinding.rgSharedAccess.setOnCheckedChangeListener { _, checkedId ->
            viewModel.onSharedAccessChanged(checkedId)
            viewBinding.rbSharedAccessRead.setTextStyle(viewBinding.rbSharedAccessRead.isChecked)
            viewBinding.rbSharedAccessReadEdit.setTextStyle(viewBinding.rbSharedAccessReadEdit.isChecked)
        }
        viewBinding.tvShareHint.text = getString(R.string.checklist_share_hint)
        viewBinding.tvShareLabel.text = getString(R.string.checklist_share_label)
        // Turning the switch on passes the read-only button's id, so sharing starts as read
        // access. This listener also fires when the shareMode observer changes isChecked in code.
        viewBinding.swShare.setOnCheckedChangeListener { _, isChecked ->
            // -1 means the list is not shared
            viewModel.onSharedAccessChanged(if (isChecked) viewBinding.rbSharedAccessRead.id else -1)
        }
        viewBinding.btnStudentsEdit.setOnSingleClickListener {
            viewModel.onPupilsEditClicked()
        }
        viewBinding.etChecklistName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Fires for user typing and also for setTextSafely in the listName observer. A null
            // Editable becomes an empty string, so the view model never gets null.
            override fun afterTextChanged(s: Editable?) {
                val pupilsListName = s?.toString().orEmpty()
                viewModel.onListNameChanged(pupilsListName)
            }
        })
        viewBinding.btnResetChecklist.setOnSingleClickListener {
            viewModel.onResetListClicked()
        }
        viewBinding.btnDeleteChecklist.setOnSingleClickListener {
            viewModel.onDeleteListClicked()
        }
    }

    private fun initToolBar() {
        viewBinding.tbPupilsSettingsToolbar.setNavigationOnClickListener {
            it.hideKeyboard()
            viewModel.onBackPressed()
        }
        viewBinding.tbPupilsSettingsToolbar.inflateMenu(R.menu.menu_checklist_edit)
        // Only the save item is consumed. Any other item returns false and is left to default
        // handling.
        viewBinding.tbPupilsSettingsToolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_save -> {
                    viewModel.onSaveListClicked()
                    true
                }
                else -> false
            }
        }
    }

    private fun initViewModel() {
        with(viewModel) {
            // The progress flag drives the pull-to-refresh spinner, so loading started in code
            // shows the same indicator as a manual refresh.
            showProgress.observe( viewLifecycleOwner) {
                viewBinding.swRefresh.isRefreshing = it
            }
            employeeType.observe( viewLifecycleOwner) {
                // employeeType is passed to StringsHelper to pick the wording, and the label gets
                // a trailing colon appended.
                viewBinding.tvStudentsLabel.text = String.format("%s:",
                        StringsHelper.getString(requireContext(), R.string.students_label, it, null))
                viewBinding.tvStudentsHint.text =
                        StringsHelper.getString(requireContext(), R.string.checklist_students_hint, it, null)
            }
            // In edit mode the title changes and the reset/delete group is shown. For a new list
            // the group is GONE, so its buttons cannot be reached.
            isEditMode.observe( viewLifecycleOwner) { isEditMode ->
                viewBinding.tbPupilsSettingsToolbar.title = getString(if (isEditMode)
                    R.string.checklist_title_edit else R.string.checklist_title_new)
                viewBinding.gpResetDeleteButtons.visibility = if (isEditMode) View.VISIBLE else View.GONE
            }
            shareMode.observe( viewLifecycleOwner) { shareMode ->
                val transition = AutoTransition()
                        .setDuration(200L)
                        .addTarget(R.id.rg_shared_access)
                        .addTarget(R.id.btn_reset_checklist)
                        .addTarget(R.id.btn_delete_checklist)
                // Must run before the property changes below, so the changes to the three targets
                // in this frame animate over 200 ms.
                TransitionManager.beginDelayedTransition(viewBinding.clRoot, transition)
                // Example: READ_ONLY turns the switch on, shows the group, sets the state text to
                // "on", checks the read button and unchecks the edit button.
                viewBinding.swShare.isChecked = shareMode != ShareMode.NOT_SHARED
                viewBinding.rgSharedAccess.visibility = if (shareMode != ShareMode.NOT_SHARED) View.VISIBLE else View.GONE
                viewBinding.tvShareSwitchState.text = getString(if (shareMode != ShareMode.NOT_SHARED) R.string.on else R.string.off)
                viewBinding.rbSharedAccessRead.isChecked = shareMode == ShareMode.READ_ONLY
                viewBinding.rbSharedAccessReadEdit.isChecked = shareMode == ShareMode.FULL_ACCESS
                if (shareMode == ShareMode.NOT_SHARED) {
                    // Removes any leftover selection when sharing is off. This fires the group
                    // listener with -1.
                    viewBinding.rgSharedAccess.clearCheck()
                }
            }
            // Gets a pair: whether the chosen pupils match the whole class, and the count. With
            // true the "all" text replaces the number.
            pupilsCount.observe( viewLifecycleOwner) { (pupilsEqualsClass, pupilsCount) ->
                viewBinding.tvStudentsCount.text = if (pupilsEqualsClass) {
                    getString(R.string.checklist_all)
                } else {
                    String.format("%s", pupilsCount)
                }
                // The root is only made visible here, once the first pupil count arrives, so the
                // screen stays hidden until then.
                viewBinding.clRoot.visible()
            }
            listName.observe( viewLifecycleOwner) { listName ->
                viewBinding.etChecklistName.setTextSafely(listName)
                // Moves the cursor to the end of the newly set name so typing continues after it.
                viewBinding.etChecklistName.setSelection(viewBinding.etChecklistName.length())
            }
            // Only the owner can change sharing. For others the switch and both radio buttons are
            // disabled but still show the current mode.
            isListOwner.observe( viewLifecycleOwner) { isOwner ->
                viewBinding.swShare.isEnabled = isOwner
                viewBinding.rbSharedAccessRead.isEnabled = isOwner
                viewBinding.rbSharedAccessReadEdit.isEnabled = isOwner
            }
            choosePupils.observe( viewLifecycleOwner) { pupils ->
                this@PupilsCheckListSettingsFragment.hideKeyboard()
                activityResultLauncher.launch(pupils)
            }
            isSaveListEnabled.observe( viewLifecycleOwner) { isSaveEnabled ->
                viewBinding.tbPupilsSettingsToolbar.menu.findItem(R.id.action_save)?.isEnabled = isSaveEnabled
                // An empty string removes the field error. Otherwise the empty-field message shows
                // while save is disabled.
                viewBinding.tilChecklistName.error = if (isSaveEnabled) "" else getString(R.string.empty_field_error)
            }
            resetPupilsList.observe( viewLifecycleOwner) {
                // The confirmation dialog gets this fragment through a listener object.
                DialogsUtils.showDialogNoCaps(requireContext(),
                        getString(R.string.checklist_reset_list),
                        getString(R.string.checklist_reset_list_message),
                        listener = ResetPupilsListListener(this@PupilsCheckListSettingsFragment)
                )
            }
            deletePupilsList.observe( viewLifecycleOwner) {
                DialogsUtils.showDialogNoCaps(requireContext(),
                        getString(R.string.checklist_delete_list),
                        getString(R.string.checklist_delete_list_message),
                        listener = DeletePupilsListListener(this@PupilsCheckListSettingsFragment)
                )
            }
            openMainScreen.observe( viewLifecycleOwner) {
                // Posted as sticky, so a subscriber that registers after this call still gets the
                // reload event.
                SchoolFoxApplication_.getEventBus().postSticky(ReloadPupilsListsEvent())
                // CLEAR_TOP finishes the activities above an existing MainActivity in the task.
                // The observed value is passed under the CLASS_ID_EXTRA key.
                val intent = MainActivity.newIntent(requireContext()).apply {
                    putExtra("CLASS_ID_EXTRA", it)
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                startActivity(intent)
            }
            openPupilsList.observe( viewLifecycleOwner) {
                // Opens the details screen for the value emitted by the view model.
                startActivity(PupilsCheckListDetailsActivity.newIntent(requireActivity(), it))
            }
        }
    }

    /**
     * A null result, as on cancel, and an empty list are both ignored, so the view model keeps its
     * previous pupil selection.
     */
    private fun onChoosePupilsResult(data: ArrayList<String>?) {
        data?.let {
            if (it.isNotEmpty()) {
                viewModel.onPupilsCountChanged(it)
            }
        }
    }
}
