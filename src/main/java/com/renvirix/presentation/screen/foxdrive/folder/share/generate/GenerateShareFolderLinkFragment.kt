/*
 * Shows a checkbox and a generate button. Pressing the button activates a folder share link
 * through a view model scoped to the parent fragment, then replaces this screen with the copy-link
 * screen in the same container. Both steps read the checkbox's state.
 */
package com.renvirix.presentation.screen.foxdrive.folder.share.generate

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.databinding.FragmentGenerateShareFolderLinkBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.foxdrive.folder.share.ShareFolderLinkViewModel
import com.renvirix.presentation.screen.foxdrive.folder.share.copy.CopyShareFolderLinkFragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * A [BaseViewBindingFragment] that lets the user generate a share link for a folder,
 * sharing its view model with the parent fragment.
 */
class GenerateShareFolderLinkFragment :
    BaseViewBindingFragment<ShareFolderLinkViewModel, FragmentGenerateShareFolderLinkBinding>(R.layout.fragment_generate_share_folder_link) {

    /**
     * Resolved from the parent fragment, so this fragment must be nested inside another fragment,
     * or requireParentFragment throws on first access.
     */
    override val viewModel: ShareFolderLinkViewModel by sharedViewModel(
        owner = { ViewModelOwner.from(requireParentFragment()) }
    )

    override val viewBinding: FragmentGenerateShareFolderLinkBinding by viewBinding(CreateMethod.BIND)

    companion object {
        const val TAG = "GenerateShareFolderLinkFragment"
        fun newInstance() = GenerateShareFolderLinkFragment()
    }

    override fun init() {
        super.init()
        initViews()
    }

    fun initViews() {
        viewBinding.btnGenerateLink.setOnClickListener {
            viewModel.activateLink(viewBinding.cbAllowedFileImport.isChecked)
            // The pop is enqueued first and runs before the replace transaction, so the current
            // top entry is dropped and the copy screen takes its place under the same back-stack
            // name.
            parentFragmentManager.popBackStack()
            parentFragmentManager.beginTransaction().apply {
                replace(
                    R.id.fragmentContainer,
                    CopyShareFolderLinkFragment.newInstance(viewBinding.cbAllowedFileImport.isChecked),
                    "ShareFolderLinkFragment"
                )
                addToBackStack("ShareFolderLinkFragment")
                commit()
            }
        }
    }
}
