package com.renvirix.presentation.screen.accountDeletion

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import com.renvirix.R
import com.renvirix.presentation.screen.accountDeletion.select_reason.DeleteReasonFragment

class DeleteAccountActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        setContentView(R.layout.activity_delete_account)
        // Runs only on a fresh start, so a restored fragment stack is kept as it was.
        // The tag names it for lookup.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(R.id.fragmentContainer, DeleteReasonFragment.newInstance(), "DeleteReasonFragment")
            }
        }
    }

    companion object {
        fun newIntent(context: Context) = Intent(context, DeleteAccountActivity::class.java)
    }
}
