package com.renvirix.presentation.screen.classsettings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.renvirix.R
import com.renvirix.presentation.base.activity.BaseContainerActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Settings of the current class, opened from the discussions list and the pupil profile. Stand-in
 * screen: the settings content is not part of these sources, so it shows only its title.
 */
class ClassSettingsActivity : BaseContainerActivity<ContainerViewModel>(R.layout.activity_container) {

    override val viewModel: ContainerViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.settings)
    }

    companion object {
        fun newIntent(context: Context) = Intent(context, ClassSettingsActivity::class.java)
    }
}
