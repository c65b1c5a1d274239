/*
 * Lets the host choose which classes take part in a consultation. The adapter shows the view
 * model's classesForParticipants list. Ticks, search queries and the "all" action go back to the
 * view model, which then emits an updated list. The view model comes from sharedViewModel, so this
 * screen and the pupils screen use the same EditAvailabilityViewModel, and a change made on one
 * appears on the other. Tapping a class's pupils tells the view model which class it is, then
 * opens ChooseConsultationPupilsFragment through the child fragment manager. The toolbar belongs
 * to the activity, so init gives it a new title, subtitle and back action.
 */
package com.renvirix.presentation.screen.consultation_details.appointments.edit_availability.participants

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.model.consultations.ConsultationParticipantsInfo
import com.renvirix.databinding.FragmentChooseConsultationParticipantsBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.consultation_details.appointments.edit_availability.EditAvailabilityViewModel
import com.google.android.material.appbar.MaterialToolbar
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The classes the host invites to the consultation; ticking a class invites it as a whole.
 */
class ChooseConsultationParticipantsFragment :
    BaseViewBindingFragment<EditAvailabilityViewModel, FragmentChooseConsultationParticipantsBinding>(
        R.layout.fragment_choose_consultation_participants
    ) {

    companion object {
        private const val CONSULTATION_ID = "CONSULTATION_ID"
        private const val HOST_DESCRIPTION = "HOST_DESCRIPTION"
        private const val CONSULTATION_CREATE_EDIT = "CONSULTATION_CREATE_EDIT"

        /**
         * Values go into the arguments bundle so they survive fragment recreation; init reads
         * HOST_DESCRIPTION and shows it as the toolbar subtitle.
         */
        fun newInstance(consultationId: String, hostDescription: String, isConsultationCreateOrEdit: Boolean) =
            ChooseConsultationParticipantsFragment().apply {
                arguments = bundleOf(
                    CONSULTATION_ID to consultationId,
                    HOST_DESCRIPTION to hostDescription,
                    CONSULTATION_CREATE_EDIT to isConsultationCreateOrEdit
                )
            }
    }

    /**
     * Koin's sharedViewModel resolves against the activity, so the pupils screen receives this
     * same instance.
     */
    override val viewModel: EditAvailabilityViewModel by sharedViewModel()

    override val viewBinding: FragmentChooseConsultationParticipantsBinding by viewBinding(CreateMethod.BIND)

    /**
     * The adapter is built when the fragment is constructed. Its callbacks read viewModel only
     * when a row is tapped, so the lazy delegate is resolved while the fragment is attached.
     */
    private val adapter = ChooseParticipantsAdapter(
        checkedCallback = { item, isChecked -> viewModel.onClassChecked(item, isChecked) },
        showPupilsCallback = { item -> showPupils(item) }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu below is never invoked.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // These items come from a menu inflated elsewhere. Menu.removeItem does nothing when the
        // id is absent.
        menu.removeItem(R.id.inform_parent)
        menu.removeItem(R.id.action_next)
    }

    override fun init() {
        super.init()
        // The toolbar is looked up in the activity, so back pops this fragment from the parent
        // manager rather than from a child stack.
        requireActivity().findViewById<MaterialToolbar>(R.id.nc_toolbar).apply {
            title = getString(R.string.choose_participants)
            // Without arguments the subtitle becomes null, which clears any subtitle left by an
            // earlier screen.
            subtitle = arguments?.getString(HOST_DESCRIPTION)
            setNavigationIcon(R.drawable.ic_left)
            setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        }
        with(viewBinding) {
            rvClasses.layoutManager = LinearLayoutManager(requireContext())
            rvClasses.adapter = adapter
            // Filtering happens in the view model, and the filtered list comes back through
            // classesForParticipants.
            csvSearch.setOnQueryChangeListener { query -> viewModel.onParticipantsSearch(query) }
            tvFilterAll.setOnSingleClickListener {
                // Only rows currently shown and unchecked are sent, so a search-filtered list
                // limits what "all" ticks. For example, three shown classes with one already
                // checked produce two onClassChecked calls.
                adapter.currentList.filter { !it.isChecked }.forEach { viewModel.onClassChecked(it, true) }
            }
        }
        viewModel.showProgress.observe(viewLifecycleOwner) { viewBinding.flProgress.visibleOrGone(it) }
        // Each emitted list replaces the adapter's list. Ticks appear on screen only through this
        // path.
        FlowObserverImpl(viewLifecycleOwner, viewModel.classesForParticipants) { classes ->
            adapter.submitList(classes)
        }
    }

    /** The class's pupils open over the list, in this screen's container. */
    private fun showPupils(item: ConsultationParticipantsInfo) {
        // The class is handed to the view model before the pupils screen is created and starts
        // collecting pupilsOfClass.
        viewModel.onShowPupils(item)
        // The pupils screen is added to this fragment's child manager inside fl_container. TAG
        // serves as both the fragment tag and the back stack entry name.
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_container, ChooseConsultationPupilsFragment.newInstance(), ChooseConsultationPupilsFragment.TAG)
            .addToBackStack(ChooseConsultationPupilsFragment.TAG)
            .commit()
    }
}
