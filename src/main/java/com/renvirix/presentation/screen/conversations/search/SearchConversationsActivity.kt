/*
 * Opens conversation search as an activity that hosts SearchConversationsFragment in the shared
 * container layout, backed by a plain container view model injected with Koin.
 */
package com.renvirix.presentation.screen.conversations.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.renvirix.R
import com.renvirix.presentation.base.activity.BaseContainerActivity
import com.renvirix.presentation.screen.classsettings.ContainerViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchConversationsActivity : BaseContainerActivity<ContainerViewModel>(R.layout.activity_container) {

    companion object {
        /**
         * Callers build the launch intent here, with no extras.
         */
        fun newIntent(context: Context): Intent =
            Intent(context, SearchConversationsActivity::class.java)

        const val REQUEST_CODE = 31324
    }

    override val viewModel: ContainerViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation: after recreation the fragment manager restores the existing
        // fragment, so replacing it again would discard that restored instance. The tag lets the
        // fragment be looked up later.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, SearchConversationsFragment.newInstance(), "SearchConversationsFragment")
            .commit()
    }
}
