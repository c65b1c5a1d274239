/*
 * Shows one pupil folder by hosting a single fragment. newIntent puts the folder id and user role
 * into the launching intent; onCreate reads them back through lazy properties and places
 * ActivityPupilFolderFragment in the layout's container. The private keys tie newIntent to those
 * reads.
 */
package com.renvirix.presentation.screen.portfolio.drive.pupilfolder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.renvirix.R
import com.renvirix.data.entities.PortfolioUserInfo

class PortfolioPupilFolderActivity : AppCompatActivity() {

    /**
     * If the intent has no extras or no folder extra, the id falls back to an empty string instead
     * of null.
     */
    private val pupilFolderId: String by lazy { intent.extras?.getString(PORTFOLIO_CURRENT_FOLDER) ?: "" }
    /**
     * Expects the Serializable role that newIntent stores under the same key.
     */
    private val userRole: PortfolioUserInfo.UserRole by lazy { intent.extras?.getSerializable(PORTFOLIO_USER_ROLE_ARG) as PortfolioUserInfo.UserRole }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_portfolio)

        // Replace, rather than add, puts this fragment in the container in place of any fragment
        // already there.
        supportFragmentManager.beginTransaction().replace(
            R.id.fragmentContainer,
            ActivityPupilFolderFragment.newInstance(pupilFolderId, userRole),
            "PortfolioPupilFolderFragment"
        ).commit()
    }

    companion object {
        private const val PORTFOLIO_CURRENT_FOLDER = "PORTFOLIO_CURRENT_FOLDER"
        private const val PORTFOLIO_USER_ROLE_ARG = "PORTFOLIO_USER_ROLE_ARG"
        const val PUPIL_FOLDER_RESULT = "PUPIL_FOLDER_RESULT"

        fun newIntent(context: Context, pupilFolderId: String, userRole: PortfolioUserInfo.UserRole) =
            Intent(context, PortfolioPupilFolderActivity::class.java).apply {
                putExtra(PORTFOLIO_CURRENT_FOLDER, pupilFolderId)
                putExtra(PORTFOLIO_USER_ROLE_ARG, userRole)
            }
    }
}
