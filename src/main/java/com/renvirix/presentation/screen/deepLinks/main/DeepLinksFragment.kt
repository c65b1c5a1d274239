/*
 * Receives a deep-link Uri through its arguments, passes it to the view model's checkLink, and
 * then reacts to the view model's LiveData events. Depending on the event, it starts another
 * activity, runs a storage-permission flow, or opens the link in a browser, and several of these
 * paths finish the host activity. The permission request and the settings screen each report back
 * through a launcher registered at construction. Each launcher forwards its result to a mutable
 * callback field, so that field must be assigned before the matching launch. The SSO login result
 * comes back through onActivityResult and is reported to the view model.
 */
package com.renvirix.presentation.screen.deepLinks.main

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.color
import com.renvirix.data.helpers.CustomTabsHelper
import com.renvirix.databinding.FragmentDeepLinksBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.model.main.PushIntent
import com.renvirix.presentation.screen.main.MainActivity
import com.renvirix.presentation.screen.sso_auth.login.LoginWebSsoActivity
import com.renvirix.presentation.screen.sso_auth.web.BaseWebSsoActivity
import com.renvirix.ui.activities.FeatureOnlyForWebActivity
import com.renvirix.ui.activities.FeatureOnlyForWebActivity_
import com.renvirix.ui.activities.InventoryActivity_
import com.renvirix.ui.activities.LoginActivity_
import com.renvirix.utils.DialogUtils
import com.renvirix.utils.DialogsUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeepLinksFragment : BaseViewBindingFragment<DeepLinksViewModel, FragmentDeepLinksBinding>(R.layout.fragment_deep_links) {
    override val viewModel: DeepLinksViewModel by viewModel()

    override val viewBinding: FragmentDeepLinksBinding by viewBinding(CreateMethod.BIND)

    /**
     * Read lazily on first use. The cast throws if the fragment was built without the LINK_URI_ARG
     * argument, so instances should come from newInstance.
     */
    private val link: Uri by lazy {
        arguments?.getParcelable<Uri>(LINK_URI_ARG) as Uri
    }
    /**
     * Replaced on every checkPermissions call, so only the handlers of the most recent request run
     * when the permission result arrives.
     */
    var downloadPermissionsCallback: ((Map<String, Boolean>) -> Unit)? = null
    /**
     * Assigned by the settings dialog's positive button just before the settings screen is
     * launched, and invoked when that screen returns.
     */
    var openSettingsCallback: (() -> Unit)? = null

    /**
     * Registered in a property initializer, so registration happens while the fragment is
     * constructed, as registerForActivityResult requires.
     */
    private val requestPermissionResult: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { receivedPermissions ->
            downloadPermissionsCallback?.invoke(receivedPermissions)
        }

    override fun init() {
        super.init()

        initViewModel()
    }

    fun initViewModel() {
        // The link check starts before any observer below is attached.
        viewModel.checkLink(link)

        viewModel.openWebPageOnlyAllowed.observe(this) {
            FeatureOnlyForWebActivity_.intent(requireContext())
                .feature(FeatureOnlyForWebActivity.MANAGE_SCHOOL)
                .start()
        }

        // The event carries three callbacks; which one runs is decided in checkPermissions.
        viewModel.requestDownloadPermissions.observe(this) { (
                                                                 onPermissionGranted,
                                                                 onPermissionDenied,
                                                                 skipClicked
                                                             ) ->
            checkPermissions(
                listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                onPermissionGranted,
                onPermissionDenied,
                skipClicked
            )
        }

        // Unlike the other observers here, this one is tied to the view lifecycle rather than the
        // fragment's lifecycle.
        viewModel.onOpenApplicationSettings.observe(viewLifecycleOwner) { (
                                                                               onPermissionGranted,
                                                                               onPermissionDenied
                                                                           ) ->
            DialogsUtils.showDialogNoCaps(
                context = requireContext(),
                title = getString(R.string.permission_dialog_title, "SchoolFox"),
                message = getString(R.string.permission_dialog_message),
                positiveText = R.string.settings,
                listener = object : DialogsUtils.YesNoButtonListener {
                    override fun onPositiveButtonClicked(): Boolean {
                        val uri = Uri.parse("package:com.renvirix.school")
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
                        // The settings screen returns no usable result, so grant state is checked
                        // again with checkSelfPermission once the user comes back.
                        openSettingsCallback = {
                            if (checkIsPermissionsGranted(
                                    listOf(
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    )
                                )
                            ) {
                                onPermissionGranted()
                            } else {
                                onPermissionDenied()
                            }
                        }
                        // Launched only after openSettingsCallback is set, because the launcher's
                        // result handler reads that field.
                        openSettingsResult.launch(intent)
                        return true
                    }

                    // Dismissing the dialog counts as a denial.
                    override fun onNegativeButtonClicked(): Boolean {
                        onPermissionDenied()
                        return true
                    }
                }
            )
        }

        viewModel.unauthorizedAction.observe(this) {
            LoginActivity_.intent(this).flags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            ).start()
            requireActivity().finish()
        }

        viewModel.homeScreenAction.observe(this) {
            // A fresh MainActivity is started only when this activity is the task root. Otherwise
            // finishing simply reveals the screen already beneath it.
            if (requireActivity().isTaskRoot) {
                val mainActivityIntent = MainActivity.newIntent(requireContext()).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                }

                startActivity(mainActivityIntent)
            }

            requireActivity().finish()
        }

        viewModel.mainScreenAction.observe(this) { pushIntent: PushIntent ->
            val mainActivityIntent = MainActivity.newIntent(requireContext()).apply {
                // CLEAR_TASK combined with NEW_TASK empties the existing task, so MainActivity
                // becomes its only activity and receives the push data under "PUSH_DATA".
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("PUSH_DATA", pushIntent)
            }

            startActivity(mainActivityIntent)
            requireActivity().finish()
        }

        viewModel.noAccessToClass.observe(this) {
            InventoryActivity_.intent(this).flags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            ).start()
            requireActivity().finish()
        }

        viewModel.loginWithUntisUrl.observe(this) {
            val loginIntent = LoginWebSsoActivity.getIntent(requireContext(), it)
            // The request code must match the check in onActivityResult.
            startActivityForResult(loginIntent, BaseWebSsoActivity.REQUEST_CODE)
        }

        viewModel.browserLinkAction.observe(this) { uri ->
            val packageName = CustomTabsHelper.getPackageNameToUse(requireContext())
            // A null package means no Custom Tabs browser was chosen, so a plain ACTION_VIEW
            // intent is tried instead.
            if (packageName == null) {
                val intent = Intent(Intent.ACTION_VIEW, uri)
                if (intent.resolveActivity(requireActivity().packageManager) == null) {
                    val activity = requireActivity()
                    // With no app able to open the link, the activity is finished only from the
                    // dialog's callback.
                    DialogUtils.createAndShowDialog(
                        requireContext(),
                        getString(R.string.please_install_web_browser),
                        getString(R.string.oops),
                        { activity.finish() },
                        false
                    )
                } else {
                    startActivity(intent)
                }
                // Leaves early so the fallback paths skip the Custom Tabs setup and the immediate
                // finish below.
                return@observe
            }

            val colorSchemeParams = CustomTabColorSchemeParams.Builder()
                .setNavigationBarDividerColor(requireContext().color(R.color.colorBasicMidBluishGrey))
                .setToolbarColor(requireContext().color(R.color.colorBasicWhite))
                .build()

            val customTabsIntent: CustomTabsIntent = CustomTabsIntent.Builder()
                .setDefaultColorSchemeParams(colorSchemeParams)
                .build()

            // Pins the tab to the package chosen by CustomTabsHelper.
            customTabsIntent.intent.setPackage(packageName)
            customTabsIntent.launchUrl(requireContext(), uri)

            requireActivity().finish()
        }
    }

    /**
     * The result code and data are ignored, so any return carrying the SSO request code is
     * reported as a completed login.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == BaseWebSsoActivity.REQUEST_CODE) {
            viewModel.loginSsoCompleted()
        }
    }

    /**
     * If every permission is already granted, onPermissionGranted runs at once. Otherwise a
     * request is launched, and the outcome picks one of the three callbacks.
     */
    private fun checkPermissions(
        permissions: List<String>,
        onPermissionGranted: () -> Unit,
        onPermissionDenied: () -> Unit,
        skipClicked: () -> Unit
    ) {
        if (!checkIsPermissionsGranted(permissions)) {
            // Starts as true and is reset 300 ms after launch. If a system dialog appeared, the
            // fragment is no longer resumed, so this becomes false and a refusal calls
            // onPermissionDenied. If no dialog appeared, it stays true and a refusal calls
            // skipClicked. A result that arrives within 300 ms still sees true.
            var skipVisible = true
            downloadPermissionsCallback = { receivedPermissions ->
                if (permissions.all { perm -> receivedPermissions[perm] == true }) {
                    onPermissionGranted()
                } else if (skipVisible) {
                    skipClicked()
                } else {
                    onPermissionDenied()
                }
            }
            requestPermissionResult.launch(permissions.toTypedArray())

            // A fragment still resumed shortly after the request means no system dialog was shown
            MainScope().launch {
                delay(300L)
                skipVisible = isResumed
            }
        } else {
            onPermissionGranted()
        }
    }

    /**
     * Like requestPermissionResult, it is registered during construction. The callback it invokes
     * is set by the dialog's positive button.
     */
    val openSettingsResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            openSettingsCallback?.invoke()
        }

    private fun checkIsPermissionsGranted(permissions: List<String>): Boolean {
        // Returns true for an empty list. requireActivity throws if the fragment is not attached.
        return permissions.all { perm ->
            ContextCompat.checkSelfPermission(
                requireActivity(),
                perm
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    companion object {
        private const val LINK_URI_ARG = "LINK_URI_ARG"
        const val TAG = "DeepLinksFragment"

        /**
         * Stores the Uri under LINK_URI_ARG, where the lazy link property reads it.
         */
        fun newInstance(linkUri: Uri): DeepLinksFragment {
            val fragment = DeepLinksFragment()
            fragment.arguments = bundleOf(LINK_URI_ARG to linkUri)
            return fragment
        }
    }
}
