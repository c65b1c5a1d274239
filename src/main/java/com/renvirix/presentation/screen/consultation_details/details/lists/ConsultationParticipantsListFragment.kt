/*
 * Lists all classes or all colleagues of a consultation, choosing which from the SHOW_COLLEAGUES
 * argument. It builds its own fragment-scoped ConsultationDetailsViewModel from the id and parent
 * flag in its arguments, so the details are loaded again, not passed in. Each teacher-details
 * emission fills both adapters, though only the attached one is on screen. Tapping a class goes
 * through the view model's showPupilsListForClass event, which opens
 * ConsultationPupilsDurationFragment in the activity's fragmentContainer.
 */
package com.renvirix.presentation.screen.consultation_details.details.lists

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.model.consultations.ConsultationByUserRole
import com.renvirix.databinding.FragmentParticipantsListBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.consultation_details.details.ConsultationClassParticipantAdapter
import com.renvirix.presentation.screen.consultation_details.details.ConsultationColleagueParticipantAdapter
import com.renvirix.presentation.screen.consultation_details.details.ConsultationDetailsViewModel
import com.renvirix.presentation.screen.consultation_details.details.pupils.ConsultationPupilsDurationFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Every class or every colleague of a consultation, where the details screen shows the first few.
 */
class ConsultationParticipantsListFragment :
    BaseViewBindingFragment<ConsultationDetailsViewModel, FragmentParticipantsListBinding>(R.layout.fragment_participants_list) {

    companion object {
        const val TAG = "ConsultationParticipantsListFragment"

        private const val CONSULTATION_ID = "CONSULTATION_ID"
        private const val SHOW_COLLEAGUES = "SHOW_COLLEAGUES"
        private const val IS_PARENT = "IS_PARENT"

        /**
         * The three values go into the arguments bundle and are read back by viewModel and
         * showColleagues.
         */
        fun newInstance(
            consultationId: String,
            showColleaguesList: Boolean,
            isParent: Boolean
        ): ConsultationParticipantsListFragment =
            ConsultationParticipantsListFragment().apply {
                arguments = bundleOf(
                    CONSULTATION_ID to consultationId,
                    SHOW_COLLEAGUES to showColleaguesList,
                    IS_PARENT to isParent
                )
            }
    }

    override val viewModel: ConsultationDetailsViewModel by viewModel {
        // The id and parent flag reach the view model as Koin parameters. getBoolean gives false
        // for a missing key; without arguments, both values are null.
        parametersOf(arguments?.getString(CONSULTATION_ID), arguments?.getBoolean(IS_PARENT))
    }

    override val viewBinding: FragmentParticipantsListBinding by viewBinding(CreateMethod.BIND)

    /**
     * false when arguments or the flag are missing, so the classes list is the default.
     */
    private val showColleagues by lazy { arguments?.getBoolean(SHOW_COLLEAGUES) == true }

    override fun init() {
        super.init()
        with(viewBinding) {
            tbToolbar.title = getString(if (showColleagues) R.string.colleagues else R.string.participants)
            tbToolbar.setNavigationOnClickListener {
                // Pops the activity's manager, the same one the pupils screen below is added to.
                requireActivity().supportFragmentManager.popBackStack()
            }
            rvAllParticipants.layoutManager = LinearLayoutManager(requireContext())
            // Both adapters are created, but only one is attached; a colleague tap does nothing.
            val classesAdapter = ConsultationClassParticipantAdapter { viewModel.onConversationParticipantClicked(it) }
            val colleaguesAdapter = ConsultationColleagueParticipantAdapter { }
            rvAllParticipants.adapter = if (showColleagues) colleaguesAdapter else classesAdapter

            viewModel.showProgress.observe(viewLifecycleOwner) { flProgress.visibleOrGone(it) }
            // Only teacher details carry classes and colleagues; a parent-details emission leaves
            // both lists unchanged.
            FlowObserverImpl(viewLifecycleOwner, viewModel.consultationDetails) {
                if (it is ConsultationByUserRole.ConsultationTeacherDetails) {
                    classesAdapter.submitList(it.classes)
                    colleaguesAdapter.submitList(it.colleagues)
                }
            }
            // The same string serves as both tag and back stack name, so popping that entry
            // returns to this list.
            FlowObserverImpl(viewLifecycleOwner, viewModel.showPupilsListForClass) { (consultationId, schoolClass) ->
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.fragmentContainer,
                        ConsultationPupilsDurationFragment.newInstance(consultationId, schoolClass.id, schoolClass.name),
                        "ConsultationPupilsDurationFragment"
                    )
                    .addToBackStack("ConsultationPupilsDurationFragment")
                    .commit()
            }
        }
    }
}
