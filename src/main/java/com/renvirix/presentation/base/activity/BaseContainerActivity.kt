/*
 * Base for activities that take their layout through the constructor and turn four view model
 * events into screen actions: a no-connection dialog, hiding the keyboard, an error dialog, and
 * finishing with a result. Each observer is tied to the activity's lifecycle and ignores null
 * values. After set_customResources runs, getResources returns the resources of a
 * CustomContextWrapper built for the given school organization type.
 */
package com.renvirix.presentation.base.activity

import android.app.Activity
import android.content.res.Resources
import android.os.Bundle
import androidx.annotation.LayoutRes
import com.renvirix.R
import com.renvirix.common.extension.hideKeyboard
import com.renvirix.data.enums.SchoolOrganizationType
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.ui.activities.LocalizationActivity
import com.renvirix.utils.DialogUtils
import com.renvirix.utils.DialogsUtils
import com.renvirix.utils.customStringUtils.CustomContextWrapper

/**
 * Activity that only holds fragments in R.id.fragmentContainer. It shows the common view model
 * events and can switch its strings to those of a school organization type.
 */
abstract class BaseContainerActivity<VM : BaseViewModel>(@LayoutRes layoutRes: Int) :
    LocalizationActivity(layoutRes) {

    abstract val viewModel: VM

    /**
     * This stays null until set_customResources runs; while it is null, getResources falls back to
     * the activity's own resources.
     */
    private var customResources: Resources? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
                // A null title becomes an empty string instead of a resource lookup, while the
                // message is always read from its resource id.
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
                // true finishes with RESULT_OK and false with RESULT_CANCELED, so the activity
                // that started this one can tell the two outcomes apart.
                setResult(if (showSuccess) Activity.RESULT_OK else Activity.RESULT_CANCELED)
                finish()
            }
        }
    }

    /**
     * Strings are then read through CustomResources, which prefers the "_pa" variant for parent
     * associations.
     */
    fun set_customResources(schoolOrganizationType: SchoolOrganizationType) {
        // The wrapper is built on baseContext, the activity's underlying context, and only its
        // resources are kept.
        customResources = CustomContextWrapper(baseContext, schoolOrganizationType).resources
    }

    /**
     * Every resource read after set_customResources, not only strings, goes through the wrapper's
     * resources; reads made before it use the default ones.
     */
    override fun getResources(): Resources = customResources ?: super.getResources()
}
