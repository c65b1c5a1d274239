/*
 * Shows a preview of one day of host time slots, read from a view model shared with the parent
 * fragment. The back and next arrows ask the view model for the previous or next day, and the
 * observer of hostSlotsPreview either renders the day or, when it has no slots, requests another
 * day in the same direction. loadForward is the state shared between the click handlers and the
 * observer, so it must be set before each load call. Toolbar, views, observer and adapter are set
 * up in that order from init.
 */
package com.renvirix.presentation.screen.consultation_details.appointments.edit_availability.availability.preview

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.getDayFromDate
import com.renvirix.common.extension.toDDMMYY
import com.renvirix.databinding.FragmentEditAvailabilitiesPreviewBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.consultation_details.appointments.edit_availability.EditAvailabilityViewModel
import com.renvirix.utils.DateTimeUtils
import com.google.android.material.appbar.MaterialToolbar
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class AvailabilitiesPreviewFragment : BaseViewBindingFragment<EditAvailabilityViewModel, FragmentEditAvailabilitiesPreviewBinding>(
    R.layout.fragment_edit_availabilities_preview
) {

    companion object {
        private const val CONSULTATION_ID = "CONSULTATION_ID"

        /**
         * The consultation id may be null and is stored in the arguments under CONSULTATION_ID.
         */
        fun newInstance(consultationId: String?) = AvailabilitiesPreviewFragment().apply {
            arguments = bundleOf(CONSULTATION_ID to consultationId)
        }

        const val TAG = "AvailabilitiesPreviewFragment"
    }

    private var adapter: AvailabilitiesPreviewAdapter? = null

    // Direction of the last requested day change, used to keep skipping empty days that way.
    private var loadForward = true

    /**
     * Resolved lazily through the parent fragment, so this screen works on the same
     * EditAvailabilityViewModel instance as its parent.
     */
    override val viewModel: EditAvailabilityViewModel by lazy {
        requireParentFragment().getSharedViewModel<EditAvailabilityViewModel>()
    }

    override val viewBinding: FragmentEditAvailabilitiesPreviewBinding by viewBinding(CreateMethod.BIND)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Drops these two menu items while this preview is showing.
        menu.removeItem(R.id.inform_parent)
        menu.removeItem(R.id.action_next)
    }

    override fun init() {
        super.init()
        initToolbar()
        initViews()
        initViewModel()
        initAdapter()
    }

    private fun initToolbar() {
        // Changes the activity's toolbar. Close pops the back stack of the parent fragment
        // manager.
        requireActivity().findViewById<MaterialToolbar>(R.id.nc_toolbar).apply {
            title = getString(R.string.my_timeslots)
            setNavigationIcon(R.drawable.ic_close_new)
            setNavigationOnClickListener {
                parentFragmentManager.popBackStack()
            }
        }
    }

    private fun initViews() = with(viewBinding) {
        ivBack.setOnClickListener {
            // Set before the call so that the observer, which reads loadForward when the result
            // arrives, skips empty days backwards.
            loadForward = false
            viewModel.loadHostSlotsPreview(false)
        }
        ivNext.setOnClickListener {
            loadForward = true
            viewModel.loadHostSlotsPreview(true)
        }
    }

    private fun initAdapter() {
        adapter = AvailabilitiesPreviewAdapter()
        val manager = LinearLayoutManager(requireContext())
        viewBinding.rvTimeslots.layoutManager = manager
        viewBinding.rvTimeslots.adapter = adapter
    }

    private fun initViewModel() {
        with(viewBinding) {
            // The first load counts as forward for skipping empty days.
            loadForward = true
            viewModel.loadHostSlotsPreview()
            // Collection follows the view lifecycle, and a null emission is ignored.
            FlowObserverImpl(viewLifecycleOwner, viewModel.hostSlotsPreview) { slots ->
                if (slots != null) {
                    // The previous day, unless it lies before today.
                    val previousDate = slots.previousDate?.takeIf { it >= DateTimeUtils.getToday() }
                    // A day without slots is skipped while another day is available in the
                    // direction of travel
                    val skipTo = if (loadForward) slots.nextDate else previousDate
                    // Example: going back to an empty day whose previous day lies before today
                    // makes previousDate null, so skipTo is null. The empty day is then shown with
                    // back disabled instead of loading further.
                    if (slots.slots.isEmpty() && skipTo != null) {
                        // Each empty day with a further day triggers another load, so several empty
                        // days are skipped in a row; an empty last day is shown as an empty list.
                        viewModel.loadHostSlotsPreview(loadForward)
                    } else {
                        tvDuration.text = getString(R.string.duration_minutes,
                            slots.slotMinutes.toString()
                        )
                        // getDayFromDate yields a string resource for the weekday, followed by the
                        // date in toDDMMYY form.
                        tvDate.text = getString(slots.start.getDayFromDate()) + ", ${slots.start.toDDMMYY()}"

                        // Back uses the filtered previousDate, so days before today cannot be
                        // reached by the arrow either.
                        ivBack.isEnabled = previousDate != null
                        ivNext.isEnabled = slots.nextDate != null

                        adapter?.submitList(slots.slots)
                        // This forces every visible row to rebind after submitList, on top of
                        // whatever the diff already updated.
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
