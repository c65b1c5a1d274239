/*
 * Shows the details of one consultation appointment, using a view model created from the
 * appointment id and parent flag stored in the fragment arguments. On init, swipe-to-refresh is
 * wired to reload, and the fragment subscribes to the view model's streams: progress drives the
 * refresh spinner, translated text replaces the HTML description, appointment info goes to a
 * collector, and the permission, translation and error streams open dialogs. A translate signal
 * from the activity-shared view model starts translation. A sticky RefreshMeetingsEvent reloads
 * the details unless it only reports an online status change.
 */
package com.renvirix.presentation.screen.consultation_appointment.details

import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.common.extension.collectIn
import com.renvirix.data.events.ParentTeacherInterviewChangesEvent
import com.renvirix.data.events.RefreshAppointmentEvent
import com.renvirix.data.events.RefreshMeetingsEvent
import com.renvirix.databinding.FragmentAppointmentDetailsBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.consultation_appointment.pager.ConsultationAppointmentBaseViewModel
import com.renvirix.utils.DialogsUtils.showDialogNeutralButton
import com.renvirix.utils.DialogsUtils.showMultiOptionDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AppointmentDetailsFragment :
    BaseViewBindingFragment<AppointmentDetailsViewModel, FragmentAppointmentDetailsBinding>(
        R.layout.fragment_appointment_details
    ) {

    /**
     * Arguments are read lazily on first access; getBoolean yields false when the key is absent,
     * and newInstance always sets both keys.
     */
    override val viewModel by viewModel<AppointmentDetailsViewModel> {
        parametersOf(arguments?.getString(APPOINTMENT_ID), arguments?.getBoolean(IS_PARENT))
    }

    /**
     * Shared with the hosting activity, so the parameters only take effect when that shared
     * instance is first created.
     */
    val parentViewModel by sharedViewModel<ConsultationAppointmentBaseViewModel> {
        parametersOf(arguments?.getString(APPOINTMENT_ID))
    }

    override val viewBinding by viewBinding<FragmentAppointmentDetailsBinding>(CreateMethod.BIND)

    override fun init() {
        super.init()
        initViews()
        initViewModel()
    }

    private fun initViews() {
        with(viewBinding) {
            // Uses the same true flag as the RefreshMeetingsEvent handler.
            swipeRefresh.setOnRefreshListener{ viewModel.onLoad(true) }
        }
    }

    private fun initViewModel() {
        with(viewModel) {
            with(viewBinding) {
                with(lAppointmentInfo) {
                    // LiveData observed with the view lifecycle, so the spinner stops updating
                    // once the view is destroyed.
                    showProgress.observe(viewLifecycleOwner) { showProgress ->
                        swipeRefresh.isRefreshing = showProgress
                    }
                    with(parentViewModel) {
                        // The parent's translate signal triggers this view model's own translation
                        // of the appointment.
                        translateContent.collectIn(viewLifecycleOwner) {
                            initTranslation()
                        }
                    }
                    // Null values are skipped, so the current description stays until a
                    // translation arrives.
                    translatedDescription.collectIn(viewLifecycleOwner) {
                        it?.let { reContent.html = it }
                    }
                    // this@with is the lAppointmentInfo binding, the innermost with receiver here,
                    // handed over with the fragment to build the collector.
                    appointmentInfo.collectIn(viewLifecycleOwner, (appointmentInfoCollector(this@with, this@AppointmentDetailsFragment)))
                    isTranslationPermissionNeeded.collectIn(viewLifecycleOwner) {
                        // The emitted value is a string resource id for the service name, which is
                        // filled into both placeholders of the message.
                        val translationServiceName = getString(it)
                        var messageTranslationPermission = getString(R.string.translation_and_privacy_short_message)
                        messageTranslationPermission = String.format(messageTranslationPermission, translationServiceName, translationServiceName)
                        // Three buttons but only two callbacks, wired to onTranslationAccepted and
                        // onTranslationDeclined.
                        showMultiOptionDialog(requireActivity(), getString(R.string.translation_and_privacy_title),
                            messageTranslationPermission,
                            R.string.continue_button,
                            R.string.don_t_ask_again,
                            R.string.cancel,
                            { onTranslationAccepted() },
                            { onTranslationDeclined() })
                    }
                    forbiddenAppointmentError.collectIn(viewLifecycleOwner) {
                        showDialogNeutralButton(requireContext(), "",
                            getString(R.string.you_do_not_have_access_to_appointment),
                            {
                                // Posted sticky so listeners that subscribe later still get both
                                // refresh events after this activity finishes.
                                SchoolFoxApplication.getEventBus().postSticky(ParentTeacherInterviewChangesEvent())
                                SchoolFoxApplication.getEventBus().postSticky(RefreshAppointmentEvent())
                                requireActivity().finish()
                            }, true)
                    }
                    // Unlike the forbidden case, no refresh events are posted before finishing.
                    notFoundAppointmentError.collectIn(viewLifecycleOwner) {
                        showDialogNeutralButton(requireContext(), "",
                            getString(R.string.appointment_does_not_exist),
                            { requireActivity().finish() }, true)
                    }
                    showTranslationNotSupportedLanguageDialog.collectIn(viewLifecycleOwner) {
                        showTranslationNotSupportedLanguageDialog(it)
                    }
                }
            }
        }
    }

    private fun showTranslationNotSupportedLanguageDialog(translationLanguage: String){
        val title = getString(R.string.translation_not_supported_language_error_dialog_title)
        val text = getString(R.string.translation_not_supported_language_error_dialog_text, translationLanguage)
        // No button callback is passed, so nothing runs beyond the dialog's own handling.
        showDialogNeutralButton(requireContext(), title, text, null, true)
    }

    /**
     * Sticky delivery means an event posted before subscribing is still received, on the main
     * thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onRefreshMeetingsEvent(e: RefreshMeetingsEvent) {
        // Events that only report an online status change are ignored.
        if (e.onlineStatusWasChanged.not()) {
            viewModel.onLoad(true)
        }
    }

    companion object {
        const val TAG = "AppointmentDetailsFragment"
        private const val APPOINTMENT_ID = "APPOINTMENT_ID"
        private const val IS_PARENT = "IS_PARENT"

        /**
         * Arguments are stored in a Bundle so the id and flag survive fragment recreation.
         */
        fun newInstance(appointmentId: String, isParent: Boolean): AppointmentDetailsFragment {
            return AppointmentDetailsFragment().apply {
                arguments = bundleOf(APPOINTMENT_ID to appointmentId, IS_PARENT to isParent)
            }
        }
    }
}
