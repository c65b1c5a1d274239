/*
 * Shows the feature list with a no-access title and a subtitle saying that the administration
 * needs to activate the feature. The next button is hidden, so there is no way forward, and close
 * ends the screen with a canceled result.
 */
package com.renvirix.presentation.screen.purchase.disabled

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import com.renvirix.R
import com.renvirix.presentation.screen.classsettings.ContainerViewModel
import com.renvirix.presentation.screen.purchase.featurelist.BaseFeatureListActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A parent cannot change the plan: the screen only tells that the school has to activate the
 * feature.
 */
class DisabledFeatureParentActivity : BaseFeatureListActivity<ContainerViewModel>() {

    companion object {
        /**
         * Needs no extras, since nothing on the screen depends on the caller.
         */
        fun newIntent(context: Context): Intent = Intent(context, DisabledFeatureParentActivity::class.java)
    }

    override val viewModel: ContainerViewModel by viewModel()

    override fun title1(): String = getString(R.string.you_do_not_have_access_to_feature)

    override fun subtitle1(): String =
        getString(R.string.to_continue_using_schoolfox_administration_needs_to_activate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.btnNext.isVisible = false
    }

    override fun onCloseButtonClicked() {
        setResult(RESULT_CANCELED)
        finish()
    }
}
