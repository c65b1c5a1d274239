/*
 * Container activity for the critical-update screen. On first creation it puts
 * CriticalUpdateFragment into the container layout, and it has a Koin view model of its own.
 */
package com.renvirix.presentation.screen.systemmessage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import com.renvirix.R
import com.renvirix.presentation.base.activity.BaseContainerActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts CriticalUpdateFragment, which sends the user to the store for the update.
 */
class CriticalUpdateActivity :
    BaseContainerActivity<CriticalUpdateViewModel>(R.layout.activity_container) {

    override val viewModel: CriticalUpdateViewModel by viewModel()

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, CriticalUpdateActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(R.id.fragmentContainer, CriticalUpdateFragment.newInstance(), CriticalUpdateFragment.TAG)
            }
        }
    }
}
