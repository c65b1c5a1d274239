/*
 * Runs the first step of a two-step purchase flow: it shows a feature list, then on Next opens the
 * blocker screen. Callers build the launching intent with newIntent, which copies a
 * FeatureListAndBlocker into string extras. The hook overrides read the feature-list extras, and
 * onNextClicked reads the blocker extras to build an ExpirationScreen.Blocker. It then starts
 * BlockerActivity and finishes this screen.
 */
package com.renvirix.presentation.screen.purchase.featurelist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import butterknife.OnClick
import com.renvirix.R
import com.renvirix.presentation.model.expiration.ExpirationScreen
import com.renvirix.presentation.screen.purchase.blocker.BlockerActivity
import com.renvirix.presentation.screen.purchase.contactsales.ContactSalesViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FeatureListToBlockerActivity : BaseFeatureListActivity<ContactSalesViewModel>() {

    /**
     * The ViewModel gets five positional parameters from Koin, and their order must match how
     * ContactSalesViewModel is declared there. A missing EXTRA_ID becomes an empty string, so that
     * parameter is never null.
     */
    override val viewModel: ContactSalesViewModel by viewModel {
        parametersOf(
            intent.getStringExtra(EXTRA_ID) ?: "",
            "",
            true,
            false,
            true
        )
    }

    /**
     * These overrides run when the base initViews calls them. A missing extra gives null, which
     * the base then puts into the TextView. subtitle2 is not overridden, so it keeps the base's
     * null.
     */
    override fun title1(): String? = intent.getStringExtra(EXTRA_TITLE_1)
    override fun title2(): String? = intent.getStringExtra(EXTRA_TITLE_2)
    override fun title3(): String? = intent.getStringExtra(EXTRA_TITLE_3)
    override fun subtitle1(): String? = intent.getStringExtra(EXTRA_SUBTITLE_1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate, so it comes after the base has set the subtitle2 text,
        // and the view ends up hidden.
        viewBinding.tvSubtitle2.isVisible = false
    }

    /**
     * The Next button uses a ButterKnife annotation, while the close button is wired by the base
     * class through viewBinding.
     */
    @OnClick(R.id.btnNext)
    fun onNextClicked() {
        // These values are the blocker extras written by newIntent.
        val id = intent.getStringExtra(EXTRA_ID)
        val title1 = intent.getStringExtra(EXTRA_BLOCKER_TITLE_1)
        val title2 = intent.getStringExtra(EXTRA_BLOCKER_TITLE_2)
        val title3 = intent.getStringExtra(EXTRA_BLOCKER_TITLE_3)
        val descriptionText = intent.getStringExtra(EXTRA_BLOCKER_HINT)

        // Any missing extra becomes an empty string, so the Blocker never gets a null.
        // canBeSkipped is always true on this path.
        val blocker = ExpirationScreen.Blocker(
            title1 = title1 ?: "",
            title2 = title2 ?: "",
            title3 = title3 ?: "",
            hint = descriptionText ?: "",
            canBeSkipped = true,
            id = id ?: ""
        )
        startActivity(BlockerActivity.newIntent(this, blocker))
        // finish removes this screen, so pressing back on the blocker does not return to the
        // feature list.
        finish()
    }

    companion object {
        const val REQUEST_CODE = 320

        /**
         * The keys are private, so newIntent is the only shown way to build an intent this
         * activity can read.
         */
        private const val EXTRA_ID = "EXTRA_ID"
        private const val EXTRA_TITLE_1 = "EXTRA_TITLE_1"
        private const val EXTRA_TITLE_2 = "EXTRA_TITLE_2"
        private const val EXTRA_TITLE_3 = "EXTRA_TITLE_3"
        private const val EXTRA_SUBTITLE_1 = "EXTRA_SUBTITLE_1"

        private const val EXTRA_BLOCKER_TITLE_1 = "EXTRA_BLOCKER_TITLE_1"
        private const val EXTRA_BLOCKER_TITLE_2 = "EXTRA_BLOCKER_TITLE_2"
        private const val EXTRA_BLOCKER_TITLE_3 = "EXTRA_BLOCKER_TITLE_3"
        private const val EXTRA_BLOCKER_HINT = "EXTRA_BLOCKER_HINT"

        /**
         * Nine fields are copied into extras. featureListTitleSubtitle1 goes under
         * EXTRA_SUBTITLE_1, and no value is passed for the second subtitle, which the activity
         * hides.
         */
        fun newIntent(context: Context, featureListAndBlocker: ExpirationScreen.FeatureListAndBlocker): Intent {
            return Intent(context, FeatureListToBlockerActivity::class.java).also {
                it.putExtra(EXTRA_ID, featureListAndBlocker.id)
                it.putExtra(EXTRA_TITLE_1, featureListAndBlocker.featureListTitle1)
                it.putExtra(EXTRA_TITLE_2, featureListAndBlocker.featureListTitle2)
                it.putExtra(EXTRA_TITLE_3, featureListAndBlocker.featureListTitle3)
                it.putExtra(EXTRA_SUBTITLE_1, featureListAndBlocker.featureListTitleSubtitle1)
                it.putExtra(EXTRA_BLOCKER_TITLE_1, featureListAndBlocker.blockerTitle1)
                it.putExtra(EXTRA_BLOCKER_TITLE_2, featureListAndBlocker.blockerTitle2)
                it.putExtra(EXTRA_BLOCKER_TITLE_3, featureListAndBlocker.blockerTitle3)
                it.putExtra(EXTRA_BLOCKER_HINT, featureListAndBlocker.blockerHint)
            }
        }
    }
}
