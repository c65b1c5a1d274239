/*
 * Hosts ConsultationAppointmentBaseFragment for one appointment. The fragment gets the appointment
 * id and whether the viewer is a parent from the intent built by newIntent.
 */
package com.renvirix.presentation.screen.consultation_appointment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.renvirix.R
import com.renvirix.presentation.screen.consultation_appointment.pager.ConsultationAppointmentBaseFragment
import com.renvirix.ui.activities.ToolbarActivity

class ContainerConsultationAppointmentActivity : ToolbarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Provides the fragmentContainer the fragment is placed in.
        setContentView(R.layout.activity_container)

        // An empty title keeps the activity's label off the bar.
        title = ""
        // A recreated activity keeps the fragment the manager restored.
        if (savedInstanceState == null) {
            // A missing id becomes an empty string, and a missing parent flag becomes false.
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragmentContainer,
                    ConsultationAppointmentBaseFragment.newInstance(
                        intent.getStringExtra(APPOINTMENT_ID_ARG) ?: "",
                        intent.getBooleanExtra(IS_PARENT_ARG, false)
                    ),
                    ConsultationAppointmentBaseFragment.TAG
                )
                .commit()
        }
    }

    companion object {
        private const val APPOINTMENT_ID_ARG = "APPOINTMENT_ID_ARG"
        private const val IS_PARENT_ARG = "IS_PARENT_ARG"

        /**
         * Both extras must come through this method, since their keys are private to the class.
         */
        fun newIntent(context: Context, appointmentId: String, isParent: Boolean): Intent =
            Intent(context, ContainerConsultationAppointmentActivity::class.java)
                .putExtra(APPOINTMENT_ID_ARG, appointmentId)
                .putExtra(IS_PARENT_ARG, isParent)
    }
}
