/*
 * Hosts one class register record screen inside a single fragment container. A caller builds the
 * intent with newIntent, which stores a RecordUiModel as a parcelable extra. onCreate reads that
 * model back and adds the fragment that matches its mode, handing the same model to that
 * fragment's newInstance. If the extra is absent, a default RecordUiModel is used instead.
 */
package com.renvirix.presentation.screen.classregister.entry_list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import com.renvirix.R
import com.renvirix.common.extension.putParcelableExtra
import com.renvirix.presentation.base.activity.BaseContainerActivity
import com.renvirix.presentation.screen.classregister.entry.ClassRegisterCreateOrEditEntryFragment
import com.renvirix.presentation.screen.classregister.entry.ClassRegisterEntryDetailsFragment
import com.renvirix.presentation.screen.classregister.entry.model.MODE
import com.renvirix.presentation.screen.classregister.entry.model.RecordUiModel
import com.renvirix.presentation.screen.classregister.remark.ClassRegisterCreateOrEditRemarkFragment
import com.renvirix.presentation.screen.classregister.remark.ClassRegisterRemarkDetailsFragment
import com.renvirix.presentation.screen.classsettings.ContainerViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ClassRegisterRecordContainerActivity :
    BaseContainerActivity<ContainerViewModel>(R.layout.activity_container) {

    override val viewModel: ContainerViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set here as well as passed to the base constructor; the replace calls
        // below need R.id.fragmentContainer to exist in it.
        setContentView(R.layout.activity_container)
        title = ""

        // A missing extra does not fail here; the default model's mode then decides whether any
        // fragment is added.
        val data: RecordUiModel =
            intent.getParcelableExtra(CLASS_REGISTER_RECORD_DATA_ARG) ?: RecordUiModel()

        // Only the four modes below attach a fragment; any other mode leaves the container empty.
        // This runs only on first creation, so after recreation the restored fragment is kept
        // instead of being replaced with a new one built from the intent.
        if (savedInstanceState == null) when (data.mode) {
            // Each branch passes the whole model to its fragment, so that fragment gets the mode
            // and record data from one argument.
            MODE.ENTRY_CREATE_NEW -> {
                supportFragmentManager.commit {
                    replace(
                        R.id.fragmentContainer,
                        ClassRegisterCreateOrEditEntryFragment.newInstance(data),
                        "ClassRegisterCreateOrEditEntryFragment",
                    )
                }
            }

            MODE.ENTRY_DETAILS -> {
                supportFragmentManager.commit {
                    replace(
                        R.id.fragmentContainer,
                        ClassRegisterEntryDetailsFragment.newInstance(data),
                        "ClassRegisterEntryDetailsFragment",
                    )
                }
            }

            // Fragment lookups must use the exact tag given here, and this tag is not the
            // fragment's class name.
            MODE.REMARK_CREATE_NEW -> {
                supportFragmentManager.commit {
                    replace(
                        R.id.fragmentContainer,
                        ClassRegisterCreateOrEditRemarkFragment.newInstance(data),
                        "CreateOrEditClassRegisterRemarkFragment",
                    )
                }
            }

            MODE.REMARK_DETAILS -> {
                supportFragmentManager.commit {
                    replace(
                        R.id.fragmentContainer,
                        ClassRegisterRemarkDetailsFragment.newInstance(data),
                        "ClassRegisterRemarkDetailsFragment",
                    )
                }
            }

            else -> {}
        }
    }


    companion object {

        /**
         * This key is shared by newIntent and onCreate; the model only arrives if both sides use
         * it.
         */
        const val CLASS_REGISTER_RECORD_DATA_ARG = "CLASS_REGISTER_RECORD_DATA_ARG"

        /**
         * Starting the activity through this intent stores the model under the key that onCreate
         * reads.
         */
        fun newIntent(context: Context, model: RecordUiModel): Intent {
            return Intent(context, ClassRegisterRecordContainerActivity::class.java).apply {
                putParcelableExtra(CLASS_REGISTER_RECORD_DATA_ARG, model)
            }
        }
    }
}
