/*
 * Edits a link's name, URL and rich-text description, loading the link from the view model it
 * shares with its host and saving back through that same model. A second view model scoped to this
 * fragment receives each name and URL change and decides validity, which enables or disables the
 * toolbar's save item. Views are bound to fields through ButterKnife annotations.
 */
package com.renvirix.presentation.screen.foxdrive.link.tab.edit

import android.widget.EditText
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.OnTextChanged
import com.renvirix.R
import com.renvirix.presentation.base.fragment.BaseNewFragment
import com.renvirix.presentation.screen.foxdrive.link.LinkFoxDriveViewModel
import com.renvirix.richeditor.editor.RichEditor
import com.google.android.material.appbar.MaterialToolbar
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditLinkFoxDriveFragment : BaseNewFragment<LinkFoxDriveViewModel>() {

    companion object {

        fun newInstance(): Fragment {
            return EditLinkFoxDriveFragment()
        }

    }

    @BindView(R.id.toolbar) lateinit var toolbar: MaterialToolbar

    @BindView(R.id.et_name) lateinit var etName: EditText
    @BindView(R.id.et_url) lateinit var etUrl: EditText
    @BindView(R.id.re_description) lateinit var reDescription: RichEditor

    /**
     * Shared with the host activity, so saving and back navigation are handled by that shared
     * model.
     */
    override val viewModel: LinkFoxDriveViewModel by sharedViewModel()

    /**
     * Scoped to this fragment, it only tracks whether the typed fields are valid.
     */
    private val editViewModel: EditLinkFoxDriveViewModel by viewModel()

    override fun getLayoutId(): Int = R.layout.fragment_fox_drive_link_edit

    override fun init() {
        super.init()
        initToolbar()
        initViewModel()

        registerForContextMenu(reDescription)
    }

    @OnTextChanged(value = [R.id.et_name], callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun onNameChange(text: CharSequence) {
        editViewModel.onNameChanged(text.toString())
    }

    @OnTextChanged(value = [R.id.et_url], callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun onLinkChange(text: CharSequence) {
        editViewModel.onLinkChanged(text.toString())
    }

    private fun initToolbar() {
        toolbar.inflateMenu(R.menu.menu_save)

        toolbar.setNavigationOnClickListener {
            viewModel.onBackPressed()
        }

        toolbar.setOnMenuItemClickListener {
            return@setOnMenuItemClickListener when (it.itemId) {
                R.id.action_save -> {
                    // The values are read from the views at the moment of the tap, with the
                    // description taken as the editor's HTML.
                    viewModel.onSaveClicked(etName.text.toString(), etUrl.text.toString(), reDescription.html)
                    true
                }
                else -> false
            }
        }
    }

    private fun initViewModel() {
        viewModel.data.observe(this) {
            // A null value leaves the fields untouched.
            if (it == null) return@observe
            // Setting the text fires the OnTextChanged handlers, so validity is also checked
            // against the loaded values.
            etName.setText(it.name)
            etUrl.setText(it.url)
            // A null description leaves the editor's current content in place.
            it.description?.let { desc -> reDescription.html = desc }
        }

        editViewModel.isValid.observe(this) {
            // Save is enabled only on true; a null value disables it.
            toolbar.menu?.findItem(R.id.action_save)?.isEnabled = it == true
        }
    }

}
