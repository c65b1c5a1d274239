/*
 * Reads a consultation id and a slot start time from its arguments and passes both to a Koin-built
 * view model. It then renders what that view model exposes: a progress overlay, the filtered pupil
 * rows, an empty-state view and whether the save action is enabled. Row taps and search text go
 * back to the view model, and the toolbar's save action calls onSaveClicked. Once the view model
 * reports that the appointment was created, the fragment posts a refresh event and pops itself off
 * the back stack.
 */
package com.renvirix.presentation.screen.consultation_details.appointments.create_appointment

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.toDDMMYY_COMMA_HHMM
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.events.RefreshMeetingsEvent
import com.renvirix.databinding.FragmentCreateAppointmentBinding
import com.renvirix.presentation.screen.consultation.ConsultationStepFragment
import com.renvirix.presentation.screen.consultation_details.appointments.create_appointment.adapter.CreateAppointmentPupilsAdapter
import com.google.android.material.appbar.MaterialToolbar
import java.util.Date
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The host picks a pupil for the free slot starting at TIME and saves the appointment.
 */
class ConsultationCreateAppointmentFragment :
    ConsultationStepFragment<ConsultationCreateAppointmentViewModel, FragmentCreateAppointmentBinding>(
        R.layout.fragment_create_appointment, R.menu.menu_save, R.id.action_save
    ) {

    companion object {
        const val TAG = "ConsultationCreateAppointmentFragment"
        private const val CONSULTATION_ID = "CONSULTATION_ID"
        private const val TIME = "TIME"

        /**
         * The only place both arguments are set. A fragment built without them gives the view
         * model a null id and a start time of 0.
         */
        fun newInstance(consultationId: String, time: Long) = ConsultationCreateAppointmentFragment().apply {
            arguments = bundleOf(CONSULTATION_ID to consultationId, TIME to time)
        }
    }

    override val viewModel: ConsultationCreateAppointmentViewModel by viewModel {
        // Bundle.getLong already returns 0 for a missing key, so the elvis only matters when there
        // are no arguments at all. The same value is read again in init for the header, so both
        // show one time.
        parametersOf(arguments?.getString(CONSULTATION_ID), arguments?.getLong(TIME) ?: 0L)
    }

    override val viewBinding: FragmentCreateAppointmentBinding by viewBinding(CreateMethod.BIND)

    /**
     * Created with the fragment and reused across view recreations. It reports a row position, not
     * a pupil, so the view model must resolve that position against the same filtered list it
     * submitted.
     */
    private val adapter = CreateAppointmentPupilsAdapter { viewModel.onPupilClicked(it) }

    override fun onAction() = viewModel.onSaveClicked()

    override fun init() {
        super.init()
        // The toolbar belongs to the activity, so this close icon and listener overwrite whatever
        // the previous screen set there. Closing only pops this fragment; nothing is saved.
        requireActivity().findViewById<MaterialToolbar>(R.id.nc_toolbar).apply {
            setNavigationIcon(R.drawable.ic_close_new)
            setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        }
        with(viewBinding) {
            // Shows the same TIME argument the view model books, so the header always names the
            // slot being filled.
            createAppointmentTime.text = Date(arguments?.getLong(TIME) ?: 0L).toDDMMYY_COMMA_HHMM()
            createAppointmentRecycler.layoutManager = LinearLayoutManager(requireContext())
            createAppointmentRecycler.adapter = adapter
            createAppointmentSearchView.setOnQueryChangeListener { viewModel.onQueryChanged(it) }

            viewModel.showProgress.observe(viewLifecycleOwner) { createAppointmentProgressLayout.visibleOrGone(it) }
            // Each emission replaces the whole list. The adapter diffs it by pupil name, so only
            // changed rows rebind, for example when the checked pupil changes.
            FlowObserverImpl(viewLifecycleOwner, viewModel.pupils) { adapter.submitList(it) }
            FlowObserverImpl(viewLifecycleOwner, viewModel.isEmpty) { createAppointmentEmptyListView.visibleOrGone(it) }
            // isSaveEnabled turns true once a pupil is selected, so the save action can only fire
            // with a selection.
            observeActionEnabled(viewModel.isSaveEnabled)
            FlowObserverImpl(viewLifecycleOwner, viewModel.appointmentCreated) {
                // Sticky, so the appointments screen reloads its slots when it is shown again.
                SchoolFoxApplication.getEventBus().postSticky(RefreshMeetingsEvent())
                // Popped only after the sticky event is posted, so the screen underneath finds the
                // event waiting when it becomes visible.
                parentFragmentManager.popBackStack()
            }
        }
    }
}
