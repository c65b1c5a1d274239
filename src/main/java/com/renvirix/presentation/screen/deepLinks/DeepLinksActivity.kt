/*
 * Shows the data URI of the launching intent in a DeepLinksFragment placed in the layout's
 * fragment container.
 */
package com.renvirix.presentation.screen.deepLinks

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.renvirix.R
import com.renvirix.presentation.screen.deepLinks.main.DeepLinksFragment

class DeepLinksActivity : AppCompatActivity() {

    companion object {
        /**
         * Builds an explicit intent for this activity with no data URI attached.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, DeepLinksActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deep_links)
        // The fragment is added only on first creation, because the fragment manager restores it
        // after recreation. With no intent URI, the container stays empty.
        if (savedInstanceState == null) intent.data?.let {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragmentContainer,
                    DeepLinksFragment.newInstance(it),
                    "DeepLinksFragment"
                )
                .commit()
        }
    }
}
