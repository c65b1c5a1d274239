/*
 * Builds the launch intent with the list id as a string extra. On first creation it places the
 * settings fragment for that id in the container, so a missing or null extra reaches the fragment
 * as null.
 */
package com.renvirix.presentation.screen.pupilschecklists.creation

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.renvirix.R
import com.renvirix.ui.activities.LocalizationActivity

/**
 * Hosts PupilsCheckListSettingsFragment; a null list id creates a new checklist.
 */
class PupilsCheckListSettingsActivity : LocalizationActivity(R.layout.activity_container) {

  companion object {

    private const val PUPILS_LIST_ID = "pupilsListId"

    fun newIntent(context: Context, pupilsListId: String?): Intent {
      val intent = Intent(context, PupilsCheckListSettingsActivity::class.java)
      intent.putExtra(PUPILS_LIST_ID, pupilsListId)
      return intent
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // After recreation the fragment manager restores the fragment itself, and replacing it again
    // would throw away that restored state.
    if (savedInstanceState != null) return

    supportFragmentManager.beginTransaction()
      .replace(
        R.id.fragmentContainer,
        PupilsCheckListSettingsFragment.newInstance(intent.getStringExtra(PUPILS_LIST_ID)),
        PupilsCheckListSettingsFragment.TAG,
      )
      .commit()
  }
}
