/*
 * Shows a container layout and places ConversationStateFragment in it on first creation.
 */
package com.renvirix.presentation.screen.conversations.state

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.renvirix.R
import com.renvirix.ui.activities.LocalizationActivity

/**
 * Hosts ConversationStateFragment, where a new conversation is started.
 */
class ConversationStateActivity : LocalizationActivity(R.layout.activity_container) {

  companion object {

    fun newIntent(context: Context): Intent = Intent(context, ConversationStateActivity::class.java)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // After a recreation the fragment manager restores the existing fragment; replacing it again
    // would discard that fragment's state.
    if (savedInstanceState == null) {
      supportFragmentManager.beginTransaction()
        .replace(R.id.fragmentContainer, ConversationStateFragment.newInstance(), ConversationStateFragment.TAG)
        .commit()
    }
  }
}
