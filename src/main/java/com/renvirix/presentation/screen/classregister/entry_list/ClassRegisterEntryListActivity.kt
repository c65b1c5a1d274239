/*
 * Gets its ContainerViewModel from Koin and, on first creation only, puts the week list fragment
 * into the container. After a recreation the fragment manager restores that fragment, so none is
 * added twice.
 */
package com.renvirix.presentation.screen.classregister.entry_list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import com.renvirix.R
import com.renvirix.presentation.base.activity.BaseContainerActivity
import com.renvirix.presentation.screen.classsettings.ContainerViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts the class register's week list of entries and remarks, opened from the class register dashboard.
 */
class ClassRegisterEntryListActivity : BaseContainerActivity<ContainerViewModel>(R.layout.activity_container) {

    override val viewModel: ContainerViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Empty title.
        title = ""
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(R.id.fragmentContainer, ClassRegisterEntryListFragment.newInstance(), "ClassRegisterEntryListFragment")
            }
        }
    }

    companion object {
        /**
         * The intent carries no extras.
         */
        fun newIntent(context: Context) = Intent(context, ClassRegisterEntryListActivity::class.java)
    }
}
