/*
 * Shows a feature-list screen that leads to contact sales, driven by an
 * ExpirationScreen.FeatureListAndContactSales model. newIntent packs that model into intent
 * extras, and the overridden text methods, the flag checks and the Koin view model factory read
 * them back. onCreate sets up views, then view model observers, then back handling, and back
 * presses go through onCloseButtonClicked. The view model's actions either open a plan URL, in a
 * custom tab or else a browser, or restart the task at InventoryActivity_.
 */
package com.renvirix.presentation.screen.purchase.featurelist

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.data.helpers.CustomTabsHelper
import com.renvirix.presentation.model.expiration.ExpirationScreen
import com.renvirix.presentation.screen.purchase.contactsales.ContactSalesViewModel
import com.renvirix.ui.activities.InventoryActivity_
import com.renvirix.utils.DialogUtils
import com.renvirix.utils.NewIntentUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FeatureListToContactSalesActivity : BaseFeatureListActivity<ContactSalesViewModel>() {

    companion object {
        private const val EXTRA_TITLE_1 = "EXTRA_TITLE_1"
        private const val EXTRA_TITLE_2 = "EXTRA_TITLE_2"
        private const val EXTRA_TITLE_3 = "EXTRA_TITLE_3"
        private const val EXTRA_SUBTITLE_1 = "EXTRA_SUBTITLE_1"
        private const val EXTRA_SUBTITLE_2 = "EXTRA_SUBTITLE_2"
        private const val EXTRA_ID = "EXTRA_ID"
        private const val EXTRA_PURCHASE_ID = "EXTRA_PURCHASE_ID"
        private const val EXTRA_IS_DEACTIVATION = "EXTRA_IS_DEACTIVATION"
        private const val EXTRA_IS_ASK_ME_TOMORROW_ENABLED = "EXTRA_IS_ASK_ME_TOMORROW_ENABLED"
        private const val EXTRA_IS_PRINCIPAL = "EXTRA_IS_PRINCIPAL"
        private const val EXTRA_IS_EXPIRED = "EXTRA_IS_EXPIRED"
        private const val EXTRA_IS_SCHOOL_VALID = "EXTRA_IS_SCHOOL_VALID"

        const val REQUEST_CODE = 54

        /**
         * Each model field goes into its own extra, so every reader below has to use these same
         * keys.
         */
        fun newIntent(context: Context, featureListAndContactSales: ExpirationScreen.FeatureListAndContactSales): Intent {
            return Intent(context, FeatureListToContactSalesActivity::class.java).apply {
                putExtra(EXTRA_TITLE_1, featureListAndContactSales.title1)
                putExtra(EXTRA_TITLE_2, featureListAndContactSales.title2)
                putExtra(EXTRA_TITLE_3, featureListAndContactSales.title3)
                putExtra(EXTRA_SUBTITLE_1, featureListAndContactSales.subtitle1)
                putExtra(EXTRA_SUBTITLE_2, featureListAndContactSales.subtitle2)
                putExtra(EXTRA_ID, featureListAndContactSales.id)
                putExtra(EXTRA_PURCHASE_ID, featureListAndContactSales.purchaseId)
                putExtra(EXTRA_IS_DEACTIVATION, featureListAndContactSales.isDeactivation)
                putExtra(EXTRA_IS_ASK_ME_TOMORROW_ENABLED, featureListAndContactSales.isAskMeTomorrowEnabled)
                putExtra(EXTRA_IS_PRINCIPAL, featureListAndContactSales.isPrincipal)
                putExtra(EXTRA_IS_EXPIRED, featureListAndContactSales.isExpired)
                putExtra(EXTRA_IS_SCHOOL_VALID, featureListAndContactSales.isSchoolValid)
            }
        }
    }

    /**
     * Koin builds the view model lazily, so the intent is read on first access, not at
     * construction. The values are passed by position: id, purchase id, principal flag,
     * ask-tomorrow flag, then a constant true. A missing id or purchase id becomes "", and a
     * missing principal flag counts as true.
     */
    override val viewModel: ContactSalesViewModel by viewModel {
        parametersOf(
            intent.getStringExtra(EXTRA_ID).orEmpty(),
            intent.getStringExtra(EXTRA_PURCHASE_ID).orEmpty(),
            intent.getBooleanExtra(EXTRA_IS_PRINCIPAL, true),
            intent.getBooleanExtra(EXTRA_IS_ASK_ME_TOMORROW_ENABLED, false),
            true
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        initViewModel()
        initOnBackPressedDispatcher()
    }

    /**
     * The callback is tied to this activity's lifecycle. A back press runs the same logic as close
     * instead of simply finishing.
     */
    private fun initOnBackPressedDispatcher() {
        onBackPressedDispatcher.addCallback(this) {
            onCloseButtonClicked()
        }
    }

    override fun title1(): String? = intent.getStringExtra(EXTRA_TITLE_1)

    override fun title2(): String? = intent.getStringExtra(EXTRA_TITLE_2)

    override fun title3(): String? = intent.getStringExtra(EXTRA_TITLE_3)

    override fun subtitle1(): String? = intent.getStringExtra(EXTRA_SUBTITLE_1)

    override fun subtitle2(): String? = intent.getStringExtra(EXTRA_SUBTITLE_2)

    /**
     * The ask-tomorrow text shows only when the screen is not expired and the option is enabled.
     * If expired is true, it stays hidden whatever the other flag says.
     */
    override fun showAskTomorrowText(): Boolean =
        !intent.getBooleanExtra(EXTRA_IS_EXPIRED, false) &&
                intent.getBooleanExtra(EXTRA_IS_ASK_ME_TOMORROW_ENABLED, false)

    /**
     * All four conditions must hold. For example, an expired deactivation with ask-tomorrow off
     * and id "abc" returns false, because the id is present, so closing skips instead of
     * resetting.
     */
    private fun isNeedResetInventory(): Boolean = intent.getBooleanExtra(EXTRA_IS_EXPIRED, false) &&
            intent.getBooleanExtra(EXTRA_IS_DEACTIVATION, false) &&
            !intent.getBooleanExtra(EXTRA_IS_ASK_ME_TOMORROW_ENABLED, false) &&
            intent.getStringExtra(EXTRA_ID).isNullOrEmpty()

    /**
     * Close resets the inventory only in the case above. Every other case behaves like the
     * ask-tomorrow link.
     */
    override fun onCloseButtonClicked() {
        if (isNeedResetInventory()) {
            viewModel.resetInventory()
        } else {
            viewModel.onSkipClicked()
        }
    }

    /**
     * In deactivation mode, titles 1 and 3 are removed from the layout, while subtitle 1 is hidden
     * but keeps its space.
     */
    private fun initViews() {
        val isDeactivation = intent.getBooleanExtra(EXTRA_IS_DEACTIVATION, false)
        viewBinding.tvTitle1.visibility = if (isDeactivation) View.GONE else View.VISIBLE
        viewBinding.tvTitle3.visibility = if (isDeactivation) View.GONE else View.VISIBLE
        viewBinding.tvSubtitle1.visibility = if (isDeactivation) View.INVISIBLE else View.VISIBLE
        // Single-click listeners are used here, so quick repeated taps don't fire the view model
        // action more than once.
        viewBinding.btnNext.setOnSingleClickListener {
            viewModel.onNextClicked()
        }
        viewBinding.tvAskTomorrow.setOnSingleClickListener {
            viewModel.onSkipClicked()
        }
    }

    private fun initViewModel() {
        // The link is formatted into the url_choose_plan string. A custom tab is used when
        // CustomTabsHelper finds a package for it. If none is found, or the launch throws
        // ActivityNotFoundException, the plain browser path is used.
        viewModel.openWebPlanCalculatorAction.observe(this) { link ->
            val url = getString(R.string.url_choose_plan, link)
            val packageName = CustomTabsHelper.getPackageNameToUse(this)

            if (packageName == null) {
                openBrowser(url)
            } else {
                val customTabIntent = NewIntentUtils.getCustomTabIntent(packageName, this)
                try {
                    customTabIntent.launchUrl(this, Uri.parse(url))
                } catch (e: ActivityNotFoundException) {
                    openBrowser(url)
                }
            }
        }
        // Clearing the task and starting a new one makes InventoryActivity_ the only activity, so
        // back cannot return here.
        viewModel.openClassOverview.observe(this) {
            InventoryActivity_.intent(this)
                .flags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                .start()
        }
    }

    private fun openBrowser(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

        // A null result means no installed app can handle the VIEW intent. In that case a dialog
        // is shown, and its callback closes this screen.
        if (intent.resolveActivity(packageManager) == null) {
            DialogUtils.createAndShowDialog(
                this@FeatureListToContactSalesActivity,
                getString(R.string.please_install_web_browser),
                getString(R.string.oops),
                {
                    finish()
                },
                false
            )
        } else {
            startActivity(intent)
        }
    }

}
