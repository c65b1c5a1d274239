/*
 * Opens a screen whose only content is a SignaturePadFragment, passing along the string that
 * getIntent stored under KEY so the fragment receives it as its message id.
 */
package com.renvirix.presentation.screen.signaturepadactivity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.renvirix.R
import com.renvirix.ui.activities.LocalizationActivity

class SignaturePadActivity : LocalizationActivity(R.layout.activity_container) {
    companion object {
        const val KEY = "NewSignaturePadActivity"
        fun getIntent(
            context: Context,
            message: String
        ): Intent {
            return Intent(context, SignaturePadActivity::class.java)
                .putExtra(KEY, message)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        addFragmentInActivity(getDataForFragment())
    }

    private fun getDataForFragment(): String {
        // A missing extra becomes an empty string rather than null, so the fragment always gets a
        // non-null id.
        return intent.getStringExtra(KEY).orEmpty()
    }

    private fun addFragmentInActivity(messageId: String) {
        // Checking the tag first keeps a fragment restored after recreation from being added a
        // second time on top of itself.
        if (supportFragmentManager.findFragmentByTag(SignaturePadFragment.TAG) == null) {
            val fragment = SignaturePadFragment.getInstance(messageId)
            supportFragmentManager.beginTransaction().apply {
                add(R.id.fragmentContainer, fragment, SignaturePadFragment.TAG)
            }.commit()
        }
    }
}
