/*
 * Shows the appointments screen for one consultation and renders whatever its view model emits.
 * The consultation id and parent flag come from the arguments bundle, which newInstance fills and
 * the view model factory reads. Each flow emission updates the toolbar, header texts, week
 * switcher, list adapter or empty state, or opens another screen. Availability editing and
 * appointment creation replace R.id.fragmentContainer and go on the back stack, so Back returns
 * here. Calendar insertion is gated on the WRITE_CALENDAR permission, and the three @Subscribe
 * handlers react to sticky EventBus events by reloading, refreshing slots or finishing the
 * activity.
 */
package com.renvirix.presentation.screen.consultation_details.appointments

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.toDDMMYY
import com.renvirix.common.extension.toDDMMYY_COMMA_HHMM
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.enums.RoleType
import com.renvirix.data.events.DeleteConsultationEvent
import com.renvirix.data.events.ParentTeacherInterviewChangesEvent
import com.renvirix.data.events.RefreshConsultationsListEvent
import com.renvirix.data.events.RefreshMeetingsEvent
import com.renvirix.data.helpers.ReadOnlyPlusFeatureHelper
import com.renvirix.data.model.consultations.AppointmentData
import com.renvirix.data.model.consultations.ConsultationByUserRole
import com.renvirix.data.model.consultations.ConsultationCreateOrEditData
import com.renvirix.data.model.consultations.ConsultationFrequencyType
import com.renvirix.data.model.message.EventCalendarParams
import com.renvirix.databinding.FragmentConsultationAppointmentDetailsBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.consultation.consultation_create_or_edit.CreateOrEditConsultationDayActivity
import com.renvirix.presentation.screen.consultation_appointment.ContainerConsultationAppointmentActivity
import com.renvirix.presentation.screen.consultation_appointment.booking.BookingAppointmentActivity
import com.renvirix.presentation.screen.consultation_details.appointments.create_appointment.ConsultationCreateAppointmentFragment
import com.renvirix.presentation.screen.consultation_details.appointments.edit_availability.EditAvailabilityFragment
import com.renvirix.utils.CalendarUtils
import com.renvirix.utils.DialogsUtils
import com.google.android.material.appbar.MaterialToolbar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ConsultationAppointmentsFragment : BaseViewBindingFragment<ConsultationAppointmentsViewModel, FragmentConsultationAppointmentDetailsBinding>(
    R.layout.fragment_consultation_appointment_details
) {

    /**
     * Passes the consultation id and parent flag, in that order, to the view model; with no
     * arguments bundle both are null.
     */
    override val viewModel: ConsultationAppointmentsViewModel by viewModel {
        parametersOf(arguments?.getString(CONSULTATION_ID), arguments?.getBoolean(IS_PARENT))
    }

    /**
     * Created in initAdapter before any observer is attached, so flow callbacks find it set; they
     * still call it through ?. as it is nullable.
     */
    private var adapter: ConsultationAppointmentAdapter? = null
    /**
     * Set only when teacher details arrive; until then the edit menu item does nothing.
     */
    private var consultationCreateOrEditData: ConsultationCreateOrEditData? = null
    /**
     * Cached so onPrepareOptionsMenu can restore the edit item's visibility whenever the menu is
     * rebuilt; it stays false for parent details.
     */
    private var isEditConsultationButtonVisible = false

    override val viewBinding: FragmentConsultationAppointmentDetailsBinding by viewBinding(CreateMethod.BIND)

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment reaches STARTED. Only the WRITE_CALENDAR grant is checked; the
     * READ_CALENDAR result does not affect the outcome.
     */
    private val requestMultiplePermissions = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (permissions[Manifest.permission.WRITE_CALENDAR] == true) {
            // Hands control back to the view model instead of inserting here, since this callback
            // has no EventCalendarParams of its own.
            viewModel.addEventToCalendar()
        } else {
            Toast.makeText(
                requireContext(),
                R.string.calendar_permission_denied,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * The "" default applies only when the bundle exists but lacks the key; with no bundle the
     * value is null, which the teacher branch turns into "".
     */
    private val consultationId by lazy {
        arguments?.getString(CONSULTATION_ID, "")
    }

    companion object {

        const val TAG = "ConsultationAppointmentsFragment"
        private const val CONSULTATION_ID = "CONSULTATION_ID"
        private const val IS_PARENT = "IS_PARENT"

        /**
         * The id given here is stored under CONSULTATION_ID and later read by the view model
         * factory, consultationId and both navigation helpers.
         */
        fun newInstance(
            appointmentId: String,
            isParent: Boolean
        ): ConsultationAppointmentsFragment = ConsultationAppointmentsFragment().apply {
            arguments = bundleOf(
                CONSULTATION_ID to appointmentId,
                IS_PARENT to isParent
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment receives no options-menu callbacks.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears items already in the menu so that only this fragment's menu is shown.
        menu.clear()
        inflater.inflate(R.menu.menu_consultation_appointment, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The ?. keeps this safe if the inflated menu has no edit_message item.
        menu.findItem(R.id.edit_message)?.isVisible = isEditConsultationButtonVisible
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The click is consumed even when no edit data has arrived yet, so it never reaches the
        // superclass.
        if (item.itemId == R.id.edit_message) {
            consultationCreateOrEditData?.let {
                startActivity(CreateOrEditConsultationDayActivity.newIntent(
                    requireContext(),
                    it
                ))
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Order matters: views and the adapter must exist before initViewModel starts collecting flows
     * that touch them.
     */
    override fun init() {
        super.init()
        initViews()
        initAdapter()
        initViewModel()
    }

    private fun initViews() = with(viewBinding) {
        // A missing arguments bundle counts as not a parent, so the teacher-only week switcher and
        // edit button are shown.
        val isParent = arguments?.getBoolean(IS_PARENT) == true
        llWeekChanger.visibleOrGone(!isParent)
        btnEditAvailability.visibleOrGone(!isParent)

        ivBack.setOnSingleClickListener {
            viewModel.showPreviousWeek()
        }

        ivNext.setOnSingleClickListener {
            viewModel.showNextWeek()
        }

        btnSetAvailability.setOnSingleClickListener {
            openEditScreen()
        }

        btnSetAvailabilitySecondary.setOnSingleClickListener {
            openEditScreen()
        }

        btnEditAvailability.setOnSingleClickListener {
            openEditScreen()
        }

        // Pulling to refresh reloads everything; the spinner is turned off by the showProgress
        // observer, not here.
        swipeRefresh.setOnRefreshListener {
            viewModel.onLoad()
        }
    }

    /**
     * Uses the activity's fragment manager, so this fragment is replaced in the shared container;
     * the tag and back-stack name are the same string.
     */
    private fun openEditScreen() {
        val fragment = requireActivity()
            .supportFragmentManager
            .beginTransaction()
        fragment.replace(
            R.id.fragmentContainer,
            EditAvailabilityFragment.newInstance(arguments?.getString(CONSULTATION_ID) ?: "", false, null),
            "EditAvailabilityFragment"
        )
            .addToBackStack("EditAvailabilityFragment")
        fragment.commit()
    }

    /**
     * The time comes from openCreateAppointmentScreenEvent and is passed unchanged to the new
     * fragment.
     */
    private fun openCreateAppointmentScreen(time: Long) {
        val fragment = requireActivity()
            .supportFragmentManager
            .beginTransaction()
        fragment.replace(
            R.id.fragmentContainer,
            ConsultationCreateAppointmentFragment.newInstance(arguments?.getString(CONSULTATION_ID) ?: "", time),
            "ConsultationCreateAppointmentFragment"
        )
            .addToBackStack("ConsultationCreateAppointmentFragment")
        fragment.commit()
    }

    private fun initAdapter() = with(viewBinding) {
        // The three row callbacks only forward to the view model; the fragment reacts later
        // through the flows those calls drive.
        adapter = ConsultationAppointmentAdapter(
            { viewModel.openHostInfo(it) },
            { viewModel.onCalendarClicked(it) },
            { viewModel.onCreateAppointmentClicked(it) }
        )

        val manager = LinearLayoutManager(requireContext())
        rvAppointmentsList.layoutManager = manager
        rvAppointmentsList.adapter = adapter
    }

    private fun initViewModel(): Unit = with(viewBinding) {
        // The swipe spinner mirrors the view model's progress state, whether loading came from a
        // swipe or from another call.
        viewModel.showProgress.observe(viewLifecycleOwner) { swipeRefresh.isRefreshing = it }
        FlowObserverImpl(viewLifecycleOwner, viewModel.consultationDetails) {
            // The toolbar belongs to the host activity, so each details emission overwrites its
            // title and clears its subtitle.
            val toolbar = requireActivity().findViewById<MaterialToolbar>(R.id.nc_toolbar)
            toolbar.title = it.title
            toolbar.subtitle = null
            toolbar.setNavigationIcon(R.drawable.ic_left)

            tvTopic.text = it.title
            tvConsultationPeriod.text = "${it.start.toDDMMYY()} - ${it.end.toDDMMYY()}"

            val bookingStart = it.bookingStart
            val bookingDeadline = it.bookingDeadline
            // Hidden only when both booking bounds are null, which matches the else branch below
            // that yields "".
            tvDatesForBooking.visibleOrGone(bookingStart != null || bookingDeadline != null)
            // Example: only bookingStart set gives parent_may_book followed by the from text with
            // the lowercased date; both set gives one parent_may_book_from_until string with both
            // dates unlowercased.
            val bookingDescription = when {
                bookingStart != null && bookingDeadline == null -> {
                    val start = bookingStart.toDDMMYY_COMMA_HHMM().lowercase()
                    "${getString(R.string.parent_may_book)}${getString(R.string.from, start)}"
                }
                bookingStart == null && bookingDeadline != null -> {
                    val end = bookingDeadline.toDDMMYY_COMMA_HHMM().lowercase()
                    "${getString(R.string.parent_may_book)}${getString(R.string.until_date, end)}"
                }
                bookingStart != null && bookingDeadline != null -> {
                    getString(
                        R.string.parent_may_book_from_until,
                        it.bookingStart?.toDDMMYY_COMMA_HHMM(),
                        it.bookingDeadline?.toDDMMYY_COMMA_HHMM()
                    )
                }
                else -> ""
            }
            tvDatesForBooking.text = bookingDescription
            tvCreatedBy.text = getString(R.string.created_by, it.createdByUserName)

            when (it) {
                is ConsultationByUserRole.ConsultationTeacherDetails -> {
                    // The weekly flag is derived by comparing frequency with the WEEKLY value; an
                    // empty weekDays list is stored as null.
                    consultationCreateOrEditData = ConsultationCreateOrEditData(
                        consultationId ?: "",
                        it.title,
                        it.start.time,
                        it.end.time,
                        it.frequency,
                        it.frequency == ConsultationFrequencyType.WEEKLY.value,
                        it.weekDays?.takeIf { days -> days.isNotEmpty() }
                    )

                    // Editing is allowed only when the current user is the creator and the creator
                    // acted as a teacher, compared case-insensitively.
                    val isEditable = it.isCurrentUserCreator && it.createdAsActorType.equals(RoleType.TEACHER.value, ignoreCase = true)
                    // Updates the visible toolbar item now and stores the flag so later menu
                    // preparation keeps the same state.
                    toolbar.menu?.findItem(R.id.edit_message)?.isVisible = isEditable
                    isEditConsultationButtonVisible = isEditable
                }
                is ConsultationByUserRole.ConsultationParentDetails -> {
                    // Parent details feed pupils into the same adapter that hostSlots fills, so
                    // whichever emits last decides the rows.
                    adapter?.setItems(it.pupils)
                    adapter?.notifyDataSetChanged()
                }
            }
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.visibleWeekPeriod) {
            flipperPeriod.displayedChild = if (tvPeriod.getTag(R.id.tv_period_previous_period) == it.first)
                1
            else
                0
            tvPeriodPrevious.setTag(R.id.tv_period_previous_period, it.first)
            // Each emission is a pair of week values: the first labels the previous-period view,
            // the second the current one.
            tvPeriodPrevious.text = root.context.getString(R.string.calendar_week, it.first)
            tvPeriod.setTag(R.id.tv_period_current_period, it.second)
            tvPeriod.text = root.context.getString(R.string.calendar_week, it.second)
        }
        // A disabled arrow gets the disabled background and is made non-clickable; enabling
        // restores both.
        FlowObserverImpl(viewLifecycleOwner, viewModel.isPreviousBtnEnabled) {
            if (it) {
                ivBack.background = ContextCompat.getDrawable(root.context, R.drawable.bg_back_btn_enabled)
                ivBack.isClickable = true
            } else {
                ivBack.background = ContextCompat.getDrawable(root.context, R.drawable.bg_back_btn_disabled)
                ivBack.isClickable = false
            }
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.isNextBtnEnabled) {
            if (it) {
                ivNext.background = ContextCompat.getDrawable(root.context, R.drawable.bg_back_btn_enabled)
                ivNext.isClickable = true
            } else {
                ivNext.background = ContextCompat.getDrawable(root.context, R.drawable.bg_back_btn_disabled)
                ivNext.isClickable = false
            }
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.hostSlots) {
            adapter?.setItems(it)
            adapter?.notifyDataSetChanged()
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.openBookAppointmentView) {
            // Combines the emitted pair's first value with the slot's host, pupil and appointment
            // ids; a null appointment id becomes "".
            startActivity(BookingAppointmentActivity.newIntent(
                requireContext(),
                AppointmentData(
                    it.first,
                    it.second.hostId,
                    it.second.pupilMasterDataId,
                    arguments?.getBoolean(IS_PARENT) == true,
                    it.second.appointmentId ?: "",
                    false
                )
            ))
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.openAppointmentDetailsView) {
            // Read again here because the flag decides which mode the details container opens in.
            val isParent = arguments?.getBoolean(IS_PARENT) == true
            startActivity(
                ContainerConsultationAppointmentActivity.newIntent(
                    requireContext(),
                    it,
                    isParent
                )
            )
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.showDeadlineDialog) {
            // Example: ("10.05.24", "") picks the from-only text. When both strings are empty, the
            // until branch is taken with an empty date.
            val message =
                if (it.first.isNotEmpty() && it.second.isNotEmpty())
                    String.format(getString(R.string.available_booking_from_until), it.first, it.second)
                else if (it.first.isNotEmpty())
                    String.format(getString(R.string.available_booking_from), it.first)
                else
                    String.format(getString(R.string.available_booking_until), it.second)
            // Shown with an empty title and no button callback.
            DialogsUtils.showDialogNeutralButton(requireContext(), "", message, null, true)
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.onFeatureDisabled) {
            // The helper returns the intent and its request code as a pair; the slide-up
            // transition is applied right after launch.
            val data = ReadOnlyPlusFeatureHelper.getIntent(requireContext(), it)
            startActivityForResult(data.first, data.second)
            activity?.overridePendingTransition(R.anim.slide_in_up, R.anim.stay)
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.checkPermission) {
            // Without the permission, both calendar permissions are requested and the result
            // callback restarts insertion through the view model, so this emission's params are
            // not used directly; with the permission, the event is inserted at once.
            if (ContextCompat.checkSelfPermission(
                    requireContext(), Manifest.permission.WRITE_CALENDAR
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestMultiplePermissions.launch(
                    arrayOf(
                        Manifest.permission.WRITE_CALENDAR,
                        Manifest.permission.READ_CALENDAR
                    )
                )
            } else {
                addEventMessageToCalendar(it)
            }
        }
        // Second route into the calendar, used after the permission callback asks the view model
        // to add the event.
        FlowObserverImpl(viewLifecycleOwner, viewModel.addEventToCalendar) { addEventMessageToCalendar(it) }
        // The primary set-availability button appears with the no-data visuals; the secondary one
        // appears only when there is data.
        FlowObserverImpl(viewLifecycleOwner, viewModel.showEmptyState) {
            ivNoData.visibleOrGone(it)
            tvNoData.visibleOrGone(it)
            btnSetAvailability.visibleOrGone(it)
            btnSetAvailabilitySecondary.visibleOrGone(!it)
        }
        // Both error dialogs post a sticky refresh event so the consultations list reloads when it
        // is shown again, then close this activity.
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
        // The new screen replaces this fragment and is added to the back stack.
        FlowObserverImpl(viewLifecycleOwner, viewModel.openCreateAppointmentScreenEvent) { openCreateAppointmentScreen(it) }
        // true steps one week forward and false one week back, the same as pressing the arrows.
        FlowObserverImpl(viewLifecycleOwner, viewModel.showAnotherWeek) {
            if (it) viewModel.showNextWeek()
            else viewModel.showPreviousWeek()
        }
    }

    private fun addEventMessageToCalendar(data: EventCalendarParams) {
        CalendarUtils.addEventMessageToCalendar(requireContext(), data)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onParentTeacherInterviewEvent(event: ParentTeacherInterviewChangesEvent) {
        viewModel.onLoad()
        SchoolFoxApplication.getEventBus().removeStickyEvent(event)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onRefreshMeetingsEvent(event: RefreshMeetingsEvent) {
        // Refreshes only the slots, not the consultation details.
        viewModel.updateSlots()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onDeleteConsultationEvent(e: DeleteConsultationEvent) {
        // The activity is finished before the sticky delete event is removed, so it is not
        // delivered again.
        requireActivity().finish()
        SchoolFoxApplication.getEventBus().removeStickyEvent(e)
    }
}
