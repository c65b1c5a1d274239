/*
 * Displays one class register remark taken from the fragment arguments and hands it to the view
 * model as a Koin parameter. init sets up the toolbar's delete and edit actions, then subscribes
 * to view model LiveData and flows that fill the week, notes and author lines and toggle the
 * progress layout and the menu items. The edit event replaces this screen with the create-or-edit
 * fragment on the back stack, and the close event finishes the whole activity. Arguments must be
 * supplied through newInstance, or the screen works with an empty RecordUiModel.
 */
package com.renvirix.presentation.screen.classregister.remark

import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.toDDMM
import com.renvirix.common.extension.toDDMMYYYY
import com.renvirix.common.extension.visible
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.FragmentClassRegisterRemarkDetailsBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.classregister.entry.model.RecordUiModel
import com.renvirix.utils.DialogsUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ClassRegisterRemarkDetailsFragment: BaseViewBindingFragment<ClassRegisterRemarkDetailsViewModel, FragmentClassRegisterRemarkDetailsBinding>(R.layout.fragment_class_register_remark_details) {

    /**
     * The view model is created with remarkData, which reads the arguments, so it must not be
     * accessed before the arguments are set.
     */
    override val viewModel by viewModel<ClassRegisterRemarkDetailsViewModel> {parametersOf(remarkData)}
    override val viewBinding by viewBinding<FragmentClassRegisterRemarkDetailsBinding>(CreateMethod.BIND)

    private val remarkData by lazy {
        // The key must match the one written in newInstance; when arguments or the value are
        // missing, a default RecordUiModel is used instead of failing.
        arguments?.getParcelable<RecordUiModel>("CLASS_REGISTER_RECORD_DATA_ARG") ?: RecordUiModel()
    }

    /**
     * The menu is inflated before the observers are attached, so the isMenuButtonsVisible observer
     * can find the delete and edit items.
     */
    override fun init() {
        super.init()
        initToolbar()
        initViewModel()
    }

    private fun initToolbar() {
        viewBinding.classRegisterRemarkDetailsToolbar.inflateMenu(R.menu.menu_class_register_details)

        viewBinding.classRegisterRemarkDetailsToolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        // Returning true marks the click as handled; any other item id returns false so the
        // toolbar can handle it itself.
        viewBinding.classRegisterRemarkDetailsToolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.delete_record -> {
                    showDeleteRemarkConfirmationDialog()
                    return@setOnMenuItemClickListener true
                }

                R.id.edit_record -> {
                    viewModel.onEditRemarkClick()
                    return@setOnMenuItemClickListener true
                }

                else -> return@setOnMenuItemClickListener false
            }
        }
    }

    private fun initViewModel() {
        viewModel.showProgress.observe(viewLifecycleOwner) { isProgressVisible ->
            if (isProgressVisible == null) return@observe
            viewBinding.classRegisterRemarkDetailsProgressLayout.visibleOrGone(isProgressVisible)
        }

        FlowObserverImpl(viewLifecycleOwner, viewModel.selectedWeek) { selectedWeek ->
            if (selectedWeek == null) return@FlowObserverImpl
            // The start date is shown without a year and the end date with a year, both after the
            // localized week label.
            viewBinding.classRegisterRemarkDetailsWeekText.text =
                getString(R.string.week) + " ${selectedWeek.weekStartDate.toDDMM()} - ${selectedWeek.weekEndDate.toDDMMYYYY()}"
        }

        FlowObserverImpl(viewLifecycleOwner, viewModel.notesText) { notesText ->
            viewBinding.classRegisterRemarkDetailsNotesText.setHtml(notesText)
        }

        // The pair is destructured into date and name; the line is shown only when both are
        // non-empty as strings, otherwise it is removed from the layout.
        FlowObserverImpl(viewLifecycleOwner, viewModel.createdByText) { (date, name) ->
            if (date.toString().isNotEmpty() && name.toString().isNotEmpty()
            ) {
                viewBinding.classRegisterRemarkDetailsCreatedByText.text = String.format(
                    getString(R.string.conversation_creation_info), date, name
                )
                viewBinding.classRegisterRemarkDetailsCreatedByText.visible()
            } else {
                viewBinding.classRegisterRemarkDetailsCreatedByText.gone()
            }
        }

        // Same show-or-hide rule as the created-by line, using the last-edited format string.
        FlowObserverImpl(viewLifecycleOwner, viewModel.lastEditedByText) { (date, name) ->
            if (date.toString().isNotEmpty() && name.toString().isNotEmpty()
            ) {
                viewBinding.classRegisterRemarkDetailsEditedByText.text = String.format(
                    getString(R.string.last_edited_by_on), date, name
                )
                viewBinding.classRegisterRemarkDetailsEditedByText.visible()
            } else {
                viewBinding.classRegisterRemarkDetailsEditedByText.gone()
            }
        }

        // Replacing in the activity's container with addToBackStack lets the back button return to
        // this details screen after editing.
        FlowObserverImpl(viewLifecycleOwner, viewModel.openEditRemarkScreenEvent) { editRemarkData ->
            requireActivity().supportFragmentManager.beginTransaction().apply {
                replace(
                    R.id.fragmentContainer,
                    ClassRegisterCreateOrEditRemarkFragment.newInstance(editRemarkData),
                    "CreateOrEditClassRegisterRemarkFragment"
                )
                addToBackStack("CreateOrEditClassRegisterRemarkFragment")
                commit()
            }
        }

        // The menu and items are reached through safe calls, so nothing happens if the toolbar has
        // no such item.
        FlowObserverImpl(viewLifecycleOwner, viewModel.isMenuButtonsVisible) { isVisible ->
            viewBinding.classRegisterRemarkDetailsToolbar.menu?.apply {
                findItem(R.id.delete_record)?.isVisible = isVisible
                findItem(R.id.edit_record)?.isVisible = isVisible
            }
        }

        FlowObserverImpl(viewLifecycleOwner, viewModel.closeScreenEvent) {
            activity?.finish()
        }
    }

    private fun showDeleteRemarkConfirmationDialog() {
        // The dialog has an empty title, and the lambda passed last is the action run for the
        // confirming choice, which asks the view model to delete the record.
        DialogsUtils.showYesNoDialog(
            requireContext(),
            "",
            getString(R.string.delete_remark_dialog_text),
            R.string.delete_remark,
        ) {
            viewModel.onDeleteRecord()
        }
    }

    companion object {
        const val TAG = "ClassRegisterRemarkDetailsFragment"

        /**
         * Stores the model under the same argument key that remarkData reads.
         */
        fun newInstance(model: RecordUiModel) = ClassRegisterRemarkDetailsFragment().apply {
            arguments = bundleOf("CLASS_REGISTER_RECORD_DATA_ARG" to model)
        }
    }
}
