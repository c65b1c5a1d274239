/*
 * Shows a folder's share link with a copy button and an import switch, reading both from a view
 * model shared with the parent fragment. The newInstance argument presets the switch before any
 * link arrives, and each later link value then overwrites both the text and the switch. Toggling
 * the switch reports to the view model, and the button copies the current link's URL to the
 * clipboard.
 */
package com.renvirix.presentation.screen.foxdrive.folder.share.copy

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.FragmentGenerateShareFolderLinkBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.foxdrive.folder.share.ShareFolderLinkViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Shows the folder's active share link to copy, with the switch that lets its receivers import the
 * folder. isImportAllowed is the value just sent when the link was generated; null takes the
 * link's own.
 */
class CopyShareFolderLinkFragment :
    BaseViewBindingFragment<ShareFolderLinkViewModel, FragmentGenerateShareFolderLinkBinding>(R.layout.fragment_generate_share_folder_link) {

    /**
     * The parent fragment is the owner, so this fragment reads the same link and progress state
     * that its parent holds.
     */
    override val viewModel: ShareFolderLinkViewModel by sharedViewModel(
        owner = { ViewModelOwner.from(requireParentFragment()) }
    )

    override val viewBinding: FragmentGenerateShareFolderLinkBinding by viewBinding(CreateMethod.BIND)

    override fun init() {
        super.init()
        with(viewBinding) {
            // A null argument leaves the switch as the layout sets it; "true" checks it and
            // "false" unchecks it.
            arguments?.getString(IS_IMPORT_ALLOWED)?.let { cbAllowedFileImport.isChecked = it.toBoolean() }
            // The layout's generate button is relabelled and serves as the copy button here.
            btnGenerateLink.setText(R.string.share_folder_link_copy)
            btnGenerateLink.setOnClickListener { copyLink() }
            cbAllowedFileImport.setOnCheckedChangeListener { _, isChecked -> viewModel.onImportAllowedChanged(isChecked) }
            viewModel.link.observe(viewLifecycleOwner) { link ->
                tvShareFolderText.text = link.linkUrl
                // Each link value overwrites the switch, including any preset from the argument.
                cbAllowedFileImport.isChecked = link.isImportAllowed
            }
            viewModel.showProgress.observe(viewLifecycleOwner) { flProgress.visibleOrGone(it) }
        }
    }

    private fun copyLink() {
        // Nothing is copied and no toast is shown until the view model holds a link.
        val url = viewModel.link.value?.linkUrl ?: return
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The URL doubles as the clip's label.
        clipboard.setPrimaryClip(ClipData.newPlainText(url, url))
        Toast.makeText(requireContext(), R.string.share_folder_link_copied, Toast.LENGTH_SHORT).show()
    }

    companion object {
        private const val IS_IMPORT_ALLOWED = "IS_IMPORT_ALLOWED"

        fun newInstance(isImportAllowed: Boolean?) = CopyShareFolderLinkFragment().apply {
            // The value is stored as a string so that a null choice is read back in init as absent
            // rather than as false.
            arguments = bundleOf(IS_IMPORT_ALLOWED to isImportAllowed?.toString())
        }
    }
}
