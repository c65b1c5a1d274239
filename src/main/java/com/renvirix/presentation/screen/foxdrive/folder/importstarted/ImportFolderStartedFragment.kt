/*
 * Shows a confirmation screen once a folder import has begun. It plays an animated progress image,
 * and both the close icon and the OK button end the hosting activity; init only hands off to
 * initViews.
 */
package com.renvirix.presentation.screen.foxdrive.folder.importstarted

import com.bumptech.glide.Glide
import com.renvirix.R
import com.renvirix.databinding.FragmentImportFolderStartedBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class ImportFolderStartedFragment :
    BaseViewBindingFragment<ImportFolderStartedViewModel, FragmentImportFolderStartedBinding>(R.layout.fragment_import_folder_started) {

    override val viewModel: ImportFolderStartedViewModel by viewModel()

    /**
     * BIND attaches to the view already inflated from the layout passed to the base constructor
     * rather than inflating a new one.
     */
    override val viewBinding: FragmentImportFolderStartedBinding by viewBinding(
        createMethod = CreateMethod.BIND
    )

    override fun init() {
        initViews()
    }

    fun initViews() {
        viewBinding.apply {
            // Glide's load is tied to the activity's lifecycle, not the fragment's.
            Glide.with(requireActivity()).load(R.raw.upload_progress).into(ivImportAnim)

            ivClose.setOnClickListener {
                // This closes the whole activity, not just this fragment.
                requireActivity().finish()
            }
            btnOk.setOnClickListener {
                requireActivity().finish()
            }
        }
    }

    companion object {
        const val TAG = "ImportFolderStartedFragment"
        fun newInstance() =
            ImportFolderStartedFragment()
    }
}
