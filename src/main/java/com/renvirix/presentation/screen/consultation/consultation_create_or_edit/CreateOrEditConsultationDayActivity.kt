/*
 * Starts the consultation day flow by placing CreateOrEditConsultationDayFragment in the container
 * with the data passed through newIntent. Later steps replace it inside the same container.
 */
package com.renvirix.presentation.screen.consultation.consultation_create_or_edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.renvirix.R
import com.renvirix.data.model.consultations.ConsultationCreateOrEditData
import com.renvirix.ui.activities.ToolbarActivity

/**
 * Hosts the steps of creating or editing a consultation day: title, period and frequency first,
 * then the availability editor.
 */
class CreateOrEditConsultationDayActivity : ToolbarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Provides the fragmentContainer that every step is placed in.
        setContentView(R.layout.activity_container)

        // Runs only on a first creation; after recreation the manager has already restored the
        // current step, including one pushed on the back stack.
        if (savedInstanceState == null) {
            // A missing extra falls back to a new ConsultationCreateOrEditData.
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragmentContainer,
                    CreateOrEditConsultationDayFragment.newInstance(
                        intent.getParcelableExtra(CONSULTATION_DATA_EXTRA) ?: ConsultationCreateOrEditData()
                    ),
                    CreateOrEditConsultationDayFragment.TAG
                )
                .commit()
        }
    }

    companion object {
        private const val CONSULTATION_DATA_EXTRA = "CONSULTATION_DATA_EXTRA"

        /**
         * The data travels as a parcelable extra and reaches the fragment's arguments unchanged.
         */
        fun newIntent(context: Context, consultationData: ConsultationCreateOrEditData): Intent =
            Intent(context, CreateOrEditConsultationDayActivity::class.java)
                .putExtra(CONSULTATION_DATA_EXTRA, consultationData)
    }
}
