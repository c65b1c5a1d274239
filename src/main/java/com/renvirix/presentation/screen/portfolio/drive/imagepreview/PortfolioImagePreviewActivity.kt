/*
 * Hosts the PortfolioImagePreviewFragment for one attachment file and an optional access type.
 * newIntent puts the Parcelable file and the Serializable access type in the extras, and onCreate
 * reads them back by the same keys and passes them to the fragment's newInstance.
 */
package com.renvirix.presentation.screen.portfolio.drive.imagepreview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import com.renvirix.R
import com.renvirix.ui.activities.LocalizationActivity
import com.renvirix.presentation.model.portfolio.PortfolioAttachmentFile
import com.renvirix.presentation.model.portfolio.PortfolioDriveItem

class PortfolioImagePreviewActivity : LocalizationActivity(R.layout.activity_container) {

    companion object {
        const val PORTFOLIO_PREVIEW_FILE_ARG = "PORTFOLIO_PREVIEW_FILE_ARG"
        const val PORTFOLIO_PREVIEW_ACCESS_TYPE = "PORTFOLIO_PREVIEW_ACCESS_TYPE"

        fun newIntent(context: Context, file: PortfolioAttachmentFile, accessType: PortfolioDriveItem.AccessType?): Intent {
            return Intent(context, PortfolioImagePreviewActivity::class.java).apply {
                putExtra(PORTFOLIO_PREVIEW_FILE_ARG, file)
                putExtra(PORTFOLIO_PREVIEW_ACCESS_TYPE, accessType)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! below throws if the intent carries no file extra; intents built by newIntent
        // always carry one.
        supportFragmentManager.commit(false) {
            replace(
                R.id.fragmentContainer,
                PortfolioImagePreviewFragment.newInstance(
                    intent.getParcelableExtra<PortfolioAttachmentFile>(PORTFOLIO_PREVIEW_FILE_ARG)!!,
                    intent.getSerializableExtra(PORTFOLIO_PREVIEW_ACCESS_TYPE) as PortfolioDriveItem.AccessType?
                ),
                PortfolioImagePreviewFragment.TAG
            )
        }
    }


}
