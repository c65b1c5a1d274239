/*
 * Collects the booking window, the online-meeting switch and the note for parents for a
 * consultation, and keeps the screen's logic in CreateConsultationDetailsViewModel. init sets up
 * the toolbar, then the view listeners, then the flow observers. Each view event calls a view
 * model method, and the view model's flows drive the views, dialogs and navigation. Data also
 * moves through the activity-scoped EditAvailabilityViewModel: its createConsultationInfo feeds
 * this screen through setConsultationInfo, and on back this screen's info is written to it with
 * setAdditionalInfo before the screen is popped.
 */
package com.renvirix.presentation.screen.consultation_details.appointments.edit_availability.additional_details

import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.openBrowser
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.toDDMMYY_COMMA_HHMM
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.FragmentCreateConsultationDetailsBinding
import com.renvirix.presentation.screen.consultation.ConsultationStepFragment
import com.renvirix.presentation.screen.consultation_details.appointments.edit_availability.EditAvailabilityViewModel
import com.renvirix.presentation.screen.purchase.blocker.UpgradePlanFragment
import com.renvirix.utils.DialogsUtils
import com.google.android.material.appbar.MaterialToolbar
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Date

/**
 * Last step of creating or editing a consultation day: booking window, online meeting and the
 * note for parents; saving creates the day and stores the host's availabilities.
 */
