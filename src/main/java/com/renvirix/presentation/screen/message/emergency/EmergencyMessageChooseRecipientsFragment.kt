/*
 * Drives the recipient-selection step of an emergency message on top of the shared edit-message
 * recipients screen, adding a send action and hiding the answers checkbox. The view model is built
 * from the fragment's arguments. The fragment observes the view model's LiveData streams to show
 * an SMS-limit dialog, open a pricing or upgrade page, show an upgrade sheet, open the co-sender
 * picker, or close. Co-senders picked in the colleagues screen come back as a fragment result and
 * are handed to the view model. Every observer ignores null values.
 */
package com.renvirix.presentation.screen.message.emergency

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.openBrowser
import com.renvirix.data.entities.SendMessageInfo
import com.renvirix.data.events.ReloadMessageEvent
import com.renvirix.data.helpers.CustomTabsHelper
import com.renvirix.presentation.screen.main.MainActivity
import com.renvirix.presentation.screen.message.EditMessageChooseRecipientsFragment
import com.renvirix.presentation.screen.messagechoosecolleagues.MessageChooseColleaguesFragment
import com.renvirix.presentation.screen.purchase.blocker.UpgradePlanFragment
import com.renvirix.tracking.TrackingEvent
import com.renvirix.utils.DialogsUtils
import com.renvirix.utils.NewIntentUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EmergencyMessageChooseRecipientsFragment : EditMessageChooseRecipientsFragment<EmergencyMessageViewModel>() {

    /**
     * Koin passes these by position, so the order is message id, message info, school id; each is
     * null when the fragment was created without arguments.
     */
    override val viewModel: EmergencyMessageViewModel by viewModel {
        parametersOf(
            arguments?.getString(MESSAGE_ID_ARG),
            arguments?.getParcelable<SendMessageInfo>(MESSAGE_INFO_ARG),
            arguments?.getString(SCHOOL_ID_ARG)
        )
    }

    override fun initToolbar() {
        super.initToolbar()
        // Every menu item sends the message; returning true marks the click as handled.
        viewBinding.toolbar.setOnMenuItemClickListener {
            viewModel.onSendMessageClicked()
            true
        }
    }

    override fun initViews() {
        super.initViews()
        viewBinding.cbAnswers.gone()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The colleagues screen answers under this key; a result bundle without "COLLEAGUES_LIST"
        // makes the !! throw a NullPointerException.
        setFragmentResultListener("COLLEAGUES_LIST_BUNDLE") { _, bundle ->
            val result =
                bundle.getStringArrayList("COLLEAGUES_LIST")!!
            viewModel.setCoSenders(result)
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel.getShowUpsellingPopUp().observe(viewLifecycleOwner) {
            if (it != null) {
                // The dialog has an empty title; the positive button asks for more information and
                // the negative button sends despite the SMS limit.
                DialogsUtils.showDialogNoCaps(
                    requireContext(),
                    "",
                    getString(R.string.reached_sms_limit),
                    R.string.more_infos,
                    R.string.send_anyway,
                    object : DialogsUtils.YesNoButtonListener {
                        override fun onPositiveButtonClicked(): Boolean {
                            viewModel.onMoreInfosClicked()
                            return true
                        }

                        override fun onNegativeButtonClicked(): Boolean {
                            viewModel.onSendAnywayClicked()
                            return true
                        }
                    }
                )
            }
        }
        viewModel.getOpenWebPriceCalculator().observe(viewLifecycleOwner) {
            if (it != null) {
                // The Boolean picks the URL template and the first value fills its placeholder, so
                // a pair of (x, true) opens the price calculator URL formatted with x, while (x,
                // false) opens the upgrade plan URL.
                val urlStringResId = if (it.second) {
                    R.string.url_price_calculator
                } else {
                    R.string.url_upgrade_plan
                }

                val url = getString(urlStringResId, it.first)
                // When no Custom Tabs package is found, or launching the tab throws
                // ActivityNotFoundException, the URL opens in the browser instead.
                val packageName: String? = CustomTabsHelper.getPackageNameToUse(requireContext())

                if (packageName == null) {
                    requireActivity().openBrowser(url)
                } else {
                    val intent = NewIntentUtils.getCustomTabIntent(packageName, requireContext())
                    try {
                        intent.launchUrl(requireContext(), Uri.parse(url))
                    } catch (exception: ActivityNotFoundException) {
                        requireActivity().openBrowser(url)
                    }
                }
            }
        }
        viewModel.getShowContactAdminPopUp().observe(viewLifecycleOwner) {
            if (it != null) {
                // The upgrade sheet slides up over the activity's container without a back stack
                // entry.
                requireActivity().supportFragmentManager.beginTransaction().apply {
                    setCustomAnimations(R.anim.slide_in_up, R.anim.stay)
                    add(R.id.fragmentContainer, UpgradePlanFragment.newInstance(), "UpgradePlanFragment")
                    commit()
                }
            }
        }
        viewModel.getCloseFragment().observe(viewLifecycleOwner) {
            if (it != null) {
                // The activity result is set first, so the caller gets RESULT_OK after a
                // successful send and RESULT_CANCELED otherwise.
                requireActivity().setResult(if (it) Activity.RESULT_OK else Activity.RESULT_CANCELED)
                if (it) {
                    trackingClient.trackEvent(TrackingEvent.Action.SendMessage)
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_sent_successfully),
                        Toast.LENGTH_SHORT
                    ).show()
                    // Posted sticky so subscribers that register later still get the reload; an
                    // empty id is sent when no message id was given.
                    SchoolFoxApplication.getEventBus()
                        .postSticky(ReloadMessageEvent(arguments?.getString(MESSAGE_ID_ARG) ?: ""))
                    // On success the flow returns to MainActivity in a new or reset task instead
                    // of finishing this activity.
                    startActivity(MainActivity.newIntent(requireActivity())
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                    )
                } else {
                    requireActivity().finish()
                }
            }
        }
        viewModel.navigateToChooseColleagues.observe(viewLifecycleOwner) {
            if (it != null) {
                // The picker is added to the parent manager on the back stack, so Back returns
                // here; its choice arrives through the result listener set in onViewCreated.
                parentFragmentManager.beginTransaction().apply {
                    add(
                        R.id.fragmentContainer,
                        MessageChooseColleaguesFragment.newInstance(
                            it.messageId,
                            it.coSendersIds
                        ),
                        "MessageChooseColleaguesFragment"
                    )
                    addToBackStack("MessageChooseColleaguesFragment")
                    commit()
                }
            }
        }
    }

    companion object {
        private const val MESSAGE_ID_ARG = "messageId"
        private const val MESSAGE_INFO_ARG = "messageInfo"
        private const val SCHOOL_ID_ARG = "schoolId"

        const val TAG = "EmergencyMessageChooseRecipientsFragment"

        /**
         * Null values are stored as-is, which is why the view model arguments can be null.
         */
        fun newInstance(
            id: String?,
            messageInfo: SendMessageInfo?,
            schoolId: String?,
        ): Fragment =
            EmergencyMessageChooseRecipientsFragment().apply {
                arguments = Bundle().apply {
                    putString(MESSAGE_ID_ARG, id)
                    putString(SCHOOL_ID_ARG, schoolId)
                    putParcelable(MESSAGE_INFO_ARG, messageInfo)
                }
            }
    }
}
