/*
 * Shows the screen that confirms a folder's download link was e-mailed. newIntent puts the folder
 * id, folder name and source flag into intent extras, and onCreate reads them back to place a
 * DownloadCheckEmailFragment in the container layout.
 */
package com.renvirix.presentation.screen.downloadfolder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import com.renvirix.R
import com.renvirix.presentation.base.activity.BaseContainerActivity
import com.renvirix.presentation.screen.classsettings.ContainerViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DownloadCheckEmailActivity :
    BaseContainerActivity<ContainerViewModel>(R.layout.activity_container) {

    override val viewModel: ContainerViewModel by viewModel()

    companion object {
        const val FOLDER_ID = "FOLDER_ID"
        const val FOLDER_NAME = "FOLDER_NAME"
        const val IS_FROM_FOX_DRIVE = "IS_FROM_FOX_DRIVE"

        // The extra keys match the fragment's argument keys, so the values pass through unchanged
        // from intent to fragment arguments.
        fun newIntent(
            context: Context,
            folderId: String,
            folderName: String,
            isFromFoxDrive: Boolean
        ): Intent {
            val intent = Intent(context, DownloadCheckEmailActivity::class.java)
            with(intent) {
                putExtra(FOLDER_ID, folderId)
                putExtra(IS_FROM_FOX_DRIVE, isFromFoxDrive)
                putExtra(IS_FROM_FOX_DRIVE, isFromFoxDrive)
                putExtra(FOLDER_NAME, folderName)
            }
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is not checked, so every creation, including recreation after a
        // configuration change, replaces the fragment with a new instance.
        loadFragment()
    }

    private fun loadFragment() {
        supportFragmentManager.commit {
            val folderId = intent.getStringExtra(FOLDER_ID).orEmpty()
            val folderName = intent.getStringExtra(FOLDER_NAME).orEmpty()
            // A missing flag defaults to true here, which selects the Fox Drive back label. A
            // missing id or name becomes an empty string.
            val isFromFoxFolder = intent.getBooleanExtra(IS_FROM_FOX_DRIVE, true)
            replace(
                R.id.fragmentContainer,
                DownloadCheckEmailFragment.newInstance(folderId, folderName, isFromFoxFolder),
                DownloadCheckEmailFragment.TAG
            )
        }
    }
}
