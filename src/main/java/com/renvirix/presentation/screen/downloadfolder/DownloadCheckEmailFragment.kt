/*
 * Tells the user that a folder's download link was sent by e-mail, naming the folder and the
 * current user's address, with the address underlined and bold. newInstance stores the folder id,
 * name and source flag in the arguments. The id is handed to the view model when it is created,
 * while the name and flag are read lazily on first use. init wires the toolbar, then the static
 * text and buttons, then the observer that fills in the address. The back button, the toolbar and
 * a successful launch of the mail app all leave the screen through the activity's back handling.
 */
package com.renvirix.presentation.screen.downloadfolder

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.databinding.FragmentDownloadCheckEmailBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DownloadCheckEmailFragment :
    BaseViewBindingFragment<DownloadCheckEmailViewModel, FragmentDownloadCheckEmailBinding>(
        R.layout.fragment_download_check_email
    ) {

    /**
     * The folder id reaches the view model through Koin parameters. It is null when the fragment
     * has no arguments.
     */
    override val viewModel: DownloadCheckEmailViewModel by viewModel {
        parametersOf(arguments?.getString(FOLDER_ID))
    }

    override val viewBinding: FragmentDownloadCheckEmailBinding by viewBinding(CreateMethod.BIND)

    /**
     * Defaults to false when the arguments or the key are missing, which gives the portfolio back
     * label.
     */
    private val isFromFoxDrive: Boolean by lazy {
        arguments?.getBoolean(IS_FROM_FOX_DRIVE) ?: false
    }

    private val folderName: String by lazy {
        arguments?.getString(FOLDER_NAME).orEmpty()
    }

    companion object {
        const val TAG = "DownloadCheckEmailFragment"
        const val FOLDER_ID = "FOLDER_ID"
        const val FOLDER_NAME = "FOLDER_NAME"
        const val IS_FROM_FOX_DRIVE = "IS_FROM_FOX_DRIVE"

        fun newInstance(
            folderId: String,
            folderName: String,
            isFromFoxFolder: Boolean
        ): DownloadCheckEmailFragment {
            return DownloadCheckEmailFragment().apply {
                arguments = bundleOf(
                    FOLDER_ID to folderId,
                    FOLDER_NAME to folderName,
                    IS_FROM_FOX_DRIVE to isFromFoxFolder
                )
            }
        }
    }

    override fun init() {
        super.init()
        initToolbar()
        initViews()
        initViewModel()
    }

    private fun initViewModel() {
        with(viewBinding) {
            // A null user leaves the e-mail message unchanged.
            viewModel.currentUser.observe(viewLifecycleOwner) {
                it?.let {
                    // The address is formatted into the string with a newline appended. If the
                    // placeholder sits mid-message, the newline becomes a line break after the
                    // address.
                    val shortText = getString(
                        R.string.we_have_sent_your_email,
                        it.email + "\n"
                    )
                    // If the placeholder ends the template, the appended newline would be the last
                    // character, so it is dropped to avoid a trailing blank line.
                    val finalText = if (shortText.last() == '\n') {
                        shortText.dropLast(1)
                    } else {
                        shortText
                    }
                    // Underline and bold the e-mail address inside the message
                    val span = SpannableString(finalText).apply {
                        val emailStartCharacter = finalText.indexOf(it.email)
                        val emailEndCharacter = emailStartCharacter + it.email.length
                        setSpan(
                            UnderlineSpan(),
                            emailStartCharacter,
                            emailEndCharacter,
                            0
                        )
                        setSpan(
                            StyleSpan(Typeface.BOLD),
                            emailStartCharacter,
                            emailEndCharacter,
                            0
                        )
                    }
                    tvEmailPlaceholder.setText(span)
                }
            }
        }
    }

    private fun initToolbar() {
        with(viewBinding) {
            toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }
        }
    }

    private fun initViews() {
        with(viewBinding) {
            // The folder name is formatted into the message. It is empty if no name argument was
            // passed.
            tvFolderNamePlaceholder.text = getString(R.string.the_email_contains_the_download_link_of, folderName)

            btnBack.apply {
                // The label names the place the user returns to, chosen by the source flag from
                // the arguments.
                text = if (isFromFoxDrive) {
                    getString(R.string.back_to_fox_drive)
                } else {
                    getString(R.string.back_to_portfolio)
                }
            }

            btnOpenEmailApp.setOnClickListener {
                // ACTION_MAIN with the e-mail app category starts the device's mail app at its
                // main screen rather than composing a message.
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_APP_EMAIL)
                // NEW_TASK starts the mail app in its own task, separate from this app's back
                // stack.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                try {
                    startActivity(intent)
                    // The screen closes only after the launch succeeds. If no activity matches,
                    // startActivity throws and the catch below keeps the screen open.
                    requireActivity().onBackPressed()
                } catch (e: ActivityNotFoundException) {
                    // No app handles the e-mail category; this screen stays open.
                }
            }

            btnBack.setOnClickListener {
                requireActivity().onBackPressed()
            }
        }
    }
}
