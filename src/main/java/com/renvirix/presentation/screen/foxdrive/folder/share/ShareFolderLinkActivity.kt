/*
 * Hosts the folder link sharing screen as a single fragment. newIntent stores the item, parent and
 * pupil ids as string extras, and onCreate reads them back and passes them to
 * ShareFolderLinkFragment in the container layout.
 */
package com.renvirix.presentation.screen.foxdrive.folder.share

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.renvirix.R

class ShareFolderLinkActivity : LocalizationActivity() {

    companion object {

        private const val SHARED_FOLDER_ID = "SHARED_FOLDER_ID"
        private const val PARENT_ID = "PARENT_ID"
        private const val PUPIL_ID = "PUPIL_ID"

        /**
         * itemId is required here, but onCreate reads every extra as nullable, and parentId and
         * pupilId may be stored as null.
         */
        fun newIntent(
            context: Context,
            itemId: String,
            parentId: String?,
            pupilId: String?,
        ): Intent {
            val intent = Intent(context, ShareFolderLinkActivity::class.java)
            intent.putExtra(SHARED_FOLDER_ID, itemId)
            intent.putExtra(PARENT_ID, parentId)
            intent.putExtra(PUPIL_ID, pupilId)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        val itemId = intent?.getStringExtra(SHARED_FOLDER_ID)
        val parentId = intent?.getStringExtra(PARENT_ID)
        val pupilId = intent?.getStringExtra(PUPIL_ID)

        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing one, and adding it again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .apply {
                setCustomAnimations(R.anim.enter, R.anim.exit)
                add(
                    R.id.fragmentContainer,
                    ShareFolderLinkFragment.newInstance(itemId, parentId, pupilId),
                    ShareFolderLinkFragment.TAG
                )
            }
            .commit()
    }
}
