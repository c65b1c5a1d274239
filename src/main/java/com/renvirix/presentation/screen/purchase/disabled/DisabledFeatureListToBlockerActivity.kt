/*
 * Shows the feature list with a no-access title and a plan title chosen by the extra. Next
 * replaces the list with a blocker screen, which gets the same two titles, an empty third title
 * and a contact hint, and can be skipped. Close ends the screen with a canceled result.
 */
package com.renvirix.presentation.screen.purchase.disabled

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.presentation.model.expiration.ExpirationScreen
import com.renvirix.presentation.screen.classsettings.ContainerViewModel
import com.renvirix.presentation.screen.purchase.blocker.BlockerActivity
import com.renvirix.presentation.screen.purchase.featurelist.BaseFeatureListActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A teacher whose school has a principal: the feature list is followed by a blocker that sends
 * the teacher to the principal for the plan.
 */
class DisabledFeatureListToBlockerActivity : BaseFeatureListActivity<ContainerViewModel>() {

    companion object {
        private const val EXTRA_IS_ONLY_FOR_MAX = "EXTRA_IS_ONLY_FOR_MAX"

        /**
         * isOnlyForMax picks which plan the second title names; it defaults to false.
         */
        fun newIntent(context: Context, isOnlyForMax: Boolean = false): Intent =
            Intent(context, DisabledFeatureListToBlockerActivity::class.java)
                .putExtra(EXTRA_IS_ONLY_FOR_MAX, isOnlyForMax)
    }

    override val viewModel: ContainerViewModel by viewModel()

    override fun title1(): String = getString(R.string.you_do_not_have_access_to_feature)

    override fun title2(): String = getString(
        if (intent.getBooleanExtra(EXTRA_IS_ONLY_FOR_MAX, false)) R.string.feature_available_in_max_plan
        else R.string.feature_available_in_plus_plan
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.btnNext.setOnSingleClickListener {
            // A blank id closes the blocker without storing a skip date.
            val blocker = ExpirationScreen.Blocker(
                title1 = title1(),
                title2 = title2(),
                title3 = "",
                hint = getString(R.string.to_continue_using_schoolfox_contact_fox_admin),
                canBeSkipped = true,
                id = ""
            )
            startActivity(BlockerActivity.newIntent(this, blocker))
            // Because this activity finishes, back from the blocker goes to the screen before this
            // one and not to the list.
            finish()
        }
    }

    override fun onCloseButtonClicked() {
        setResult(RESULT_CANCELED)
        finish()
    }
}
