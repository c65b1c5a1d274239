package com.renvirix.presentation.screen.start

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.renvirix.R
import com.renvirix.ui.activities.LocalizationActivity

class StartActivity : LocalizationActivity(R.layout.activity_container) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores StartFragment by itself. Adding only when
        // there is no saved state keeps a second copy off the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragmentContainer,
                    StartFragment.getInstance(),
                    StartFragment.TAG
                ).commit()
        }
    }

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, StartActivity::class.java)
        }
    }
}
