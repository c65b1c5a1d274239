/*
 * Base fragment that turns a BaseViewModel's posted signals into Android actions: an offline
 * dialog, keyboard hide and show, an error dialog, and finishing the host activity with a result.
 * Subclasses supply viewModel, and onViewCreated calls init, which subscribes every observer, so
 * an override of init should call super to keep them. Between resume and pause the fragment is
 * also registered on the application's event bus.
 */
package com.renvirix.presentation.base.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.common.extension.hideKeyboard
import com.renvirix.common.extension.showKeyboard
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.tracking.TrackingClient
import com.renvirix.utils.DialogUtils
import com.renvirix.utils.DialogsUtils
import org.greenrobot.eventbus.EventBusException
import org.koin.android.ext.android.inject

abstract class BaseNewFragment<VM : BaseViewModel> : ButterKnifeFragment() {

    abstract val viewModel: VM

    protected val trackingClient: TrackingClient by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    open fun init() {
        // Observers use viewLifecycleOwner, so they detach when the view is destroyed and are
        // added again for each new view; a null value is ignored.
        viewModel.showNoInternetConnectionAction.observe(viewLifecycleOwner) { i -> if (i != null) DialogUtils.createAndShowDialog(context, getString(R.string.no_internet_connection), getString(R.string.error)) }
        viewModel.hideKeyboard.observe(
                viewLifecycleOwner) { i -> if (i != null) hideKeyboard() }
        viewModel.showKeyboard.observe(
                viewLifecycleOwner) { i -> if (i != null) showKeyboard() }
        viewModel.showErrorAction.observe(
                viewLifecycleOwner) { dialogInfo ->
            if (dialogInfo != null) {
                // A null title resource becomes an empty title; the message resource, listener and
                // cancelable flag come straight from the posted dialog info.
                DialogsUtils.showDialogNeutralButton(
                        requireContext(),
                        if (dialogInfo.title == null) "" else getString(dialogInfo.title!!),
                        getString(dialogInfo.messageResId),
                        dialogInfo.listener, dialogInfo.isCancelable)
            }
        }
        // True finishes the host activity with RESULT_OK, false with RESULT_CANCELED.
        viewModel.pop.observe(
                viewLifecycleOwner) { showSuccess ->
            requireActivity().setResult(if (showSuccess) Activity.RESULT_OK else Activity.RESULT_CANCELED)
            requireActivity().finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Registration lasts only from resume to pause, so bus events reach this fragment only
        // while it is in the foreground.
        try {
            SchoolFoxApplication.getEventBus().register(this)
        } catch (ignored: EventBusException) {
            // already registered
        }

    }

    override fun onPause() {
        super.onPause()
        try {
            SchoolFoxApplication.getEventBus().unregister(this)
        } catch (ignored: EventBusException) {
            // has been never registered
        }
    }

}
