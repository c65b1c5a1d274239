/*
 * Shows a class's portfolio settings and lets the user edit them. The view model loads the
 * settings, and the screen mirrors them in switches and a participant count. User edits go back to
 * the view model. init registers the share-with result listener first, then the click and switch
 * handlers, and last starts loading and observes the view model. Sharing is edited in a separate
 * fragment that replaces this one. That fragment returns the new access settings as a fragment
 * result under SHARE_WITH_RESULT_KEY. Saving, deactivating or returning to user navigation each
 * set an OK result with a SETTINGS_RESULT code on the host activity and finish it.
 */
package com.renvirix.presentation.screen.portfolio.setup.settings

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.visible
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.entities.PortfolioStatusClass
import com.renvirix.data.model.portfolio.SettingsPortfolio.AccessSettings
import com.renvirix.databinding.FragmentPortfolioSettingsBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.portfolio.main.PortfolioFragment
import com.renvirix.presentation.screen.portfolio.role_host_screen.teacheradmin.PortfolioTeacherAdminFragment
import com.renvirix.presentation.screen.portfolio.setup.share_with.PortfolioShareSettingsFragment
import com.renvirix.utils.DialogUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PortfolioSettingsFragment : BaseViewBindingFragment<
        PortfolioSettingsViewModel,
        FragmentPortfolioSettingsBinding>(R.layout.fragment_portfolio_settings) {

    companion object {
        const val TAG = "PortfolioSettingsFragment"
        private const val PORTFOLIO_STATUS_CLASS_ARG = "PORTFOLIO_STATUS_CLASS_ARG"
        private const val PORTFOLIO_IS_ACTIVATION_SETTINGS =
            "PORTFOLIO_IS_ACTIVATION_SETTINGS"

        const val SHARE_WITH_RESULT_KEY = "share with result key"

        /**
         * Both values go into the arguments bundle, and viewModel reads them back with a non-null
         * cast. Creating the fragment without this method leaves the arguments null, and that cast
         * then fails.
         */
        fun newInstance(
            portfolioStatusClass: PortfolioStatusClass,
            isActivationSettings: Boolean
        ): PortfolioSettingsFragment {
            return PortfolioSettingsFragment().apply {
                arguments = bundleOf(
                    PORTFOLIO_IS_ACTIVATION_SETTINGS to isActivationSettings,
                    PORTFOLIO_STATUS_CLASS_ARG to portfolioStatusClass
                )
            }
        }
    }

    override val viewModel by viewModel<PortfolioSettingsViewModel> {
        // The boolean comes through arguments?, so it is null rather than false when there are no
        // arguments.
        parametersOf(
            arguments?.getBoolean(PORTFOLIO_IS_ACTIVATION_SETTINGS),
            arguments?.getParcelable(PORTFOLIO_STATUS_CLASS_ARG) as PortfolioStatusClass
        )
    }

    override val viewBinding by viewBinding<FragmentPortfolioSettingsBinding>(CreateMethod.BIND)

    private val portfolioStatusClass: PortfolioStatusClass by lazy {
        arguments?.getParcelable(PORTFOLIO_STATUS_CLASS_ARG) as PortfolioStatusClass
    }

    override fun init() {
        super.init()
        initFragmentListener()
        initViews()
        initViewModel()
    }

    private fun initFragmentListener() {
        // Listens on parentFragmentManager, the same manager that navigateToShareWith uses, so the
        // share screen's result reaches this fragment. Because the listener is bound to
        // viewLifecycleOwner, a result waits until this view is back and started.
        parentFragmentManager.setFragmentResultListener(
            SHARE_WITH_RESULT_KEY,
            viewLifecycleOwner
        ) { requestKey, bundle ->
            when (requestKey) {
                SHARE_WITH_RESULT_KEY -> {
                    val newAccessSettings = bundle.getParcelable<AccessSettings>(SHARE_WITH_RESULT_KEY)
                    // A missing or unreadable AccessSettings in the result is ignored, and the
                    // current settings stay as they are.
                    newAccessSettings?.apply {
                        viewModel.updateAccessSettings(newAccessSettings)
                    }
                    parentFragmentManager.clearFragmentResult(SHARE_WITH_RESULT_KEY)
                }
            }
        }
    }

    private fun initViews() {
        viewBinding.ibClose.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        viewBinding.btnSave.setOnClickListener {
            viewModel.savePortfolioSettings()
        }


        viewBinding.tvNumberOfPupilParticipants.setOnClickListener {
            // Until the view model has access settings (null), tapping the participant count does
            // nothing.
            viewModel.getAccessSettings()?.let {
                navigateToShareWith(it)
            }
        }

        // A checked-change listener also fires when isChecked is set in code. When loaded settings
        // are applied further down, the loaded values are therefore passed to
        // updateApproveNewUploads and updateShareAllowSettings as well.
        viewBinding.swApproveNewUploads.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateApproveNewUploads(isChecked)
        }

        viewBinding.swAllowToSharePortfolioFile.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateShareAllowSettings(isChecked)
        }

        viewBinding.btnDeactivate.setOnClickListener {
            DialogUtils.createAndShowDialog(context,
                getString(R.string.want_to_deactivate_portfolios),
                getString(R.string.portfolios_will_be_hidden),
                R.string.deactivate_portfolio_feature,
                R.string.cancel,
                object :
                    DialogUtils.YesNoListener {
                    override fun onPositiveButtonClick(): Boolean {
                        viewModel.deactivatePortfolio()
                        return true
                    }

                    override fun onNegativeButtonClick() = false
                })
        }
    }

    private fun initViewModel() {
        // Loading starts before the observers are attached. A LiveData observer still receives the
        // latest value when it subscribes, so values emitted early are not lost.
        viewModel.loadScreenSettings()

        viewModel.apply {
            showProgress.observe(viewLifecycleOwner) {
                // A null progress flag counts as false, so the settings stay visible and the
                // spinner hidden.
                viewBinding.flProgress.visibleOrGone(it == true)
                viewBinding.clSettings.visibleOrGone(it != true)
            }

            loadedSettings.observe(viewLifecycleOwner) {
                viewBinding.tvNumberOfPupilParticipants.text = getString(
                    R.string.participants_amount,
                    it.usersCount
                )

                viewBinding.swApproveNewUploads.isChecked =
                    it.allUploadsApprovalRequired == true

                // Loaded settings show the content and hide the progress view, whatever
                // showProgress last held.
                viewBinding.clSettings.visible()
                viewBinding.flProgress.gone()

                // A null sharing flag leaves the switch unchecked.
                viewBinding.swAllowToSharePortfolioFile.isChecked = it.isSharingAllowed ?: false
            }

            // Отображение кнопки деактивации портфолио.
            isActivePortfolio.observe(viewLifecycleOwner) {
                viewBinding.btnDeactivate.visibleOrGone(it ?: false)
            }

            // Отображение значения переключателя разрешения делиться файлами портфолио
            isSharingAllowed.observe(viewLifecycleOwner) {
                // Setting the switch here fires its listener, which calls updateShareAllowSettings
                // again with the same value.
                viewBinding.swAllowToSharePortfolioFile.isChecked = it

                // The switch label follows the flag: checked shows the allow hint, unchecked shows
                // the forbid hint.
                if (it) {
                    viewBinding.swAllowToSharePortfolioFile.text = getString(
                        R.string.allow_users_to_share_hint
                    )
                } else {
                    viewBinding.swAllowToSharePortfolioFile.text = getString(
                        R.string.forbid_users_to_share_hint
                    )
                }
            }

            // Когда настройки сохранены, устанавливаем
            // соответствующий результат активити и закрываем её.
            onSettingsSaved.observe(viewLifecycleOwner) {
                // The result carries the ON_RETURN_AFTER_SETTINGS code and the status class
                // emitted by onSettingsSaved, so the caller can tell a save from the other two
                // outcomes.
                val data = Intent().apply {
                    putExtra(
                        "SETTINGS_RESULT",
                        PortfolioTeacherAdminFragment.ON_RETURN_AFTER_SETTINGS
                    )
                    putExtra(
                        "ON_RETURN_AFTER_SETTINGS_STATUS_CLASS",
                        it
                    )
                }
                requireActivity().setResult(Activity.RESULT_OK, data)
                requireActivity().finish()
            }

            // Возврат к навигации пользователя.
            returnToUserNavigation.observe(viewLifecycleOwner) {
                // Here the code is RETURN_TO_USER_NAVIGATION, taken from PortfolioFragment rather
                // than PortfolioTeacherAdminFragment, and the extra is the user info emitted by
                // the view model.
                val data = Intent().apply {
                    putExtra(
                        "SETTINGS_RESULT",
                        PortfolioFragment.RETURN_TO_USER_NAVIGATION
                    )
                    putExtra(
                        "RETURN_TO_USER_NAVIGATION_USER_INFO",
                        it
                    )
                }
                requireActivity().setResult(Activity.RESULT_OK, data)
                requireActivity().finish()
            }

            // Возврат после деактивации портфолио.
            onPortfolioDeactivated.observe(viewLifecycleOwner) {
                // Deactivation returns only the ON_PORTFOLIO_DEACTIVATED code, with no extra
                // payload.
                val data = Intent().apply {
                    putExtra(
                        "SETTINGS_RESULT",
                        PortfolioTeacherAdminFragment.ON_PORTFOLIO_DEACTIVATED
                    )
                }
                requireActivity().setResult(Activity.RESULT_OK, data)
                requireActivity().finish()
            }
        }
    }

    private fun navigateToShareWith(accessSettings: AccessSettings) {
        val currentFragment = parentFragmentManager.beginTransaction()
        // Replaces this fragment inside R.id.fragmentContainer. Because the transaction goes on
        // the back stack, going back from the share screen restores this fragment, whose listener
        // then receives the returned result.
        currentFragment.replace(
            R.id.fragmentContainer,
            PortfolioShareSettingsFragment.newInstance(accessSettings),
            "PortfolioSettingsSharePupilsFragment"
        )
        currentFragment.addToBackStack("PortfolioSettingsSharePupilsFragment")
        currentFragment.commit()
    }

}
