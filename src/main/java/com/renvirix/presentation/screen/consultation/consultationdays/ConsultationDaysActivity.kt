/*
 * Hosts ConsultationDaysFragment for the organization id passed to newIntent.
 */
package com.renvirix.presentation.screen.consultation.consultationdays

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.renvirix.R
import com.renvirix.ui.activities.ToolbarActivity

/** Hosts the consultation days list of a school. */
class ConsultationDaysActivity : ToolbarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)

        // Only on a first creation, so a recreated activity keeps the fragment its manager
        // restored.
        if (savedInstanceState == null) {
            // A missing extra becomes an empty organization id.
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragmentContainer,
                    ConsultationDaysFragment.newInstance(intent.getStringExtra(ORGANIZATION_ID_EXTRA).orEmpty())
                )
                .commit()
        }
    }

    companion object {
        private const val ORGANIZATION_ID_EXTRA = "ORGANIZATION_ID_EXTRA"

        /**
         * The id goes to the fragment's arguments and from there to its view model.
         */
        fun newIntent(context: Context, organizationId: String): Intent =
            Intent(context, ConsultationDaysActivity::class.java)
                .putExtra(ORGANIZATION_ID_EXTRA, organizationId)
    }
}
