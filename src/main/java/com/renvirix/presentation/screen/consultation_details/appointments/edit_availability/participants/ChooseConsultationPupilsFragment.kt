/*
 * Shows the pupils of the class picked on the participants screen, reading pupilsOfClass from the
 * same activity-shared EditAvailabilityViewModel. Check and duration changes from
 * ChooseConsultationPupilsAdapter go to onPupilChecked and onPupilDurationChanged. The redrawn
 * rows come only from the next pupilsOfClass emission. The search box calls the same
 * onParticipantsSearch as the classes screen.
 */
package com.renvirix.presentation.screen.consultation_details.appointments.edit_availability.participants

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.databinding.FragmentChooseConsultationPupilsBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.consultation_details.appointments.edit_availability.EditAvailabilityViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The pupils of the class tapped on the participants screen, to invite one by one.
 */
class ChooseConsultationPupilsFragment :
    BaseViewBindingFragment<EditAvailabilityViewModel, FragmentChooseConsultationPupilsBinding>(
        R.layout.fragment_choose_consultation_pupils
    ) {

    companion object {
        /**
         * Used by the participants screen as both the fragment tag and the back stack name when it
         * opens this screen.
         */
        const val TAG = "ChooseConsultationPupilsFragment"

        /**
         * No arguments are needed, because the participants screen passes the class to the view
         * model through onShowPupils before creating this fragment.
         */
        fun newInstance() = ChooseConsultationPupilsFragment()
    }

    /**
     * The activity-scoped instance, so checks made here also reach the classes list.
     */
    override val viewModel: EditAvailabilityViewModel by sharedViewModel()

    override val viewBinding: FragmentChooseConsultationPupilsBinding by viewBinding(CreateMethod.BIND)

    private val adapter = ChooseConsultationPupilsAdapter(
        checkedCallback = { pupil, isChecked -> viewModel.onPupilChecked(pupil, isChecked) },
        durationCallback = { pupil, minutes -> viewModel.onPupilDurationChanged(pupil, minutes) }
    )

    override fun init() {
        super.init()
        with(viewBinding) {
            rvPupils.layoutManager = LinearLayoutManager(requireContext())
            rvPupils.adapter = adapter
            csvSearch.setOnQueryChangeListener { query -> viewModel.onParticipantsSearch(query) }
            // Unlike the classes screen, which loops over its rows itself, "all" is delegated
            // entirely to the view model.
            tvFilterAll.setOnSingleClickListener { viewModel.onAllPupilsChecked() }
        }
        // isVisible = false sets GONE, so the overlay takes no space when hidden.
        viewModel.showProgress.observe(viewLifecycleOwner) { viewBinding.flProgressLayout.isVisible = it }
        FlowObserverImpl(viewLifecycleOwner, viewModel.pupilsOfClass) { pupils ->
            adapter.submitList(pupils)
            // An empty list is still submitted so old rows are cleared before the empty state
            // appears.
            viewBinding.llEmptyState.isVisible = pupils.isEmpty()
        }
    }
}
