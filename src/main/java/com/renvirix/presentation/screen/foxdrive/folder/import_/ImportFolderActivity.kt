/*
 * Hosts the folder import screen: newIntent stores an optional item id in the launching intent,
 * and onCreate reads it back and adds ImportFolderFragment to the container layout with enter and
 * exit animations.
 */
package com.renvirix.presentation.screen.foxdrive.folder.import_

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.renvirix.R

class ImportFolderActivity : LocalizationActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)

        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores it itself and adding it again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.enter, R.anim.exit)
            add(
                R.id.fragmentContainer,
                ImportFolderFragment.newInstance(intent?.getStringExtra(ITEM_ID_ARG)),
                ImportFolderFragment.TAG
            )
        }.commit()
    }

    companion object {
        private const val ITEM_ID_ARG = "ITEM_ID_ARG"

        fun newIntent(context: Context, itemId: String?): Intent {
            return Intent(context, ImportFolderActivity::class.java).apply {
                putExtra(ITEM_ID_ARG, itemId)
            }
        }
    }
}
