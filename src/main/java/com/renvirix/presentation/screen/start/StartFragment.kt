/*
 * Acts as the launch router. It shows the logo and subscribes to StartViewModel's actions, and
 * each action either starts a service or activity or swaps in the new-app pop-up. The fragment
 * itself decides nothing; the view model chooses which action fires. Every handler ignores null
 * values and never reads the value's contents, so only a non-null emission matters. Observers use
 * viewLifecycleOwner, so they are removed together with the view.
 */
package com.renvirix.presentation.screen.start

import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.data.remote.RegistrationPushesService_
import com.renvirix.databinding.FragmentCheckSessionBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.main.MainActivity
import com.renvirix.ui.activities.InventoryActivity_
import com.renvirix.ui.activities.LoginActivity_
import com.renvirix.ui.activities.TutorialActivity_
import org.koin.androidx.viewmodel.ext.android.viewModel

class StartFragment :
    BaseViewBindingFragment<StartViewModel, FragmentCheckSessionBinding>(R.layout.fragment_check_session) {

    override val viewModel: StartViewModel by viewModel()
    override val viewBinding: FragmentCheckSessionBinding by viewBinding(CreateMethod.BIND)

    override fun init() {
        super.init()
        initViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Visibility is forced on in code after the view is created, so the logo shows however the
        // layout declares it.
        viewBinding.ivLogo.visibility = View.VISIBLE
    }

    private fun initViewModel() {
        viewModel.startRegistrationPushesServiceAction.observe(viewLifecycleOwner) {
            it?.let {
                // RegistrationPushesService_ is started from the activity context, and nothing
                // here waits for it or reads a result from it.
                RegistrationPushesService_.intent(requireActivity()).start()
            }
        }
        viewModel.startInventoryActivityAction.observe(viewLifecycleOwner) {
            it?.let {
                InventoryActivity_.intent(requireActivity()).start()
            }
        }
        viewModel.startMainActivityAction.observe(viewLifecycleOwner) {
            it?.let {
                // Unlike the login path, this intent gets no task flags, so the activities already
                // in the task are left in place.
                startActivity(MainActivity.newIntent(requireActivity()))
            }
        }
        viewModel.startTutorialActivityAction.observe(viewLifecycleOwner) {
            it?.let {
                TutorialActivity_.intent(requireActivity()).start()
            }
        }
        viewModel.startLoginActivityAction.observe(viewLifecycleOwner) {
            it?.let {
                // Only this path clears the task, so back navigation from login cannot land on
                // this routing screen.
                LoginActivity_.intent(requireActivity()).flags(
                    FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK
                ).start()
            }
        }

        viewModel.showNewAppPopUp.observe(viewLifecycleOwner) {
            it?.let {
                // This uses the activity's manager rather than childFragmentManager because
                // R.id.fragmentContainer is the activity container where StartActivity added this
                // fragment.
                val fragmentManager = requireActivity().supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                // replace removes this fragment from the container, so its view and all the
                // observers above go away once the pop-up takes its place.
                transaction.replace(R.id.fragmentContainer, NewAppPopUpFragment.newInstance(), NewAppPopUpFragment.TAG)
                transaction.commit()
            }
        }
    }

    companion object {

        const val TAG = "StartFragment"

        fun getInstance(): StartFragment {
            return StartFragment()
        }
    }

}
