/*
 * Opens the portfolio screen: a launcher builds its Intent with newIntent, and onCreate inflates
 * the container layout and places PortfolioFragment in it under its TAG.
 */
package com.renvirix.presentation.screen.portfolio.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import com.renvirix.R

class PortfolioActivity : AppCompatActivity() {

    companion object {
        /**
         * Callers start this screen with the returned Intent; it carries no extras.
         */
        fun newIntent(context: Context) = Intent(context, PortfolioActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_portfolio)

        // Runs only on first creation; on recreation the restored PortfolioFragment under TAG
        // is kept.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(
                    R.id.fragmentContainer,
                    PortfolioFragment.newInstance(),
                    PortfolioFragment.TAG
                )
            }
        }
    }
}
