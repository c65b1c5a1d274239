/*
 * The screen runs a pupil picker in its own activity with a typed result contract. The ids the
 * contract receives go into the intent, and onCreate passes them to CheckListChoosePupilsFragment.
 * The chosen ids come back under the same extra key.
 */
package com.renvirix.presentation.screen.pupilschecklists

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import com.renvirix.R
import com.renvirix.ui.activities.LocalizationActivity

/**
 * Hosts CheckListChoosePupilsFragment; its result holds the chosen pupil ids.
 */
class CheckListChoosePupilsActivity : LocalizationActivity(R.layout.activity_container) {

    companion object {

        private const val EXTRA_SELECTED_PUPILS = "EXTRA_SELECTED_PUPILS"

        /**
         * Takes the pupil ids checked so far; gives the chosen ids, or null when closed without saving.
         */
        val contract = object : ActivityResultContract<ArrayList<String>?, ArrayList<String>?>() {
            // A null input puts a null extra, which the fragment receives as null.
            override fun createIntent(context: Context, input: ArrayList<String>?) =
                Intent(context, CheckListChoosePupilsActivity::class.java)
                    .putStringArrayListExtra(EXTRA_SELECTED_PUPILS, input)

            // A result that is not OK, or OK without an intent, both give null.
            override fun parseResult(resultCode: Int, intent: Intent?) =
                if (resultCode == Activity.RESULT_OK) intent?.getStringArrayListExtra(EXTRA_SELECTED_PUPILS) else null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment itself; adding it again here
        // would put a second one in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragmentContainer,
                    CheckListChoosePupilsFragment.newInstance(intent.getStringArrayListExtra(EXTRA_SELECTED_PUPILS)),
                    CheckListChoosePupilsFragment.TAG
                )
                .commit()
        }
    }
}
