/*
 * Shows the recipient step for sending an absence message, reusing the shared recipient screen. It
 * hides that screen's container and select-all view and shows a hint naming the informed employee
 * type instead. A menu action sends the message, first showing a muted-notifications notice when
 * the view model reports quiet recipients. The view model's closeFragment value decides how the
 * screen exits. On success it sets RESULT_OK, tracks the send, shows a toast, posts a
 * ReloadMessageEvent for the message id and opens MainActivity. Otherwise it sets RESULT_CANCELED
 * and finishes the activity.
 */
package com.renvirix.presentation.screen.message.absence

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
import android.os.Bundle
import android.widget.Toast
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.visible
import com.renvirix.data.entities.SendMessageInfo
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.events.ReloadMessageEvent
import com.renvirix.data.helpers.StringsHelper
import com.renvirix.presentation.screen.main.MainActivity
import com.renvirix.presentation.screen.message.EditMessageChooseRecipientsFragment
import com.renvirix.tracking.TrackingEvent
import com.renvirix.utils.DialogUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AbsenceMessageChooseRecipientsFragment : EditMessageChooseRecipientsFragment<AbsenceMessageChooseRecipientsViewModel>() {


    companion object {
        const val TAG = "AbsenceMessageChooseRecipientsFragment"

        private const val MESSAGE_ID_ARG = "messageId"
        private const val MESSAGE_INFO_ARG = "messageInfo"

        /**
         * messageId may be null, and both values are read back from the arguments when the view
         * model is built.
         */
        fun newInstance(messageId: String?, messageInfo: SendMessageInfo): AbsenceMessageChooseRecipientsFragment {
            return AbsenceMessageChooseRecipientsFragment().apply {
                arguments = Bundle().apply {
                    putString(MESSAGE_ID_ARG, messageId)
                    putParcelable(MESSAGE_INFO_ARG, messageInfo)
                }
            }
        }
    }

    /**
     * Koin creates the view model lazily with these two arguments in this order, and either may be
     * null if the fragment was not built through newInstance.
     */
    override val viewModel: AbsenceMessageChooseRecipientsViewModel by viewModel {
        parametersOf(
                arguments?.getString(MESSAGE_ID_ARG),
                arguments?.getParcelable<SendMessageInfo>(MESSAGE_INFO_ARG)
        )
    }

    override fun initToolbar() {
        super.initToolbar()

        // Any menu item triggers sending, since the item id is not checked.
        viewBinding.toolbar.setOnMenuItemClickListener {

            if (viewModel.hasQuietRecipients()) {
                showQuietInfoDialog { viewModel.onSendMessageClicked() }
            } else {
                viewModel.onSendMessageClicked()
            }
            true
        }

    }

    override fun initViews() {
        super.initViews()

        viewBinding.flContainer.gone()
        viewBinding.tvSelectAll.gone()
        viewBinding.tvHint.visible()
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel.employeesType.observe(viewLifecycleOwner) {
            it?.apply {
                viewBinding.tvHint.text = StringsHelper.getString(requireContext(), R.string.informed_about_absence, this, null, null)
            }
        }

        viewModel.closeFragment.observe(viewLifecycleOwner) {
            // The result is set before either branch, so the caller sees it whichever path
            // follows.
            requireActivity().setResult(if (it) RESULT_OK else RESULT_CANCELED)

            if (it) {
                trackingClient.trackEvent(TrackingEvent.Action.SendMessage)
                Toast.makeText(requireContext(), R.string.msg_sent_successfully, Toast.LENGTH_SHORT).show()
                // Falls back to an empty id when the arguments hold none.
                SchoolFoxApplication.getEventBus().postSticky(ReloadMessageEvent(arguments?.getString(MESSAGE_ID_ARG) ?: ""))
                startActivity(MainActivity.newIntent(requireActivity()).setFlags(FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or FLAG_ACTIVITY_NEW_TASK))
            } else {
                requireActivity().finish()
            }
        }
    }

    private fun showQuietInfoDialog(callback: () -> Unit) {
        DialogUtils.createAndShowDialog(requireActivity(),
                R.layout.dialog_alert_muted_push_notifications, R.string.ok, R.string.cancel,
                object : DialogUtils.YesNoListener {
                    override fun onPositiveButtonClick(): Boolean {
                        callback()
                        // Both buttons return false, unlike the confirm-update dialog in the base
                        // fragment, which returns true, and the callback runs only on the positive
                        // button.
                        return false
                    }

                    override fun onNegativeButtonClick() = false

                })
    }
}
