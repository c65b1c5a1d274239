/*
 * Shows the pupils of one class within a consultation as a vertical list with dividers, a progress
 * overlay and an empty-state message. newInstance stores the consultation id, class id and class
 * name in the arguments. The first two are handed to the view model when it is created, and the
 * name becomes the toolbar title. init sets up the toolbar, then the adapter, then the observers,
 * so the list is attached before any data arrives.
 */
package com.renvirix.presentation.screen.consultation_details.details.pupils

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.drawable
import com.renvirix.common.extension.dpToPx
import com.renvirix.data.helpers.StringsHelper
import com.renvirix.databinding.FragmentConsultationPupilsBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.ui.dividers.SimpleDividerItemDecorationForConversations
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ConsultationPupilsDurationFragment :
    BaseViewBindingFragment<ConsultationPupilsDurationViewModel, FragmentConsultationPupilsBinding>(R.layout.fragment_consultation_pupils) {

    companion object {
        const val TAG = "ConsultationPupilsDurationFragment"
        private const val CONSULTATION_ID = "CONSULTATION_ID"
        private const val CLASS_ID = "CLASS_ID"
        private const val CLASS_NAME = "CLASS_NAME"

        /**
         * Only fragments built here carry arguments; without them the view model parameters below
         * are null rather than empty strings.
         */
        fun newInstance(consultationId: String, classId: String, className: String) =
            ConsultationPupilsDurationFragment().apply {
                arguments = bundleOf(
                    CONSULTATION_ID to consultationId,
                    CLASS_ID to classId,
                    CLASS_NAME to className,
                )
            }
    }

    /**
     * The parameters are read on first access to viewModel and passed by position: consultation id
     * first, then class id.
     */
    override val viewModel: ConsultationPupilsDurationViewModel by viewModel {
        parametersOf(
            arguments?.getString(CONSULTATION_ID, ""),
            arguments?.getString(CLASS_ID, ""),
        )
    }
    override val viewBinding: FragmentConsultationPupilsBinding by viewBinding(CreateMethod.BIND)

    /**
     * The single instance is shared by initAdapter and the pupils observer.
     */
    private val pupilsAdapter by lazy {
        ConsultationPupilsDurationAdapter()
    }

    override fun init() {
        super.init()
        initToolbar()
        // The adapter must be attached before initViewModel starts submitting lists to it.
        initAdapter()
        initViewModel()
    }

    private fun initToolbar() = with(viewBinding) {
        tbToolbar.title = arguments?.getString(CLASS_NAME, "")
        tbToolbar.setNavigationOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    private fun initViewModel() {
        viewModel.showProgress.observe(viewLifecycleOwner) {
            viewBinding.flProgress.visibility = if(it) View.VISIBLE else View.GONE
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.pupils) {
            pupilsAdapter.submitList(it)
        }
        // Empty-state visibility comes from its own flow, not from the size of the submitted list.
        FlowObserverImpl(viewLifecycleOwner, viewModel.isPupilsListEmpty()) {
            viewBinding.llEmptyState.visibility = if (it) View.VISIBLE else View.GONE
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.employeesType) {
            // The message is rebuilt each time employeesType emits.
            viewBinding.tvEmptyStateText.text =
                StringsHelper.getString(requireContext(), R.string.there_are_no_students, it, null)
        }
    }

    private fun initAdapter() {
        viewBinding.rvPupils.adapter = pupilsAdapter
        viewBinding.rvPupils.layoutManager = LinearLayoutManager(requireContext())
        // The !! throws NullPointerException if the divider drawable comes back null.
        viewBinding.rvPupils.addItemDecoration(
            SimpleDividerItemDecorationForConversations(
                requireContext().drawable(R.drawable.bg_divider)!!,
                16.dpToPx()
            )
        )
    }
}
