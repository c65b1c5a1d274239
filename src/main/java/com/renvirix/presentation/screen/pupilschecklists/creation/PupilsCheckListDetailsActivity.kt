/*
 * Hosts the checklist details screen. newIntent stores the list id as an extra, and onCreate reads
 * it back and puts a PupilsCheckListDetailsFragment into fragmentContainer, passing an empty
 * string when the extra is missing.
 */
package com.renvirix.presentation.screen.pupilschecklists.creation

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.renvirix.R
import com.renvirix.ui.activities.LocalizationActivity

class PupilsCheckListDetailsActivity : LocalizationActivity(R.layout.activity_container) {

  companion object {

    private const val PUPILS_LIST_ID = "pupilsListId"

    fun newIntent(context: Context, pupilsListId: String): Intent {
      val intent = Intent(context, PupilsCheckListDetailsActivity::class.java)
      intent.putExtra(PUPILS_LIST_ID, pupilsListId)
      return intent
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // This runs on every onCreate, including recreation, because savedInstanceState is not
    // checked.
    supportFragmentManager.beginTransaction()
      .replace(
        R.id.fragmentContainer,
        PupilsCheckListDetailsFragment.newInstance(intent.getStringExtra(PUPILS_LIST_ID) ?: ""),
        "PupilsCheckListDetailsFragment",
      )
      .commit()
  }
}
