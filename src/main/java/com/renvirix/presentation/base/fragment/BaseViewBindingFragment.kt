/*
 * Base fragment for view-binding screens that turns a BaseViewModel's posted signals into UI
 * actions: offline and error dialogs, keyboard control, finishing the host activity with a result,
 * and logging out. Subclasses provide viewBinding and viewModel, and onViewCreated runs init,
 * which attaches every observer to the view lifecycle, so an override of init should call super.
 * Logout picks between the login screen and the user-data sync screen, each started in a fresh
 * task. Between onResume and onPause the fragment is subscribed to the application's event bus.
 */
package com.renvirix.presentation.base.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.work.WorkManager
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.common.extension.hideKeyboard
import com.renvirix.common.extension.showKeyboard
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.screen.syncuserdata.SyncUserDataActivity
import com.renvirix.tracking.TrackingClient
import com.renvirix.ui.activities.LoginActivity_
import com.renvirix.utils.DialogUtils
import com.renvirix.utils.DialogsUtils
import org.greenrobot.eventbus.EventBusException
import org.koin.android.ext.android.inject

abstract class BaseViewBindingFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment {

    constructor()

    /**
     * Passing a layout resource lets Fragment inflate it itself; the no-argument constructor
     * leaves view creation to the subclass.
     */
    constructor(@LayoutRes layoutRes: Int) : super(layoutRes)

    abstract val viewBinding: VB
    abstract val viewModel: VM

    /**
     * Resolved lazily from Koin on first access.
     */
    val trackingClient: TrackingClient by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    open fun init() {
        viewModel.showNoInternetConnectionAction.observe(viewLifecycleOwner) { i ->
            if (i != null) {
                DialogUtils.createAndShowDialog(context, getString(R.string.no_internet_connection), getString(R.string.error))
            }
        }

        viewModel.hideKeyboard.observe(viewLifecycleOwner) { i ->
            if (i != null) {
                hideKeyboard()
            }
        }

        viewModel.showKeyboard.observe(viewLifecycleOwner) { i ->
            if (i != null) {
                showKeyboard()
            }
        }

        viewModel.showErrorAction.observe(viewLifecycleOwner) { dialogInfo ->
            if (dialogInfo != null) {
                // A null title resource is shown as an empty title.
                DialogsUtils.showDialogNeutralButton(
                    requireContext(),
                    if (dialogInfo.title == null) "" else getString(dialogInfo.title!!),
                    getString(dialogInfo.messageResId),
                    dialogInfo.listener,
                    dialogInfo.isCancelable
                )
            }
        }

        // Null values are skipped; true finishes with RESULT_OK, false with RESULT_CANCELED.
        viewModel.pop.observe(viewLifecycleOwner) { showSuccess ->
            if (showSuccess != null) {
                requireActivity().setResult(if (showSuccess) Activity.RESULT_OK else Activity.RESULT_CANCELED)
                requireActivity().finish()
            }
        }
        // The posted Boolean tells whether the logout was manual; logOut handles the two outcomes.
        viewModel.logOutAction.observe(viewLifecycleOwner) { manually ->
            if (manually != null) {
                logOut(manually)
            }
        }
    }

    /**
     * A manual logout cancels all scheduled WorkManager jobs and opens the login screen; otherwise
     * the sync screen opens and pending work is left running. Both use NEW_TASK with CLEAR_TASK,
     * which clears the existing back stack so Back cannot return here.
     */
    private fun logOut(manually: Boolean) {
        if (manually) {
            WorkManager.getInstance().cancelAllWork()
            LoginActivity_.intent(this).flags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .start()
        } else {
            startActivity(SyncUserDataActivity.newIntent(requireContext()).setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }

    override fun onResume() {
        super.onResume()
        // Subscribed only while resumed, matching the unregister in onPause.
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
