/*
 * Shows one consultation appointment's details and lets the user join its video call. The
 * appointment id from the arguments goes to the view model through Koin, and the enter button
 * reports clicks to the view model. Four view model flows are then collected under the view
 * lifecycle. Appointment info fills the text views, an enter event starts the video meeting
 * activity, and forbidden or not-found errors show a dialog that closes the host activity. A
 * sticky refresh event makes the view model load again.
 */
package com.renvirix.presentation.screen.consultation_appointment.video_room

import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.toDDMMYY_COMMA_HHMM
import com.renvirix.common.extension.visible
import com.renvirix.data.events.ParentTeacherInterviewChangesEvent
import com.renvirix.data.events.RefreshMeetingsEvent
import com.renvirix.databinding.FragmentAppointmentVideoRoomBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.model.meeting.VideoConferenceData
import com.renvirix.presentation.model.meeting.VideoConferenceType
import com.renvirix.presentation.screen.meeting.videocall.StartVideoMeetingActivity
import com.renvirix.utils.DialogsUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AppointmentVideoRoomFragment :
    BaseViewBindingFragment<AppointmentVideoRoomViewModel, FragmentAppointmentVideoRoomBinding>(
        layoutRes = R.layout.fragment_appointment_video_room
    ) {
    /**
     * The id is read from the bundle that newInstance sets; if the fragment is created any other
     * way, null is passed to the view model.
     */
    override val viewModel: AppointmentVideoRoomViewModel
            by viewModel { parametersOf(arguments?.getString(APPOINTMENT_ID)) }

    override val viewBinding: FragmentAppointmentVideoRoomBinding by viewBinding(CreateMethod.BIND)

    override fun init() {
        super.init()
        initViews()
        initViewModel()
    }

    private fun initViews() {
        with(viewBinding) {
            // The fragment does not open the call here; it reacts only when the view model emits
            // on enterVideoRoom below.
            btnEnterVideoRoom.setOnSingleClickListener {
                viewModel.onEnterVideoRoomClicked()
            }
        }
    }

    private fun initViewModel() {
        with(viewBinding) {
            // Each emission is a pair: first is a flag that reveals the teacher row, second holds
            // the appointment fields.
            FlowObserverImpl(viewLifecycleOwner, viewModel.appointmentInfo) {
                lAppointmentInfo.tvAppointmentTopic.text = it.second.title

                // Show at most three class names, then an ellipsis
                val classNames = it.second.classNames?.split(", ")?.let { className ->
                    if (className.size > 3) "(${className.take(3).joinToString(", ")}, ...)"
                    else "(${it.second.classNames})"
                } ?: ""
                // With classNames "1A, 1B, 2A, 3C" the split gives four parts, so the suffix
                // becomes "(1A, 1B, 2A, ...)". Null class names give an empty suffix, leaving a
                // trailing space after the pupil name.
                val pupilName = it.second.pupilName + " " + classNames

                lAppointmentInfo.tvAppointmentPupil.text = getString(R.string.pupil_with_colon, pupilName)
                // This block only shows the teacher row and never hides it, so a later emission
                // with false leaves it as it was.
                if (it.first) {
                    lAppointmentInfo.tvAppointmentTeacher.text = getString(R.string.teacher_with_colon, it.second.hostName)
                    lAppointmentInfo.tvAppointmentTeacher.visible()
                }


                val durationText = getString(R.string.amount_min, it.second.durationMinutes.toString())
                val start = it.second.start?.toDDMMYY_COMMA_HHMM()
                // With a start time the text is the formatted start, a slash, then the duration;
                // without one only the duration is shown.
                val timeText = if (start != null) "$start / $durationText" else durationText
                lAppointmentInfo.tvAppointmentDate.text = timeText
            }
            // The emitted appointment id, name and consultation id go into MEETING-type conference
            // data, with the name as sender.
            FlowObserverImpl(viewLifecycleOwner, viewModel.enterVideoRoom) {
                startActivity(
                    StartVideoMeetingActivity.newIntent(
                        requireContext(),
                        VideoConferenceData(
                            id = it.appointmentId,
                            type = VideoConferenceType.MEETING,
                            senderName = it.name,
                            consultationId = it.consultationId
                        )
                    )
                )
            }
            FlowObserverImpl(viewLifecycleOwner, viewModel.forbiddenAppointmentError) {
                // Before finishing, a sticky ParentTeacherInterviewChangesEvent is posted so
                // subscribers that register later still receive it. The not-found dialog below
                // only finishes.
                DialogsUtils.showDialogNeutralButton(
                    context = requireContext(), title = "",
                    message = requireContext().getString(R.string.you_do_not_have_access_to_appointment),
                    listener = {
                        SchoolFoxApplication.getEventBus().postSticky(ParentTeacherInterviewChangesEvent())
                        requireActivity().finish()
                    }, isCancelable = true
                )
            }
            FlowObserverImpl(viewLifecycleOwner, viewModel.notFoundAppointmentError) {
                DialogsUtils.showDialogNeutralButton(
                    context = requireContext(), title = "",
                    message = requireContext().getString(R.string.appointment_does_not_exist),
                    listener = {
                        requireActivity().finish()
                    }, isCancelable = true
                )
            }
        }
    }

    /**
     * With sticky set, EventBus also delivers the latest RefreshMeetingsEvent on registration,
     * always on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onRefreshMeetingsEvent(e: RefreshMeetingsEvent) {
        viewModel.onLoad(true)
    }

    companion object {
        private const val APPOINTMENT_ID = "APPOINTMENT_ID"
        const val TAG = "AppointmentVideoRoomFragment"

        /**
         * The id is stored under APPOINTMENT_ID, the same key the viewModel delegate reads back.
         */
        fun newInstance(appointmentId: String?): AppointmentVideoRoomFragment = AppointmentVideoRoomFragment().also {
            it.arguments = bundleOf(
                APPOINTMENT_ID to appointmentId
            )
        }
    }
}