class CreateConsultationDetailsFragment :
    ConsultationStepFragment<CreateConsultationDetailsViewModel, FragmentCreateConsultationDetailsBinding>(
        R.layout.fragment_create_consultation_details, R.menu.menu_save, R.id.action_save
    ) {

    companion object {
        private const val CONSULTATION_ID = "CONSULTATION_ID"
        private const val CONSULTATION_CREATE_EDIT = "CONSULTATION_CREATE_EDIT"

        /**
         * The consultation id is read again by the view model factory below; the create/edit flag
         * is only stored in the arguments bundle.
         */
        fun newInstance(consultationId: String, isConsultationCreateOrEdit: Boolean) =
            CreateConsultationDetailsFragment().apply {
                arguments = bundleOf(
                    CONSULTATION_ID to consultationId,
                    CONSULTATION_CREATE_EDIT to isConsultationCreateOrEdit
                )
            }
    }

    /**
     * The id reaches the view model as a Koin parameter and is null when the fragment was built
     * without newInstance.
     */
    override val viewModel: CreateConsultationDetailsViewModel by viewModel {
        parametersOf(arguments?.getString(CONSULTATION_ID))
    }

    /**
     * sharedViewModel resolves the activity-scoped instance, so this is the same
     * EditAvailabilityViewModel that the availability screens fill and read.
     */
    private val parentViewModel: EditAvailabilityViewModel by sharedViewModel()

    override val viewBinding: FragmentCreateConsultationDetailsBinding by viewBinding(CreateMethod.BIND)

    /**
     * The base step's action goes to createConsultation, and observeActionEnabled(isMenuEnabled)
     * below controls whether it can be used.
     */
    override fun onAction() = viewModel.createConsultation()

    override fun init() {
        super.init()
        // The toolbar belongs to the activity, so setting the navigation listener replaces the one
        // installed by the previous step; back is decided by the view model, not popped here.
        requireActivity().findViewById<MaterialToolbar>(R.id.nc_toolbar).apply {
            setNavigationIcon(R.drawable.ic_left)
            setNavigationOnClickListener { viewModel.onBackPressed() }
        }
        // Listeners are attached before the observers, so values pushed by the flows into swOnline
        // also reach onOnlineCheckChanged when they change its state.
        initViews()
        initViewModel()
    }

    private fun initViews() = with(viewBinding) {
        tecEditControls.richEditor = reWhatElseTellParents
        // Every edit sends the editor's current content to the view model, which keeps the latest
        // note.
        reWhatElseTellParents.setOnTextChangeListener { viewModel.onInviteesInfoChanged(it) }
        // One method serves both booking fields; true means the booking start and false the
        // deadline, and the same flag is used by clearDate.
        clBookFrom.setOnSingleClickListener { viewModel.onBookingDateClicked(true) }
        clBookUntil.setOnSingleClickListener { viewModel.onBookingDateClicked(false) }
        ivCalendar.setOnSingleClickListener { viewModel.clearDate(true) }
        ivCalendarUntil.setOnSingleClickListener { viewModel.clearDate(false) }
        swOnline.setOnCheckedChangeListener { _, isChecked -> viewModel.onOnlineCheckChanged(isChecked) }
    }

    private fun initViewModel() = with(viewBinding) {
        // This runs on every emission of the shared info, but the note is prefilled only while the
        // editor's html is null or empty, so text already in the editor is not overwritten.
        FlowObserverImpl(viewLifecycleOwner, parentViewModel.createConsultationInfo) { info ->
            if (reWhatElseTellParents.html.isNullOrEmpty()) reWhatElseTellParents.setHtml(info.additionalInfo.inviteesInfo.orEmpty())
            viewModel.setConsultationInfo(info)
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.isConsultationOnline) { swOnline.isChecked = it }
        // This event forces the switch off whatever the view model's own state is; if it was on,
        // the listener then reports false.
        FlowObserverImpl(viewLifecycleOwner, viewModel.uncheckedOnlineSwitcher) { swOnline.isChecked = false }
        FlowObserverImpl(viewLifecycleOwner, viewModel.isRemainingUnitsEnabled) { tvRemainingUnits.visibleOrGone(it) }
        FlowObserverImpl(viewLifecycleOwner, viewModel.featureRemainingUnits) {
            // The remaining units are shown as plain toString output inside the video_minutes_left
            // text.
            tvRemainingUnits.text = getString(R.string.video_minutes_left, it.toString())
        }
        // A null date clears the field instead of showing a stale value.
        FlowObserverImpl(viewLifecycleOwner, viewModel.bookingStartDate) { tvBookFrom.text = it?.toDDMMYY_COMMA_HHMM() }
        FlowObserverImpl(viewLifecycleOwner, viewModel.bookingDeadLine) { tvBookUntil.text = it?.toDDMMYY_COMMA_HHMM() }
        FlowObserverImpl(viewLifecycleOwner, viewModel.isBookFromInvalid) { tvBookFromError.visibleOrGone(it) }
        FlowObserverImpl(viewLifecycleOwner, viewModel.isBookUntilInvalid) { tvInvalidTime.visibleOrGone(it) }
        observeActionEnabled(viewModel.isMenuEnabled)
        // The picker opens at the current booking date, or at the consultation start when none is
        // set, and is capped at consultationEnd; the picked date goes back with the same
        // isBookingStartTime flag so the right field is updated.
        FlowObserverImpl(viewLifecycleOwner, viewModel.showDatePickerDialog) { info ->
            DialogsUtils.showDatePickerDialog(
                requireContext(),
                info.currentBookingDate ?: Date(info.consultationStart),
                0L,
                info.consultationEnd,
                true,
                true
            ) { date -> viewModel.bookingDateChanged(info.isBookingStartTime, date) }
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.showUpsellingDialog) {
            // The dialog has an empty title, and only the positive button reaches the view model;
            // both listeners return true.
            DialogsUtils.showDialogNoCaps(
                requireContext(),
                "",
                getString(R.string.video_lessons_limit_plus),
                R.string.more_infos,
                R.string.cancel,
                object : DialogsUtils.YesNoButtonListener {
                    override fun onPositiveButtonClicked(): Boolean {
                        viewModel.onMoreInfosClicked()
                        return true
                    }

                    override fun onNegativeButtonClicked() = true
                }
            )
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.showContactAdminPopUp) {
            // The upgrade screen is added on top of the activity's container, not swapped in, and
            // no back stack entry is recorded.
            requireActivity().supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_up, R.anim.stay)
                .add(R.id.fl_container, UpgradePlanFragment.newInstance(), "UpgradePlanFragment")
                .commit()
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.openWebPriceCalculator) {
            // The pair's second value picks the page and its first value is formatted into that
            // URL; for example (x, true) opens url_price_calculator filled with x.
            openBrowser(getString(if (it.second) R.string.url_price_calculator else R.string.url_upgrade_plan, it.first))
        }
        // Back hands the edited details to the availability screen before leaving.
        FlowObserverImpl(viewLifecycleOwner, viewModel.showPreviousScreen) { info ->
            parentViewModel.setAdditionalInfo(info)
            // The info is set before popping, so the availability screen already holds it when it
            // shows again.
            parentFragmentManager.popBackStack()
        }
        // This ends the whole activity, not just this step.
        FlowObserverImpl(viewLifecycleOwner, viewModel.closeScreen) { requireActivity().finish() }
    }
}
