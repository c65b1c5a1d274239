/*
 * Hosts the move-to screen by reading three nullable string extras from its launching intent and
 * handing them to FoxDriveMoveToFragment, which it places in the container. newIntent writes the
 * same keys that the lazy properties read, so callers should build the intent through it.
 */
package com.renvirix.presentation.screen.foxdrive.folder.moveto

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.renvirix.R
import com.renvirix.ui.activities.LocalizationActivity

class FoxDriveMoveToActivity : LocalizationActivity(R.layout.activity_container) {

    /**
     * Read on first access in onCreate, and null when the extra was not supplied.
     */
    private val sourceFolderId by lazy {
        intent.getStringExtra(SOURCE_FOLDER_ID)
    }

    private val fileId by lazy {
        intent.getStringExtra(FILE_ID)
    }

    private val fileName by lazy {
        intent.getStringExtra(FILE_NAME)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the existing fragment, so only a fresh start
        // adds one and no duplicate is stacked.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().also {
            it.replace(
                R.id.fragmentContainer,
                FoxDriveMoveToFragment.newInstance(sourceFolderId, fileId, fileName),
                "FoxDriveMoveToFragment"
            )
            it.commit()
        }
    }

    companion object {

        const val SOURCE_FOLDER_ID = "SOURCE_FOLDER_ID"
        const val FILE_ID = "FILE_ID"
        const val FILE_NAME = "FILE_NAME"

        fun newIntent(context: Context, sourceFolderId: String?, fileId: String?, fileName: String?): Intent =
            Intent(context, FoxDriveMoveToActivity::class.java).apply {
                putExtra(SOURCE_FOLDER_ID, sourceFolderId)
                putExtra(FILE_ID, fileId)
                putExtra(FILE_NAME, fileName)
            }
    }
}
