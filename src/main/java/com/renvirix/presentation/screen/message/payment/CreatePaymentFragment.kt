/*
 * Keeps two view models on this fragment: the shared creation view model, whose current screen
 * picks the step shown, and EditPaymentViewModel, which the child steps reach through this
 * fragment. Each step change loads a child fragment tagged with its class's simple name. The note
 * screen comes from a separate flow rather than from the screen value. Back goes to the content
 * screen's own view model while that fragment is found under its tag, and otherwise to the
 * creation view model.
 */
package com.renvirix.presentation.screen.message.payment

import android.os.Bundle
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.data.entities.Messages
import com.renvirix.data.enums.MessageType
import com.renvirix.presentation.screen.message.creation.BaseCreateMessageFragment
import com.renvirix.presentation.screen.message.creation.CreateEditMessageViewModel
import com.renvirix.presentation.screen.message.payment.payment_method.PaymentMethodFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Host of the payment request editor: its content, the recipients, the amount, the payment methods,
 * then the note, from which the request is sent. A null message starts a new request.
 */
class CreatePaymentFragment : BaseCreateMessageFragment() {

    override val viewModel: CreateEditMessageViewModel by viewModel<CreateEditMessageViewModel> {
        // A null id starts a new request; the type fixes the creation flow to payments.
        parametersOf(arguments?.getString(MESSAGE_ID_ARG), MessageType.PAYMENT)
    }

    private val editViewModel by viewModel<EditPaymentViewModel> {
        parametersOf(arguments?.getString(MESSAGE_ID_ARG))
    }

    override fun init() {
        super.init()
        // Created now, so the child screens find it on this fragment.
        editViewModel.toString()
        // Screens without a payment step fall through to else and change nothing.
        viewModel.currentScreen.observe(viewLifecycleOwner) {
            when (it) {
                CreateEditMessageViewModel.Screen.MESSAGE_CONTENT ->
                    loadFragment(PaymentContentFragment.newInstance(), PaymentContentFragment::class.java.simpleName)
                CreateEditMessageViewModel.Screen.RECIPIENTS ->
                    loadFragment(PaymentChooseRecipientsFragment.newInstance(), PaymentChooseRecipientsFragment::class.java.simpleName)
                CreateEditMessageViewModel.Screen.AMOUNT ->
                    loadFragment(EditPaymentPartialFragment.newInstance(), EditPaymentPartialFragment::class.java.simpleName)
                CreateEditMessageViewModel.Screen.PAYMENT_METHODS ->
                    loadFragment(PaymentMethodFragment.newInstance(), PaymentMethodFragment::class.java.simpleName)
                else -> Unit
            }
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.noteScreenOpenAction) {
            loadFragment(PaymentEditNoteFragment.newInstance(), PaymentEditNoteFragment::class.java.simpleName)
        }
    }

    override fun onBackPressed() {
        // The lookup uses the same simple-name tag that loadFragment was given, so it finds the
        // content step whenever it is still in the child manager.
        val contentFragment = childFragmentManager.findFragmentByTag(PaymentContentFragment::class.java.simpleName)
        // The content screen asks before its text is discarded.
        if (contentFragment != null) (contentFragment as PaymentContentFragment).viewModel.onBackPressed()
        else viewModel.onBackPressed()
    }

    companion object {

        private const val MESSAGE_ID_ARG = "MESSAGE_ID_ARG"

        fun getInstance(message: Messages?): CreatePaymentFragment {
            return CreatePaymentFragment().apply {
                // A null message leaves the id argument null, which both view models receive.
                arguments = Bundle().apply { putString(MESSAGE_ID_ARG, message?.id) }
            }
        }
    }
}
