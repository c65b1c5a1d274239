/*
 * Shows one consultation appointment inside its host activity. The appointment id and parent flag
 * come from the arguments and go to an activity-shared Koin view model. The fragment then observes
 * that view model's flows to drive the activity toolbar, the options menu, dialogs and navigation.
 * When the appointment is online, the content is a two-tab pager. Otherwise, a single
 * AppointmentDetailsFragment is placed in the activity's fragmentContainer. Menu taps are
 * delegated to the view model. On leaving, it posts sticky EventBus events, and it subscribes to
 * sticky events to reload the appointment or close itself.
 */
package com.renvirix.presentation.screen.consultation_appointment.pager

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.data.events.ParentTeacherInterviewChangesEvent
import com.renvirix.data.events.RefreshAppointmentEvent
import com.renvirix.data.events.RefreshMeetingsEvent
import com.renvirix.data.model.consultations.AppointmentData
import com.renvirix.databinding.FragmentMessageDetailsBaseBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.consultation_appointment.booking.BookingAppointmentActivity
import com.renvirix.presentation.screen.consultation_appointment.details.AppointmentDetailsFragment
import com.renvirix.utils.DialogUtils
import com.renvirix.utils.DialogsUtils
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

class ConsultationAppointmentBaseFragment :
    BaseViewBindingFragment<ConsultationAppointmentBaseViewModel, FragmentMessageDetailsBaseBinding>(
        R.layout.fragment_message_details_base
    ) {
    companion object {
        const val TAG = "ConsultationAppointmentBaseFragment"
        /**
         * Argument keys: newInstance writes them, and the view model parameters, the details
         * fragment and the pager adapter all read them back.
         */
        private const val APPOINTMENT_ID = "APPOINTMENT_ID"
        private const val IS_PARENT = "IS_PARENT"

        fun newInstance(appointmentId: String, isParent: Boolean) =
            ConsultationAppointmentBaseFragment().apply {
                arguments = bundleOf(
                    APPOINTMENT_ID to appointmentId,
                    IS_PARENT to isParent
                )
            }
    }

    /**
     * sharedViewModel ties the instance to the host activity, so the parameters are used only when
     * that activity has no instance yet; with missing arguments both parameters are null.
     */
    override val viewModel: ConsultationAppointmentBaseViewModel by sharedViewModel {
        parametersOf(arguments?.getString(APPOINTMENT_ID), arguments?.getBoolean(IS_PARENT))
    }

    override val viewBinding: FragmentMessageDetailsBaseBinding by viewBinding(CreateMethod.BIND)

    private lateinit var adapter: ConsultationAppointmentPagerAdapter
    /**
     * Cached copy of the view model's isParent flow, so the isTranslationAllowed observer can
     * combine both values when setting translate visibility.
     */
    private var isParent = false

    /**
     * The toolbar and views are set up before the observers, so the title and navigation handler
     * target an already configured toolbar.
     */
    override fun init() {
        super.init()
        initToolbar()
        initViews()
        initViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment receives no onCreateOptionsMenu, onPrepareOptionsMenu or
        // onOptionsItemSelected callbacks.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_consultation_appointment, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // These observers are created inside onPrepareOptionsMenu and tied to viewLifecycleOwner,
        // so each one writes to the menu instance passed into that call.
        FlowObserverImpl(viewLifecycleOwner, viewModel.isParent) {
            isParent = it
            if (it) {
                // The translation check is started only for parents; for other users the translate
                // state depends only on the flows below.
                viewModel.checkTranslation()
            }
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.isTranslateButtonVisible) {
            menu.findItem(R.id.translate).isVisible = it
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.checkingTranslationStatus) {
            // The translate item stays disabled while a translation status check is running.
            menu.findItem(R.id.translate).isEnabled = !it
        }

        FlowObserverImpl(viewLifecycleOwner, viewModel.isTranslationAllowed) {
            // This visibility needs both flags, e.g. allowed true with isParent false hides the
            // item; it and the observer above both set the same item's visibility, so the last
            // emission wins.
            menu.findItem(R.id.translate).isVisible = it && isParent
        }

        // Edit and close are shown whatever the view model state.
        menu.findItem(R.id.edit_message).isVisible = true
        menu.findItem(R.id.action_close).isVisible = true
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_close -> {
                // Cancelling is not sent directly; the view model is called only after the user
                // confirms the dialog.
                showCancelConfirmationDialog()
                true
            }

            R.id.edit_message -> {
                viewModel.onEditClick()
                true
            }

            R.id.translate -> {
                viewModel.onTranslateClick()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun initToolbar() {
        // The toolbar belongs to the activity, so navigation closes the whole activity rather than
        // popping this fragment.
        requireActivity().findViewById<Toolbar>(R.id.nc_toolbar).setNavigationOnClickListener {
            requireActivity().finish()
        }
    }

    private fun initViews() {
        val toolbar = requireActivity().findViewById<MaterialToolbar>(R.id.nc_toolbar)
        toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }
    }

    private fun initViewModel() {
        with(viewBinding) {
            // showProgress is LiveData and uses observe, while the other sources go through
            // FlowObserverImpl.
            viewModel.showProgress.observe(viewLifecycleOwner) {
                flProgressLayout.isVisible = it
            }
            FlowObserverImpl(viewLifecycleOwner, viewModel.appointmentTitle) {
                requireActivity().findViewById<MaterialToolbar>(R.id.nc_toolbar).title = it
            }
            // Online appointments get the tabbed pager, others only the details fragment
            FlowObserverImpl(viewLifecycleOwner, viewModel.isOnlineAppointment) {
                // Going online removes any details fragment with commitNow, so it is gone before
                // the pager is built; going offline adds it only when the tag is absent, which
                // prevents duplicates on repeated emissions.
                if (it) {
                    requireActivity().supportFragmentManager.findFragmentByTag("AppointmentDetailsFragment")
                        ?.let { fragment ->
                            requireActivity().supportFragmentManager.beginTransaction()
                                .run {
                                    remove(fragment)
                                    commitNow()
                                }
                        }
                    initViewPager()
                } else {
                    if (requireActivity().supportFragmentManager.findFragmentByTag(
                            "AppointmentDetailsFragment"
                        ) == null
                    ) {
                        // The details fragment gets the same id and flag, falling back to "" and
                        // false when arguments are missing.
                        requireActivity().supportFragmentManager.beginTransaction().run {
                            add(
                                R.id.fragmentContainer,
                                AppointmentDetailsFragment.newInstance(
                                    arguments?.getString(
                                        APPOINTMENT_ID
                                    ) ?: "",
                                    arguments?.getBoolean(IS_PARENT) ?: false
                                ),
                                "AppointmentDetailsFragment"
                            )
                            commit()
                        }
                    }
                }
            }
            // The pair's first value is the appointment and the second becomes the fourth
            // AppointmentData argument; a null pupilMasterDataId is sent as "".
            FlowObserverImpl(viewLifecycleOwner, viewModel.openBookAppointmentView) {
                startActivity(
                    BookingAppointmentActivity.newIntent(
                        requireContext(), AppointmentData(
                            it.first.consultationId,
                            it.first.hostId,
                            it.first.pupilMasterDataId ?: "",
                            it.second,
                            it.first.id,
                            it.first.isOnline,
                            it.first.pupilName,
                        )
                    )
                )
            }
            FlowObserverImpl(viewLifecycleOwner, viewModel.showDeadlineDialog) {
                var formattedMessage = ""
                // The first string is the start and the second the end of the booking window. For
                // example, ("10:00", "") uses available_booking_from with 10:00, and both
                // non-empty uses available_booking_from_until with both values.
                if (it.first.isNotEmpty() && it.second.isNotEmpty()) {
                    formattedMessage = getString(R.string.available_booking_from_until)
                    formattedMessage = String.format(formattedMessage, it.first, it.second)
                } else if (it.first.isNotEmpty()) {
                    formattedMessage = getString(R.string.available_booking_from)
                    formattedMessage = String.format(formattedMessage, it.first)
                } else {
                    formattedMessage = getString(R.string.available_booking_until)
                    formattedMessage = String.format(formattedMessage, it.second)
                }
                // The dialog has an empty title and no button action.
                DialogsUtils.showDialogNeutralButton(
                    requireContext(),
                    "",
                    formattedMessage,
                    null,
                    true
                )
            }

            // Sticky posting keeps both events available to subscribers that register after this
            // activity finishes.
            FlowObserverImpl(viewLifecycleOwner, viewModel.backToPreviousScreen) {
                SchoolFoxApplication.getEventBus().postSticky(ParentTeacherInterviewChangesEvent())
                SchoolFoxApplication.getEventBus().postSticky(RefreshAppointmentEvent())
                requireActivity().finish()
            }

            FlowObserverImpl(viewLifecycleOwner, viewModel.showIsSchoolTranslationNotAllowed) {
                DialogUtils.createAndShowDialog(
                    requireActivity(),
                    getString(R.string.translation_deactivated_by_school_administrator),
                    getString(R.string.translation_deactivated)
                )
            }

            FlowObserverImpl(viewLifecycleOwner, viewModel.showIsClassTranslationNotAllowed) {
                DialogUtils.createAndShowDialog(
                    requireActivity(),
                    getString(R.string.translation_deactivated_by_class_administrator),
                    getString(R.string.translation_deactivated)
                )
            }

            FlowObserverImpl(viewLifecycleOwner, viewModel.forbiddenAppointmentError) {
                DialogsUtils.showDialogNeutralButton(
                    requireContext(),
                    "",
                    getString(R.string.you_do_not_have_access_to_appointment),
                    {
                        // Only after the user dismisses the dialog are the meeting lists refreshed
                        // and the activity closed.
                        SchoolFoxApplication.getEventBus().postSticky(RefreshMeetingsEvent())
                        requireActivity().finish()
                    },
                    true
                )
            }

            FlowObserverImpl(viewLifecycleOwner, viewModel.notFoundAppointmentError) {
                DialogsUtils.showDialogNeutralButton(
                    requireContext(),
                    "",
                    getString(R.string.appointment_does_not_exist),
                    {
                        SchoolFoxApplication.getEventBus().postSticky(RefreshMeetingsEvent())
                        requireActivity().finish()
                    },
                    true
                )
            }
        }
    }

    private fun initViewPager() {
        with(viewBinding) {
            // A new adapter is built each time isOnlineAppointment emits true, with the same
            // argument fallbacks as the details fragment.
            adapter = ConsultationAppointmentPagerAdapter(
                arguments?.getBoolean(IS_PARENT) ?: false,
                arguments?.getString(APPOINTMENT_ID) ?: "",
                this@ConsultationAppointmentBaseFragment
            )
            vpMessageContent.adapter = adapter
            // Tab titles follow the pager position: 0 is details, 1 is the video room, and any
            // other position gets an empty title.
            TabLayoutMediator(tabMessages, vpMessageContent) { tab, position ->
                tab.text = when (position) {
                    0 -> getString(R.string.details)
                    1 -> getString(R.string.video_room)
                    else -> ""
                }
            }.attach()
            tabMessages.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) = Unit
                override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
                override fun onTabReselected(tab: TabLayout.Tab?) = Unit
            })
        }
    }

    private fun showCancelConfirmationDialog() {
        DialogsUtils.showYesNoDialog(
            requireContext(),
            "",
            getString(R.string.agreement_to_cancel_appointment),
            R.string.cancel_appointment,
            R.string.keep_appointment
        ) {
            viewModel.cancelAppointmentConfirmation()
        }
    }

    /**
     * As a sticky subscriber, it also receives the last RefreshMeetingsEvent posted before
     * registration; it reloads only when the online status changed, which can switch the content
     * between pager and details.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onRefreshMeetingsEvent(e: RefreshMeetingsEvent) {
        if (e.onlineStatusWasChanged) {
            viewModel.loadAppointment()
        }
    }

    /**
     * The event is removed after handling so later subscribers don't receive the same sticky event
     * again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onParentTeacherInterviewEvent(e: ParentTeacherInterviewChangesEvent) {
        requireActivity().finish()
        SchoolFoxApplication.getEventBus().removeStickyEvent(e)
    }
}
