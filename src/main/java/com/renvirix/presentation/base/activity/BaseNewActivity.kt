/*
 * Base for activities that name their layout through getLayoutId. onCreate works in a fixed order:
 * it sets the layout, binds ButterKnife fields to it, then starts observing the view model. Apart
 * from the dialogs, keyboard and finish events it shares with the container base, it also forwards
 * log-out requests to onLogoutRequest.
 */
package com.renvirix.presentation.base.activity

import android.app.Activity
import android.os.Bundle
import androidx.annotation.LayoutRes
import butterknife.ButterKnife
import com.renvirix.R
import com.renvirix.common.extension.hideKeyboard
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.ui.activities.BaseActivity
import com.renvirix.utils.DialogUtils
import com.renvirix.utils.DialogsUtils

/**
 * Base for the newer activities: sets the layout, binds ButterKnife views and shows the common
 * view model events (errors, no connection, keyboard, finish, log-out).
 */
abstract class BaseNewActivity<VM : BaseViewModel> : BaseActivity() {

    abstract val viewModel: VM

    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // Binding has to follow setContentView, because ButterKnife looks the required views up in
        // the activity's content, which is empty before that.
        ButterKnife.bind(this)
        // Observers start only after binding, so any view an event handler touches is already
        // bound.
        initViewModelEvents()
    }

    private fun initViewModelEvents() {
        viewModel.showNoInternetConnectionAction.observe(this) { i ->
            if (i != null) {
                DialogUtils.createAndShowDialog(this, getString(R.string.no_internet_connection), getString(R.string.error))
            }
        }
        viewModel.hideKeyboard.observe(this) { i ->
            if (i != null) {
                hideKeyboard()
            }
        }
        viewModel.showErrorAction.observe(this) { dialogInfo ->
            if (dialogInfo != null) {
                DialogsUtils.showDialogNeutralButton(
                    this,
                    if (dialogInfo.title == null) "" else getString(dialogInfo.title!!),
                    getString(dialogInfo.messageResId),
                    dialogInfo.listener,
                    dialogInfo.isCancelable
                )
            }
        }
        viewModel.pop.observe(this) { showSuccess ->
            if (showSuccess != null) {
                setResult(if (showSuccess) Activity.RESULT_OK else Activity.RESULT_CANCELED)
                finish()
            }
        }
        // The Boolean tells whether the log-out was manual and is passed unchanged to
        // onLogoutRequest; null values are skipped.
        viewModel.logOutAction.observe(this) { manually ->
            if (manually != null) {
                onLogoutRequest(manually)
            }
        }
    }
}
