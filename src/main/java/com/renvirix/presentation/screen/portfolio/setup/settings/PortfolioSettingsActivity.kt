/*
 * Shows the portfolio settings screen. A caller builds the launch Intent with newIntent, and
 * onCreate reads those extras back lazily to build a PortfolioSettingsFragment and place it in the
 * layout's container.
 */
package com.renvirix.presentation.screen.portfolio.setup.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.renvirix.R
import com.renvirix.data.entities.PortfolioStatusClass

class PortfolioSettingsActivity : AppCompatActivity() {

    private val portfolioStatusClass: PortfolioStatusClass by lazy {
        // Throws if the extra is absent, so the activity must be started with an Intent from
        // newIntent.
        intent.extras?.getParcelable(PORTFOLIO_STATUS_CLASS_ARG)!!
    }
    private val isActivationSettings: Boolean by lazy {
        // Falls back to false when the Intent carries no extras.
        intent.extras?.getBoolean(PORTFOLIO_IS_ACTIVATION_SETTINGS) ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_portfolio)
        // On recreation the fragment manager restores the existing fragment, so replacing it here
        // would discard its restored state.
        if (savedInstanceState != null) return

        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        ft.replace(
            R.id.fragmentContainer,
            PortfolioSettingsFragment.newInstance(portfolioStatusClass, isActivationSettings),
            "PortfolioSettingsFragment"
        )
        ft.commit()
    }

    companion object {
        const val SETTINGS_RESULT = "SETTINGS_RESULT"

        private const val PORTFOLIO_STATUS_CLASS_ARG = "PORTFOLIO_STATUS_CLASS_ARG"
        private const val PORTFOLIO_IS_ACTIVATION_SETTINGS = "PORTFOLIO_IS_ACTIVATION_SETTINGS"

        /**
         * The extra keys are private, so this is the only way for outside code to supply them.
         */
        fun newIntent(
            context: Context,
            portfolioStatusClass: PortfolioStatusClass,
            isActivationSettings: Boolean
        ): Intent {
            val intent = Intent(context, PortfolioSettingsActivity::class.java)
            intent.putExtra(PORTFOLIO_STATUS_CLASS_ARG, portfolioStatusClass)
            intent.putExtra(PORTFOLIO_IS_ACTIVATION_SETTINGS, isActivationSettings)
            return intent
        }
    }
}
