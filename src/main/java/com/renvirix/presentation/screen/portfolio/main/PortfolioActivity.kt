package com.renvirix.presentation.screen.portfolio.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import com.renvirix.R

class PortfolioActivity : AppCompatActivity() {

    companion object {
        fun newIntent(context: Context) = Intent(context, PortfolioActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_portfolio)

        // Runs on every creation, including recreation, so any restored PortfolioFragment is
        // swapped for a fresh one under TAG.
        supportFragmentManager.commit {
            replace(
                R.id.fragmentContainer,
                PortfolioFragment.newInstance(),
                PortfolioFragment.TAG
            )
        }
    }
}
