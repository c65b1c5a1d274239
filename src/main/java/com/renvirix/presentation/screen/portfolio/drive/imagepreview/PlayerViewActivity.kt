/*
 * Hosts a PlayerViewFragment for one file path. newIntent stores the path in the intent extras,
 * and onCreate reads it back under the same key and places the fragment in the container.
 */
package com.renvirix.presentation.screen.portfolio.drive.imagepreview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import com.renvirix.R

class PlayerViewActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_FILE_DATA = "filePath"

        fun newIntent(context: Context, filePath: String): Intent {
            return Intent(context, PlayerViewActivity::class.java).apply {
                putExtra(EXTRA_FILE_DATA, filePath)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_portfolio)
        val fileData = intent.getStringExtra(EXTRA_FILE_DATA)
        // A missing extra becomes an empty path rather than null, because newInstance takes a
        // non-null String.
        supportFragmentManager.commit(false) {
            replace(
                R.id.fragmentContainer,
                PlayerViewFragment.newInstance(fileData ?: ""),
                PlayerViewFragment.TAG
            )
        }
    }


}
