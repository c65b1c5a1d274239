package com.renvirix.presentation.screen.syncuserdata

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.renvirix.R
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.ui.activities.InventoryActivity_
import org.koin.androidx.viewmodel.ext.android.viewModel

class SyncUserDataActivity :
    BaseNewActivity<SyncUserDataViewModel>() {
    override fun getLayoutId(): Int =
        R.layout.activity_sync_user_data

    override val viewModel: SyncUserDataViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts the sync when the screen is created; a recreated screen finds it already running
        // in its view model. Navigation happens later, when the view model emits its action.
        viewModel.clean()
        initViewModel()
    }

    private fun initViewModel() {
        viewModel.startInventoryActivityAction.observe(this) {
            if (it != null) {
                // CLEAR_TASK with NEW_TASK drops this screen and everything below it from the back
                // stack, so Back from the inventory screen cannot return here.
                InventoryActivity_
                    .intent(this@SyncUserDataActivity)
                    .flags(
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                Intent.FLAG_ACTIVITY_NEW_TASK
                    ).start()
            }
        }
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, SyncUserDataActivity::class.java)
        }
    }
}
