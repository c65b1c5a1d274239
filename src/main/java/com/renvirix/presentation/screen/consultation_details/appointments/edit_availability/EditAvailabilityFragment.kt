/*
 * Shows and edits the availability of a consultation: appointment duration, a "same for all"
 * switch, participants, a list of per-class availabilities and a row for specific dates. The
 * arguments bundle feeds a Koin view model shared with the host activity. User actions call view
 * model methods, and the flows observed in initViewModel write the results back into the views.
 * Some emissions open child screens in fl_container, each added to the back stack under its own
 * tag. When none of those tags remain, the toolbar is reset. The enabled state of "next" is cached
 * so it can be applied whether the flow or the menu comes first.
 */
package com.renvirix.presentation.screen.consultation_details.appointments.edit_availability

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.drawable
import com.renvirix.common.extension.hideKeyboard
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.data.entities.consultations.mapAvailabilitiesToString
import com.renvirix.data.enums.AppointmentDuration
import com.renvirix.data.events.RefreshConsultationsListEvent
import com.renvirix.data.model.consultations.ConsultationCreateOrEditData
import com.renvirix.data.model.consultations.ConsultationFrequencyType
import com.renvirix.databinding.FragmentEditAvailabilityBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.consultation_details.appointments.edit_availability.additional_details.CreateConsultationDetailsFragment
import com.renvirix.presentation.screen.consultation_details.appointments.edit_availability.availability.EditAvailabilitiesTimeFragment
import com.renvirix.presentation.screen.consultation_details.appointments.edit_availability.availability_specific_date.EditAvailabilitiesSpecificDatesFragment
import com.renvirix.presentation.screen.consultation_details.appointments.edit_availability.participants.ChooseConsultationParticipantsFragment
import com.renvirix.ui.adapters.SpinnerAdapterWithHint
import com.renvirix.ui.dividers.SimpleDividerItemDecoration
import com.renvirix.utils.DialogsUtils
import com.google.android.material.appbar.MaterialToolbar
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

