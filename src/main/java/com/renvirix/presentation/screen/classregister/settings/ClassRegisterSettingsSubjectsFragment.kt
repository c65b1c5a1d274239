/*
 * Shows an editable list of class register subjects with a save action in the toolbar. The
 * fragment reads an optional register id from its arguments and hands it to the Koin-built view
 * model. The view model drives the screen through three streams: the progress flag, the subject
 * list fed into the adapter, and a close event that leaves the screen. The save action and the
 * adapter both report to that same view model.
 */
package com.renvirix.presentation.screen.classregister.settings

import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.drawable
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.FragmentClassRegisterSettingsSubjectsBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.classregister.settings.adapter.ClassRegisterSettingsSubjectsAdapter
import com.renvirix.ui.dividers.SimpleDividerItemDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ClassRegisterSettingsSubjectsFragment :
    BaseViewBindingFragment<ClassRegisterSettingsSubjectsViewModel, FragmentClassRegisterSettingsSubjectsBinding>(
        R.layout.fragment_class_register_settings_subjects
    ) {

    companion object {
        const val TAG: String = "ClassRegisterSettingsSubjectsFragment"
        /**
         * Argument key shared by the second newInstance and the registerId reader, so both must
         * use this same constant.
         */
        private const val CLASS_REGISTER_SETTINGS_REGISTER_ID = "CLASS_REGISTER_SETTINGS_REGISTER_ID"

        /**
         * Создает фрагмент.
         */
        fun newInstance(): ClassRegisterSettingsSubjectsFragment {
            return ClassRegisterSettingsSubjectsFragment()
        }

        /**
         * Создает фрагмент и передает в аргументы registerId.
         */
        fun newInstance(registerId: String): ClassRegisterSettingsSubjectsFragment {
            return ClassRegisterSettingsSubjectsFragment().apply {
                arguments = bundleOf(
                    CLASS_REGISTER_SETTINGS_REGISTER_ID to registerId
                )
            }
        }
    }

    /**
     * Koin resolves this lazily on first access, so registerId is read only after the arguments
     * bundle has been attached.
     */
    override val viewModel: ClassRegisterSettingsSubjectsViewModel by viewModel { parametersOf(registerId) }

    override val viewBinding: FragmentClassRegisterSettingsSubjectsBinding by viewBinding(CreateMethod.BIND)

    private val registerId: String by lazy {
        // Without arguments, as with the first newInstance, this falls back to an empty string
        // rather than null.
        arguments?.getString(CLASS_REGISTER_SETTINGS_REGISTER_ID).orEmpty()
    }

    private val adapterForSubjects: ClassRegisterSettingsSubjectsAdapter by lazy {
        // Rows get the view model itself, so edits made in the list go straight back to it.
        ClassRegisterSettingsSubjectsAdapter(viewModel)
    }

    override fun init() {
        super.init()

        initToolbar()
        initViews()

        // Observers are registered last, so the adapter is already attached to the recycler when
        // the first subject list arrives.
        initViewModel()
    }

    private fun initToolbar() {
        with(viewBinding) {
            classRegisterSettingsSubjectsToolbar.apply {
                inflateMenu(R.menu.menu_save)
                setNavigationOnClickListener {
                    activity?.onBackPressed()
                }
                setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        // Only the save item is consumed; any other menu item returns false.
                        R.id.action_save -> {
                            viewModel.onSaveClicked()
                            true
                        }
                        else -> false
                    }
                }
            }
        }
    }

    private fun initViews() {
        with(viewBinding) {
            classRegisterSettingsSubjectsRecycler.adapter = adapterForSubjects

            val drawable = requireContext().drawable(R.drawable.bg_divider)
            classRegisterSettingsSubjectsRecycler.addItemDecoration(SimpleDividerItemDecoration(drawable!!))
        }
    }

    private fun initViewModel() {
        // Null values are skipped, so the progress layout keeps its last visibility.
        viewModel.showProgress.observe(viewLifecycleOwner) { isVisible ->
            isVisible?.let {
                viewBinding.classRegisterSettingsSubjectsProgressLayout.visibleOrGone(it)
            }
        }

        // A null list leaves the adapter's current items in place.
        FlowObserverImpl(viewLifecycleOwner, viewModel.fullSubjectsData) { subjects ->
            subjects?.let { adapterForSubjects.setItems(it) }
        }

        // Closing reuses the same back-press path as the toolbar's navigation button.
        FlowObserverImpl(viewLifecycleOwner, viewModel.closeScreenEvent) {
            activity?.onBackPressed()
        }
    }
}
