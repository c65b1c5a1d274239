/*
 * Hosts the move-to flow in a single-container activity. Callers build the launch Intent with
 * newIntent, and onCreate reads those extras back and passes them to PortfolioMoveToFragment. All
 * four values are nullable at both ends, so a missing extra reaches the fragment as null.
 */
package com.renvirix.presentation.screen.portfolio.drive.moveto

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.renvirix.R
import com.renvirix.ui.activities.LocalizationActivity

class PortfolioMoveToActivity : LocalizationActivity(R.layout.activity_container) {

    companion object {

        /**
         * These keys are shared by newIntent and the lazy getters, so a key must stay identical in
         * both places.
         */
        const val ROOT_FOLDER_ID = "ROOT_FOLDER_ID"
        const val SOURCE_FOLDER_ID = "SOURCE_FOLDER_ID"
        const val FILE_ID = "FILE_ID"
        const val FILE_NAME = "FILE_NAME"

        fun newIntent(context: Context, rootFolderId: String?, sourceFolderId: String?, fileId: String?, fileName: String?) =
            Intent(context, PortfolioMoveToActivity::class.java).apply {
                putExtra(ROOT_FOLDER_ID, rootFolderId)
                putExtra(SOURCE_FOLDER_ID, sourceFolderId)
                putExtra(FILE_ID, fileId)
                putExtra(FILE_NAME, fileName)
            }
    }

    /**
     * Lazy, so the intent is read only on first use in onCreate, once the activity has its intent.
     */
    private val rootFolderId: String? by lazy {
        intent.getStringExtra(ROOT_FOLDER_ID)
    }

    private val sourceFolderId: String? by lazy {
        intent.getStringExtra(SOURCE_FOLDER_ID)
    }

    private val fileId: String? by lazy {
        intent.getStringExtra(FILE_ID)
    }

    private val fileName: String? by lazy {
        intent.getStringExtra(FILE_NAME)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Using replace means a restored fragment after re-creation is swapped for a new one built
        // from the same extras.
        supportFragmentManager.beginTransaction().apply {
            replace(
                R.id.fragmentContainer,
                PortfolioMoveToFragment.newInstance(rootFolderId, sourceFolderId, fileId, fileName),
                "PortfolioMoveToFragment"
            )
        }.commit()
    }
}
