/*
 * Runs the folder link sharing flow inside its own child fragment stack. Arguments carry three ids
 * into a Koin-provided ShareFolderLinkViewModel. Its LiveData events swap the child screen between
 * the generate and copy link fragments and toggle a progress overlay. The close button and the
 * navigateBack event both go through the activity's back handling, which the callback from init
 * turns into one rule: pop a child screen while more than one is stacked, otherwise finish the
 * activity. Observers and the callback are bound to viewLifecycleOwner, so they are dropped when
 * the view is destroyed.
 */
package com.renvirix.presentation.screen.foxdrive.folder.share

import android.os.Bundle
import androidx.activity.addCallback
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.FragmentShareFolderLinkBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.foxdrive.folder.share.copy.CopyShareFolderLinkFragment
import com.renvirix.presentation.screen.foxdrive.folder.share.generate.GenerateShareFolderLinkFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ShareFolderLinkFragment :
    BaseViewBindingFragment<ShareFolderLinkViewModel, FragmentShareFolderLinkBinding>(R.layout.fragment_share_folder_link) {

    companion object {

        const val TAG = "ShareFolderLinkFragment"

        /**
         * The literal keys written here are the ones the viewModel delegate reads back, and any of
         * the three ids may be null.
         */
        fun newInstance(
            itemId: String?,
            parentId: String?,
            pupilId: String?
        ) = ShareFolderLinkFragment().apply {
            val args = Bundle()
            args.putString("SHARED_FOLDER_ID", itemId)
            args.putString("PARENT_ID", parentId)
            args.putString("PUPIL_ID", pupilId)
            arguments = args
        }
    }

    /**
     * The ids are passed by position, so their order must match the ViewModel constructor that
     * Koin fills. The delegate creates the ViewModel lazily, after arguments are set.
     */
    override val viewModel by viewModel<ShareFolderLinkViewModel> {
        parametersOf(
            arguments?.getString("SHARED_FOLDER_ID"),
            arguments?.getString("PARENT_ID"),
            arguments?.getString("PUPIL_ID")
        )
    }
    override val viewBinding by viewBinding<FragmentShareFolderLinkBinding>(CreateMethod.BIND)

    override fun init() {
        super.init()
        initViewModel()
        initViews()
        initOnBackPressed()
    }

    fun initViewModel() {
        viewModel.apply {
            // Every observer skips null events. onBackPressed goes through the activity's back
            // dispatcher, so it reaches the callback from initOnBackPressed instead of closing the
            // activity outright.
            navigateBack.observe(viewLifecycleOwner) {
                it ?: return@observe
                requireActivity().onBackPressed()
            }
            showLink.observe(viewLifecycleOwner) {
                it ?: return@observe
                // replace swaps out the current child screen, and addToBackStack records one more
                // entry, which the back callback counts. The copy screen gets null as its
                // argument.
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.fragmentContainer,
                        CopyShareFolderLinkFragment.newInstance(null),
                        ShareFolderLinkFragment.TAG
                    )
                    .addToBackStack(ShareFolderLinkFragment.TAG)
                    .commit()
            }
            showProgress.observe(viewLifecycleOwner) {
                it ?: return@observe
                viewBinding.flProgress.visibleOrGone(it)
            }
            // This adds a back stack entry just as showLink does. For example, generate followed
            // by copy gives a count of 2: the first back press returns to the generate screen and
            // the second finishes the activity.
            generateLink.observe(viewLifecycleOwner) {
                it ?: return@observe
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.fragmentContainer,
                        GenerateShareFolderLinkFragment.newInstance(),
                        "GenerateShareFolderLinkFragment"
                    )
                    .addToBackStack("GenerateShareFolderLinkFragment")
                    .commit()
            }
        }
    }

    fun initViews() {
        viewBinding.apply {
            // Closing takes the same back path, so it steps back through the child screens before
            // the activity closes.
            ibClose.setOnClickListener {
                requireActivity().onBackPressed()
            }
        }
    }

    private fun initOnBackPressed() {
        // Pops child screens first; closes the activity once only the root child is left.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            with(childFragmentManager) {
                if (backStackEntryCount > 1) {
                    popBackStack()
                } else {
                    requireActivity().finish()
                }
            }
        }
    }
}
