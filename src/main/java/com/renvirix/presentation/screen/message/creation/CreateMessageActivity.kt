/*
 * Hosts one message-creation screen chosen from the intent. newIntent packs a type and an optional
 * existing message. On a fresh start, onCreate picks the matching fragment and logs a screen
 * event. Back presses go to the fragment that holds the screen.
 */
package com.renvirix.presentation.screen.message.creation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.renvirix.R
import com.renvirix.common.extension.hideKeyboard
import com.renvirix.common.extension.putParcelableExtra
import com.renvirix.data.entities.Messages
import com.renvirix.data.enums.MessageType
import com.renvirix.presentation.base.activity.BaseContainerActivity
import com.renvirix.presentation.screen.classsettings.ContainerViewModel
import com.renvirix.presentation.screen.message.payment.CreatePaymentFragment
import com.renvirix.presentation.screen.message.survey.CreateSurveyFragment
import com.renvirix.presentation.screen.message.usual.CreateUsualMessageFragment
import com.renvirix.tracking.TrackingEvent
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateMessageActivity :
    BaseContainerActivity<ContainerViewModel>(R.layout.activity_container) {

    companion object {
        private const val MESSAGE_TYPE_EXTRA = "MESSAGE_TEMPLATE_EXTRA"
        private const val MESSAGE_DETAILS_EXTRA = "MESSAGE_DETAILS_EXTRA"

        const val REQUEST_CODE = 999

        /**
         * The message is optional. When it is null, no details extra is written, so initFragment
         * reads null and passes null ids to the chosen screen.
         */
        fun newIntent(context: Context, message: Messages?, messageType: MessageType) = Intent(
            context,
            CreateMessageActivity::class.java
        ).apply {
            putParcelableExtra(MESSAGE_TYPE_EXTRA, messageType)
            message?.let { putParcelableExtra(MESSAGE_DETAILS_EXTRA, it) }
        }
    }

    override val viewModel: ContainerViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs only on a fresh start. After recreation the fragment manager restores the existing
        // screen, and calling this again would replace it and drop its state.
        if (savedInstanceState == null) {
            initFragment()
        }
    }

    private fun initFragment() {
        // If the type extra is missing, it falls back to UNDEFINED, which opens the usual message
        // screen.
        val type = intent.getParcelableExtra<MessageType>(MESSAGE_TYPE_EXTRA) ?: MessageType.UNDEFINED

        val messageDetails = intent.getParcelableExtra<Messages>(MESSAGE_DETAILS_EXTRA)

        // Each known type loads its own fragment and logs its screen event. Any other type loads
        // nothing and leaves the container empty.
        when (type) {
            MessageType.UNDEFINED -> {
                loadFragment(CreateUsualMessageFragment.newInstance(messageDetails?.id), "CreateMessageFragment")
                trackingClient.trackEvent(TrackingEvent.Screen.NewMessage)
            }
            MessageType.SURVEY -> {
                loadFragment(
                    CreateSurveyFragment.getInstance(
                        messageDetails?.id,
                        messageDetails?.applicationVersion
                    ),
                    "CreateSurveyFragment"
                )
                trackingClient.trackEvent(TrackingEvent.Screen.NewSurvey)
            }
            MessageType.PAYMENT -> {
                loadFragment(
                    CreatePaymentFragment.getInstance(messageDetails),
                    "CreatePaymentFragment"
                )
                trackingClient.trackEvent(TrackingEvent.Screen.NewPaymentRequest)
            }
            else -> Unit
        }
    }

    private fun loadFragment(fragment: BaseCreateMessageFragment, tag: String) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment, tag)
            .commit()
    }

    /**
     * When a fragment exists, only that fragment handles the press, and the activity does not
     * finish here. The keyboard is hidden and default back handling runs only when there are no
     * fragments.
     */
    override fun onBackPressed() {
        val fragments = supportFragmentManager.fragments
        if (fragments.isNotEmpty()) {
            (fragments.first() as BaseCreateMessageFragment).onBackPressed()
        } else {
            hideKeyboard()
            super.onBackPressed()
        }
    }
}