class EditAvailabilityFragment :
    BaseViewBindingFragment<EditAvailabilityViewModel, FragmentEditAvailabilityBinding>(
        R.layout.fragment_edit_availability
    ) {
    companion object {
        const val TAG = "EditAvailabilityFragment"
        /**
         * Argument keys. Each one is read again in several places below, not only when the view
         * model is built.
         */
        private const val CONSULTATION_ID = "CONSULTATION_ID"
        private const val CONSULTATION_CREATE_EDIT = "CONSULTATION_CREATE_EDIT"
        private const val CONSULTATION_DATA_EXTRA = "CONSULTATION_DATA_EXTRA"

        /**
         * consultationData may be null. Every reader below falls back to a default
         * ConsultationCreateOrEditData(), so a null value never reaches the view model.
         */
        fun newInstance(
            consultationId: String,
            isConsultationCreateOrEdit: Boolean,
            consultationData: ConsultationCreateOrEditData?
        ): EditAvailabilityFragment {
            val fragment = EditAvailabilityFragment()
            val bundle = bundleOf(
                CONSULTATION_ID to consultationId,
                CONSULTATION_CREATE_EDIT to isConsultationCreateOrEdit,
                CONSULTATION_DATA_EXTRA to consultationData
            )
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Scoped to the host activity, so this instance lives until the activity's view model store is
     * cleared (see onBackPressed). The parameters only matter when the instance is first created.
     * Without arguments, the id and the flag are passed as null and the data falls back to a
     * default object.
     */
    override val viewModel: EditAvailabilityViewModel by sharedViewModel {
        parametersOf(
            arguments?.getString(
                CONSULTATION_ID
            ),
            arguments?.getBoolean(CONSULTATION_CREATE_EDIT), arguments?.getParcelable(
                CONSULTATION_DATA_EXTRA
            ) ?: ConsultationCreateOrEditData()
        )
    }

    /**
     * BIND attaches the binding to the view already inflated from the layout passed to the base
     * class, instead of inflating a second copy.
     */
    override val viewBinding: FragmentEditAvailabilityBinding by viewBinding(
        FragmentEditAvailabilityBinding::class.java,
        CreateMethod.BIND
    )

    /**
     * A click on a class row is forwarded unchanged to the view model, which decides what opens
     * next.
     */
    private val adapter: ClassesAvailabilityAdapter by lazy {
        ClassesAvailabilityAdapter { viewModel.onClassAvailabilityClicked(it) }
    }

    /**
     * Set in onPrepareOptionsMenu so later isMenuNextEnabled emissions can toggle "next" directly.
     * It stays null until the menu is first prepared.
     */
    private var optionsMenu: Menu? = null
    /**
     * The last isMenuNextEnabled value. Null means nothing has been emitted yet, so "next" keeps
     * the state it was inflated with.
     */
    private var isNextEnabled: Boolean? = null

    /* *------------------------ Fragment Life Steps ------------------------ */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment never gets the options menu callbacks below.
        setHasOptionsMenu(true)
    }

    override fun onPause() {
        /* call super */
        super.onPause()
        /* hide keyboard */
        hideKeyboard()
    }

    /* *------------------------ Fragment Menu ------------------------ */

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_consultation_appointment, menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // inform_parent shows whenever the flag is not true, including when there are no
        // arguments. action_next shows only when the flag is true.
        menu.findItem(R.id.inform_parent)?.isVisible =
            arguments?.getBoolean(CONSULTATION_CREATE_EDIT) != true
        menu.findItem(R.id.action_next)?.isVisible =
            arguments?.getBoolean(CONSULTATION_CREATE_EDIT) ?: false

        // The enabled state of "next" follows isMenuNextEnabled; the last value is applied again
        // whenever the menu is prepared.
        optionsMenu = menu
        isNextEnabled?.let { menu.findItem(R.id.action_next)?.isEnabled = it }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Both items run the same save call and consume the event.
            R.id.action_next, R.id.inform_parent -> {
                viewModel.setAppointment()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Views and listeners are set up before the observers. setConsultationData runs last, after
     * every observer in initViewModel is registered.
     */
    override fun init() {
        super.init()
        /* set toolbar */
        initToolbar()
        /* set views and listeners */
        initSpinner()
        initViews()
        /* view model observers */
        initViewModel()
        /* init adapter */
        initAdapter()

        // Runs after every back stack change. Once none of the four tagged child screens remains,
        // the user is back on this screen and the toolbar is restored. These tag strings must
        // match the tags used in the replace calls below.
        childFragmentManager.addOnBackStackChangedListener {
            if (childFragmentManager.findFragmentByTag("ChooseConsultationParticipantsFragment") == null
                && childFragmentManager.findFragmentByTag("CreateConsultationDetailsFragment") == null
                && childFragmentManager.findFragmentByTag("EditAvailabilitiesSpecificDatesFragment") == null
                && childFragmentManager.findFragmentByTag("EditAvailabilitiesTimeFragment") == null
            ) {
                viewModel.resetToolbarInfo()
            }
        }
        // The same parcelable passed to the view model's constructor is passed in again here, with
        // the same default fallback.
        viewModel.setConsultationData(
            arguments?.getParcelable(
                CONSULTATION_DATA_EXTRA
            ) ?: ConsultationCreateOrEditData()
        )
    }

    /* *------------------------ Private Methods ------------------------ */

    private fun initToolbar() {
        // Expects the activity layout to contain nc_toolbar.
        val toolbar = requireActivity().findViewById<MaterialToolbar>(R.id.nc_toolbar)

        // Create/edit mode shows a back arrow; otherwise a close icon. The toolbarSubtitle
        // observer repeats this choice because it rewrites the toolbar on every emission.
        if (arguments?.getBoolean(CONSULTATION_CREATE_EDIT) == true) {
            toolbar.setNavigationIcon(R.drawable.ic_left)
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_close_new)
        }
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    private fun initViews() {
        viewBinding.scSameForAll.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setSameAvailabilitiesForAll(isChecked)
        }
        viewBinding.clParticipants.setOnSingleClickListener {
            viewModel.onParticipantsClicked()
        }
        viewBinding.layoutSpecificDates.tvClassName.text = getString(R.string.change_availability_for_date)
        viewBinding.layoutSpecificDates.tvAppointmentTime.hint = getString(R.string.date_optional)
        viewBinding.layoutSpecificDates.clClassAppointment.setOnSingleClickListener {
            viewModel.onEditSpecificDateAvailabilityClicked()
        }
    }

    /**
     * The returned watcher is not used by init.
     */
    private fun initSpinner(): TextWatcher {
        // duration of appointment
        viewBinding.cisDuration.setSpinnerLabel(getString(R.string.duration_of_appointment))
        viewBinding.cisDuration.setSpinnerIcon(R.drawable.ic_clock)
        // The array order defines the positions sent to selectDurationTime and expected from
        // durationPeriod: 0 quarter, 1 half, 2 three quarters, 3 hour, 4 other, 5 the empty entry.
        val options = arrayOf(
            getString(AppointmentDuration.QUARTER.res, AppointmentDuration.QUARTER.value),
            getString(AppointmentDuration.HALF.res, AppointmentDuration.HALF.value),
            getString(
                AppointmentDuration.THREE_QUARTERS.res, AppointmentDuration.THREE_QUARTERS.value
            ),
            getString(AppointmentDuration.HOUR.res, AppointmentDuration.HOUR.value),
            getString(AppointmentDuration.OTHER.res),
            ""
        )
        val adapter = SpinnerAdapterWithHint(
            activity,
            R.layout.spinner_item_white,
            options
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        viewBinding.cisDuration.setAdapter(adapter, options)
        // Shows the first option until durationPeriod emits a position.
        viewBinding.cisDuration.setSelection(0)
        // The raw position goes to the view model. For example, picking the "other" entry sends 4.
        viewBinding.cisDuration.setOnItemClickListener { _, view, position, _ ->
            view.isSelected = true
            viewModel.selectDurationTime(position)
        }

        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Null or blank text is ignored, so clearing the field never sends an empty duration.
            // Any other text is passed on as a string.
            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrBlank()) {
                    viewModel.setAppointmentDuration(s.toString())
                }
            }
        }

        viewBinding.etCustomDuration.addTextChangedListener(textWatcher)
        return textWatcher
    }

    private fun initAdapter() {
        viewBinding.rvAvailabilities.adapter = adapter
        viewBinding.rvAvailabilities.layoutManager = LinearLayoutManager(requireContext())

        val drawable =
            requireContext().drawable(
                R.drawable.bg_divider
            )

        // Throws if the divider drawable cannot be loaded.
        viewBinding.rvAvailabilities.addItemDecoration(
            SimpleDividerItemDecoration(drawable!!)
        )
    }

    private fun initViewModel() {
        // LiveData is bound to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.showProgress.observe(viewLifecycleOwner) {
            viewBinding.pbProgress.visibility = if (it) View.VISIBLE else View.GONE
        }

        // The value is both cached and applied. If the menu is not prepared yet, only the cache is
        // set, and onPrepareOptionsMenu applies it later.
        FlowObserverImpl(viewLifecycleOwner, viewModel.isMenuNextEnabled) {
            isNextEnabled = it
            optionsMenu?.findItem(R.id.action_next)?.isEnabled = it
        }

        // Each subtitle emission also rewrites the title, the subtitle color and the navigation
        // icon and click handler.
        FlowObserverImpl(viewLifecycleOwner, viewModel.toolbarSubtitle) { subtitle ->
            val toolbar = requireActivity().findViewById<MaterialToolbar>(R.id.nc_toolbar)
            toolbar.title = getString(R.string.set_appointments)
            toolbar.setSubtitleTextColor(
                ContextCompat.getColor(requireContext(), R.color.colorBasicDarkBluishGrey)
            )
            toolbar.subtitle = subtitle

            if (arguments?.getBoolean(CONSULTATION_CREATE_EDIT) == true) {
                toolbar.setNavigationIcon(R.drawable.ic_left)
            } else {
                toolbar.setNavigationIcon(R.drawable.ic_close_new)
            }
            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }
        }

        FlowObserverImpl(viewLifecycleOwner, viewModel.hostDetails) {
            viewBinding.tvHost.text = it
        }

        FlowObserverImpl(viewLifecycleOwner, viewModel.participants) {
            viewBinding.tvParticipants.text = it
        }

        // notifyDataSetChanged redraws every row even when the submitted list is unchanged.
        // saveAvailabilitiesAfterSwitch then runs after each emission.
        FlowObserverImpl(viewLifecycleOwner, viewModel.availabilitiesSlots) { availabilities ->
            adapter.submitList(availabilities)
            adapter.notifyDataSetChanged()
            viewModel.saveAvailabilitiesAfterSwitch()
        }

        // The emitted value is a position in the options array built in initSpinner.
        FlowObserverImpl(viewLifecycleOwner, viewModel.durationPeriod) {
            viewBinding.cisDuration.setSelection(it)
        }

        // Shows only a message, with an empty title and no click callback.
        FlowObserverImpl(viewLifecycleOwner, viewModel.appointmentDurationError) {
            DialogsUtils.showDialogNeutralButton(
                requireContext(),
                "",
                getString(R.string.appointment_duration_error),
                null,
                true
            )
        }

        // proceedWithoutTime runs only if the user confirms with the proceed button.
        FlowObserverImpl(viewLifecycleOwner, viewModel.appointmentTimeSlotsEmpty) {
            DialogsUtils.showYesNoDialog(
                requireContext(),
                "",
                getString(R.string.you_did_not_set_time),
                R.string.proceed
            ) {
                viewModel.proceedWithoutTime()
            }
        }

        FlowObserverImpl(viewLifecycleOwner, viewModel.openAvailabilityTimeScreen) {
            openEditAppointmentTimeScreen()
        }

        FlowObserverImpl(viewLifecycleOwner, viewModel.closeEditScreen) {
            onBackPressed()
        }

        // The refresh event is posted as sticky, so it stays available to subscribers that
        // register later. The activity is then finished.
        FlowObserverImpl(viewLifecycleOwner, viewModel.forbiddenConsultationError) {
            DialogsUtils.showDialogNeutralButton(
                requireContext(),
                "",
                getString(R.string.you_do_not_have_access_to_consultation),
                {
                    SchoolFoxApplication.getEventBus().postSticky(RefreshConsultationsListEvent())
                    requireActivity().finish()
                },
                true
            )
        }

        // Handled the same way as the forbidden error, with a different message.
        FlowObserverImpl(viewLifecycleOwner, viewModel.notFoundConsultationError) {
            DialogsUtils.showDialogNeutralButton(
                requireContext(),
                "",
                getString(R.string.consultation_does_not_exist),
                {
                    SchoolFoxApplication.getEventBus().postSticky(RefreshConsultationsListEvent())
                    requireActivity().finish()
                },
                true
            )
        }

        // The emitted value is passed through to the participants screen. A missing consultation
        // id becomes an empty string.
        FlowObserverImpl(viewLifecycleOwner, viewModel.showChooseParticipantsScreen) {
            hideKeyboard()
            val transaction = childFragmentManager.beginTransaction()
            transaction
                .replace(
                    R.id.fl_container,
                    ChooseConsultationParticipantsFragment.newInstance(
                        arguments?.getString(CONSULTATION_ID) ?: "",
                        it,
                        arguments?.getBoolean(CONSULTATION_CREATE_EDIT) ?: false
                    ),
                    "ChooseConsultationParticipantsFragment"
                )
                .addToBackStack("ChooseConsultationParticipantsFragment")
                .commit()
        }

        // Opens the additional-details screen with the id and the mode flag. Missing arguments
        // default to an empty id and false.
        FlowObserverImpl(viewLifecycleOwner, viewModel.showAdditionalDetailsScreen) {
            hideKeyboard()
            val transaction = childFragmentManager.beginTransaction()
            transaction
                .replace(
                    R.id.fl_container,
                    CreateConsultationDetailsFragment.newInstance(
                        arguments?.getString(CONSULTATION_ID) ?: "",
                        arguments?.getBoolean(CONSULTATION_CREATE_EDIT) ?: false
                    ),
                    "CreateConsultationDetailsFragment"
                )
                .addToBackStack("CreateConsultationDetailsFragment")
                .commit()
        }

        // With no participants, the availability list is hidden and a prompt to select
        // participants is shown instead.
        FlowObserverImpl(viewLifecycleOwner, viewModel.isParticipantsEmpty) {
            viewBinding.rvAvailabilities.visibility = if (it) View.GONE else View.VISIBLE
            viewBinding.tvSelectParticipants.visibility = if (it) View.VISIBLE else View.GONE
        }

        FlowObserverImpl(viewLifecycleOwner, viewModel.showEditSpecificDateAvailabilityScreen) {
            hideKeyboard()
            val transaction = childFragmentManager.beginTransaction()
            transaction
                .replace(
                    R.id.fl_container,
                    EditAvailabilitiesSpecificDatesFragment.newInstance(
                        it
                    ),
                    "EditAvailabilitiesSpecificDatesFragment"
                )
                .addToBackStack("EditAvailabilitiesSpecificDatesFragment")
                .commit()
        }

        // An empty list sets null text, so the hint from initViews shows. Otherwise only entries
        // that have specific-date availability are formatted, as one-time dates.
        FlowObserverImpl(viewLifecycleOwner, viewModel.availabilitiesListForSpecificDates) {
            val sdAvailabilities = if (it.isEmpty()) null else it.filter { availability -> availability.hasSpecificDateAvailability }
            viewBinding.layoutSpecificDates.tvAppointmentTime.text =
                sdAvailabilities?.mapAvailabilitiesToString(requireContext(), ConsultationFrequencyType.ONCE, true)
        }

        // The specific-dates row and its divider appear only for the WEEKLY frequency.
        FlowObserverImpl(viewLifecycleOwner, viewModel.frequency) {
            viewBinding.layoutSpecificDates.root.visibility =
                if (it == ConsultationFrequencyType.WEEKLY) View.VISIBLE else View.GONE
            viewBinding.divider3.visibility =
                if (it == ConsultationFrequencyType.WEEKLY) View.VISIBLE else View.GONE
        }

        // Shows or hides the changes banner.
        FlowObserverImpl(viewLifecycleOwner, viewModel.isWarnBannerVisible) {
            viewBinding.tvChanges.visibility =
                if (it) View.VISIBLE else View.GONE
        }
    }

    /**
     * Triggered by openAvailabilityTimeScreen. It replaces fl_container and is added to the back
     * stack under the same tag that the back stack listener checks.
     */
    private fun openEditAppointmentTimeScreen() {
        hideKeyboard()
        val transaction = childFragmentManager.beginTransaction()
        transaction
            .replace(
                R.id.fl_container,
                EditAvailabilitiesTimeFragment.newInstance(
                    arguments?.getString(CONSULTATION_ID) ?: ""
                ),
                "EditAvailabilitiesTimeFragment"
            )
            .addToBackStack("EditAvailabilitiesTimeFragment")
            .commit()
    }

    /**
     * The condition is true only when arguments exist and the flag is false. Clearing the
     * activity's view model store discards the shared view model and every other activity-scoped
     * one, so the next visit builds a new instance. In create/edit mode the shared state is kept.
     */
    private fun onBackPressed() {
        if (arguments?.getBoolean(CONSULTATION_CREATE_EDIT) == false)
            requireActivity().viewModelStore.clear()
        requireActivity().onBackPressed()
    }
}
