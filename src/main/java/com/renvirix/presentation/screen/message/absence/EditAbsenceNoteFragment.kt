/*
 * Provides the note step of the absence flow by reusing the generic note fragment, with
 * sharedViewModel giving it the activity's view model rather than a separate instance.
 */
package com.renvirix.presentation.screen.message.absence

import androidx.fragment.app.Fragment
import com.renvirix.presentation.screen.message.EditMessageNoteFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class EditAbsenceNoteFragment : EditMessageNoteFragment<EditAbsenceViewModel>() {

    companion object {
        const val TAG = "EditAbsenceNoteFragment"

        fun newInstance(): Fragment = EditAbsenceNoteFragment()
    }

    override val viewModel: EditAbsenceViewModel by sharedViewModel()
}
