/*
 * Carries the id, role and plan flags as extras, builds its view model from the id and the
 * principal flag, and picks the titles and subtitle from the flags. Next goes through the view
 * model, which answers with openWebPlanCalculatorAction. The activity then formats the price
 * calculator URL for a school holder, or the upgrade URL otherwise, with the emitted id and opens
 * it in a browser. Close ends with a canceled result.
 */
package com.renvirix.presentation.screen.purchase.disabled

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.presentation.screen.purchase.contactsales.ContactSalesViewModel
import com.renvirix.presentation.screen.purchase.featurelist.BaseFeatureListActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The feature is not in the plan of the class or school: next opens the web plan page for it
 * (the price calculator for a school holder), close leaves without it.
 */
class DisabledFeatureListToContactSalesActivity : BaseFeatureListActivity<ContactSalesViewModel>() {

    companion object {
        private const val EXTRA_ID = "EXTRA_ID"
        private const val EXTRA_IS_PRINCIPAL = "EXTRA_IS_PRINCIPAL"
        private const val EXTRA_IS_ONLY_FOR_MAX = "EXTRA_IS_ONLY_FOR_MAX"
        private const val EXTRA_IS_SCHOOL_HOLDER = "EXTRA_IS_SCHOOL_HOLDER"

        fun newIntent(
            context: Context,
            id: String,
            isPrincipal: Boolean,
            isOnlyForMax: Boolean = false,
            isSchoolHolder: Boolean = false
        ): Intent = Intent(context, DisabledFeatureListToContactSalesActivity::class.java).apply {
            putExtra(EXTRA_ID, id)
            putExtra(EXTRA_IS_PRINCIPAL, isPrincipal)
            putExtra(EXTRA_IS_ONLY_FOR_MAX, isOnlyForMax)
            putExtra(EXTRA_IS_SCHOOL_HOLDER, isSchoolHolder)
        }
    }

    /**
     * The extras are read when the view model is first created, with blank and false for missing
     * ones; the parameters are matched by position.
     */
    override val viewModel: ContactSalesViewModel by viewModel {
        parametersOf(
            intent.getStringExtra(EXTRA_ID).orEmpty(),
            intent.getStringExtra(EXTRA_ID).orEmpty(),
            intent.getBooleanExtra(EXTRA_IS_PRINCIPAL, false),
            false,
            true
        )
    }

    override fun title1(): String = getString(R.string.you_do_not_have_access_to_feature)

    override fun title2(): String = getString(
        if (intent.getBooleanExtra(EXTRA_IS_ONLY_FOR_MAX, false)) R.string.feature_available_in_max_plan
        else R.string.feature_available_in_plus_plan
    )

    /**
     * Principals are told to contact sales; everyone else is told to contact the administrator.
     */
    override fun subtitle1(): String = getString(
        if (intent.getBooleanExtra(EXTRA_IS_PRINCIPAL, false)) R.string.to_continue_using_schoolfox_contact_sales_team
        else R.string.to_continue_using_schoolfox_contact_fox_admin
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.btnNext.setOnSingleClickListener { viewModel.onNextClicked() }
        // The emitted id fills the placeholder of the chosen URL string.
        viewModel.openWebPlanCalculatorAction.observe(this) { id ->
            val url = getString(
                if (intent.getBooleanExtra(EXTRA_IS_SCHOOL_HOLDER, false)) R.string.url_price_calculator
                else R.string.url_upgrade_plan,
                id
            )
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // When no app can view the URL, nothing opens, which keeps startActivity from throwing
            // ActivityNotFoundException.
            if (browserIntent.resolveActivity(packageManager) != null) startActivity(browserIntent)
        }
    }

    override fun onCloseButtonClicked() {
        setResult(RESULT_CANCELED)
        finish()
    }
}
