/*
 * Edits a note's name and its rich-text content with formatting controls, loading the note from
 * the view model it shares with its host and saving through that same model. Name and content
 * changes go to a second view model scoped to this fragment, and its validity enables or disables
 * the toolbar's save item.
 */
package com.renvirix.presentation.screen.foxdrive.note.tab.edit

import android.widget.EditText
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.OnTextChanged
import com.renvirix.R
import com.renvirix.presentation.base.fragment.BaseNewFragment
import com.renvirix.presentation.screen.foxdrive.note.NoteFoxDriveViewModel
import com.renvirix.richeditor.editor.RichEditor
import com.renvirix.richeditor.toolbar.TextEditControls
import com.google.android.material.appbar.MaterialToolbar
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditNoteFoxDriveFragment : BaseNewFragment<NoteFoxDriveViewModel>() {

    companion object {

        fun newInstance(): Fragment {
            return EditNoteFoxDriveFragment()
        }

    }

    @BindView(R.id.toolbar) lateinit var toolbar: MaterialToolbar

    @BindView(R.id.et_name) lateinit var etName: EditText
    @BindView(R.id.re_content) lateinit var reContent: RichEditor
    @BindView(R.id.tec_edit_controls) lateinit var tecControls: TextEditControls

    /**
     * Shared with the host activity, which handles both saving and back navigation.
     */
    override val viewModel: NoteFoxDriveViewModel by sharedViewModel()

    private val editViewModel: EditNoteFoxDriveViewModel by viewModel()

    override fun getLayoutId(): Int = R.layout.fragment_fox_drive_note_edit

    override fun init() {
        super.init()
        initToolbar()
        // Links the formatting controls to the content editor so that they act on its text.
        tecControls.richEditor = reContent
        // Unlike the name, content changes arrive through the editor's own listener rather than
        // through an annotation.
        reContent.setOnTextChangeListener { editViewModel.onContentChanged(it) }
        initViewModel()

        registerForContextMenu(reContent)
    }

    @OnTextChanged(value = [R.id.et_name], callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun onNameChange(text: CharSequence) {
        editViewModel.onNameChanged(text.toString())
    }

    private fun initToolbar() {
        toolbar.inflateMenu(R.menu.menu_save)

        toolbar.setNavigationOnClickListener {
            viewModel.onBackPressed()
        }

        toolbar.setOnMenuItemClickListener {
            return@setOnMenuItemClickListener when (it.itemId) {
                R.id.action_save -> {
                    // The content is saved as the editor's HTML, read at the moment of the tap.
                    viewModel.onSaveClicked(etName.text.toString(), reContent.html)
                    true
                }
                else -> false
            }
        }
    }

    private fun initViewModel() {
        // A null note is ignored, and a note without content keeps the editor's current HTML.
        viewModel.data.observe(this) {
            it?.let { note ->
                etName.setText(note.name)
                note.content?.let { reContent.html = it }
            }
        }

        editViewModel.isValid.observe(this) {
            // Save is enabled only on true; a null value disables it.
            toolbar.menu?.findItem(R.id.action_save)?.isEnabled = it == true
        }
    }

}
