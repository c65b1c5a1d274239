/*
 * Hosts the can't-log-in flow: a caller builds the launch Intent with an optional email, and
 * onCreate passes that email to a CantLoginFragment placed in the shared fragmentContainer. Later
 * screens of the flow replace that fragment in the same container. Custom animations run both when
 * the screen opens and when it closes.
 */
package com.renvirix.presentation.screen.resendemailpassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.renvirix.R
import com.renvirix.presentation.screen.resendemailpassword.cantlogin.CantLoginFragment

class CantLoginActivity : LocalizationActivity(R.layout.activity_container) {

    companion object {
        const val EMAIL = "EMAIL"

        fun getIntent(email: String?, context: Context): Intent {
            return Intent(context, CantLoginActivity::class.java).apply {
                putExtra(EMAIL, email)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.enter, R.anim.exit)
        val email = intent?.getStringExtra(EMAIL)

        // The tag lookup stops a second fragment from being added when the activity is recreated
        // and the fragment manager has already restored the existing one.
        if (supportFragmentManager.findFragmentByTag(CantLoginFragment.TAG) == null) {
            with(supportFragmentManager.beginTransaction()) {
                setCustomAnimations(R.anim.enter, R.anim.exit)
                add(
                    R.id.fragmentContainer,
                    CantLoginFragment.getInstance(email),
                    CantLoginFragment.TAG
                )
                commit()
            }
        }
    }


    override fun finish() {
        super.finish()
        // This runs after super.finish so that the closing animation replaces the default one.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }
}
